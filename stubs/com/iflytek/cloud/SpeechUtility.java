package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), served by no reachable registry.
 * The speech service is not rebuilt, so there is nothing to set up.
 */
public class SpeechUtility {

    public static void createUtility(Context context, String params) {
    }
}
