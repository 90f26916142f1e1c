/*
 * A Lottie view that loads wavelottie.json and loops it from construction; startPulse and
 * stopPulse act only when the running state differs from the one requested.
 */
package com.fensadex.ycai.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class PulseLottieView extends LottieAnimationView {

    public PulseLottieView(Context context) {
        super(context);
        init();
    }

    public PulseLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PulseLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setAnimation("wavelottie.json");
        setRepeatCount(LottieDrawable.INFINITE);
        // Playback starts immediately, so startPulse is needed only after stopPulse.
        playAnimation();
    }

    public void startPulse() {
        if (!isAnimating()) {
            playAnimation();
        }
    }

    public void stopPulse() {
        if (isAnimating()) {
            // Stops the loop; a later startPulse plays it again.
            cancelAnimation();
        }
    }
}
