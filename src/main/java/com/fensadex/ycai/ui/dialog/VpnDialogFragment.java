/*
 * Shows a warning dialog built from the dialog_confirm_common layout. newInstance stores the
 * message in the fragment arguments, and onCreateDialog reads it back, falling back to a built-in
 * warning when it is null or empty. setListener attaches the callbacks that the two buttons fire
 * before dismissing. The listener is a plain field cleared in onDetach, so a fragment the system
 * recreates has none, and its buttons only dismiss.
 */
package com.fensadex.ycai.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fensadex.ycai.R;

/**
 * VPN warning: confirm and cancel report to the listener, then close the dialog.
 */
public class VpnDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private DialogListener listener;

    // 使用工厂方法创建对话框实例
    public static VpnDialogFragment newInstance(String message) {
        VpnDialogFragment alertFragment = new VpnDialogFragment();
        // The message goes in arguments rather than a field so it survives the fragment being
        // recreated.
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        alertFragment.setArguments(args);
        return alertFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundDialogStyle);
        View customView = getActivity().getLayoutInflater().inflate(R.layout.dialog_confirm_common, null);
        builder.setView(customView);
        // Back presses and outside touches don't close the dialog; only the two buttons do.
        setCancelable(false);

        TextView messageText = customView.findViewById(R.id.dialog_message);
        String message = getArguments().getString(ARG_MESSAGE);
        messageText.setText(TextUtils.isEmpty(message) ? "检测到您正在使用VPN，为了您的账号安全，请关闭VPN后使用" : message);

        customView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> {
            // A null listener is allowed: the click then only dismisses.
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });
        customView.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
        return builder.create();
    }

    // 定义一个确认事件的回调
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    // 设置确认事件监听器
    public VpnDialogFragment setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    // 在Fragment分离时清除监听器的引用
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null; // 避免内存泄漏
    }
}
