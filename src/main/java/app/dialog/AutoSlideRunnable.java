/*
 * Runs one step of slideshow auto play: each run reschedules itself six seconds ahead, advances
 * the activity's ViewPager by one page, and ends the cycle at the last image.
 */
package app.dialog;

import com.valriVo.Wallpaper.ChineseNewYear.R;
import com.valriVo.Wallpaper.ChineseNewYear.SlideImageActivity;

public class AutoSlideRunnable implements Runnable {
    public final SlideImageActivity activity;

    public AutoSlideRunnable(SlideImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A fresh instance is stored in autoPlayRunnable before posting, so removeCallbacks here
        // or in the activity cancels exactly the pending run.
        activity.autoPlayRunnable = new AutoSlideRunnable(activity);
        activity.handler.postDelayed(activity.autoPlayRunnable, 6000);
        activity.position = activity.viewPager.getCurrentItem();
        activity.position++;
        // stop auto play once the last image is reached
        if (activity.position == activity.imageCount) {
            activity.position = activity.imageCount;
            activity.handler.removeCallbacks(activity.autoPlayRunnable);
            activity.messageHelper.showMessage(activity.rootView, "Last Image Auto Play Stoped");
            activity.optionsMenu.getItem(0).setIcon(activity.getResources().getDrawable(R.drawable.ic_play));
            activity.autoPlaying = false;
            activity.onAutoPlayStopped();
        }
        activity.viewPager.setCurrentItem(activity.position);
    }
}
