/*
 * Exercises the AI chat screen inside MainActivity: typed and spoken questions, the stop control,
 * read-aloud, ratings, the model and deep-think switches, the rest of the page bridge, and the
 * table widget. Most tests call openMain, which logs in, builds MainActivity and finds the
 * AIChatFragment under AIMainFragment. It then answers the location dialog and keeps the chat
 * WebView in the web field. Results are read mostly from the last URL loaded into that WebView,
 * where the app sends javascript: calls such as getNativeParameters with a JSON action. Toasts,
 * visibilities, drawable ids and the stub server's records supply the rest. The main looper is
 * idled after each interaction so that posted work runs before the assertions.
 */
package com.fensadex.ycai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fensadex.ycai.config.SpeechManager;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.entity.LoginInfo;
import com.fensadex.ycai.entity.MsgSSEObj;
import com.fensadex.ycai.ui.CameraOCRActivity;
import com.fensadex.ycai.ui.LoginActivity;
import com.fensadex.ycai.ui.MainActivity;
import com.fensadex.ycai.ui.PreViewWordActivity;
import com.fensadex.ycai.ui.SplashIndexActivity;
import com.fensadex.ycai.ui.WebLinkActivity;
import com.fensadex.ycai.ui.fragment.AIChatFragment;
import com.fensadex.ycai.ui.fragment.AIMainFragment;
import com.fensadex.ycai.ui.monitor.MonitorDataSubmitActivity;
import com.fensadex.ycai.utils.AgentWebPreloader;
import com.fensadex.ycai.view.SmartTableView;
import com.iflytek.cloud.SpeechRecognizer;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Issue 6: the AI screen and its chat page. The page is the server's and runs no JavaScript here:
 * a test plays it by calling the bridge object "android" from another thread, as the page's
 * JavaScript would, and reads the javascript: URLs the app loads into the WebView.
 */
public class AiChatTest extends AppTestBase {
    /**
     * startMain sets these fields, or the launcher test sets them itself; js, sent and click read
     * them, so one of those steps must run first.
     */
    private MainActivity main;
    private AIMainFragment ai;
    private WebView web;

    @Before
    public void noPreloadFromEarlierTests() {
        // Keeps the first-run consent dialog away for the test that starts from the splash screen.
        MMKV.defaultMMKV().encode("firstRunTipsDialog", false);
    }

    /** The main screen after login; the location explanation is declined, so the page is built here. */
    private void openMain() {
        // logIn comes first, so MainActivity starts with a stored session.
        logIn();
        startMain();
    }

    private void startMain() {
        // AIMainFragment sits in frame2 and AIChatFragment in its child frame_chat. The dialog
        // tagged first_location_dialog lives in the chat fragment's own child manager, so the test
        // waits for it there before clicking cancel and then reading the WebView.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ai = (AIMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame2);
        AIChatFragment chat = (AIChatFragment) ai.getChildFragmentManager().findFragmentById(R.id.frame_chat);
        waitFor(() -> chat.getChildFragmentManager().findFragmentByTag("first_location_dialog") != null);
        dialog(chat, "first_location_dialog").findViewById(R.id.dialog_cancel).performClick();
        web = webView(chat.getView());
    }

    private static Dialog dialog(AIChatFragment chat, String tag) {
        // Returns the Dialog of the DialogFragment with this tag in the chat fragment's child
        // manager; the tests use it for the location prompt and the navigation prompt.
        return ((DialogFragment) chat.getChildFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** The page calls android.method(arg) on its JavaScript thread. */
    private void js(String method, Object arg) throws Exception {
        // Invokes every public method of the registered "android" object that has this name and
        // @JavascriptInterface, on a new thread as a page would. FutureTask.get makes the test
        // wait and rethrows any bridge exception wrapped in ExecutionException. Exactly one
        // argument is passed, so only one-parameter methods fit. Idling the main looper afterwards
        // runs the UI work the bridge posted.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                FutureTask<Object> call = new FutureTask<>(() -> m.invoke(bridge, arg));
                new Thread(call).start();
                call.get();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String sent() {
        // The app talks to the page by loading javascript: URLs, so the last loaded URL is the
        // latest message sent to it.
        return shadowOf(web).getLastLoadedUrl();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int drawable(ImageView view) {
        // Drawables cannot be compared directly, so the resource id the shadow drawable was
        // created from is compared instead.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A touch on the hold-to-talk bar, clear of its icons (y 2), or far above it. */
    private void touch(int action, boolean inside) {
        // Touches at the bar's horizontal middle. A y of 2 lands just inside the top edge, and a y
        // of -2000 lands far above the bar, which the voice test uses to slide out. Idling 250 ms
        // of looper time lets delayed touch handling run.
        View bar = main.findViewById(R.id.rl_bottom);
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.getWidth() / 2f, inside ? 2 : -2000, 0));
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
    }

    @Test
    public void typedQuestionGoesToThePageAndEmptyOrOfflineIsRefused() {
        openMain();
        // ic_jpan switches to keyboard input and shows input_text.
        click(R.id.ic_jpan);
        EditText input = main.findViewById(R.id.input_text);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("今天天气怎么样");
        // The IME send action posts a question action with the typed text and then clears the
        // field.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("javascript:getNativeParameters('{\"action\":\"question\",\"value\":\"今天天气怎么样\"}')", sent());
        assertEquals("", input.getText().toString());
        // The text is escaped twice, once for the JSON value and once for the single-quoted
        // javascript: string, so the apostrophe arrives as \' and each double quote arrives as \\"
        // in the loaded URL.
        input.setText("I'm \"here\"");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("javascript:getNativeParameters('{\"action\":\"question\",\"value\":\"I\\'m \\\\\"here\\\\\"\"}')", sent());

        // An empty field is refused with a toast. With the default network marked inactive, the
        // send is refused and the text stays in the field.
        click(R.id.ic_send);
        toast("不能发送空白消息");
        shadowOf(main.getSystemService(android.net.ConnectivityManager.class)).setDefaultNetworkActive(false);
        input.setText("还在吗");
        click(R.id.ic_send);
        toast("网络出错了，请检查网络");
        assertEquals("还在吗", input.getText().toString());
    }

    @Test
    public void pageLocksInputSendBecomesStop() throws Exception {
        openMain();
        ImageView send = main.findViewById(R.id.ic_send);
        // nativeByReply with "0" puts the screen into its replying state. Send shows the stop
        // icon, a new question is refused with a toast, and input_text stays hidden even after
        // ic_jpan.
        js("nativeByReply", "0");
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals(R.drawable.ic_msgstop, drawable(send));
        ai.sendMessage("第二个问题");
        toast("正在思考中!");
        click(R.id.ic_jpan);
        assertEquals(View.GONE, main.findViewById(R.id.input_text).getVisibility());
        // While a reply is running, send posts a stop action instead of a question.
        click(R.id.ic_send);
        assertEquals("javascript:getNativeParameters('{\"action\":\"stop\"}')", sent());

        // With "1" the replying state ends, so send is hidden again and gets back its send icon.
        js("nativeByReply", "1");
        assertEquals(View.GONE, send.getVisibility());
        assertEquals(R.drawable.ic_msgsend, drawable(send));
    }

    @Test
    public void heldVoiceBecomesQuestionAndSlidingOutCancels() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openMain();
        View voice = main.findViewById(R.id.rl_voice);
        // Pressing the bar shows the voice panel and level view. SpeechRecognizer.speak supplies
        // the recognised text, and releasing inside the bar sends that text as a question.
        touch(MotionEvent.ACTION_DOWN, true);
        assertEquals(View.VISIBLE, voice.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.micVoiceView).getVisibility());
        SpeechRecognizer.speak("明天会下雨吗");
        touch(MotionEvent.ACTION_UP, true);
        assertEquals(View.GONE, voice.getVisibility());
        assertEquals("javascript:getNativeParameters('{\"action\":\"question\",\"value\":\"明天会下雨吗\"}')", sent());

        // Moves inside twice and then far above, which changes the status text. Releasing outside
        // shows the cancel toast and sends nothing new, so the last URL still holds the earlier
        // question.
        touch(MotionEvent.ACTION_DOWN, true);
        touch(MotionEvent.ACTION_MOVE, true);
        touch(MotionEvent.ACTION_MOVE, true);
        touch(MotionEvent.ACTION_MOVE, false);
        assertEquals("松开取消", ((TextView) main.findViewById(R.id.tv_voice_status)).getText().toString());
        SpeechRecognizer.speak("不要了");
        touch(MotionEvent.ACTION_UP, false);
        toast("已取消发送");
        assertTrue(sent().contains("明天会下雨吗"));
    }

    @Test
    public void readAloudEndsToThePageAndMuteToggles() throws Exception {
        openMain();
        ImageView speaker = main.findViewById(R.id.iv_speak_no);
        // A "one" play shows the speaking icon, and when speech ends the app reports
        // getNativePlayEnd with action "one" and an empty value.
        js("nativeBySoundPlay", "{\"type\":\"one\",\"value\":\"晴\"}");
        assertEquals(R.drawable.ai_speak, drawable(speaker));
        waitFor(() -> sent().startsWith("javascript:getNativePlayEnd"));
        assertEquals("javascript:getNativePlayEnd('{\"action\":\"one\",\"value\":\"\"}')", sent());

        // An "all" play sends a mute action with value 2 instead; the following "one" play still
        // reports its end.
        js("nativeBySoundPlay", "{\"type\":\"all\",\"value\":\"多云转晴\"}");
        waitFor(() -> sent().contains("\"mute\""));
        assertEquals("javascript:getNativeParameters('{\"action\":\"mute\",\"value\":2}')", sent());
        js("nativeBySoundPlay", "{\"type\":\"one\",\"value\":\"阴\"}");
        waitFor(() -> sent().startsWith("javascript:getNativePlayEnd"));

        // A stop right after a start must report no end: after two seconds of looper time the last
        // URL is unchanged.
        String before = sent();
        js("nativeBySoundPlay", "{\"type\":\"one\",\"value\":\"小雨\"}");
        js("nativeBySoundStop", "{}");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(before, sent());

        // The speaker button toggles mute. The first click sends value 0 and shows the muted icon;
        // the next click sends value 1.
        click(R.id.iv_speak_no);
        assertEquals("javascript:getNativeParameters('{\"action\":\"mute\",\"value\":0}')", sent());
        assertEquals(R.drawable.ai_speak_no, drawable(speaker));
        click(R.id.iv_speak_no);
        assertEquals("javascript:getNativeParameters('{\"action\":\"mute\",\"value\":1}')", sent());
    }

    /** Speech goes on after resetSynthesizer, and a piece stopVoice2 flushes plays to its end before the next. */
    @Test
    public void speechPlaysOnAfterResetSynthesizerAndStopVoice2() {
        SpeechManager sm = new SpeechManager(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous listener count completions from inside the
        // callback.
        int[] completed = new int[1];
        sm.setListener(new SpeechManager.IPlayListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onCompleted() {
                completed[0]++;
            }
        });
        // After resetSynthesizer, a plain speak still completes once within one second of looper
        // time.
        sm.resetSynthesizer();
        sm.speak("好");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, completed[0]);

        // Two speak2 calls with stopVoice2 between them yield one more completion within 500 ms,
        // for 2 in total; flushLast then yields a third.
        sm.speak2("你好");
        sm.stopVoice2();
        sm.speak2("今天晴。");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, completed[0]);
        sm.flushLast();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(3, completed[0]);
    }

    @Test
    public void likeAndDislikeWithReasonReachTheServer() throws Exception {
        openMain();
        // A like with good "1" posts to record/comment with the record id, and the page is then
        // answered through getUpCallBack.
        js("nativeDislike", "{\"good\":\"1\",\"recordId\":\"r1\",\"busType\":\"like\"}");
        waitFor(() -> sent().startsWith("javascript:getUpCallBack"));
        assertEquals("record/comment", server.ratings.get(0).getString("path"));
        assertEquals(1, server.ratings.get(0).getIntValue("good"));
        assertEquals("r1", server.ratings.get(0).getString("id"));

        // A dislike with good "2" opens a reason sheet; saving with no tag picked is refused, and
        // the sheet stays open.
        js("nativeDislike", "{\"good\":\"2\",\"recordId\":\"r2\",\"busType\":\"dislike\"}");
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_saveimg).performClick();
        toast("理由为空");
        assertTrue(sheet.isShowing());
        ViewGroup tags = sheet.findViewById(R.id.id_flowlayout);
        // After the third tag is picked, saving posts the reason to record/bad_reason and then the
        // rating with good 2, for three server records in total, and closes the sheet.
        tags.getChildAt(2).performClick();
        sheet.findViewById(R.id.btn_saveimg).performClick();
        waitFor(() -> server.ratings.size() == 3 && sent().contains("r2"));
        JSONObject reason = server.ratings.get(1);
        assertEquals("record/bad_reason", reason.getString("path"));
        assertEquals("查询结果错误", reason.getString("badReason"));
        assertEquals(2, server.ratings.get(2).getIntValue("good"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void newChatLoadsThePageAgain() {
        openMain();
        // iv_qrscan starts a new chat. The page URL is loaded again with the current token, and
        // after 100 ms of looper time exactly one reload has followed.
        click(R.id.iv_qrscan);
        assertTrue(sent().startsWith("https://map.example/app/#/index?token=" + UserManager.get().getToken()));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void chosenModelIsStoredAndSent() {
        openMain();
        // ic_left opens a popup. Choosing ll_yc stores model 1 under key_ainet_type, where 2 is
        // only the decode default, sends changeModel 1 and swaps the button icon.
        click(R.id.ic_left);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.ll_yc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MMKV.defaultMMKV().decodeInt("key_ainet_type", 2));
        assertEquals("javascript:getNativeParameters('{\"action\":\"changeModel\",\"value\":1}')", sent());
        assertEquals(R.drawable.ic_model_def_yc, drawable(main.findViewById(R.id.ic_left)));
    }

    @Test
    public void deepThinkToggleSendsItsType() {
        openMain();
        // Each click flips the deep-think type, sent as the string "1" and then "0".
        click(R.id.btn_deep_think);
        assertEquals("javascript:getNativeParameters('{\"action\":\"deepType\",\"value\":\"1\"}')", sent());
        click(R.id.btn_deep_think);
        assertEquals("javascript:getNativeParameters('{\"action\":\"deepType\",\"value\":\"0\"}')", sent());
    }

    /** From the launcher: the preloaded page, the feature switches and the location fix. */
    @Test
    public void fromLauncherPreloadedPageGetsSwitchesAndLocation() throws Exception {
        MMKV.defaultMMKV().encode("username", "demo");
        MMKV.defaultMMKV().encode("password", "123456");
        // With openDeepThink false in the remote config, btn_deep_think stays hidden while
        // btn_pubdata and btn_opennmnp show.
        server.remoteConfig.put("openDeepThink", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashIndexActivity splash = Robolectric.buildActivity(SplashIndexActivity.class).setup().get();
        shadowOf((VideoView) splash.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        main = next(splash, MainActivity.class);
        waitFor(() -> main.findViewById(R.id.btn_pubdata).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_opennmnp).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_deep_think).getVisibility());

        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Loops for up to 20 s of wall time. Each pass feeds a GPS fix stamped with the current
        // times and runs one second of looper time. The loop ends once the chat WebView exists and
        // a location action has been sent.
        long end = System.currentTimeMillis() + 20_000;
        while ((web = webView(main.findViewById(R.id.frame_chat))) == null || !String.valueOf(sent()).contains("location")) {
            assertTrue(System.currentTimeMillis() < end);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.25);
            fix.setLongitude(120.16);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        // The value is "latitude,longitude"; the regex allows any extra digits after 30.2 and
        // 120.1.
        assertTrue(sent(), sent().matches(".*\\{\"action\":\"location\",\"value\":\"30\\.2\\d*,120\\.1\\d*\"\\}.*"));
        // The bridge object is AgentWebPreloader's AndroidInterface, so this WebView is the
        // preloaded one.
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof AgentWebPreloader.AndroidInterface);
    }

    @Test
    public void refusedTokenLogsOut() {
        logIn();
        // With every server token cleared, the new main screen's requests are refused. This shows
        // a toast, starts LoginActivity and clears the token.
        server.tokens.clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        toast("登录已失效，请重新登录！");
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertNull(UserManager.get().getToken());
    }

    @Test
    public void restOfTheBridge() throws Exception {
        openMain();
        // nativeByBottomHide takes an int: 1 hides fl_bottom and 0 shows it again.
        js("nativeByBottomHide", 1);
        assertEquals(View.GONE, main.findViewById(R.id.fl_bottom).getVisibility());
        js("nativeByBottomHide", 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_bottom).getVisibility());

        AIChatFragment chat = (AIChatFragment) ai.getChildFragmentManager().findFragmentById(R.id.frame_chat);
        // Navigation asks for confirmation in aichat_dialog. Without a package named
        // com.autonavi.minimap it only shows a toast. Once a PackageInfo with that name is
        // installed, it starts an intent bound to that package with an amapuri navi URL carrying
        // the same coordinates.
        js("nativeByNavi", "lat=30.25&lon=120.16");
        dialog(chat, "aichat_dialog").findViewById(R.id.dialog_confirm).performClick();
        toast("未安装高德地图");
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(main.getPackageManager()).installPackage(amap);
        js("nativeByNavi", "lat=30.25&lon=120.16");
        dialog(chat, "aichat_dialog").findViewById(R.id.dialog_confirm).performClick();
        Intent navi = started(main);
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString().startsWith("amapuri://navi?lat=30.25&lon=120.16&sourceApplication="));

        // Real PNG bytes from the project's drawables are sent as a base64 data URL, so the image
        // can be decoded and saved.
        byte[] png = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/res/drawable/ic_msgsend.png"));
        js("nativeByImageSave", "data:image/png;base64," + Base64.getEncoder().encodeToString(png));
        toast("图片保存成功");
        js("nativeByToast", "来自页面");
        toast("来自页面");
        js("nativeByUrl", "https://example.org/a");
        Intent link = started(main);
        assertEquals(WebLinkActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://example.org/a", link.getStringExtra("url"));
        // nativeByThumbs vibrates for 50 ms.
        js("nativeByThumbs", "{}");
        assertEquals(50, shadowOf(main.getSystemService(Vibrator.class)).getMilliseconds());
        // nativePreview opens PreViewWordActivity with the file URL.
        js("nativePreview", "http://127.0.0.1/files/a.pdf");
        Intent preview = started(main);
        assertEquals(PreViewWordActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("http://127.0.0.1/files/a.pdf", preview.getStringExtra("url"));

        // nativeByLogin forces a logout: a toast, a start of LoginActivity and a finishing main
        // screen.
        js("nativeByLogin", "{}");
        toast("登录已失效，请重新登录！");
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** A table answer, five rows a page: paged forward, then given a shorter table. */
    @Test
    public void tableViewTakesShorterTableAfterPaging() {
        // A bare Activity hosts the SmartTableView alone, without the chat screen around it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SmartTableView table = new SmartTableView(activity);
        activity.setContentView(table);
        // Twelve rows at five a page give pages of 5, 5 and 2, so two clicks on btnNext reach the
        // last page, which has 2 rows.
        table.setTableData(columns(12));
        shadowOf(Looper.getMainLooper()).idle();
        table.findViewById(R.id.btnNext).performClick();
        table.findViewById(R.id.btnNext).performClick();
        RecyclerView list = table.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Loading three rows afterwards must start again from the first page: all 3 rows show, and
        // btnNext is hidden because there is no second page.
        table.setTableData(columns(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, table.findViewById(R.id.btnNext).getVisibility());
    }

    /** Two columns, "名称" and "数量", each with the given number of values. */
    private static List<MsgSSEObj.ObjData> columns(int rows) {
        // sort is taken from the list size before each add, so the columns get 0 and 1; each value
        // is the column name plus the row index, such as 数量2 for row 2.
        List<MsgSSEObj.ObjData> columns = new ArrayList<>();
        for (String name : new String[]{"名称", "数量"}) {
            MsgSSEObj.ObjData column = new MsgSSEObj.ObjData();
            column.name = name;
            column.sort = columns.size();
            column.values = new ArrayList<>();
            for (int i = 0; i < rows; i++) {
                column.values.add(name + i);
            }
            columns.add(column);
        }
        return columns;
    }

    @Test
    public void buttonsOpenTheirScreens() {
        logIn();
        LoginInfo info = UserManager.get().getLoginInfo();
        // A gct token is put into the saved login info before startMain, and btn_opennmnp builds
        // its URL from it: ?token=gct-1&sys=android&t= followed by a value.
        info.gctToken = new LoginInfo.GctObj();
        info.gctToken.token = "gct-1";
        UserManager.get().saveLoginInfo(info);
        startMain();
        // The test waits until btn_opennmnp is visible before clicking through the buttons.
        waitFor(() -> main.findViewById(R.id.btn_opennmnp).getVisibility() == View.VISIBLE);
        click(R.id.iv_topleft_swich);
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        click(R.id.btn_opennmnp);
        assertTrue(started(main).getStringExtra("url").contains("?token=gct-1&sys=android&t="));
        // btn_pubdata opens MonitorDataSubmitActivity, and btn_camera opens CameraOCRActivity.
        click(R.id.btn_pubdata);
        assertEquals(MonitorDataSubmitActivity.class.getName(), started(main).getComponent().getClassName());
        click(R.id.btn_camera);
        assertEquals(CameraOCRActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
