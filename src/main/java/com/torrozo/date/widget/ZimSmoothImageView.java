/*
 * Plays a one-time entry animation. On the first layout with a real size, after setOriginalInfo
 * has supplied a positive thumbnail size, the view is scaled and moved to cover the thumbnail's
 * rectangle. It then animates over 300 ms back to its own full size and place. setOriginalInfo
 * must come before that layout, and the transformed flag keeps later layouts from replaying it.
 */
package com.torrozo.date.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A full-screen image that grows smoothly out of the thumbnail it was opened from: the
 * thumbnail's place and size on screen are given by setOriginalInfo.
 */
public class ZimSmoothImageView extends AppCompatImageView {
    private int originalX;
    private int originalY;
    private int originalWidth;
    private int originalHeight;
    private boolean transformed;

    public ZimSmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int x, int y, int width, int height) {
        originalX = x;
        originalY = y;
        originalWidth = width;
        originalHeight = height;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout before setOriginalInfo, or before the view has a size, just waits for a later
        // pass. Dividing by a zero width would also give infinity.
        if (transformed || originalWidth <= 0 || originalHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        transformed = true;
        // A top-left pivot makes the translation below place the scaled view's corner exactly at
        // the thumbnail's x and y.
        setPivotX(0);
        setPivotY(0);
        // For example, a 270 by 480 thumbnail on a 1080 by 1920 view gives a scale of 0.25 on both
        // axes.
        setScaleX((float) originalWidth / getWidth());
        setScaleY((float) originalHeight / getHeight());
        setTranslationX(originalX);
        setTranslationY(originalY);
        animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(300).start();
    }
}
