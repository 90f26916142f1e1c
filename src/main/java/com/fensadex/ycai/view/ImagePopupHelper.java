/*
 * Builds a popup with two choice rows, for model types 1 and 2, and shows it just above a target
 * view. The highlighted row comes from the MMKV key key_ainet_type when the helper is built.
 * Clicking a row stores its value under that key, posts it on the LiveDataBus event_model channel,
 * reports it through onConfirm, highlights that row and dismisses the popup. The offset setters
 * return this, so they can be chained before showAboveTargetView, and the offsets keep their last
 * values between shows.
 */
package com.fensadex.ycai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.LiveDataBus;
import com.tangxg.libcommon.utils.TLog;
import com.tencent.mmkv.MMKV;
import com.fensadex.ycai.R;

public class ImagePopupHelper {

    private Context mContext;
    private PopupWindow mPopupWindow;
    private View mPopupView;
    // 弹窗动画样式
    private int mAnimationStyle = R.style.PopupAnimation;
    // 水平偏移量（向右为正，向左为负）
    private int mHorizontalOffset = 0;
    // 垂直偏移量（向上为正，向下为负）
    private int mVerticalOffset = 0;

    private OnPopupActionListener mListener;

    /**
     * onConfirm receives the chosen model type, 1 or 2, after it has been stored.
     */
    public interface OnPopupActionListener {
        void onConfirm(int position);

        void onCancel();
    }

    public ImagePopupHelper(Context context) {
        this.mContext = context;
        initPopupView();
    }

    private void initPopupView() {
        // Inflated with a null parent, because the PopupWindow hosts this view.
        mPopupView = LayoutInflater.from(mContext).inflate(R.layout.popup_ai_model, null);

        // Sized to wrap its content and focusable. With a background drawable set, a touch outside
        // the popup or the back key dismisses it.
        mPopupWindow = new PopupWindow(
                mPopupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(mAnimationStyle);

        ImageView iv_lw = mPopupView.findViewById(R.id.iv_lw);
        TextView tv_lw = mPopupView.findViewById(R.id.tv_lw);
        ImageView iv_lw_ed = mPopupView.findViewById(R.id.iv_lw_ed);
        ImageView iv_loc = mPopupView.findViewById(R.id.iv_loc);
        TextView tv_loc = mPopupView.findViewById(R.id.tv_loc);
        ImageView iv_loc_ed = mPopupView.findViewById(R.id.iv_loc_ed);

        // Both rows start unselected, and then the row matching the stored type is highlighted. A
        // stored value other than 1 or 2 leaves neither row highlighted.
        iv_lw.setImageResource(R.drawable.ic_network);
        tv_lw.setTextColor(mContext.getResources().getColor(R.color.color_999));
        iv_lw_ed.setVisibility(View.GONE);
        iv_loc.setImageResource(R.drawable.ic_ycmodel_def);
        tv_loc.setTextColor(mContext.getResources().getColor(R.color.color_999));
        iv_loc_ed.setVisibility(View.GONE);

        int ainetType = MMKV.defaultMMKV().decodeInt("key_ainet_type", 2);
        TLog.info("-----popup ainetType------ " + ainetType);
        if (ainetType == 1) {
            iv_loc.setImageResource(R.drawable.ic_ycmodel);
            tv_loc.setTextColor(mContext.getResources().getColor(R.color.color_1c50f7));
            iv_loc_ed.setVisibility(View.VISIBLE);
        } else if (ainetType == 2) {
            iv_lw.setImageResource(R.drawable.ic_network_ed);
            tv_lw.setTextColor(mContext.getResources().getColor(R.color.color_1c50f7));
            iv_lw_ed.setVisibility(View.VISIBLE);
        }

        // Stores type 2, broadcasts it and notifies the listener. It then resets both rows,
        // highlights this one and closes the popup.
        mPopupView.findViewById(R.id.ll_network).setOnClickListener(new IClickListener(){
            @Override
            protected void onIClick(View v) {
                MMKV.defaultMMKV().encode("key_ainet_type", 2);
                LiveDataBus.get().with("event_model").postValue(2);
                if (mListener != null) {
                    mListener.onConfirm(2);
                }
                iv_lw.setImageResource(R.drawable.ic_network);
                tv_lw.setTextColor(mContext.getResources().getColor(R.color.color_999));
                iv_lw_ed.setVisibility(View.GONE);
                iv_loc.setImageResource(R.drawable.ic_ycmodel_def);
                tv_loc.setTextColor(mContext.getResources().getColor(R.color.color_999));
                iv_loc_ed.setVisibility(View.GONE);
                iv_lw.setImageResource(R.drawable.ic_network_ed);
                tv_lw.setTextColor(mContext.getResources().getColor(R.color.color_1c50f7));
                iv_lw_ed.setVisibility(View.VISIBLE);
                dismiss();
            }
        });
        // Same steps for type 1, except that the event is posted before the value is stored and
        // the listener runs after the other row is reset.
        mPopupView.findViewById(R.id.ll_yc).setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                LiveDataBus.get().with("event_model").postValue(1);
                MMKV.defaultMMKV().encode("key_ainet_type", 1);
                iv_lw.setImageResource(R.drawable.ic_network);
                tv_lw.setTextColor(mContext.getResources().getColor(R.color.color_999));
                iv_lw_ed.setVisibility(View.GONE);
                if (mListener != null) {
                     mListener.onConfirm(1);
                }
                iv_loc.setImageResource(R.drawable.ic_ycmodel_def);
                tv_loc.setTextColor(mContext.getResources().getColor(R.color.color_999));
                iv_loc_ed.setVisibility(View.GONE);
                iv_loc.setImageResource(R.drawable.ic_ycmodel);
                tv_loc.setTextColor(mContext.getResources().getColor(R.color.color_1c50f7));
                iv_loc_ed.setVisibility(View.VISIBLE);
                dismiss();
            }
        });

    }

    public ImagePopupHelper setOnActionListener(OnPopupActionListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * 设置水平偏移（单位：dp）
     */
    public ImagePopupHelper setHorizontalOffsetDp(int offsetDp) {
        // Converted to pixels when set, and kept for later shows until it is set again.
        this.mHorizontalOffset = dpToPx(offsetDp);
        return this;
    }

    /**
     * 设置垂直偏移（单位：dp）
     */
    public ImagePopupHelper setVerticalOffsetDp(int offsetDp) {
        this.mVerticalOffset = dpToPx(offsetDp);
        return this;
    }

    /**
     * Does nothing if targetView is null. The popup's top-left corner is placed in screen pixels
     * relative to the target's top-left corner.
     */
    public void showAboveTargetView(View targetView) {
        if (targetView != null && mPopupView != null && mPopupWindow != null) {
            // Measured with unspecified specs to get the content's natural size before the popup
            // is shown.
            mPopupView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );
            int popupWidth = mPopupView.getMeasuredWidth();
            int popupHeight = mPopupView.getMeasuredHeight();

            int[] targetViewPos = new int[2];
            targetView.getLocationOnScreen(targetViewPos);
            int targetX = targetViewPos[0];
            int targetY = targetViewPos[1];

            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;

            // 计算相对目标 View 的水平和垂直偏移
            int offsetX = mHorizontalOffset;
            // A negative height puts the popup's bottom edge on the target's top edge, and the
            // vertical offset lifts it further. Example: a target at (40, 2000), a popup of 300 by
            // 200 px and offsets of 6 and 36 px put the popup at (46, 1764).
            int offsetY = -popupHeight - mVerticalOffset;

            // Only overflow past the right edge is corrected, by moving the popup left until it
            // ends at the screen edge. Example: a screen width of 320 gives 320 - 300 - 40 = -20,
            // so x becomes 20.
            if (targetX + offsetX + popupWidth > screenWidth) {
                offsetX = screenWidth - popupWidth - targetX;
            }

            // 显示位置
            mPopupWindow.showAtLocation(
                    targetView,
                    Gravity.NO_GRAVITY,
                    targetX + offsetX,
                    targetY + offsetY
            );
        }
    }

    /**
     * Scales by screen density and truncates toward zero. For example, 12 dp at density 2.75 gives
     * 33 px.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                mContext.getResources().getDisplayMetrics()
        );
    }

    /**
     * Dismisses the popup only while it is showing. Row clicks call this after each choice.
     */
    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

}
