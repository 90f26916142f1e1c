/*
 * Draws a microphone level meter by overlaying a looping Lottie animation and stretching its 30
 * bar layers, named "1" to "30", through value callbacks. Each setVolume call computes one frame
 * of bar heights from the volume and a time-based sine wave, so the bars only change when volume
 * updates arrive. setBarColor and setColor recolour the fill of the same layers.
 */
package com.fensadex.ycai.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;
import com.tangxg.libcommon.utils.TLog;

import java.util.List;

public class MicVoiceLottieView extends FrameLayout {

    private LottieAnimationView lottieView;

    private static final float SCALE_MIN = 1f;
    private static final float SCALE_MAX = 3f;
    private static final int MAX_VOLUME = 32767;
    /**
     * Smoothed vertical scale per bar. It starts at 0, so the first call moves each bar only
     * halfway to its target.
     */
    private float[] lastScales = new float[30];
    private float lastScale = 1f;


    public MicVoiceLottieView(Context context) {
        super(context);
        init(context);
    }

    public MicVoiceLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        lottieView = new LottieAnimationView(context);
        lottieView.setAnimation("LKqADbg7r8.json");
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        // Lottie keeps looping its own timeline, and the scale and colour callbacks below override
        // the matched properties on top of it.
        lottieView.playAnimation();
        addView(lottieView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The volume is clamped to 1..30 (100 becomes 30, 0 becomes 1), then mapped linearly onto
     * scale 1..3, so 30 gives 3 and 1 gives 1.
     */
    public void setVolume(int volume) {
        int minVisualVolume = 1;
        int maxVisualVolume = 30;
        int visibleBars = 30;
        // 归一化 + clamp
        volume = Math.max(minVisualVolume, Math.min(maxVisualVolume, volume));

// 映射到缩放值
        float scaleBase = map(volume, minVisualVolume, maxVisualVolume, SCALE_MIN, SCALE_MAX);

// 波动强度：波动幅度更明显（基于音量调整最大浮动区间）
        float maxOffset = 0.4f * scaleBase;

        for (int bar = 0; bar < visibleBars; bar++) {
            float targetScale;

            // 所有条使用统一波动方式，不根据条的位置加权，只用 sin 波叠加
            float sineWave = (float) (Math.sin((System.currentTimeMillis() / 100.0) + bar * 5) * 0.5);
            targetScale = scaleBase + sineWave * maxOffset;

            // 插值平滑处理，避免跳动
            float smoothFactor = 0.5f;
            // Each call moves halfway toward the target; with a target of 3, a bar at 1 goes to 2,
            // then to 2.5.
            lastScales[bar] += (targetScale - lastScales[bar]) * smoothFactor;

            String barIndex = String.valueOf(bar + 1);

            // x stays at 1, so only the vertical scale follows lastScales.
            lottieView.addValueCallback(
                    new KeyPath(barIndex),
                    LottieProperty.TRANSFORM_SCALE,
                    new LottieValueCallback<>(new ScaleXY(1f, lastScales[bar]))
            );
        }
    }


    /**
     * Clamps value into min..max and interpolates linearly; min and max must differ, or the
     * division is by zero. The callers pass 1 and 30.
     */
    private float map(int value, int min, int max, float newMin, float newMax) {
        value = Math.max(min, Math.min(max, value));
        return newMin + (newMax - newMin) * ((float) (value - min) / (max - min));
    }

    private float getRandomOffset(int bar, float base) {
        float wave = (float) (Math.sin((System.currentTimeMillis() / 100.0) + bar * 5) * 0.5);
        return wave * 0.4f * base;
    }

    /**
     * Targets the fill of each bar's "Rectangle 1" shape; color is an ARGB int.
     */
    public void setBarColor(int color) {// 使用分隔条颜色更改
        for (int i = 1; i <= 30; i++) {
            String barIndex = String.valueOf(i);
            lottieView.addValueCallback(
                    new KeyPath(barIndex, "Rectangle 1", "Fill 1"),
                    LottieProperty.COLOR,
                    new LottieValueCallback<>(color)
            );
        }
    }

    /**
     * Works like setBarColor but parses a colour string first; Color.parseColor throws
     * IllegalArgumentException for a string it does not recognise.
     */
    public void setColor(String color) {// 所有图片全部使用外部传入的颜色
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
     * Logs every key path that the "**" wildcard matches, which shows the layer names the
     * callbacks depend on.
     */
    public void logAllKeyPaths() {
        List<KeyPath> keyPaths = lottieView.resolveKeyPath(new KeyPath("**"));
        for (KeyPath kp : keyPaths) {
            TLog.info("LottieKeyPath :" + kp.toString());
        }
    }

    private int adjustVolume(int volume) {
        if (volume <= 6) {
            // 6 -> 3
            return (int) (volume * 0.5f);
        } else if (volume > 20) {
            // 原来的音量
            return volume;
        } else {
            // 10 -> 10, 20 -> 18
            return (int) (10 + (volume - 10) * 0.8f);
        }
    }
}
