/*
 * Robolectric tests cover the QR scanner and the remote-control screen that talks to the big
 * screen through the server's WebSocket relay. Setup logs in and keeps the token, grants the
 * permissions used and registers one camera. Teardown destroys any RemoteActivity the test built
 * and disconnects the shared WebSocketManager, so no socket carries over into the next test. Tests
 * feed the scanner a generated QR frame, answer its dialog, then build the RemoteActivity from the
 * started intent. Results are checked by parsing the JSON the server logged in `socketReceived`,
 * filtered by action and, for sendData, by its inner event.
 */
package com.fensadex.ycai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.config.WebSocketManager;
import com.fensadex.ycai.ui.MainActivity;
import com.fensadex.ycai.ui.QRCodeScannerActivity;
import com.fensadex.ycai.ui.RemoteActivity;
import com.fensadex.ycai.view.PulseLottieView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** Issue 7: QR scan and remote control of the big screen through the relay at the stand-in's /ws. */
public class RemoteTest extends AppTestBase {
    /**
     * The login token, compared with the data of the bind message.
     */
    private String token;
    /**
     * Kept so that teardown can destroy the remote screen. It is null when none was built or when
     * a test already destroyed it.
     */
    private ActivityController<RemoteActivity> remote;

    @Before
    public void relayCameraAndPermissions() {
        token = logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Registers one camera. The camera-error test clears it again.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    @After
    public void closeRemote() {
        if (remote != null) {
            // The activity is taken through its lifecycle in order: pause, stop, destroy.
            remote.pause().stop().destroy();
        }
        // WebSocketManager is a singleton shared by all tests, so its socket is closed here after
        // each test.
        WebSocketManager.getInstance().disconnect();
    }

    /** Hands the scanner's camera a frame showing a QR code of the text; returns the dialog it asks. */
    private static Dialog scan(QRCodeScannerActivity scanner, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are row-major, as `Bitmap.createBitmap` expects: index i is column i % 200
            // and row i / 200, so i = 201 is the module at (1, 1).
            pixels[i] = matrix.get(i % 200, i / 200) ? Color.BLACK : Color.WHITE;
        }
        // The dialog showing before the frame is remembered, so that only a dialog raised by this
        // scan counts.
        Dialog before = ShadowDialog.getLatestDialog();
        ((ZXingView) scanner.findViewById(R.id.zxingview)).onPreviewFrame(Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888));
        return dialog(before, "是否立即连接大屏？");
    }

    private static Dialog dialog(Dialog before, String message) {
        // Waits for a dialog that is different from the earlier one and showing, because an old
        // dialog can still be the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        return dialog;
    }

    private RemoteActivity confirm(QRCodeScannerActivity scanner, Dialog dialog) {
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Confirming must start RemoteActivity and finish the scanner.
        Intent intent = started(scanner);
        assertEquals(RemoteActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(scanner.isFinishing());
        // The activity is built from the started intent, so it receives the scanned text as an
        // extra.
        remote = Robolectric.buildActivity(RemoteActivity.class, intent).setup();
        return remote.get();
    }

    private RemoteActivity connected(String code) throws Exception {
        QRCodeScannerActivity scanner = launch(QRCodeScannerActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRCodeScannerActivity.class));
        RemoteActivity activity = confirm(scanner, scan(scanner, code));
        // The connected status text appears only after the relay has answered, so the returned
        // activity is ready to send.
        waitFor(() -> "已连接到大屏".equals(((TextView) activity.findViewById(R.id.tv_conn_text)).getText().toString()));
        return activity;
    }

    /** The relay's messages of one action. */
    private static List<JSONObject> received(String action) {
        List<JSONObject> list = new ArrayList<>();
        // Messages are parsed in the order the server logged them, so the list keeps their arrival
        // order.
        for (String text : server.socketReceived) {
            JSONObject message = JSON.parseObject(text);
            if (action.equals(message.getString("action"))) {
                list.add(message);
            }
        }
        return list;
    }

    /** The sendData events as "event:data", leaving out the model and location sent on connecting. */
    private static List<String> commands() {
        List<String> list = new ArrayList<>();
        for (JSONObject message : received("sendData")) {
            JSONObject data = JSON.parseObject(message.getString("data"));
            // The location and model events sent on connecting are left out, so the list holds
            // only what the user triggered.
            if (!data.getString("event").equals("location") && !data.getString("event").equals("changeModel")) {
                list.add(data.getString("event") + ":" + data.getString("data"));
            }
        }
        return list;
    }

    /** The last sendData event of that name. */
    private static JSONObject event(String event) {
        // Returns null if no such event was sent. Otherwise the last one wins, which lets a later
        // model change replace the one sent on connecting.
        JSONObject last = null;
        for (JSONObject message : received("sendData")) {
            JSONObject data = JSON.parseObject(message.getString("data"));
            if (data.getString("event").equals(event)) {
                last = data;
            }
        }
        return last;
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are both now. The 300 ms idle afterwards lets any delayed
        // handler run before the next touch.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void sideMenuScanVibratesAsksAndCancelSpotsAgainConfirmOpensRemote() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The side menu is opened first, because the scan entry is inside it.
        main.findViewById(R.id.iv_topleft_swich).performClick();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_ai_scan).performClick();
        QRCodeScannerActivity scanner = next(main, QRCodeScannerActivity.class);
        Dialog ask = scan(scanner, "screen-1");
        Vibrator vibrator = (Vibrator) scanner.getSystemService(Context.VIBRATOR_SERVICE);
        // A successful scan vibrates for 200 ms.
        assertEquals(200, shadowOf(vibrator).getMilliseconds());

        ask.findViewById(R.id.dialog_cancel).performClick();
        // Cancelling keeps the scanner open so that it can spot the code again.
        assertFalse(scanner.isFinishing());
        // The looper is idled before the second frame is fed.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Dialog again = scan(scanner, "screen-1");
        // The second scan raises a new dialog instead of reusing the cancelled one.
        assertNotSame(ask, again);
        RemoteActivity activity = confirm(scanner, again);
        // The scanned text reaches the remote screen as the "result" extra.
        assertEquals("screen-1", activity.getIntent().getStringExtra("result"));
    }

    @Test
    public void cameraErrorClosesScanner() {
        // With no camera registered, opening the scanner fails and the scanner finishes itself.
        ShadowCamera.clearCameraInfo();
        Activity scanner = launch(QRCodeScannerActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRCodeScannerActivity.class));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void connectBindsWithTokenShowsConnectedSendsModelAndLocationThenDropCloses() throws Exception {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled so that the remote screen can receive a location fix to send.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        RemoteActivity activity = connected("screen-1");
        JSONObject bind = received("bind").get(0);
        assertEquals("screen-1", bind.getString("businessId"));
        // The bind carries the scanned screen id and the login token.
        assertEquals(token, bind.getString("data"));
        // The pulse animation slows to 0.3 once the screen is connected.
        assertEquals(0.3f, ((PulseLottieView) activity.findViewById(R.id.plv_view)).getSpeed(), 0.001f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_dis_conn).getVisibility());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.15);
        fix.setTime(System.currentTimeMillis());
        waitFor(() -> {
            // The fix is sent again on every poll until a location event appears, so it still
            // arrives if the listener registers after the first try.
            shadowOf(locations).simulateLocation(fix);
            return event("location") != null;
        });
        // On connecting, the model is set to "2" and sent with this client's controller id.
        assertEquals("2", event("changeModel").getString("data"));
        assertEquals(WebSocketManager.getInstance().getControllerId(), event("changeModel").getString("controllerId"));
        assertEquals("screen-1", received("sendData").get(0).getString("sender"));
        JSONObject location = JSON.parseObject(event("location").getString("data"));
        assertEquals(30.25, location.getDoubleValue("lat"), 0.01);
        assertEquals(120.15, location.getDoubleValue("lng"), 0.01);

        // The server closes its most recent socket with normal closure code 1000, as if the big
        // screen had left.
        server.sockets.get(server.sockets.size() - 1).close(1000, "big screen left");
        toast("发现大屏主动断开了连接，界面即将关闭！");
        // The remote screen shows a toast and then closes itself.
        waitFor(activity::isFinishing);
    }

    @Test
    public void unknownTokenStaysConnectingAndCommandsBindAgain() throws Exception {
        // A token the server never issued, so binding does not succeed.
        UserManager.get().saveToken("never-issued");
        QRCodeScannerActivity scanner = launch(QRCodeScannerActivity.class, new Intent(RuntimeEnvironment.getApplication(), QRCodeScannerActivity.class));
        RemoteActivity activity = confirm(scanner, scan(scanner, "screen-2"));
        waitFor(() -> received("bind").size() == 1);
        // A command tapped while still connecting is not sent. It shows the connecting toast and
        // triggers another bind.
        activity.findViewById(R.id.ic_event_up).performClick();
        toast("连接中，请稍后");
        waitFor(() -> received("bind").size() == 2);
        // No command reached the relay before the bind succeeded.
        assertTrue(commands().isEmpty());
        // The disconnect button stays hidden until the screen is connected.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_dis_conn).getVisibility());
    }

    @Test
    public void controlsVoiceTypedQuestionsAndModelAreSent() throws Exception {
        RemoteActivity activity = connected("screen-1");
        // Six control buttons. The expected list below shows that "new" is sent as refresh and
        // "pause" as stop.
        for (int id : new int[]{R.id.ic_event_up, R.id.ic_event_down, R.id.ic_event_new, R.id.ic_event_pause, R.id.ic_event_play, R.id.ic_event_mute}) {
            activity.findViewById(id).performClick();
        }
        // Mute is sent with "0", as seen in the expected list.
        toast("已开启静音");

        View bottom = activity.findViewById(R.id.rl_bottom);
        // Pressing the bottom bar shows the voice panel while the finger is down.
        touch(bottom, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_voice).getVisibility());
        SpeechRecognizer.speak("打开新闻");
        // Releasing in place sends the spoken phrase as a question.
        touch(bottom, MotionEvent.ACTION_UP, 10);
        touch(bottom, MotionEvent.ACTION_DOWN, 10);
        touch(bottom, MotionEvent.ACTION_MOVE, 10);
        // Dragging up to y = -400 before release cancels the voice input, so "不要发送" is never sent.
        touch(bottom, MotionEvent.ACTION_MOVE, -400);
        SpeechRecognizer.speak("不要发送");
        touch(bottom, MotionEvent.ACTION_UP, -400);
        toast("已取消发送");

        activity.findViewById(R.id.ic_jpan).performClick();
        EditText input = activity.findViewById(R.id.input_text);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("你好");
        activity.findViewById(R.id.ic_send).performClick();

        // Eight commands in order: the six buttons, the spoken question and the typed question.
        waitFor(() -> commands().size() == 8);
        assertEquals(List.of("up:", "down:", "refresh:", "stop:", "play:", "mute:0", "question:打开新闻", "question:你好"), commands());

        activity.findViewById(R.id.ic_left).performClick();
        // Choosing this item from the left popup switches the model.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_yc).performClick();
        // `event()` returns the last changeModel, so this sees the switch to "1" and not the "2"
        // sent on connecting.
        waitFor(() -> "1".equals(event("changeModel").getString("data")));
    }

    @Test
    public void backOrDisconnectAsksCancelStaysConfirmClosesAndUnbinds() throws Exception {
        RemoteActivity activity = connected("screen-1");
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        // Back asks for confirmation instead of closing at once.
        Dialog ask = dialog(before, "确认是否关闭连接");
        ask.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_dis_conn).performClick();
        // The disconnect button asks with a different message. Confirming finishes the screen.
        dialog(ask, "断开连接将会关闭界面？").findViewById(R.id.dialog_confirm).performClick();
        assertTrue(activity.isFinishing());
        // The remote screen is destroyed here so that it sends its unbind. Clearing the field
        // keeps teardown from destroying it again.
        remote.pause().stop().destroy();
        remote = null;
        waitFor(() -> received("unbind").size() == 1);
        // The unbind names the same screen id as the bind.
        assertEquals("screen-1", received("unbind").get(0).getString("businessId"));
    }
}
