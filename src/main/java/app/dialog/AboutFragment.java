package app.dialog;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.valriVo.Wallpaper.ChineseNewYear.R;
import app.wallpaper.util.AdManager;
import app.wallpaper.util.AppSettings;

import java.io.IOException;
import java.io.InputStream;

public class AboutFragment extends Fragment {
    public WebView disclaimerView;
    public LinearLayout consentLayout;
    public Switch consentSwitch;
    public TextView consentAdTypeText;
    public AdManager consentHelper;

    /**
     * Any status other than NON_PERSONALIZED, including an unknown one, takes the personalized
     * branch; for example an unknown stored status leaves the switch checked and saves "1". When
     * called from the switch listener, setChecked repeats the state the user just chose, so the
     * listener does not fire again.
     */
    public final void applyConsentStatus(ConsentStatus status) {
        if (status == ConsentStatus.NON_PERSONALIZED) {
            consentSwitch.setChecked(false);
            consentAdTypeText.setText("Show Non-Personalized Ads");

            AppSettings.consentType = "NON_PERSONALIZED";
            ConsentInformation.getInstance(getActivity()).setConsentStatus(ConsentStatus.NON_PERSONALIZED, "programmatic");
            consentHelper.saveConsent("0");
            consentHelper.setPersonalized(false);
        } else {
            consentSwitch.setChecked(true);
            consentAdTypeText.setText("Show Personalized Ads");

            AppSettings.consentType = "PERSONALIZED";
            ConsentInformation.getInstance(getActivity()).setConsentStatus(ConsentStatus.PERSONALIZED, "programmatic");
            consentHelper.saveConsent("1");
            consentHelper.setPersonalized(true);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.about, container, false);

        TextView versionText = view.findViewById(R.id.text_version);
        // The version text is versionName followed directly by suffixA and a trailing "G", with
        // no separators.
        versionText.setText("Version " + AppSettings.versionName + AppSettings.suffixA + "G");

        TextView copyrightText = view.findViewById(R.id.text_copyright);
        copyrightText.setText("ExampleStudio");

        setHasOptionsMenu(true);

        consentHelper = new AdManager(getActivity());
        consentHelper.loadBanner(view.findViewById(R.id.adView), view.findViewById(R.id.fl_adplaceholder));

        TextView textView0 = view.findViewById(R.id.text_conn0);
        TextView textView1 = view.findViewById(R.id.text_conn1);
        TextView textView2 = view.findViewById(R.id.text_conn2);
        textView0.setText("[" + AppSettings.connectionLabel + "] Connect");
        textView1.setText(Double.toString(AppSettings.primaryConnectionValue));
        textView2.setText(Double.toString(AppSettings.secondaryConnectionValue));

        consentLayout = view.findViewById(R.id.ll_consent);
        consentSwitch = view.findViewById(R.id.switch_consent);
        consentAdTypeText = view.findViewById(R.id.text_consent_adtype);
        // Applying the stored status before the listener is attached keeps this first setChecked
        // from firing the listener and running applyConsentStatus a second time.
        applyConsentStatus(ConsentInformation.getInstance(getActivity()).getConsentStatus());
        consentSwitch.setOnCheckedChangeListener(new ConsentSwitchListener(this));

        disclaimerView = view.findViewById(R.id.webView1);

        InputStream inputStream = null;
        try {
            // The buffer is sized from available() and filled by one read, so the whole asset is
            // expected in a single pass; new String decodes it with the platform default charset.
            inputStream = getActivity().getAssets().open("disclaimer.html");

            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            // loadData is deprecated from API N, so newer devices load the same markup through
            // loadDataWithBaseURL with no base URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                disclaimerView.loadDataWithBaseURL(null, new String(buffer), "text/html;charset=UTF-8", "UTF-8", null);
            } else {
                //noinspection deprecation
                disclaimerView.loadData(new String(buffer), "text/html;charset=UTF-8", "UTF-8");
            }
        } catch (IOException e) {
            // On a read failure the error is only printed and the WebView stays empty, while the
            // rest of the screen still appears.
            e.printStackTrace();
        }

        return view;
    }

}
