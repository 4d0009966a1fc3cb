/*
 * Converts dp to pixels for the current display density, rounding to the nearest pixel; for
 * example, 72 dp at density 2 gives 144.
 */
package com.melbedex.radiolite.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class BasicUtils {

    public static int dpToPx(int dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                resources.getDisplayMetrics()));
    }
}
