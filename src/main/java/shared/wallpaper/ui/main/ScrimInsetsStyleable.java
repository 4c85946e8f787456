package shared.wallpaper.ui.main;

import com.valriVo.Wallpaper.ChineseNewYear.R;

/**
 * The attributes Fragment_ScrimInsetsFrameLayout reads; index 0 is insetForeground.
 */
public final class ScrimInsetsStyleable {
    public static final int[] ScrimInsetsView = R.styleable.ScrimInsetsView;
}
