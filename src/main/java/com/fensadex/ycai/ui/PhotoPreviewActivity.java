/*
 * Shows the photo whose Uri comes in through EXTRA_PHOTO_URI and attaches a chat bottom bar whose
 * sent text is only written to the log.
 */
package com.fensadex.ycai.ui;

import android.net.Uri;
import android.view.View;

import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.databinding.ActivityPhotoPreviewBinding;
import com.fensadex.ycai.view.ChatBottomBar;

public class PhotoPreviewActivity extends BaseBindActivity<ActivityPhotoPreviewBinding> implements View.OnClickListener {

    /**
     * The Uri is read with getParcelableExtra, so callers must put a parcelable Uri under this
     * key.
     */
    public static final String EXTRA_PHOTO_URI = "extra_photo_uri";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initViews() {
        Uri photoUri = getIntent().getParcelableExtra(EXTRA_PHOTO_URI);
        // Without the extra, the image view keeps whatever its layout sets.
        if (photoUri != null) {
            binding.imageViewPhoto.setImageURI(photoUri);
        }
        binding.chatBottomBar.setOnSendListener(new ChatBottomBar.OnSendListener() {
            @Override
            public void onSendText(String content) {
                TLog.info("text:" + content);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
