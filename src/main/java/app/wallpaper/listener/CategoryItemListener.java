/*
 * Two-callback listener that AdManager calls in a fixed order for every gated action.
 */
package app.wallpaper.listener;

/**
 * Told by AdManager.showInterstitial: first of the multi-window state, then of the action to run
 * once the interstitial is closed or skipped.
 */
public interface CategoryItemListener {
    void onMultiWindowChanged();

    void onItemAction(int position, String action);
}
