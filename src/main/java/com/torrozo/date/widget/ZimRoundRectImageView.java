/*
 * Rounds the view's corners by giving it an outline of its own bounds with an 8 dp radius and
 * clipping all drawing to that outline. The radius becomes pixels once, in the constructor. The
 * outline reads the current width and height each time it is asked, so it follows resizes.
 */
package com.torrozo.date.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.torrozo.date.base.util.DensityUtils;

/** An ImageView clipped to a rectangle with rounded corners. */
public class ZimRoundRectImageView extends AppCompatImageView {

    public ZimRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int radius = DensityUtils.dp2px(context, 8);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
