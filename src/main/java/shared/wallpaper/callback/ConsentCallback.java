/*
 * Lets ConsentForm.answer hand control back once the status is saved.
 */
package shared.wallpaper.callback;

/**
 * Told when the user has answered the consent form.
 */
public interface ConsentCallback {
    void onConsentDone();
}
