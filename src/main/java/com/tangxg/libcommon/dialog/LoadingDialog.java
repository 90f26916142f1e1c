package com.tangxg.libcommon.dialog;

import android.app.Dialog;
import android.content.Context;

import com.fensadex.ycai.R;

/**
 * A dialog showing a spinning progress bar, in the theme the caller gives.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.libcommon_dialog_loading);
    }
}
