package com.albelio.education.utils;

import android.content.Context;

/**
 * Converts density-independent pixels for the screen at hand.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
