package com.tangxg.libcommon.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * An ImageView that binding classes fill through loadImageUrl.
 */
public class CustomImageView extends ImageView {

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads imageUrl (a url, a resource id, or anything else Glide takes) with Glide; cropped to a
     * circle when isCircle, else with corners of radius px when radius is above 0.
     */
    public static void loadImageUrl(CustomImageView view, Object imageUrl, Drawable placeholder, boolean isCircle, int radius) {
        RequestBuilder<Drawable> builder = Glide.with(view).load(imageUrl).placeholder(placeholder);
        if (isCircle) {
            builder = builder.circleCrop();
        } else if (radius > 0) {
            builder = builder.transform(new RoundedCorners(radius));
        }
        builder.into(view);
    }
}
