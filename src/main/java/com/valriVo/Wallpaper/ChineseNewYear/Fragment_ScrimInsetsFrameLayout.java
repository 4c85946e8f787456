/*
 * Draws a scrim drawable over the strips covered by system-window insets and reports each new
 * inset set to an optional callback. fitSystemWindows stores the insets, turns drawing on only
 * when a drawable was set, and schedules a redraw. draw then paints the top, bottom, left and
 * right strips over the children.
 */
package com.valriVo.Wallpaper.ChineseNewYear;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

public class Fragment_ScrimInsetsFrameLayout extends FrameLayout {

    public Drawable scrimDrawable;

    public Rect insets;
    public Rect tempBounds = new Rect();

    public OnInsetsCallback insetsCallback;

    public Fragment_ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // If no attributes come back, the constructor returns early: scrimDrawable stays null and
        // the will-not-draw flag keeps its default.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.ScrimInsetsView, 0, 0);
        if (typedArray == null) {
            return;
        }
        scrimDrawable = typedArray.getDrawable(R.styleable.ScrimInsetsView_insetForeground);
        typedArray.recycle();

        // Nothing is drawn until insets arrive; fitSystemWindows changes this flag.
        setWillNotDraw(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before the first fitSystemWindows call, insets is null and only the children are drawn.
        if (insets != null && scrimDrawable != null) {
            int saveCount = canvas.save();
            // Offsetting by the scroll keeps the strips pinned to the visible edges when the
            // content is scrolled.
            canvas.translate(getScrollX(), getScrollY());

            // Top
            tempBounds.set(0, 0, width, insets.top);
            scrimDrawable.setBounds(tempBounds);
            scrimDrawable.draw(canvas);
            // Bottom
            tempBounds.set(0, height - insets.bottom, width, height);
            scrimDrawable.setBounds(tempBounds);
            scrimDrawable.draw(canvas);
            // Left
            tempBounds.set(0, insets.top, insets.left, height - insets.bottom);
            scrimDrawable.setBounds(tempBounds);
            scrimDrawable.draw(canvas);
            // Right
            tempBounds.set(width - insets.right, insets.top, width, height - insets.bottom);
            scrimDrawable.setBounds(tempBounds);
            scrimDrawable.draw(canvas);

            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        this.insets = new Rect(insets);
        setWillNotDraw(scrimDrawable == null);
        ViewCompat.postInvalidateOnAnimation(this);
        if (insetsCallback != null) {
            insetsCallback.onInsetsChanged(insets);
        }
        // Returning true consumes the insets, so child views do not apply them again.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The drawable's callback points at this view while it is attached so invalidations redraw
        // it, and it is cleared on detach.
        if (scrimDrawable != null) scrimDrawable.setCallback(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrimDrawable != null) scrimDrawable.setCallback(null);
    }

    public void setOnInsetsCallback(OnInsetsCallback onInsetsCallback) {
        this.insetsCallback = onInsetsCallback;
    }

    public interface OnInsetsCallback {
        void onInsetsChanged(Rect insets);
    }
}
