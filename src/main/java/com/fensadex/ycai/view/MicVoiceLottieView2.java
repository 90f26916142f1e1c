/*
 * Drives the same kind of level meter from its own 30 fps main-thread loop rather than on each
 * volume change. setVolume only stores a clamped target. start posts frameRunnable, which redraws
 * all 30 bars from that target and then reposts itself, and stop cancels it, so nothing moves
 * until start is called. The Lottie timeline stays paused, so the bar sizes come only from the
 * scale callbacks.
 */
package com.fensadex.ycai.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

public class MicVoiceLottieView2 extends FrameLayout {

    private LottieAnimationView lottieView;

    private static final float SCALE_MIN = 1f;
    private static final float SCALE_MAX = 3f;
    /**
     * Starts at 0, so the bars grow in over the first frames, closing 40% of the gap each frame.
     */
    private float[] lastScales = new float[30];

    /**
     * Uses the main looper, so frames run on the UI thread together with the view.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isRunning = false;
    private int currentVolume = 1; // 当前目标音量
    /**
     * Integer division gives 33 ms, about 30 frames per second.
     */
    private static final long FRAME_INTERVAL = 1000 / 30; // 30fps 动画

    public MicVoiceLottieView2(Context context) {
        super(context);
        init(context);
    }

    public MicVoiceLottieView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        lottieView = new LottieAnimationView(context);
        lottieView.setAnimation("LKqADbg7r8.json");
        lottieView.setRepeatCount(0);
        lottieView.pauseAnimation(); // 不使用 Lottie 自身播放
        addView(lottieView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // 启动动画帧刷新
    public void start() {
        // The guard stops a second start from posting a second runnable, which would double the
        // frame rate.
        if (isRunning) return;
        isRunning = true;
        handler.post(frameRunnable);
    }

    // 停止动画帧刷新
    public void stop() {
        isRunning = false;
        // Removing the queued post, together with the isRunning check in run, stops any frame from
        // reposting after stop.
        handler.removeCallbacks(frameRunnable);
    }

    // 音量变化时设置目标值（只更新数据，不触发立即动画）
    public void setVolume(int volume) {
        // Clamped to 1..30 (45 becomes 30); the next frame reads it.
        currentVolume = Math.max(1, Math.min(30, volume));
    }

    // 真正的动画帧更新逻辑
    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) return;
            updateBars(currentVolume);
            handler.postDelayed(this, FRAME_INTERVAL);
        }
    };

    private void updateBars(int volume) {
        int minVisual = 1;
        int maxVisual = 30;
        // For example 10 becomes 5, 11 becomes 10, 20 becomes 18 and 25 stays 25.
        int adjustedVolume = adjustVolume(volume);// 对音量调整灵敏度

        // An adjusted 0 (from volume 1) is clamped to 1 and gives scale 1; an adjusted 30 gives
        // scale 3.
        float scaleBase = map(adjustedVolume, minVisual, maxVisual, SCALE_MIN, SCALE_MAX);
        // Quiet input, a raw volume under 10, wobbles by ±5% of the base and louder input by ±20%;
        // the check uses the clamped volume, not the adjusted one.
        float maxOffset = (volume < 10 ? 0.1f : 0.4f) * scaleBase;

        for (int bar = 0; bar < 30; bar++) {
            float sine = (float) (Math.sin((System.currentTimeMillis() / 100.0) + bar * 5) * 0.5);
            float target = scaleBase + sine * maxOffset;

            float smoothFactor = 0.4f;
            // Eases 40% of the way toward the target each frame.
            lastScales[bar] += (target - lastScales[bar]) * smoothFactor;

            lottieView.addValueCallback(
                    new KeyPath(String.valueOf(bar + 1)),
                    LottieProperty.TRANSFORM_SCALE,
                    new LottieValueCallback<>(new ScaleXY(1f, lastScales[bar]))
            );
        }
    }

    private float map(int value, int min, int max, float newMin, float newMax) {
        value = Math.max(min, Math.min(max, value));
        return newMin + (newMax - newMin) * ((float) (value - min) / (max - min));
    }

    public void setColor(String color) {
        int parsedColor = Color.parseColor(color);
        for (int i = 1; i <= 30; i++) {
            lottieView.addValueCallback(
                    new KeyPath(String.valueOf(i), "Rectangle 1", "Fill 1"),
                    LottieProperty.COLOR,
                    new LottieValueCallback<>(parsedColor)
            );
        }
    }

    /**
     * Piecewise curve: values up to 10 are halved and truncated (7 becomes 3), values above 20 are
     * kept, and values in between rise by 0.8 per step from 10 (15 becomes 14).
     */
    private int adjustVolume(int volume) {
        if (volume <= 10) {
            return (int) (volume * 0.5f);
        } else if (volume > 20) {
            return volume;
        } else {
            return (int) (10 + (volume - 10) * 0.8f);
        }
    }
}
