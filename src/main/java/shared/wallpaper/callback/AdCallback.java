package shared.wallpaper.callback;

/**
 * Ad events a screen may want; the splash passes an empty one.
 */
public interface AdCallback {
}
