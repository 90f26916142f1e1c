/*
 * One page of the image browser. newInstance stores a URL in the arguments, and initViews loads
 * that URL through GlideHelp into a Bitmap. It then sets the ImageView's height so the image keeps
 * its aspect ratio at nearly the full screen width.
 */
package com.fensadex.ycai.ui.imagebrowse;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tangxg.libcommon.utils.GlideHelp;
import com.tangxg.libcommon.utils.PixUtils;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseFragment;

public class ImageBrowseFragment extends BaseFragment {

    public static ImageBrowseFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ImageBrowseFragment fragment = new ImageBrowseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_browse;
    }

    @Override
    protected void initViews() {
        // Arguments are expected to be present, because instances come from newInstance.
        String url = getArguments().getString("url");
        ImageView imageView = rootView.findViewById(R.id.ivItemBrowseImgView);
        PixUtils.getScreenHeight();
        int screenWidth = PixUtils.getScreenWidth();

        // 加载网络图片到Bitmap
        GlideHelp.loadBitmapByUrl(getActivity(), url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // If no bitmap arrives, the view is left untouched.
                if (bitmap != null){
                    float bitHeight = bitmap.getHeight();
                    float bitWidth = bitmap.getWidth();
                    float bili = bitWidth/bitHeight;
                    // Height is (screen width − 40 px) divided by the width/height ratio. For
                    // example, a 1080 px screen and a 2000×1000 bitmap give ratio 2.0 and a height
                    // of 520 px.
                    int destHeight = (int) ((screenWidth-40) /bili);
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    // The existing layout params are edited in place, and the new height takes
                    // effect on the view's next layout pass.
                    layoutParams.height = destHeight;
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }
}
