/*
 * Collects a reason for disliking a result in a bottom sheet, either one of five preset tags or
 * free text. Picking a tag stores it in result and clears the text box, while typing rebuilds the
 * tag views. The save button prefers the typed text over the stored tag. A non-empty reason goes
 * to DialogListener.onConfirm and closes the sheet; an empty one only shows a toast.
 */
package com.fensadex.ycai.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.toast.ToastUtils;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DisLikeBottomDialog {


    private final BottomSheetDialog dialog;
    private List<String> mVals = new ArrayList<>();
    private EditText editOther;
    /**
     * Holds the last chosen reason. It is not reset when the selection is emptied, so an earlier
     * tag stays chosen until another replaces it.
     */
    private String result;
    private DialogListener listener;

    public DisLikeBottomDialog(Context context) {
        dialog = new BottomSheetDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dislike_bottom, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mVals.add("地域错误");
        mVals.add("时间错误");
        mVals.add("查询结果错误");
        mVals.add("文字描述错误");
        mVals.add("格式不美观");
        View btnSaveimg = view.findViewById(R.id.btn_saveimg);
        TagFlowLayout id_flowlayout = view.findViewById(R.id.id_flowlayout);
        // Only one tag can be selected, so the selection set holds at most one position.
        id_flowlayout.setMaxSelectCount(1);
        setAdapter(context, id_flowlayout);
        editOther = view.findViewById(R.id.editOther);
        editOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change swaps in a new TagAdapter over the same mVals list and redraws
                // the tags.
                setAdapter(context, id_flowlayout);
                id_flowlayout.getAdapter().notifyDataChanged();


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        id_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                TLog.info("");
                if (selectPosSet == null || selectPosSet.size() == 0) {

                    return;
                }

                // The set is copied to a list only to read its single element. The bounds check
                // keeps a stale position from indexing past mVals.
                List<Integer> positions = new ArrayList<>(selectPosSet);
                Integer position = positions.get(0);
                if (position != null && position >= 0 && position < mVals.size()) {
                    result = mVals.get(position);
                }
                Editable text = editOther.getText();
                if (text != null) {
                    // Clearing the box fires onTextChanged, which rebuilds the tags. It also stops
                    // older typed text from overriding the tag just picked.
                    text.replace(0, text.length(), "");// 清空编辑框
                }
            }
        });

        btnSaveimg.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                // Typed text always wins: with a tag picked and text entered, result becomes the
                // text.
                if (!TextUtils.isEmpty(editOther.getText().toString())) {
                    result = editOther.getText().toString();
                }
                // Example: with nothing picked and an empty box, result is still null, so the
                // toast appears and the sheet stays open.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.show("理由为空");

                    return;
                }
                if (listener != null) {
                    listener.onConfirm(result);
                }
                dialog.dismiss(); // 关闭对话框

            }
        });
    }

    private void setAdapter(Context context, TagFlowLayout id_flowlayout) {

        id_flowlayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String buttonLabel) {
                // Inflating against the flow layout with attach set to false gives each tag view
                // layout params from that layout without adding it there.
                TextView textview = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.ite_flow_tv, id_flowlayout, false);
                textview.setText(buttonLabel);
                return textview;
            }
        });
    }

    public void show() {
        dialog.show();
    }
// 设置监听器
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public interface DialogListener {
        void onConfirm(String selectReason);
    }


}
