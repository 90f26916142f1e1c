package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (AVLoadingIndicatorView), served by no
 * reachable registry: the platform's indeterminate ProgressBar, shown while visible.
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
