/*
 * Two-step progress listener: onLoadStart comes first, then onLoadResult with the outcome.
 */
package app.callback;

/**
 * Told by the splash load task when it starts and whether the settings were loaded.
 */
public interface SplashLoadCallback {
    void onLoadStart();

    void onLoadResult(Boolean result);
}
