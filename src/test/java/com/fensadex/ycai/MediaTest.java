/*
 * Drives the app's media screens under Robolectric with native graphics, against the AppTestBase
 * server, whose files map supplies each download's body. Camera, photo preview, document preview,
 * image browser and permission screens are launched directly or reached through next. Each then
 * gets clicks, hand-built touch events and permission results, with the main looper advanced by
 * hand where timing matters. mediaStore() points the content resolver's first inserted Downloads
 * row at the stored buffer, so a test can compare the written bytes and read them back. Results
 * are read from toasts, view visibility, started intents, shadow web view state and messages
 * logged under the TLog tag.
 */
package com.fensadex.ycai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.ZoomState;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.fensadex.ycai.ui.CameraOCRActivity;
import com.fensadex.ycai.ui.PhotoPreviewActivity;
import com.fensadex.ycai.ui.PreViewWordActivity;
import com.fensadex.ycai.ui.SysKSActivity;
import com.fensadex.ycai.ui.UserSetActivity;
import com.fensadex.ycai.ui.imagebrowse.ImageBrowseActivity;
import com.fensadex.ycai.ui.imagebrowse.ImageBrowseFragment;
import com.fensadex.ycai.utils.DownloadUtil;
import com.fensadex.ycai.view.CameraPreviewView;
import com.github.barteksc.pdfviewer.PDFView;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Issue 9: camera hand-off, photo preview, document preview and share, image browser, permissions. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest extends AppTestBase {
    /**
     * Decoded once with flags 0 (Base64.DEFAULT); the same bytes are written as the photo file and
     * served as both image-browser files.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by the content resolver's output and input suppliers in mediaStore(). JUnit makes a
     * new instance per test, so each test starts with an empty buffer.
     */
    private final ByteArrayOutputStream stored = new ByteArrayOutputStream();

    /**
     * Robolectric has no camera: the screen's torch says the camera isn't ready, and the photo file
     * goes to the preview through the screen's own result hand-off (request 101), as a capture would.
     */
    @Test
    public void cameraHandsPhotoFileToPreview() throws Exception {
        CameraOCRActivity camera = launch(CameraOCRActivity.class, new Intent(app, CameraOCRActivity.class));
        camera.findViewById(R.id.flashlightButton).performClick();
        // The flashlight is pressed before any camera is bound, so the screen can only answer with
        // its not-ready toast; lastToast waits for whichever toast comes first.
        assertEquals("相机未准备好", lastToast());
        // A pinch right after the camera is bound, before it has published its zoom state.
        CameraPreviewView view = camera.findViewById(R.id.previewView);
        List<Float> zooms = new ArrayList<>();
        // The zoom state LiveData has no value yet, so the pinch below must not produce a
        // setZoomRatio call and zooms stays empty.
        view.bindCamera(boundCamera(new MutableLiveData<>(), zooms));
        pinch(view);
        assertTrue(zooms.isEmpty());
        // The photo Uri arrives under request code 101, the code the screen's result handling
        // expects; next then waits for the started intent, checks it names PhotoPreviewActivity
        // and builds that activity.
        shadowOf(camera).callOnActivityResult(101, Activity.RESULT_OK, new Intent().setData(photo()));
        PhotoPreviewActivity preview = next(camera, PhotoPreviewActivity.class);
        assertNotNull(((ImageView) preview.findViewById(R.id.imageViewPhoto)).getDrawable());
    }

    /** A camera as CameraX hands it over: its zoom state and the zoom ratios it is asked for. */
    private static Camera boundCamera(LiveData<ZoomState> zoomState, List<Float> zooms) {
        // Filled after the handler is created so the handler can return the info and control
        // proxies, which do not exist yet when the lambda is written.
        Object[] parts = new Object[2];
        // One handler serves all three proxies and dispatches only on the method name.
        InvocationHandler handler = (proxy, method, args) -> {
            switch (method.getName()) {
                case "getCameraInfo": return parts[0];
                case "getCameraControl": return parts[1];
                case "getZoomState": return zoomState;
                // Records the requested ratio instead of zooming; any method not listed returns
                // null.
                case "setZoomRatio": zooms.add((Float) args[0]); return null;
                default: return null;
            }
        };
        ClassLoader loader = Camera.class.getClassLoader();
        parts[0] = Proxy.newProxyInstance(loader, new Class<?>[]{CameraInfo.class}, handler);
        parts[1] = Proxy.newProxyInstance(loader, new Class<?>[]{CameraControl.class}, handler);
        return (Camera) Proxy.newProxyInstance(loader, new Class<?>[]{Camera.class}, handler);
    }

    /** Two fingers spread apart from 300 px to 500 px, then lift. */
    private static void pinch(View view) {
        // Each row is action, pointer count and x of the first finger. The second finger sits at
        // 600 minus that x, so the gap is 600 - 2*x: 150 gives 300 px, 100 gives 400 px and 50
        // gives 500 px. The shift puts pointer index 1 into the POINTER_DOWN and POINTER_UP
        // actions.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 1, 250}, {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 150},
                {MotionEvent.ACTION_MOVE, 2, 100}, {MotionEvent.ACTION_MOVE, 2, 50},
                {MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 50}, {MotionEvent.ACTION_UP, 1, 50}};
        for (int i = 0; i < moves.length; i++) {
            int count = moves[i][1], left = moves[i][2];
            MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int p = 0; p < count; p++) {
                properties[p] = new MotionEvent.PointerProperties();
                properties[p].id = p;
                properties[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
                coords[p] = new MotionEvent.PointerCoords();
                coords[p].x = p == 0 ? left : 600 - left;
                coords[p].y = 300;
                coords[p].pressure = 1;
                coords[p].size = 1;
            }
            // Events are 20 ms apart from downTime 0, all at y 300 with pressure and size 1,
            // marked as coming from a touchscreen.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, moves[i][0], count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
    }

    @Test
    public void photoPreviewSendsTypedAndSpokenText() throws Exception {
        // Granted in advance so a hold on the bar can start listening without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PhotoPreviewActivity preview = launch(PhotoPreviewActivity.class,
                new Intent(app, PhotoPreviewActivity.class).putExtra("extra_photo_uri", photo()));
        // A positive height shows that layout actually placed the decoded photo.
        assertTrue(preview.findViewById(R.id.imageViewPhoto).getHeight() > 0);
        // Switches the input to typing so the text field can be filled and sent.
        preview.findViewById(R.id.ic_jpan).performClick();
        EditText input = preview.findViewById(R.id.input_text);
        input.setText("图里是什么");
        preview.findViewById(R.id.ic_send).performClick();
        // The send shows up as a TLog message carrying the text, and the field is emptied
        // afterwards.
        assertTrue(logged("text:图里是什么"));
        assertEquals("", input.getText().toString());

        // Switches back to voice mode so the bar reacts to holds again.
        preview.findViewById(R.id.ic_jpan).performClick();
        View bar = preview.findViewById(R.id.rl_bottom);
        float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The looper runs 300 ms while the finger is down; the phrase is given to SpeechRecognizer
        // before the release, and its text is then awaited in the log.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SpeechRecognizer.speak("这张照片");
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> logged("text:这张照片"));

        // The main thread runs late: the finger is up after 200 ms (the bar times holds by the
        // wall clock), before the voice UI's turn has come.
        View voice = preview.findViewById(R.id.rl_voice);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Only 125 ms of looper time passes while 200 ms of wall clock passes. The release lands
        // before the voice UI's delayed work has run, and afterwards neither voice view may be
        // visible.
        ShadowLooper.idleMainLooper(125, TimeUnit.MILLISECONDS);
        Thread.sleep(200);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, voice.getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.mic_voice_view).getVisibility());

        // A quick tap on the bar switches to typing as the mode icon does.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Released 50 ms after the press, too short to count as a hold.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, input.getVisibility());
        ImageView mode = preview.findViewById(R.id.ic_jpan);
        // getCreatedFromResId tells which drawable resource the icon was built from; in typing
        // mode it must be ic_yuy.
        assertEquals(R.drawable.ic_yuy, shadowOf(mode.getDrawable()).getCreatedFromResId());
        mode.performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, input.getVisibility());
        assertEquals(R.drawable.ic_jpan, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }

    /** The first hold asks for the mic; granted only after the finger is up, nothing records. */
    @Test
    public void photoPreviewMicGrantedAfterReleaseRecordsNothing() throws Exception {
        // RECORD_AUDIO is not granted here, unlike in the previous test.
        PhotoPreviewActivity preview = launch(PhotoPreviewActivity.class,
                new Intent(app, PhotoPreviewActivity.class).putExtra("extra_photo_uri", photo()));
        View bar = preview.findViewById(R.id.rl_bottom);
        float x = bar.getWidth() / 2f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        // The hold lasts 300 ms by both looper and wall clock, but without the mic it should only
        // trigger the permission request read below.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, x, y, 0));
        ShadowActivity.PermissionsRequest request = shadowOf(preview).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The result is delivered by hand after the release, so the grant must not start recording
        // for a finger that is already up.
        preview.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, preview.findViewById(R.id.rl_voice).getVisibility());

        // A phrase is ready before the quick tap. If the late grant had left recording armed, this
        // text would reach the log.
        SpeechRecognizer.speak("旁边有人说话");
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertFalse(logged("text:旁边有人说话"));
    }

    /** The chat page's document (type=1: Word) is downloaded into MediaStore and handed to the viewer page. */
    @Test
    public void chatWordDocumentOpensInViewer() {
        // The server serves files entries under files/; the query type=1 marks the document as
        // Word for the chat-page path.
        server.files.put("report.docx", "PK-docx".getBytes(StandardCharsets.UTF_8));
        Uri uri = mediaStore();
        PreViewWordActivity doc = openDocument(new Intent(app, PreViewWordActivity.class)
                .putExtra("url", server.url("files/report.docx?type=1")));
        WebView web = doc.findViewById(R.id.wv_webview);
        // A loaded URL on the web view is the sign that the download finished and the viewer page
        // was opened.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("report.docx", ((TextView) doc.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, doc.findViewById(R.id.ll_loading).getVisibility());
        // The downloaded body went through mediaStore's supplier unchanged.
        assertEquals("PK-docx", stored.toString());
        // The shadow web view runs no page, so onPageFinished is called directly; the screen must
        // then call loadDocx with the stored Downloads Uri.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals("javascript:loadDocx('" + uri + "')", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void attachmentPdfOpensInPdfView() {
        server.files.put("plan.pdf", tinyPdf());
        mediaStore();
        PreViewWordActivity doc = openDocument(attachment("plan.pdf", "pdf"));
        PDFView pdf = doc.findViewById(R.id.pdfView);
        // One page counted by PDFView means the stored bytes were read back and parsed.
        waitFor(() -> pdf.getPageCount() == 1);
        assertEquals("plan.pdf", ((TextView) doc.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, doc.findViewById(R.id.wv_webview).getVisibility());
    }

    /** The PDF is stored but can't be read back: the screen says so instead of crashing. */
    @Test
    public void unreadablePdfToasts() {
        server.files.put("plan.pdf", tinyPdf());
        Uri uri = mediaStore();
        // Every read from the stored Uri throws, while writes still reach the stored buffer, so
        // only the preview step fails.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read failed");
            }
        });
        PreViewWordActivity doc = openDocument(attachment("plan.pdf", "pdf"));
        // The toast is a fixed prefix followed by the exception's message.
        assertEquals("预览失败: read failed", lastToast());
        assertEquals(View.GONE, doc.findViewById(R.id.ll_loading).getVisibility());
    }

    @Test
    public void unsupportedTypeSaysSoStillDownloadsAndShares() {
        server.files.put("sheet.xlsx", "cells".getBytes(StandardCharsets.UTF_8));
        Uri uri = mediaStore();
        PreViewWordActivity doc = openDocument(attachment("sheet.xlsx", "xlsx"));
        // The loading text shows the unsupported-format message, yet the download must still run.
        assertEquals("不支持此格式预览，可直接分享查看", ((TextView) doc.findViewById(R.id.tv_loading)).getText().toString());
        // A TLog message mentioning targetFile is awaited as the sign that the download is done,
        // before sharing.
        waitFor(() -> logged("targetFile"));
        assertEquals("cells", stored.toString());
        doc.findViewById(R.id.iv_right_share).performClick();
        // Sharing starts a chooser wrapping an ACTION_SEND whose EXTRA_STREAM is the stored
        // Downloads Uri.
        Intent chooser = shadowOf(doc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void failedDownloadToasts() {
        // missing.pdf is not in server.files, so the server answers 404.
        PreViewWordActivity doc = openDocument(attachment("missing.pdf", "pdf"));
        assertEquals("下载失败: HTTP error code: 404", lastToast());
        assertEquals(View.GONE, doc.findViewById(R.id.ll_loading).getVisibility());
        // With no finished download, share only toasts and starts no activity.
        doc.findViewById(R.id.iv_right_share).performClick();
        assertEquals("文件尚未下载完成", lastToast());
        assertNull(shadowOf(doc).getNextStartedActivity());
    }

    /** A download whose file can't be written leaves no file in Downloads. */
    @Test
    public void failedWriteLeavesNoPartialFile() {
        server.files.put("plan.pdf", tinyPdf());
        // With the next id set to 0, the resolver's first insert returns id 1, so this Uri is the
        // one the download writes to.
        Uri uri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        // Every write fails, as on a full disk.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(uri, () -> new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        openDocument(attachment("plan.pdf", "pdf"));
        toast("下载失败: No space left on device");
        // The inserted row is deleted after the failed write, and it is the only Uri deleted.
        assertEquals(List.of(uri), shadowOf(app.getContentResolver()).getDeletedUris());
    }

    /** DownloadUtil saves a response's body into Downloads under the name it is given. */
    @Test
    public void responseBodyIsSavedUnderTheGivenName() throws Exception {
        server.files.put("notes.txt", "line".getBytes(StandardCharsets.UTF_8));
        mediaStore();
        // A synchronous OkHttp call, so the response body is ready before DownloadUtil runs.
        okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(server.url("files/notes.txt")).build()).execute();
        String[] saved = new String[1];
        DownloadUtil.download(app, response, "notes.txt", 0, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                saved[0] = filePath;
            }

            @Override
            public void onDownloadFailed(Exception e) {
                throw new AssertionError(e);
            }
        });
        // The success callback receives the path relative to storage, Download/ plus the given
        // name.
        assertEquals("Download/notes.txt", saved[0]);
        assertEquals("line", stored.toString());
        // The name reaches MediaStore as the DISPLAY_NAME of the first insert.
        assertEquals("notes.txt", shadowOf(app.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void deniedStoragePermissionStopsPreview() {
        server.files.put("plan.pdf", tinyPdf());
        // Launched without storage permissions, so the screen has to ask for them.
        PreViewWordActivity doc = launch(PreViewWordActivity.class, attachment("plan.pdf", "pdf"));
        ShadowActivity.PermissionsRequest request = shadowOf(doc).getLastRequestedPermission();
        // Every requested permission is denied, whatever the count.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        doc.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertEquals("请先同意所有权限！", lastToast());
        // The title keeps the screen's default text, showing the file was never opened.
        assertEquals("文件预览", ((TextView) doc.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void imageBrowserShowsPagesAndHint() {
        server.files.put("a.png", PNG);
        server.files.put("b.png", PNG);
        // position 1 selects the second of the two URLs, so the hint should read 2/2.
        ImageBrowseActivity browse = launch(ImageBrowseActivity.class, new Intent(app, ImageBrowseActivity.class).putExtra("position", 1)
                .putStringArrayListExtra("imgUrls", new ArrayList<>(List.of(server.url("files/a.png"), server.url("files/b.png")))));
        ViewPager pager = browse.findViewById(R.id.viewPagerImg);
        // The hint is taken as the second child of the pager's parent.
        TextView hint = (TextView) ((ViewGroup) pager.getParent()).getChildAt(1);
        waitFor(() -> "2/2".contentEquals(hint.getText()));
        pager.setCurrentItem(0);
        waitFor(() -> "1/2".contentEquals(hint.getText()));
        // Every page fragment created so far must end up with a loaded drawable.
        for (Fragment page : browse.getSupportFragmentManager().getFragments()) {
            if (page instanceof ImageBrowseFragment) {
                ImageView image = page.requireView().findViewById(R.id.ivItemBrowseImgView);
                waitFor(() -> image.getDrawable() != null);
            }
        }
    }

    @Test
    public void permissionsScreenShowsGrantsAsksAndOffersSettings() {
        logIn();
        // Camera is granted and microphone is not, so the two checkboxes start in opposite states.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UserSetActivity settings = launch(UserSetActivity.class, new Intent(app, UserSetActivity.class));
        settings.findViewById(R.id.tv_sys_set).performClick();
        SysKSActivity sys = next(settings, SysKSActivity.class);
        CheckBox camera = sys.findViewById(R.id.cb_camera);
        CheckBox mic = sys.findViewById(R.id.cb_microphone);
        assertTrue(camera.isChecked());
        assertFalse(mic.isChecked());

        // Clicking the unchecked mic box asks for RECORD_AUDIO; after the grant the box must
        // become checked.
        mic.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(sys).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        sys.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(mic::isChecked);

        // Clicking the granted camera box opens a dialog whose confirm button leads to the app's
        // system details page, addressed by a package: URI.
        camera.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Intent details = shadowOf(sys).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());
    }

    /** Storage granted, the screen opened with the intent its callers build. */
    private PreViewWordActivity openDocument(Intent intent) {
        // Both storage permissions are granted so the screen skips its permission request and
        // downloads at once.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return launch(PreViewWordActivity.class, intent);
    }

    /** As AttachmentAdapter opens a monitoring request's attachment. */
    private Intent attachment(String name, String suff) {
        // isFj with a name and suffix marks the attachment path; without these extras the screen
        // uses the URL's own file name, as the Word test shows.
        return new Intent(app, PreViewWordActivity.class).putExtra("url", server.url("files/" + name))
                .putExtra("name", name).putExtra("suff", suff).putExtra("isFj", true);
    }

    /** MediaStore's Downloads, which Robolectric has no provider for: the first file inserted keeps its bytes. */
    private Uri mediaStore() {
        // The Uri the first insert will return once the next id is set to 0.
        Uri uri = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(0);
        // Writes land in stored and reads replay its current bytes, so a test can check both the
        // download and the read-back.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(uri, () -> stored);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(stored.toByteArray()));
        return uri;
    }

    private Uri photo() throws Exception {
        File file = new File(app.getExternalFilesDir(null), "photo_1.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return Uri.fromFile(file);
    }

    private static boolean logged(String text) {
        // Matches by substring over every message logged under the TLog tag.
        return ShadowLog.getLogsForTag("TLog").stream().anyMatch(log -> log.msg.contains(text));
    }

    /** One page, with the cross-reference table a reader needs. */
    private static byte[] tinyPdf() {
        // Three objects: catalog, page tree with one kid, and a 200 by 200 page.
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // The xref lists 4 entries, the free entry 0 plus the three objects.
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each entry is exactly 20 bytes and records the byte offset at which an object
            // starts. The header is 9 bytes, so object 1 sits at 0000000009; object 1 takes 43
            // bytes, so object 2 sits at 52.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj").append(objects[i]).append("endobj\n");
        }
        // The xref table's offset, written after startxref so a reader can find the table.
        int start = pdf.length();
        // US-ASCII keeps the byte count equal to the character count that pdf.length() measured
        // for the offsets.
        return pdf.append(xref).append("trailer<</Size 4/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF")
                .toString().getBytes(StandardCharsets.US_ASCII);
    }
}
