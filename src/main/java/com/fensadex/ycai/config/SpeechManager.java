/*
 * Wraps a cloud speech SDK for text-to-speech and speech recognition. speak plays text at once.
 * speak2 streams text in pieces: text collects in a buffer until a sentence end or 40 characters,
 * then moves to a queue. The queue plays one item at a time, with isSpeaking guarding playback and
 * the completion callback starting the next item. stop and resetSynthesizer rebuild the
 * synthesizer, and flushLast pushes whatever is still buffered. Recognition starts separately
 * through startVoice, and parseVoice turns its JSON result into text.
 */
package com.fensadex.ycai.config;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.fensadex.ycai.entity.Voice;

import java.util.LinkedList;
import java.util.Queue;

public class SpeechManager {
    String TAG = "app_tag";

    /**
     * Recreated by stop and resetSynthesizer, with setParam applied after each creation.
     */
    private com.iflytek.cloud.SpeechSynthesizer mTts;
    private com.iflytek.cloud.SpeechRecognizer mIat;
    private Context mContext;

    public SpeechManager(Context context) {
        mContext = context;
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        setParam();
    }

    /**
     * Stops and destroys the synthesizer and creates a new one, then moves leftover buffered text
     * into the queue. isSpeaking is cleared first, so a piece flushLast starts keeps it set.
     */
    public void stop() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
            setParam();
        }
        isSpeaking = false;
        // The queue is not cleared, so items already queued play before the flushed text.
        flushLast();
    }

    public void destroy() {
        if (mTts != null) {
            mTts.destroy();
        }
    }

    /**
     * Stops and destroys the synthesizer and creates a new one. Unlike stop, buffered text stays in
     * the buffer.
     */
    public void resetSynthesizer() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
            setParam();
        }
        // Queued items wait until the next enqueueAndPlay call restarts the queue.
        isSpeaking = false;
    }

    // 设置参数
    private void setParam() {
        // 清空参数
        mTts.setParameter("params", null);
        // 设置使用云端引擎
        mTts.setParameter("engine_type", "cloud");
        // 设置在线合成发音人
        mTts.setParameter("voice_name", "x4_yezi");
        mTts.setParameter("result_level", "vixm");

        mTts.setParameter("tts_buffer_time", "240"); //流式合成每xx毫秒上传一次音频数据

        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
    }

    public void speak(String text) {
        // 去掉数字中的千位分隔符
        text = text.replaceAll("(?<=\\d),(?=\\d{3}(?:\\D|$))", "");
        Log.d(TAG, "准备点击： " + System.currentTimeMillis());
        // Bypasses the speak2 buffer, the queue and the isSpeaking flag.
        int code = mTts.startSpeaking(text, mTtsListener);
        // A nonzero code means the request was rejected; the user sees it in a toast.
        if (code != 0) {
            // 调用错误处理
            ToastUtils.show("语音合成失败,错误码: " + code);
            Log.i(TAG, "语音合成失败,错误码: " + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    }

    /**
     * buffer holds speak2 text not yet queued, speakQueue holds pieces waiting to play, and
     * isSpeaking stays true from a queued startSpeaking until onCompleted.
     */
    private final StringBuilder buffer = new StringBuilder();
    private final Queue<String> speakQueue = new LinkedList<>();
    private boolean isSpeaking = false;

    public void speak2(String text) {
        if (text == null || text.trim().isEmpty()) return;

        // 去掉数字中的千位分隔符
        text = text.replaceAll("(?<=\\d),(?=\\d{3}(?:\\D|$))", "");

        buffer.append(text);
        // While a piece plays, text only accumulates. It is split and queued on a later speak2
        // call after playback ends, or by flushLast, so text that arrives during playback can
        // become one large piece.
        if (isSpeaking) return; // 正在播放，直接缓存
        // The whole buffer becomes the piece, not just the text up to the punctuation: "你好。今天" is
        // queued whole once the 。 arrives.
        if (shouldSplit(buffer.toString())) {
            String toSpeak = buffer.toString();
            buffer.setLength(0);
            enqueueAndPlay(toSpeak);
        }
    }

    public void flushLast() {
        if (buffer.length() > 0) {
            enqueueAndPlay(buffer.toString());
            buffer.setLength(0);
        }
    }

    private boolean shouldSplit(String text) {
        // Example: 39 plain characters keep waiting; a 40th character, or any 。, ？, ！ or newline,
        // releases the buffer.
        return text.length() >= 40 ||
                text.contains("。") ||
                text.contains("？") ||
                text.contains("！") ||
                text.contains("\n");
    }

    // 将文本送入队列，并尝试播放
    private void enqueueAndPlay(String text) {
        // Whitespace-only text is dropped so the queue never holds a blank piece.
        if (text.trim().isEmpty()) return;
        speakQueue.offer(text);
        tryStartNext();
    }

    // 尝试播放下一段
    private void tryStartNext() {
        // Plays one piece at a time; onCompleted clears isSpeaking and calls back into this method
        // to continue.
        if (isSpeaking) return;
        if (speakQueue.isEmpty()) return;

        String next = speakQueue.poll();
        if (next != null && !next.trim().isEmpty()) {
            isSpeaking = true;
            int code = mTts.startSpeaking(next, mTtsListener);
            // On a failed start, the flag is cleared and the next piece is tried, so one rejected
            // piece does not stall the queue; the recursion ends when the queue is empty.
            if (code != 0) {
                Log.i(TAG, "TTS 播放失败：" + code);
                isSpeaking = false;
                tryStartNext(); // 尝试下一个
            }
        } else {
            // 空字符串跳过
            tryStartNext();
        }
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = code -> {
        if (code != 0) {
            Log.i(TAG, "xunfei init ：" + code + "（请查看文档）");
        } else {
            // 初始化成功，之后可以调用startSpeaking方法
            Log.i(TAG, "讯飞初始化成功");
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            Log.d(TAG, "开始播放语音");
            if (listener != null) {
                listener.onBegin();
            }

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        @Override
        public void onCompleted(SpeechError error) {
            // Cleared on both success and error, so an error still moves the queue on; the
            // listener hears onCompleted only on success.
            isSpeaking = false;
            if (error == null) {
                Log.d(TAG, "播放完成");
                if (listener != null) {
                    listener.onCompleted();
                }
            } else {
                Log.d(TAG, error.getPlainDescription(true));
            }
            tryStartNext(); // 继续播后续内容
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };


    public void startVoice(Context context, RecognizerListener mRecognizerListener) {
        // Each call creates a new recognizer that replaces mIat, and its init result is ignored.
        mIat = SpeechRecognizer.createRecognizer(context, code -> {

        });
        mIat.setParameter("cloud_grammar", null);
        mIat.setParameter("subject", null);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");
        mIat.setParameter("engine_type", "cloud");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
        mIat.setParameter("vad_bos", "5000");
        mIat.setParameter("vad_eos", "5000");
        mIat.setParameter("asr_ptt", "1");
        mIat.startListening(mRecognizerListener);
    }

    public void stopVoice() {
        if (mIat != null) {
            mIat.stopListening();
        }
    }

    /**
     * Also clears isSpeaking and flushes the speech buffer, unlike stopVoice.
     */
    public void stopVoice2() {
        if (mIat != null) {
            mIat.stopListening();
        }
        isSpeaking = false;
        flushLast();
    }


    public String parseVoice(String results) {
        Voice asrResponse = JSON.parseObject(results, Voice.class);
        StringBuilder sb = new StringBuilder();
        // Joins the first candidate word of each segment in order; each segment needs at least one
        // candidate, or get(0) throws.
        for (Voice.WSBean ws : asrResponse.ws) {
            sb.append(ws.cw.get(0).w);
        }
        return sb.toString();
    }

    /**
     * A single listener, replaced by setListener, told when speech begins and when a piece
     * completes without error.
     */
    private IPlayListener listener;

    public interface IPlayListener {

        void onBegin();

        void onCompleted();
    }

    public void setListener(IPlayListener listener) {
        this.listener = listener;
    }
}
