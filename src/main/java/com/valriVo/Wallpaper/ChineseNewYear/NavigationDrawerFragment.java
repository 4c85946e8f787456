/*
 * Fragment for the navigation drawer: it fills a RecyclerView with five fixed entries and routes
 * every selection through selectItem. selectItem records the position, closes the drawer when a
 * layout is set, and notifies the host activity, which onAttach requires to implement
 * DrawerItemListener. It then refreshes the old and new rows of the adapter. The selected position
 * is kept across recreation through the saved instance state.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DrawerAdapter;
import app.dialog.DrawerItemListener;
import app.dialog.NamedIcon;

import androidx.appcompat.app.ActionBarDrawerToggle;

import java.util.ArrayList;

public class NavigationDrawerFragment extends Fragment implements DrawerItemListener {

    public boolean restoredFromState;
    public boolean learnedDrawer;
    /**
     * Defaults to index 2, the category entry in the order built in onCreateView (recent 0,
     * favorite 1, category 2, privacy 3, about 4).
     */
    public int selectedPosition = 2;
    public DrawerLayout drawerLayout;
    public View drawerView;
    /**
     * The host activity; cleared in onDetach, after which selectItem skips the notification.
     */
    public DrawerItemListener callbacks;
    public ActionBarDrawerToggle drawerToggle;
    public RecyclerView recyclerView;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);

        try {
            this.callbacks = (DrawerItemListener) context;
        } catch (ClassCastException ex) {
            // Rethrown with a message that names the required interface.
            throw new ClassCastException("Activity must implement DrawerItemListener.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has learned
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        learnedDrawer = sp.getBoolean("navigation_drawer_learned", false);

        // Restores the last selection under the same key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            restoredFromState = true;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        recyclerView = view.findViewById(R.id.drawerList);

        //using a linearlayoutmanager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //allows for optimizations if all items are of the same size
        recyclerView.setHasFixedSize(true);

        //Add items to drawer title, icon
        ArrayList<NamedIcon> icons = new ArrayList<>();

        // The order of these adds fixes the positions passed to onItemSelected; changing it shifts
        // what each index means to the host.
        String title = getString(R.string.recent_wallpaper);
        Drawable iconDrawable = getResources().getDrawable(R.drawable.ic_recent);
        NamedIcon icon = new NamedIcon(title, iconDrawable);
        icons.add(icon);

        title = getString(R.string.favorite_wallpaper);
        iconDrawable = getResources().getDrawable(R.drawable.ic_favorite);
        icon = new NamedIcon(title, iconDrawable);
        icons.add(icon);

        title = getString(R.string.category_wallpaper);
        iconDrawable = getResources().getDrawable(R.drawable.ic_category);
        icon = new NamedIcon(title, iconDrawable);
        icons.add(icon);

        title = getString(R.string.menu_privacy);
        iconDrawable = getResources().getDrawable(R.drawable.ic_privacy);
        icon = new NamedIcon(title, iconDrawable);
        icons.add(icon);

        title = getString(R.string.menu_about);
        iconDrawable = getResources().getDrawable(R.drawable.ic_about);
        icon = new NamedIcon(title, iconDrawable);
        icons.add(icon);

        //specify an adapter
        DrawerAdapter drawerAdapter = new DrawerAdapter(icons);
        // Row taps come back to onItemSelected here, so they go through selectItem like the
        // initial selection.
        drawerAdapter.listener = this;
        recyclerView.setAdapter(drawerAdapter);

        // Must run after setAdapter, since selectItem reads the adapter; it reports the restored
        // or default position to the host each time the view is created.
        selectItem(selectedPosition);

        ((TextView) view.findViewById(R.id.txtTitle)).setText(getString(R.string.app_name));
        ((TextView) view.findViewById(R.id.txtDev)).setText("SampleStudio");
        return view;
    }

    /**
     * false whenever no drawer layout has been set.
     */
    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    @Override
    public void onItemSelected(int position) {
        selectItem(position);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    /**
     * Precondition: onCreateView has run, because recyclerView and its DrawerAdapter are read
     * below. The host is notified before the rows are refreshed; if the same position is chosen
     * again, the same row is simply notified twice.
     */
    public final void selectItem(int position) {
        selectedPosition = position;
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView, true);
        }
        if (callbacks != null) {
            callbacks.onItemSelected(position);
        }
        DrawerAdapter drawerAdapter = (DrawerAdapter) recyclerView.getAdapter();
        // Refresh the previously selected row and the newly selected one
        int previousPosition = drawerAdapter.selectedPosition;
        drawerAdapter.selectedPosition = position;
        drawerAdapter.notifyItemChanged(previousPosition);
        drawerAdapter.notifyItemChanged(position);
    }
}
