/*
 * Opens the PictureSelector image gallery in preset configurations, and launches
 * ImageBrowseActivity to show selected images at full size. Every selector preset offers a camera
 * entry, compresses results and loads thumbnails through GlideEngine. The two multi-select presets
 * differ only in whether an activity or a fragment hosts them, while the two single-select presets
 * add cropping with the same colour style. All presets return their result under the request code
 * PictureConfig.CHOOSE_REQUEST, so the caller has to handle that code to receive the chosen
 * images.
 */
package com.fensadex.ycai.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.fensadex.ycai.R;
import com.fensadex.ycai.ui.imagebrowse.ImageBrowseActivity;

import java.util.ArrayList;

/**
 * @Description: 图片选择工具类
 **********************************/
public class ImageSelectUtils {

    /**
     * 图片多选
     *
     * @param activity
     * @param maxSelectNum 最大选择数量
     * @param selectedNum  已选数量
     */
    public static void getPicByMultiSelect(Activity activity, int maxSelectNum, int selectedNum) {
        // The result returns to this activity under CHOOSE_REQUEST, and the selection cap is
        // maxSelectNum as passed.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .isCamera(true)
                .compress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * This is the same preset hosted by a fragment, so the result is delivered to the fragment
     * rather than its activity.
     */
    public static void getPicByMultiSelect(Fragment fragment, int maxSelectNum) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .isCamera(true)
                .compress(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    public static void getPicSelect(Activity activity) {
        // The crop screen colours come from app colour resources plus one literal dark grey.
        // userHaderSelector builds an identical style, so change both together to keep the crop
        // screens alike.
        PictureCropParameterStyle mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(activity, R.color.picture_color_grey),
                ContextCompat.getColor(activity, R.color.picture_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(activity, R.color.color_ffd000),
                false);
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .setPictureCropStyle(mCropParameterStyle)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isZoomAnim(true)
                .circleDimmedLayer(false)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * This matches getPicSelect except that the crop shows a circular dimmed layer and hides the
     * crop frame and grid.
     */
    public static void userHaderSelector(Activity activity) {

        PictureCropParameterStyle mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(activity, R.color.picture_color_grey),
                ContextCompat.getColor(activity, R.color.picture_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(activity, R.color.color_ffd000),
                false);
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isEnableCrop(true)
                .setPictureCropStyle(mCropParameterStyle)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .isZoomAnim(true)
                .circleDimmedLayer(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .compress(true)
                .freeStyleCropEnabled(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 查看大图
     */
    public static void imagePreview(Activity context, int position, ArrayList<LocalMedia> images) {
        // A null list opens nothing, while an empty list still opens the browser with no images.
        if (images == null) return;
        ArrayList<String> mPicList = new ArrayList<>();
        for (LocalMedia localMedia : images) {
            // Only the path strings are passed on, since the intent carries a list of strings
            // rather than the media objects.
            mPicList.add(localMedia.getPath());
        }
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        // position is forwarded without a range check against the list size. The extra keys
        // position and imgUrls must match what ImageBrowseActivity reads.
        intent.putExtra("position", position);
        intent.putExtra("imgUrls", mPicList);
        context.startActivity(intent);
    }
}
