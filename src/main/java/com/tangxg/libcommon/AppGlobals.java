package com.tangxg.libcommon;

import android.app.Application;

/**
 * The running Application, asked of android.app.ActivityThread.currentApplication() on each call,
 * so no setter is needed and a new Application (as each Robolectric test makes) is never missed.
 */
public class AppGlobals {

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getDeclaredMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
