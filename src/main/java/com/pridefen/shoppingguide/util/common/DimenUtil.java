/*
 * Converts dp to pixels at the system density, rounding half up: 1.5 dp at density 3 gives 5.
 */
package com.pridefen.shoppingguide.util.common;

import android.content.res.Resources;

public class DimenUtil {

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
