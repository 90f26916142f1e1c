/*
 * Drives the app's entry, login, settings and account screens under Robolectric against the stub
 * server held by the base class as server. Each test checks the intents that clicks start, the
 * dialogs shown, the values kept in the default MMKV store and the session held by UserManager.
 * Tests build activities directly and push the splash video to its end by hand. Outcomes are
 * steered by editing the server's version list, users, tokens and flags before the screen under
 * test is built. The helpers below wrap the reads that repeat: the latest showing dialog, the
 * class of a started activity and the text of a view by id.
 */
package com.fensadex.ycai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fensadex.stubserver.StubServer;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.ui.AboutActivity;
import com.fensadex.ycai.ui.AccountSetActivity;
import com.fensadex.ycai.ui.LogOffActivity;
import com.fensadex.ycai.ui.LoginActivity;
import com.fensadex.ycai.ui.MainActivity;
import com.fensadex.ycai.ui.QRCodeScannerActivity;
import com.fensadex.ycai.ui.SplashIndexActivity;
import com.fensadex.ycai.ui.SysKSActivity;
import com.fensadex.ycai.ui.UserSetActivity;
import com.fensadex.ycai.ui.VersionInfoActivity;
import com.fensadex.ycai.ui.VersionListActivity;
import com.fensadex.ycai.ui.WebLinkActivity;
import com.fensadex.ycai.ui.dialog.SingleDataDialog;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Issue 5: start, login, main screen, side menu, settings and account screens. */
public class AccountTest extends AppTestBase {

    /**
     * Runs before every test so the splash screen skips the first-run consent dialog; only
     * firstRunConsentLinksAndDisagreeClosesApp removes this key to bring that dialog back.
     */
    @Before
    public void noUserInMemory() {
        MMKV.defaultMMKV().encode("firstRunTipsDialog", false);
    }

    /**
     * Robolectric plays no video, so the VideoView's completion listener is fired by hand. From
     * that point the splash chooses between the consent dialog, the update dialog, silent login
     * and the login screen, as the tests below observe.
     */
    private static SplashIndexActivity splashToEnd() {
        SplashIndexActivity splash = Robolectric.buildActivity(SplashIndexActivity.class).setup().get();
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        return splash;
    }

    /**
     * Compares the fully qualified class name in the component of the intent reported by
     * started(from), so the started intent must be explicit.
     */
    private static void assertStarts(Activity from, Class<?> expected) {
        assertEquals(expected.getName(), started(from).getComponent().getClassName());
    }

    /**
     * Polls until the newest dialog exists and is showing, so a dialog opened only after posted
     * work or a server reply is not missed; the dialog returned is the newest one, not an older
     * dialog that is still open.
     */
    private static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Both overloads cast to TextView, so an EditText id works as well, because EditText extends
     * TextView; the login test reads the prefilled user name this way.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * With the stored flag absent the splash shows the consent dialog. Each link starts a page
     * whose "url" extra is that agreement's address. Declining finishes the splash, and decodeBool
     * with default true still returns true, so no false flag was written.
     */
    @Test
    public void firstRunConsentLinksAndDisagreeClosesApp() {
        MMKV.defaultMMKV().remove("firstRunTipsDialog");
        SplashIndexActivity splash = splashToEnd();
        Dialog tips = dialog();
        tips.findViewById(R.id.tv_ysxy).performClick();
        // tv_ysxy maps to GCAI_TWO and tv_yhxy maps to GCAI_ONE; the about screen checks the same
        // pairing for tv_yszc and tv_yhxy.
        assertEquals(UrlConfig.GCAI_TWO, started(splash).getStringExtra("url"));
        tips.findViewById(R.id.tv_yhxy).performClick();
        assertEquals(UrlConfig.GCAI_ONE, started(splash).getStringExtra("url"));
        tips.findViewById(R.id.tv_no).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(MMKV.defaultMMKV().decodeBool("firstRunTipsDialog", true));
    }

    @Test
    public void newerVersionShowsUpdateDialogAndConfirmOpensBrowser() {
        // reset(true) gives the server a newer version, as the assertions show. The dialog shows
        // version 2.3.0 with its date and notes. The splash also stores web_version, web_update
        // and the whole version object in MMKV, where later screens such as settings read it.
        server.reset(true);
        SplashIndexActivity splash = splashToEnd();
        Dialog update = dialog();
        assertTrue(text(update, R.id.dialog_title).contains("2.3.0"));
        assertEquals("2026-12-01", text(update, R.id.tv_time));
        assertEquals("修复问题", text(update, R.id.dialog_message));
        assertEquals(View.VISIBLE, update.findViewById(R.id.dialog_cancel).getVisibility());
        assertEquals("1.0.0", MMKV.defaultMMKV().decodeString("web_version"));
        assertTrue(MMKV.defaultMMKV().decodeBool("web_update", false));
        assertEquals("2.3.0", JSONObject.parseObject(MMKV.defaultMMKV().decodeString("version_obj")).getString("versionCode"));
        // Confirm starts an ACTION_VIEW intent on the download address, handing the download to
        // another app instead of an in-app screen.
        update.findViewById(R.id.dialog_confirm).performClick();
        Intent browser = started(splash);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/app.apk", browser.getDataString());
    }

    @Test
    public void forcedUpdateHasNoCancel() {
        server.reset(true);
        // Setting forceInstall on the first version entry hides the cancel button, leaving confirm
        // as the only choice.
        server.versions.get(0).put("forceInstall", true);
        splashToEnd();
        assertEquals(View.GONE, dialog().findViewById(R.id.dialog_cancel).getVisibility());
    }

    @Test
    public void updateCancelGoesToSilentLogin() {
        server.reset(true);
        MMKV.defaultMMKV().encode("username", "demo");
        MMKV.defaultMMKV().encode("password", "123456");
        SplashIndexActivity splash = splashToEnd();
        dialog().findViewById(R.id.dialog_cancel).performClick();
        assertStarts(splash, MainActivity.class);
        assertTrue(server.tokens.containsKey(UserManager.get().getToken()));
        assertEquals("张三", UserManager.get().getLoginInfo().name);
    }

    @Test
    public void versionListWithoutAppEntryOrEmptyGoesOn() {
        // First removes every entry of type 2, which the test name treats as the app entry, and
        // then empties the list. In both cases no credentials are saved, so the splash goes on to
        // LoginActivity.
        server.versions.removeIf(v -> v.getIntValue("type") == 2);
        assertStarts(splashToEnd(), LoginActivity.class);
        server.versions.clear();
        assertStarts(splashToEnd(), LoginActivity.class);
    }

    @Test
    public void silentLoginWithSavedCredentialsAndItsFailure() {
        MMKV.defaultMMKV().encode("username", "demo");
        MMKV.defaultMMKV().encode("password", "123456");
        assertStarts(splashToEnd(), MainActivity.class);
        assertTrue(server.tokens.containsKey(UserManager.get().getToken()));

        // The token from the first run is removed so that the later null checks prove the failing
        // logins stored none.
        UserManager.get().removeLoginInfo();
        MMKV.defaultMMKV().encode("password", "wrong");
        assertStarts(splashToEnd(), LoginActivity.class);
        assertNull(UserManager.get().getToken());

        MMKV.defaultMMKV().encode("password", "123456");
        server.loginWithoutData = true;
        assertStarts(splashToEnd(), LoginActivity.class);
        assertNull(UserManager.get().getToken());
    }

    @Test
    public void loginScreenAgreementLinksWrongPasswordAndSuccess() {
        MMKV.defaultMMKV().encode("username", "demo");
        MMKV.defaultMMKV().encode("password", "wrong");
        // The user name and password fields are filled from the values saved in MMKV before the
        // activity is built.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText pwd = login.findViewById(R.id.et_pwd);
        assertEquals("demo", text(login.findViewById(android.R.id.content), R.id.et_name));
        assertEquals("wrong", pwd.getText().toString());

        TextView agreement = login.findViewById(R.id.tv_cbtext);
        Spanned spanned = (Spanned) agreement.getText();
        // Each clickable span in the agreement text is clicked in turn, and the span's own text
        // decides which URL is expected, so the check does not depend on the order of the spans.
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            span.onClick(agreement);
            String page = spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
            assertEquals(page.equals("用户协议") ? UrlConfig.GCAI_ONE : UrlConfig.GCAI_TWO, started(login).getStringExtra("url"));
        }

        // The first press opens a dialog whose own btn_login leaves cb_pwd checked and carries on
        // with the login; the wrong password then fails with an error toast.
        login.findViewById(R.id.btn_login).performClick();
        dialog().findViewById(R.id.btn_login).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.cb_pwd)).isChecked());
        toast("用户名或密码错误");

        // After the correction, the login starts MainActivity and writes the new password back to
        // MMKV over the wrong one.
        pwd.setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertStarts(login, MainActivity.class);
        assertEquals("123456", MMKV.defaultMMKV().decodeString("password"));
        assertTrue(server.tokens.containsKey(UserManager.get().getToken()));
    }

    @Test
    public void mainScreenShowsNoticeOnceAndSideMenuLoadsChat() {
        logIn();
        JSONObject chat = new JSONObject();
        chat.put("id", "c1");
        chat.put("title", "天气");
        chat.put("createTime", "2026-12-01 09:00:00");
        // One history entry for user demo, so the side menu list should show exactly one row.
        server.chats.put("demo", List.of(chat));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server's notice arrives as a SingleDataDialog; the last assertion of this test shows
        // that a second MainActivity does not show it again.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingleDataDialog);
        assertEquals("系统将于今晚维护", text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        ShadowDialog.getLatestDialog().dismiss();
        // the chat page loads once the location explanation is answered
        ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.dialog_cancel) != null)
                .findFirst().get().findViewById(R.id.dialog_cancel).performClick();

        // iv_topleft_swich opens the side menu, which shows the user's name, an ID line built from
        // the numeric id, and a loaded avatar.
        main.findViewById(R.id.iv_topleft_swich).performClick();
        View menu = main.findViewById(R.id.left_menu);
        assertEquals("张三", text(menu, R.id.tv_name));
        assertEquals("ID：10001", text(menu, R.id.tv_id));
        assertNotNull(((ImageView) menu.findViewById(R.id.iv_ulogo)).getDrawable());
        RecyclerView chats = menu.findViewById(R.id.recycler_chats);
        // Rows are bound only after the history reply is handled, so the test waits for the first
        // view holder before reading it.
        waitFor(() -> chats.findViewHolderForAdapterPosition(0) != null);
        View row = chats.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("天气", text(row, R.id.tv_title));
        assertEquals(View.GONE, menu.findViewById(R.id.tv_empty).getVisibility());
        // Clicking the row loads the chat page with the chat's id appended as the windowId query
        // value.
        row.findViewById(R.id.ll_item).performClick();
        assertTrue(shadowOf(webView(main.getWindow().getDecorView())).getLastLoadedUrl().endsWith("windowId=c1"));

        // A second MainActivity checks that the notice shows only once: its menu still loads the
        // one chat, and the count of SingleDataDialog instances among all shown dialogs stays at
        // 1.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.iv_topleft_swich).performClick();
        RecyclerView againChats = again.findViewById(R.id.recycler_chats);
        waitFor(() -> againChats.getAdapter() != null && againChats.getAdapter().getItemCount() == 1);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof SingleDataDialog).count());
    }

    @Test
    public void sideMenuEmptyHistorySettingsAndScanner() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_topleft_swich).performClick();
        // No chats are stored for this user, so the list stays empty and the empty label turns
        // visible.
        waitFor(() -> main.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // Drops intents started while the screen came up, so the next assertStarts sees the start
        // caused by the settings click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_set).performClick();
        assertStarts(main, UserSetActivity.class);
        main.findViewById(R.id.tv_ai_scan).performClick();
        assertStarts(main, QRCodeScannerActivity.class);
    }

    @Test
    public void settingsRowsAndLogout() {
        logIn();
        // A stored 2.3.0 version object makes the settings screen show V2.3.0 as the new version
        // beside the current V2.2.1.
        MMKV.defaultMMKV().encode("version_obj", StubServer.version(2, "2.3.0", "修复问题").toJSONString());
        UserSetActivity set = Robolectric.buildActivity(UserSetActivity.class).setup().get();
        View root = set.findViewById(android.R.id.content);
        assertEquals("V2.2.1", text(root, R.id.tv_current_version));
        assertEquals("V2.3.0", text(root, R.id.tv_new_version));
        // rows and screens are paired by index, so rows[i] must start screens[i].
        int[] rows = {R.id.ll_version, R.id.tv_ks, R.id.tv_sys_set, R.id.tv_account_set};
        Class<?>[] screens = {VersionListActivity.class, AboutActivity.class, SysKSActivity.class, AccountSetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            set.findViewById(rows[i]).performClick();
            assertStarts(set, screens[i]);
        }
        // Logout asks for confirmation. It then starts LoginActivity, finishes the settings
        // screen, and clears the token, the stored user info under KEY_USER_INFO and the login
        // info in memory.
        set.findViewById(R.id.rl_exit_login).performClick();
        dialog().findViewById(R.id.dialog_confirm).performClick();
        assertStarts(set, LoginActivity.class);
        assertTrue(set.isFinishing());
        assertNull(UserManager.get().getToken());
        assertNull(MMKV.defaultMMKV().decodeString(UserManager.KEY_USER_INFO));
        assertNull(UserManager.get().getLoginInfo());
    }

    @Test
    public void versionHistoryOpensEntryAndNoEntryCloses() {
        VersionListActivity list = Robolectric.buildActivity(VersionListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_version);
        // Waiting for position 1 ensures at least two rows are bound before the first row is
        // clicked.
        waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not launch the started activity, so the intent the row started is
        // passed to a newly built VersionInfoActivity; its title carries version 2.2.1 from that
        // row.
        VersionInfoActivity info = Robolectric.buildActivity(VersionInfoActivity.class, started(list)).setup().get();
        View root = info.findViewById(android.R.id.content);
        assertEquals("观潮AI2.2.1更新说明", text(root, R.id.tv_titile));
        assertEquals("2026-12-01", text(root, R.id.tv_time));
        assertEquals("修复问题", text(root, R.id.tv_content));

        // Built without an intent, the info screen finds no version data, shows a toast and
        // finishes itself.
        VersionInfoActivity empty = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        toast("没有找到版本更新数据！");
        assertTrue(empty.isFinishing());
    }

    @Test
    public void aboutRowsOpenTheirPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] rows = {R.id.tv_yszc, R.id.tv_yhxy, R.id.tv_grxxqd, R.id.tv_sdk};
        // urls[i] belongs to rows[i]; each row opens WebLinkActivity with that URL in its "url"
        // extra.
        String[] urls = {UrlConfig.GCAI_TWO, UrlConfig.GCAI_ONE, UrlConfig.GCAI_GRXIXI, UrlConfig.GCAI_SDK};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            Intent page = started(about);
            assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra("url"));
        }
    }

    @Test
    public void closeAccountAndItsFailure() {
        logIn();
        AccountSetActivity account = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        assertEquals("demo", text(account.findViewById(android.R.id.content), R.id.tv_phone));
        // tv_unuser leads to LogOffActivity, which next() obtains from the intent the account
        // screen started.
        account.findViewById(R.id.tv_unuser).performClick();
        LogOffActivity logoff = next(account, LogOffActivity.class);
        logoff.findViewById(R.id.btn_ok).performClick();
        // Confirming deletes user demo on the server, clears the token and starts MainActivity
        // with isLogin set to "ok".
        dialog().findViewById(R.id.dialog_confirm).performClick();
        Intent main = started(logoff);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("ok", main.getStringExtra("isLogin"));
        assertNull(UserManager.get().getToken());
        assertFalse(server.users.containsKey("demo"));

        // The second half resets the server, logs in again and then clears every server token, so
        // the close request is refused with the expired-login toast and the screen stays open.
        server.reset(false);
        logIn();
        server.tokens.clear();
        LogOffActivity failing = Robolectric.buildActivity(LogOffActivity.class).setup().get();
        failing.findViewById(R.id.btn_ok).performClick();
        dialog().findViewById(R.id.dialog_confirm).performClick();
        toast("登录已过期，请重新登录");
        assertFalse(failing.isFinishing());
    }

    @Test
    public void webPageShowsTitleAndGoesBackThroughHistory() {
        // The query carries title=Agreement, and the title bar shows that value before the page
        // reports a title of its own.
        Intent intent = new Intent().putExtra("url", server.url("h5/page?title=Agreement&x=1"));
        WebLinkActivity web = Robolectric.buildActivity(WebLinkActivity.class, intent).setup().get();
        WebView page = webView(web.findViewById(R.id.wv_webview));
        assertEquals(server.url("h5/page?title=Agreement&x=1"), shadowOf(page).getLastLoadedUrl());
        TextView title = web.findViewById(R.id.tv_webtitle);
        assertEquals("Agreement", title.getText().toString());
        // A title from the WebChromeClient replaces the one taken from the query.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "用户协议");
        assertEquals("用户协议", title.getText().toString());
        // Back steps through web history while canGoBack is true, and finishes the screen only
        // once canGoBack is false.
        shadowOf(page).setCanGoBack(true);
        web.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(page).setCanGoBack(false);
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }
}
