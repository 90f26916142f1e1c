package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), served by no reachable registry.
 * The speech service and the speaker are not rebuilt: speaking a text reports begin on the main
 * thread at once and completion after 200 ms a character of main-looper time. Stopping, or speaking
 * anew, drops what is pending, with no completion. A destroyed synthesizer speaks no more:
 * startSpeaking then returns an error code and reports nothing.
 */
public class SpeechSynthesizer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDestroyed;

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        listener.onInit(0);
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (mDestroyed) {
            return 21001;
        }
        stopSpeaking();
        mHandler.post(listener::onSpeakBegin);
        mHandler.postDelayed(() -> listener.onCompleted(null), 200L * text.length());
        return 0;
    }

    public void stopSpeaking() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        stopSpeaking();
        mDestroyed = true;
    }
}
