/*
 * Pinch-zooms and drags the image by editing one shared Matrix and passing it to setImageMatrix.
 * That only works because the constructor sets the MATRIX scale type. Every touch goes to the
 * scale detector first. The scale field tracks the total zoom so each pinch step can be clamped,
 * and lastX/lastY hold the previous touch point for drag deltas.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that pinches to zoom (1x to 4x) and drags to move.
 */
public class ZoomableImageView extends ImageView {
    public final Matrix matrix = new Matrix();
    public final ScaleGestureDetector detector;
    public float scale = 1f;
    public float lastX, lastY;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the new total zoom to 1–4, then divides back down to a step: at scale 3
                // with a pinch factor of 2, min(4, 6) gives 4, so the step is 4/3 and scale ends
                // at 4.
                float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !detector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
