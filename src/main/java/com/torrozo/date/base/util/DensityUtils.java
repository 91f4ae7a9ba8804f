/*
 * Converts dp to pixels using the display density and rounds to the nearest pixel, so 10dp at
 * density 1.5 gives 15px.
 */
package com.torrozo.date.base.util;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
