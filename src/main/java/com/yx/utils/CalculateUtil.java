/*
 * Converts dp to pixels by screen density and adds 0.5 to round, so 3dp at density 1.5 gives 4.5 +
 * 0.5, which is 5.
 */
package com.yx.utils;

import android.content.Context;

public class CalculateUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
