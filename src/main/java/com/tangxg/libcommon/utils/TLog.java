package com.tangxg.libcommon.utils;

import android.util.Log;

/**
 * Logs under one tag. A null message is logged as "null" (Log refuses null).
 */
public class TLog {
    private static final String TAG = "TLog";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
