package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Stand-in for the iFlytek speech SDK (com.iflytek.cloud, MSC), served by no reachable registry.
 * The microphone and the speech service are not rebuilt: what the user says is handed in through
 * speak(text) while a recognizer listens. Listening reports begin of speech, each piece spoken
 * reports a volume, and stopListening then reports end of speech and one last result on the main
 * thread, in the service's JSON shape: {"ws":[{"cw":[{"w":"..."}]}, ...]}, one ws entry a piece.
 */
public class SpeechRecognizer {
    private static SpeechRecognizer sListening;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final StringBuilder mWords = new StringBuilder();
    private RecognizerListener mListener;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        listener.onInit(0);
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startListening(RecognizerListener listener) {
        mListener = listener;
        mWords.setLength(0);
        sListening = this;
        listener.onBeginOfSpeech();
        return 0;
    }

    /**
     * What the user says into the microphone. Heard only while a recognizer listens.
     */
    public static void speak(String text) {
        if (sListening == null) {
            return;
        }
        sListening.mWords.append(sListening.mWords.length() == 0 ? "" : ",")
                .append("{\"cw\":[{\"w\":").append(JSONObject.quote(text)).append("}]}");
        sListening.mListener.onVolumeChanged(20, new byte[0]);
    }

    public void stopListening() {
        if (sListening != this) {
            return;
        }
        sListening = null;
        RecognizerResult result = new RecognizerResult("{\"ws\":[" + mWords + "]}");
        mHandler.post(() -> {
            mListener.onEndOfSpeech();
            mListener.onResult(result, true);
        });
    }
}
