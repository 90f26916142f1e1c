/*
 * Creates its two children in the constructor. The first is a back arrow 48 dp wide at the start.
 * The second is the layout's text at 17 sp, centred over the whole bar rather than placed beside
 * the arrow.
 */
package com.tangxg.libcommon.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A title bar: a back arrow that finishes its activity, and the title given in the layout as
 * android:text.
 */
public class TTitleBar extends FrameLayout {

    public TTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView back = new ImageView(context);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setScaleType(ImageView.ScaleType.CENTER);
        // Casts the context to Activity, so the bar must be inflated with an Activity context, not
        // a wrapper of one.
        back.setOnClickListener(v -> ((Activity) getContext()).finish());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        addView(back, new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        TextView title = new TextView(context);
        // A one-element attribute array, so the text sits at index 0; recycle then releases the
        // TypedArray.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Colours the bar's background.
     */
    public void setTitleDrawableColor(int color) {
        setBackgroundColor(color);
    }
}
