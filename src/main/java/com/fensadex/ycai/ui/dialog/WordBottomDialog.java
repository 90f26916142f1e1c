/*
 * Wraps a Material BottomSheetDialog whose content is inflated from dialog_word_bottom once, in
 * the constructor. show and dismiss forward to that dialog, and the user can also close it with
 * back or a tap outside.
 */
package com.fensadex.ycai.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fensadex.ycai.R;

public class WordBottomDialog {

    private String result;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public interface DialogListener {
        void onConfirm(String result);
    }
    /**
     * Created once per wrapper, so repeated show calls reuse the same sheet and view.
     */
    private final BottomSheetDialog dialog;
    private DialogListener listener;


    public WordBottomDialog(Context mContext) {
        dialog = new BottomSheetDialog(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_word_bottom, null);
        dialog.setContentView(view);
        dialog.setCancelable(true); // 可以取消
        dialog.setCanceledOnTouchOutside(true); // 点击外部取消

    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
