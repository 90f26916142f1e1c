/*
 * Shows a confirm dialog built from the dialog_confirm_common layout, with a message, an optional
 * title, and cancel and confirm buttons. The newInstance factories put message and title into the
 * arguments bundle, and onCreateDialog reads them back into the views. Each button calls the
 * matching DialogListener method before dismissing. onStart then sizes the window to 85% of the
 * screen width. The listener lives only in a field, so it is not restored when the fragment is
 * recreated, and it is cleared in onDetach.
 */
package com.fensadex.ycai.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fensadex.ycai.R;

public class CustomDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private DialogListener listener;

    // 使用工厂方法创建对话框实例
    public static CustomDialogFragment newInstance(String message, String title) {
        CustomDialogFragment alertFragment = new CustomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_MESSAGE_TITLE, title);
        alertFragment.setArguments(args);
        return alertFragment;
    }

    /**
     * Stores an empty title, which onCreateDialog treats as no title.
     */
    public static CustomDialogFragment newInstance(String message) {
        CustomDialogFragment alertFragment = new CustomDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_MESSAGE_TITLE, "");
        alertFragment.setArguments(args);
        return alertFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // getActivity() is dereferenced here and in onStart, so both rely on the fragment being
        // attached to an activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundDialogStyle);
        // 获取 LayoutInflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // 加载自定义布局
        View customView = inflater.inflate(R.layout.dialog_confirm_common, null);
        // 设置自定义视图到对话框
        builder.setView(customView);

        // 找到布局中的控件
        TextView messageText = customView.findViewById(R.id.dialog_message);
        TextView titleText = customView.findViewById(R.id.dialog_message_title);
        TextView cancelText= customView.findViewById(R.id.dialog_cancel);
        TextView confirm = customView.findViewById(R.id.dialog_confirm);

        // 从参数中获取数据
        if (getArguments() != null) {

            String message = getArguments().getString(ARG_MESSAGE);
            String messageTitle = getArguments().getString(ARG_MESSAGE_TITLE);
            messageText.setText(message);
            // An empty or missing title leaves the title view at the visibility set in the layout.
            if (!TextUtils.isEmpty(messageTitle)) {
                titleText.setText(messageTitle);
                titleText.setVisibility(View.VISIBLE);

            }

        }

        // 设置按钮点击事件
        cancelText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });

        confirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
        // 创建并返回 Dialog
        return builder.create();
    }
    // onCreateView 用于加载对话框的布局
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_common, container, false);
        // Turning off cancelable means back presses and outside touches do not close the dialog,
        // so only the two buttons end it.
        setCancelable(false);
        return view;
    }

    // 定义一个确认事件的回调
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    // 设置确认事件监听器
    public CustomDialogFragment setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    // 在Fragment分离时清除监听器的引用
    @Override
    public void onDetach() {
        super.onDetach();
        // After detaching, button taps no longer reach the old listener; setListener has to be
        // called again on a new instance.
        listener = null; // 避免内存泄漏
    }
    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏幕宽度的 85%，高度自适应
        Window window = getDialog().getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Example: a display 1080 px wide gives a dialog 918 px wide; the height follows the
            // content.
            int width = (int) (displayMetrics.widthPixels * 0.85);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
