/*
 * When responseCode.a is 0, calls billingClient.a("inapp") and scans the list a of the result for
 * an entry whose a() equals fest_cny2_remove_ads. A match stores adFree as true in the splash
 * prefs and sets AppSettings.adsRemoved. A nonzero code, a null result or a null list ends the
 * check with nothing changed.
 */
package app.dialog;

import com.valriVo.Wallpaper.ChineseNewYear.Activity_Splash;

import java.util.List;

import app.wallpaper.util.AppSettings;
import c.b.a.a.a_2;
import c.b.a.a.c_2;
import c.b.a.a.e_2;
import c.b.a.a.f;

public class RemoveAdsBillingListener implements c_2 {

    public final Activity_Splash splash;
    public final a_2 billingClient;

    public RemoveAdsBillingListener(Activity_Splash splash, a_2 billingClient) {
        this.splash = splash;
        this.billingClient = billingClient;
    }

    @Override
    public void a(e_2 responseCode) {
        f.a_2 queryResult = null;
        // The assignment inside the condition runs only when the code is 0, because && stops early
        // otherwise.
        if (responseCode.a == 0 && (queryResult = billingClient.a("inapp")) != null) {
            List<f> purchases = queryResult.a;
            if (purchases == null) {
                return;
            }
            // An empty list leaves any earlier adFree value as it was; this class never writes
            // false.
            if (!purchases.isEmpty()) {
                for (f purchase : purchases) {
                    if (purchase.a().equals("fest_cny2_remove_ads")) {
                        splash.prefs.edit().putBoolean("adFree", true).apply();
                        AppSettings.adsRemoved = true;
                    }
                }
            }
        }
    }

    /**
     * b() takes no action.
     */
    @Override
    public void b() {

    }
}
