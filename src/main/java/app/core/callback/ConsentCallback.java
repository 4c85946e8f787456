/*
 * Single-method listener, run once the consent status has been stored.
 */
package app.core.callback;

/**
 * Told when the stored consent status is known.
 */
public interface ConsentCallback {
    void onLoaded();
}
