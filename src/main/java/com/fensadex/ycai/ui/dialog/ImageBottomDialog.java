/*
 * Shows a bitmap in a bottom sheet nearly the full screen height, with a save button and a cancel
 * button. The constructor sizes the content view to the screen height less 60dp, and the show
 * listener sizes the sheet container the same way. Both backgrounds are made transparent so the
 * layout's own shape shows. Save encodes the bitmap as Base64 and passes it to ImageSaver under a
 * fixed file name; either button closes the sheet.
 */
package com.fensadex.ycai.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.toast.ToastUtils;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.R;
import com.fensadex.ycai.utils.ImageSaver;

/**
 * description: 底部弹出图片分享弹框
 */
public class ImageBottomDialog {

    private final BottomSheetDialog bottomSheetDialog;

    public ImageBottomDialog(Activity activity, Bitmap bitmap) {
        bottomSheetDialog = new BottomSheetDialog(activity);
        // Back presses and outside touches do not close the sheet, so only the two buttons dismiss
        // it.
        bottomSheetDialog.setCancelable(false);
        if (bottomSheetDialog.getWindow() != null)
            bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflating against a throwaway FrameLayout with attach set to false gives the view
        // non-null layout params, which the height change below needs.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_shareimg_bottom, new FrameLayout(activity), false);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        TextView btnSaveimg = view.findViewById(R.id.btn_saveimg);
        // 显示图片
        imageView.setImageBitmap(bitmap);

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
// Get screen size
        int screenHeight = displayMetrics.heightPixels;

// Convert 60dp to pixels
        int offsetInPixels = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60, // Offset in dp
                displayMetrics
        );

// Adjust the height
        int desiredHeight = screenHeight - offsetInPixels;

// Set the height of the view
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: on a 2400 px screen at density 3, 60dp becomes 180 px, giving a height of 2220
        // px.
        layoutParams.height = desiredHeight;
        view.setLayoutParams(layoutParams);

        bottomSheetDialog.setContentView(view);

        btnSaveimg.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                // Every save uses the same file name. The result only decides whether the success
                // toast shows; the sheet closes either way.
                boolean imageToGallery = ImageSaver.saveImageToGallery(activity, ImageSaver.bitmapToBase64(bitmap), "my_h5image.jpg");
                TLog.info("saveImageToGallery  : " + imageToGallery);
                if (imageToGallery) {
                    ToastUtils.show("保存成功");
                }
                bottomSheetDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

// 动态设置 BottomSheet 的高度
        bottomSheetDialog.setOnShowListener(dialogInterface -> {
            // The sheet container is looked up once the dialog is shown, so its height is set here
            // rather than in the constructor.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
                // 设置高度为屏幕高度减去 60dp
                ViewGroup.LayoutParams layoutParams1 = bottomSheet.getLayoutParams();
                layoutParams1.height =  desiredHeight;
                bottomSheet.requestLayout();

                // 强制设置 BottomSheet 的折叠高度
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // A peek height equal to the full height makes the sheet open completely instead
                // of stopping at a collapsed height.
                behavior.setPeekHeight(desiredHeight);
            }
        });

    }

    public void show() {
        bottomSheetDialog.show();
    }

    public void dismissListener(DialogInterface.OnDismissListener listener) {
        // Replaces any dismiss listener set before. It runs when either button closes the sheet.
        bottomSheetDialog.setOnDismissListener(listener);
    }


}
