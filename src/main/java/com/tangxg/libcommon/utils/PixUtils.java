/*
 * Every call reads the display metrics again from the current Application; nothing is cached.
 */
package com.tangxg.libcommon.utils;

import android.util.DisplayMetrics;

import com.tangxg.libcommon.AppGlobals;

/**
 * Sizes in pixels, from the application's display metrics.
 */
public class PixUtils {

    /**
     * Rounds to nearest by adding 0.5 before truncating: at density 2.75, 10 dp is 27.5 + 0.5 = 28
     * px.
     */
    public static int dp2px(int dpValue) {
        return (int) (AppGlobals.getApplication().getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }

    public static int getScreenWidth() {
        DisplayMetrics metrics = AppGlobals.getApplication().getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics metrics = AppGlobals.getApplication().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
