package com.fensadex.ycai;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.VideoView;

import com.fensadex.ycai.ui.LoginActivity;
import com.fensadex.ycai.ui.SplashIndexActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppTestBase {

    /** Launcher -> video ends -> consent agreed -> version check -> login screen (nothing saved). */
    @Test
    public void firstStartEndsOnLoginScreen() {
        SplashIndexActivity splash = Robolectric.buildActivity(SplashIndexActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
        assertFalse(MMKV.defaultMMKV().decodeBool("firstRunTipsDialog", true));
        next(splash, LoginActivity.class);
    }
}
