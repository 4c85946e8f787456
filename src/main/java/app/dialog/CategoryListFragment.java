/*
 * Shows the list of wallpaper categories fetched from a remote JSON endpoint. fetchCategories
 * builds the request URL from AppSettings and starts CategoryLoadTask, which fetches on a
 * background thread behind a progress dialog, then on the UI thread either retries once against
 * another server or parses the result, stores each category in the local Category table and binds
 * the list. A row tap records the chosen category and asks AdManager for an interstitial, and the
 * AdManager callback opens Activity_CategoryItem for selectedCategory, so that field must be set
 * before the callback runs.
 */
package app.dialog;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.valriVo.Wallpaper.ChineseNewYear.Activity_CategoryItem;
import com.valriVo.Wallpaper.ChineseNewYear.R;
import app.wallpaper.adapter.CategoryAdapter;
import app.wallpaper.database.CategoryDatabase;
import app.wallpaper.listener.CategoryItemListener;
import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.CategoryJsonFetcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryListFragment extends Fragment {

    public ListView categoryList;
    public List<ItemInfo> categories;
    public CategoryAdapter categoryAdapter;
    public ItemInfo selectedCategory;
    public CategoryDatabase database;
    public AdManager adHelper;
    public String page = "";
    public boolean retried = false;

    public final void fetchCategories() {
        // The URL is also kept in AppSettings.categoryUrl; with the default empty page it ends in
        // "&cpage=" with no value. Each call reads urlA afresh, so the retry after the server
        // switch below goes to the new host.
        AppSettings.categoryUrl = AppSettings.urlA + AppSettings.apiPath + AppSettings.categoryQuery + "&cpage=" + page;
        new CategoryLoadTask().execute(AppSettings.categoryUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_category, container, false);
        categoryList = rootView.findViewById(R.id.lsv_allphotos);
        categories = new ArrayList<>();

        adHelper = new AdManager(getActivity(), new CategoryItemListener() {
            @Override
            public void onMultiWindowChanged() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppSettings.multiWindowMode = getActivity().isInMultiWindowMode();
                }
            }

            // position and action are ignored; the category comes from selectedCategory, which the
            // row click handler sets before requesting the interstitial with position 0 and an
            // empty action.
            @Override
            public void onItemAction(int position, String action) {
                AppSettings.selectedCategoryName = selectedCategory.categoryName;
                startActivity(new Intent(getActivity(), Activity_CategoryItem.class));
            }

        });
        adHelper.loadBanner(rootView.findViewById(R.id.adView), rootView.findViewById(R.id.fl_adplaceholder));

        database = new CategoryDatabase(getActivity());

        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCategory = categories.get(position);
                AppSettings.selectedCategoryId = selectedCategory.categoryId;
                Log.e("cat_id", AppSettings.selectedCategoryId + "");

                adHelper.showInterstitial(0, "", !AppSettings.categoryAdDisabled);
            }
        });

        fetchCategories();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public class CategoryLoadTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;

        @Override
        public String doInBackground(String... args) {
            // Runs off the UI thread; the fetched string goes straight to onPostExecute, which
            // treats null or empty as a failure.
            return CategoryJsonFetcher.fetch(args[0]);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Category Loading...");
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A fragment that left its activity while the request ran shows nothing and retries
            // nothing.
            if (getActivity() == null) {
                return;
            }

            if (result == null || result.length() == 0) {
                // retried lives on this fragment instance, so each fragment gets one server switch
                // and a second empty result shows the toast instead. For example if urlA equals
                // urlB at the first failure, the retry goes to urlC, and if that also returns
                // nothing the toast appears.
                if (!retried) {
                    // switch to the other server once and try again
                    retried = true;
                    // Any URL other than the primary switches to primary. suffixA follows the
                    // URL so the About version text matches the server in use.
                    if (AppSettings.urlA.equals(AppSettings.urlB)) {
                        AppSettings.urlA = AppSettings.urlC;
                        AppSettings.suffixA = AppSettings.suffixC;
                    } else {
                        AppSettings.urlA = AppSettings.urlB;
                        AppSettings.suffixA = AppSettings.suffixB;
                    }
                    fetchCategories();
                } else {
                    // The toast uses the context held by AdManager rather than getActivity().
                    Toast.makeText(adHelper.context, "No data found from web!!!", Toast.LENGTH_LONG).show();
                }
            } else {
                try {
                    JSONObject json = new JSONObject(result); // convert string to json
                    JSONArray categoryArray = json.getJSONArray("HDwallpaper"); // fetch categories as a json array
                    for (int i = 0; i < categoryArray.length(); i++) {
                        JSONObject category = categoryArray.getJSONObject(i);
                        ItemInfo itemInfo = new ItemInfo();

                        String catId = category.getString("cid");
                        String catName = category.getString("category_name");
                        String catImage = category.getString("category_image");
                        // Each entry opens the writable database, inserts one Category record and
                        // closes it again before the next iteration.
                        SQLiteDatabase db = database.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("catid", catId);
                        values.put("catname", catName);
                        values.put("catimage", catImage);
                        db.insert("Category", null, values);
                        db.close();

                        // The click handler reads categoryId and the ad callback reads
                        // categoryName.
                        itemInfo.categoryName = category.getString("category_name");
                        itemInfo.categoryId = category.getString("cid");
                        itemInfo.image = category.getString("category_image");
                        categories.add(itemInfo);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }

                // The adapter is built from the whole categories list once the load succeeds.
                AppSettings.adReady = adHelper.isAdReady();
                categoryAdapter = new CategoryAdapter(getActivity(), R.layout.lsv_item_category, categories);
                categoryList.setAdapter(categoryAdapter);
            }

        }
    }
}
