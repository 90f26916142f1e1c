/*
 * Shows the dialog_user_tips layout as a rounded AlertDialog asking the user to accept terms. It
 * has accept and decline buttons and links to the privacy policy and the user agreement. The two
 * buttons call the DialogListener and dismiss, while the links open WebLinkActivity and leave the
 * dialog open. onStart sizes the window to 80% of the screen width, and onDetach drops the
 * listener.
 */
package com.fensadex.ycai.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.tangxg.libcommon.utils.IClickListener;
import com.fensadex.ycai.R;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.ui.WebLinkActivity;

public class UserTipsDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private Button cancelButton;
    private DialogListener listener;
    private boolean show;


    // 使用工厂方法创建对话框实例
    public static UserTipsDialogFragment newInstance(String message) {
        UserTipsDialogFragment alertFragment = new UserTipsDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        alertFragment.setArguments(args);
        return alertFragment;
    }

    public UserTipsDialogFragment goneUpdate(boolean show) {
        this.show = show;
        return this;
    }

    // onCreateView 用于加载对话框的布局
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 通过布局资源文件加载对话框的自定义布局
        View view = inflater.inflate(R.layout.dialog_user_tips, container, false);

        // 允许点击对话框以外时取消对话框
        setCancelable(true);



        // setCancelable(true) above lets back presses and outside touches close the dialog without
        // calling either listener method.
        return view;
    }

    // 设置确认事件监听器
    public UserTipsDialogFragment setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    // 定义一个回调接口
    public interface DialogListener {
        void onConfirm();

        void onCancel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // This is the framework android.app.AlertDialog builder themed with RoundDialogStyle. The
        // view set on it is the one that carries the click handlers below.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.RoundDialogStyle);
        // 获取 LayoutInflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // 加载自定义布局
        View customView = inflater.inflate(R.layout.dialog_user_tips, null);
        // 设置自定义视图到对话框
        builder.setView(customView);


        // 设置按钮点击事件

        customView.findViewById(R.id.btn_login).setOnClickListener(v -> {

            // Accept and decline both dismiss even when no listener is set.
            if (listener != null) {
                listener.onConfirm();
            }

            dismiss();

        });

        customView.findViewById(R.id.tv_no).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();

        });
        customView.findViewById(R.id.tv_ysxy).setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                // Opens WebLinkActivity with UrlConfig.GCAI_TWO under the key url and a
                // privacy-policy title; the dialog stays open underneath.
                Intent intent = new Intent(getActivity(), WebLinkActivity.class);
                intent.putExtra("url", UrlConfig.GCAI_TWO);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);

            }
        });

        customView.findViewById(R.id.tv_yhxy).setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                // Same as the privacy link, but with UrlConfig.GCAI_ONE and the user-agreement
                // title.
                Intent intent = new Intent(getActivity(), WebLinkActivity.class);
                intent.putExtra("url", UrlConfig.GCAI_ONE);
                intent.putExtra("title", "用户协议");
                startActivity(intent);


            }
        });
        // 创建并返回 Dialog
        return builder.create();
    }

    // 在Fragment分离时清除监听器的引用
    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, later taps no longer reach the listener, and a recreated fragment starts
        // without one.
        listener = null; // 避免内存泄漏
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置宽度为屏幕宽度的 80%，高度自适应
        Window window = getDialog().getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Example: a display 1080 px wide gives a dialog 864 px wide.
            int width = (int) (displayMetrics.widthPixels * 0.8);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
