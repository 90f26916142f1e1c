/*
 * Shows a full-window translucent dialog with a title, a hint line and a message. setMessage
 * stores the three texts, and onCreate copies them into the dialog_region_no_data layout. onCreate
 * reads them only once, so setMessage must be called before the first show. An empty or null text
 * keeps the layout's own text. The close icon or an outside touch dismisses the dialog.
 */
package com.fensadex.ycai.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensadex.ycai.R;

/**
 * description: 基本类型的Dialog
 */
public class SingleDataDialog extends Dialog {

    private final Activity activity;
    private String messageText ;
    private String title ;
    private String titleHint ;

    public SingleDataDialog(Activity activity) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        this.activity = activity;

    }

    public SingleDataDialog setMessage(String  message,String title,String titleHint) {
       this.messageText = message;
       this.title = title;
       this.titleHint = titleHint;

       return this;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_region_no_data);
        setCanceledOnTouchOutside(true);

        ImageView ivClose = findViewById(R.id.ivClose);
        TextView tvMessage = findViewById(R.id.tvMessage);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvTitleHint = findViewById(R.id.tv_title_hint);
        if (!TextUtils.isEmpty(messageText)) {
            tvMessage.setText(messageText);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(titleHint)) {
            tvTitleHint.setText(titleHint);
        }
        ivClose.setOnClickListener(v -> this.dismiss());

    }

}
