/*
 * Image loader callbacks for one slide page. While an image loads, the progress bar is shown and
 * the image view hidden. On success the view comes back. On failure a message chosen from the
 * failure type is shown through the enclosing activity's messageHelper on its rootView. The
 * activity is reached through owner.outer, so the adapter must belong to a live
 * SlideImageActivity.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import com.valriVo.Wallpaper.ChineseNewYear.SlideImageActivity;

public class ImageLoadListener extends SimpleImageLoadingListener {

    public final SlideImageActivity.ImageAdapter owner;
    public final ProgressBar progressBar;

    public ImageLoadListener(SlideImageActivity.ImageAdapter owner, ProgressBar progressBar) {
        this.owner = owner;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
        // GONE also frees the view's layout space, so the progress bar stands alone while loading.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Map the failure type to a readable message
        String message = null;
        // Each listed failure type picks its own text; a type without a case leaves message null,
        // and it is passed on as is.
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }
        owner.outer.messageHelper.showMessage(owner.outer.rootView, message);
        // On failure only the spinner is hidden; the image view stays GONE from onLoadingStarted.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        // Restores the view hidden in onLoadingStarted so the loaded bitmap becomes visible.
        view.setVisibility(View.VISIBLE);
    }
}
