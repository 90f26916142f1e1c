package com.tangxg.libcommon.utils;

import android.view.View;

/**
 * A click listener whose clicks go to onIClick.
 */
public abstract class IClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onIClick(v);
    }

    protected abstract void onIClick(View v);
}
