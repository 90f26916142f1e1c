/*
 * Robolectric tests for the app's start flow and its home tabs. The first test drives the splash
 * screen through the video's end and the consent dialog, then checks the saved consent flag before
 * moving to the login screen. The second test builds the tab layout in code through homeTabs,
 * recreates the activity, and checks that a fresh set of pages is the one that switches.
 */
package com.fensadex.ycai;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fensadex.ycai.config.AppConfig;
import com.fensadex.ycai.ui.LoginActivity;
import com.fensadex.ycai.ui.SplashIndexActivity;
import com.fensadex.ycai.view.BottomIconTabLayout;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTestBase {

    /** Launcher -> video ends -> consent agreed -> version check -> login screen (nothing saved). */
    @Test
    public void firstStartEndsOnLoginScreen() {
        SplashIndexActivity splash = Robolectric.buildActivity(SplashIndexActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.videoView);
        // Fires the completion listener the splash screen put on its VideoView, as if playback had
        // ended, so the flow goes on without real video.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // The consent dialog is not there as soon as the callback returns, and the lookup below
        // would fail on null without this wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_login).performClick();
        // The default of true makes this fail if the key was never written, so it proves the click
        // stored false and did not just leave the key unset.
        assertFalse(MMKV.defaultMMKV().decodeBool("firstRunTipsDialog", true));
        next(splash, LoginActivity.class);
    }

    /** The home tabs over fragments, set up again with new pages after the activity is recreated. */
    @Test
    public void homeTabsStillSwitchAfterRecreation() {
        // One id is used for both layouts, so fragments the FragmentManager restores after
        // recreation can find their container again.
        int frame = View.generateViewId();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Selecting tab 1 before recreation puts shown and hidden fragments into the saved state
        // that the new activity restores.
        homeTabs(controller.get(), frame, new ArrayList<>(List.of(new Fragment(), new Fragment()))).getTabAt(1).select();
        controller.recreate();
        FragmentActivity again = controller.get();
        List<Fragment> pages = new ArrayList<>(List.of(new Fragment(), new Fragment()));
        BottomIconTabLayout tabs = homeTabs(again, frame, pages);
        tabs.getTabAt(1).select();
        // The checks use the new pages and not the restored ones, so switching has to act on the
        // list passed after recreation.
        assertTrue(pages.get(1).isAdded());
        assertTrue(pages.get(0).isHidden());
    }

    private static BottomIconTabLayout homeTabs(FragmentActivity activity, int frame, List<Fragment> pages) {
        // The theme is set before any view is built here so that the new views take it.
        activity.setTheme(R.style.AppTheme);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout pageFrame = new FrameLayout(activity);
        pageFrame.setId(frame);
        // A height of 0 with weight 1 lets the page frame fill the space the tab bar leaves.
        root.addView(pageFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        BottomIconTabLayout tabs = new BottomIconTabLayout(activity);
        root.addView(tabs);
        activity.setContentView(root);
        tabs.initCustomTabLayout(AppConfig.loadHomeTabDatas(), pages, activity.getSupportFragmentManager(), frame);
        // Running the main looper's queue lets the fragment transactions started by
        // initCustomTabLayout finish before the tabs are returned.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs;
    }
}
