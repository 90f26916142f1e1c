/*
 * Robolectric tests drive the data-monitoring screens against the test server held in `server`:
 * the submit form with its photo grid and voice dictation, the progress list split by status, and
 * the detail screen. Each test starts logged in, opens an activity, acts on its views, then reads
 * back what the server kept in `server.cards` or `server.uploads`. Shared helpers read a TextView,
 * answer a date picker, fill every required field and build a grid tile, so the tests enter data
 * the same way. Asynchronous results are awaited with `waitFor` polling a condition.
 */
package com.fensadex.ycai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fensadex.ycai.ui.MainActivity;
import com.fensadex.ycai.base.BaseFragment;
import com.fensadex.ycai.ui.PreViewWordActivity;
import com.fensadex.ycai.ui.imagebrowse.ImageBrowseActivity;
import com.fensadex.ycai.ui.monitor.MonitorDataSubmitActivity;
import com.fensadex.ycai.ui.monitor.MonitorDetailActivity;
import com.fensadex.ycai.ui.monitor.MonitorListActivity;
import com.fensadex.ycai.ui.monitor.TaskModel;
import com.fensadex.ycai.ui.monitor.TimelineItem;
import com.fensadex.ycai.utils.QnManager;
import com.iflytek.cloud.SpeechRecognizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Issue 8: data-monitoring requests, against the server stand-in (and its Qiniu form upload). */
public class MonitorTest extends AppTestBase {

    @Before
    public void loggedInQiniuAtServer() {
        // Runs before each test, so every screen below is opened after `logIn` has been called.
        logIn();
    }

    private static String text(Activity activity, int id) {
        // The cast to TextView also covers EditText fields, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The date picker answers with the date the user chose. */
    private static void pick(Activity activity, int id, int year, int month, int day) {
        activity.findViewById(id).performClick();
        // The click must have opened a DatePickerDialog, because the latest dialog is cast to one.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The set-listener is called directly, as if the user confirmed. The month is zero-based
        // as in DatePicker, so `pick(..., 2026, 1, 10)` comes out as month 02 in the submitted
        // card.
        shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(), year, month, day);
    }

    /**
     * Sets the fields in the order the submit check tests them (type, start, end, phone,
     * description, expected date), so a submit right after it passes every check.
     */
    private static void fill(MonitorDataSubmitActivity form) {
        ((EditText) form.findViewById(R.id.ed_feedback_content)).setText("客流监测");
        pick(form, R.id.tvStartTime, 2026, 1, 10);
        pick(form, R.id.tvEndTime, 2026, 1, 20);
        ((EditText) form.findViewById(R.id.edphont)).setText("13800000000");
        ((EditText) form.findViewById(R.id.ed_content)).setText("春节客流");
        // tvEndTime2 is the expected completion date: month index 2 here becomes requestExpectTime
        // "2026-03-01" in the card.
        pick(form, R.id.tvEndTime2, 2026, 2, 1);
    }

    private static View tile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.imgsMyGrid);
        // Passing null as the recycled view makes the adapter build a fresh tile that is not
        // attached to the grid. Clicks on it still reach the form's handlers, as the photo test
        // shows.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** AI screen -> form: type cut at 20 with its counter, dates, phone, dictated description -> card/submit -> list. */
    @Test
    public void submitFromAiScreenOpensList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The publish button is clicked only once it has become visible.
        waitFor(() -> main.findViewById(R.id.btn_pubdata).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_pubdata).performClick();
        MonitorDataSubmitActivity form = next(main, MonitorDataSubmitActivity.class);
        EditText type = form.findViewById(R.id.ed_feedback_content);
        // This string has exactly 20 characters (three runs of six plus two), so the field is full
        // before the next append.
        type.append("商圈客流数据商圈客流数据商圈客流数据商圈");
        type.append("多");
        // The one extra character was dropped, which shows that the field holds at most 20
        // characters.
        assertEquals("商圈客流数据商圈客流数据商圈客流数据商圈", type.getText().toString());
        assertEquals("20/20字", text(form, R.id.tv_enteredWords));
        pick(form, R.id.tvStartTime, 2026, 1, 10);
        pick(form, R.id.tvEndTime, 2026, 1, 20);
        ((EditText) form.findViewById(R.id.edphont)).setText("13800000000");
        pick(form, R.id.tvEndTime2, 2026, 2, 1);

        View voice = form.findViewById(R.id.tv_voice);
        // The first hold asks for the mic; granted only after the finger is up, nothing records.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, 5, 5, 0));
        // Robolectric never answers a permission request by itself, so the request is captured
        // here and its result delivered by hand below.
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(form).clearNextStartedActivities();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // No prompt toast means that granting the permission after the finger was lifted did not
        // start a recording.
        assertNotEquals("请说出需求", ShadowToast.getTextOfLatestToast());
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // DOWN and UP are sent back to back without idling the looper, so the hold ends before any
        // delayed start can run.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNotEquals("请说出需求", ShadowToast.getTextOfLatestToast());
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // The phrase is given while the finger is still down. After the release it is expected to
        // end up in the description field.
        SpeechRecognizer.speak("统计春节客流");
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> text(form, R.id.ed_content).equals("统计春节客流"));

        form.findViewById(R.id.btn_feedback_sub).performClick();
        next(form, MonitorListActivity.class);
        JSONObject card = server.cards.get(0);
        assertEquals("商圈客流数据商圈客流数据商圈客流数据商圈", card.getString("type"));
        // Start and end are joined with a comma, and each month is one higher than the index
        // picked, as traced in `pick`.
        assertEquals("2026-02-10,2026-02-20", card.getString("requestTimeRange"));
        assertEquals("2026-03-01", card.getString("requestExpectTime"));
        assertEquals("13800000000", card.getString("userLink"));
        assertEquals("统计春节客流", card.getString("requestContent"));
        // No photos were picked, so the file URL field is an empty string.
        assertEquals("", card.getString("requestFileUrl"));
        // After submitting, the form opens the list and finishes itself.
        assertTrue(form.isFinishing());
    }

    /** Picked photos upload through Qiniu's form upload into the grid; a tile previews or removes; the grid is what is submitted. */
    @Test
    public void photosUploadToGridAndTheGridIsSubmitted() throws Exception {
        MonitorDataSubmitActivity form = launch(MonitorDataSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitorDataSubmitActivity.class));
        // On an empty grid, tile 0 is the add tile. Clicking it starts the picture selector for a
        // result.
        tile(form, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        // Cleared so that the later `getNextStartedActivity` sees only the intent opened by the
        // photo tile.
        shadowOf(form).clearNextStartedActivities();
        List<LocalMedia> picked = new ArrayList<>();
        // Each picked item points at a real file in the cache dir, which is set as both its path
        // and its compressed path with the compressed flag on.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(form.getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes());
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCompressPath(file.getPath());
            media.setCompressed(true);
            picked.add(media);
        }
        // The selection comes back through the form's activity-result path, packed the way
        // PictureSelector packs its results.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        GridView grid = form.findViewById(R.id.imgsMyGrid);
        // Three items are expected: the two uploaded URLs plus the trailing add tile, whose item
        // is an empty string.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        // Each picked file was uploaded once.
        assertEquals(2, server.uploads.size());
        String first = (String) grid.getAdapter().getItem(0);
        String second = (String) grid.getAdapter().getItem(1);
        // Uploaded images are stored under the server's files/card path with the file_qn_ prefix.
        assertTrue(first.startsWith(server.url("files/card/file_qn_")));
        assertEquals("", grid.getAdapter().getItem(2));
        // The counter shows photos over the limit of six and leaves out the add tile.
        assertEquals("添加图片(2/6)", text(form, R.id.tv_addimg_hint));

        tile(form, 1).performClick();
        Intent browse = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The browser receives only the tapped photo's URL, not the whole grid.
        assertEquals(List.of(second), browse.getStringArrayListExtra("imgUrls"));

        // The close icon on tile 0 removes the first photo, so the count drops from 3 to 2 and the
        // counter to 1/6.
        tile(form, 0).findViewById(R.id.iv_close_icon_img).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("添加图片(1/6)", text(form, R.id.tv_addimg_hint));

        fill(form);
        form.findViewById(R.id.btn_feedback_sub).performClick();
        next(form, MonitorListActivity.class);
        // Only the remaining photo is sent, which shows that the grid's current contents are what
        // gets submitted.
        assertEquals(second, server.cards.get(0).getString("requestFileUrl"));
    }

    /** An image token cached past its deadline is dropped after its upload fails, and the next upload gets a new one. */
    @Test
    public void expiredCachedImageTokenIsFetchedAnew() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.jpg");
        Files.write(file.toPath(), "c".getBytes());
        // The deadline is a Unix time already in the past, so this cached token has expired.
        String policy = "{\"scope\":\"card\",\"deadline\":1700000000}";
        // The token is stored in the static field, which every upload reads. Its parts are "ak",
        // "sign" and the URL-safe Base64 policy, joined by colons.
        QnManager.imgToken = "ak:sign:" + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        // A one-element array holds the result, because a lambda may only capture effectively
        // final locals.
        String[] url = new String[1];
        QnManager.startUploadImage(file.getPath(), key -> url[0] = key);
        waitFor(() -> url[0] != null);
        // The first upload used the expired token and reported an empty key.
        assertEquals("", url[0]);

        url[0] = null;
        QnManager.startUploadImage(file.getPath(), key -> url[0] = key);
        waitFor(() -> url[0] != null);
        // The second upload succeeded, so a new token was fetched after the failed one was
        // dropped.
        assertTrue(url[0], url[0].startsWith(server.url("files/card/file_qn_")));
    }

    /** Empty fields are refused in order, each with its toast; an end before the start is refused, a start after the end clears it. */
    @Test
    public void emptyFieldsRefusedInOrderAndStartNotAfterEnd() {
        MonitorDataSubmitActivity form = launch(MonitorDataSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitorDataSubmitActivity.class));
        View submit = form.findViewById(R.id.btn_feedback_sub);
        submit.performClick();
        // With every field empty, the check on the type field comes first.
        assertEquals("数据监测类型为空", lastToast());
        ((EditText) form.findViewById(R.id.ed_feedback_content)).setText("客流监测");
        submit.performClick();
        // Once the type is set, the missing start and end dates are the next to be refused.
        assertEquals("开始与结束时间为空", lastToast());

        pick(form, R.id.tvStartTime, 2026, 1, 10);
        pick(form, R.id.tvEndTime, 2026, 1, 5);
        assertEquals("结束时间不能早于开始时间！", lastToast());
        // An end before the start is refused, and the end field is left empty.
        assertEquals("", text(form, R.id.tvEndTime));
        pick(form, R.id.tvEndTime, 2026, 1, 20);
        pick(form, R.id.tvStartTime, 2026, 1, 25);
        // Moving the start past an existing end keeps the new start and clears the end.
        assertEquals("新的开始时间晚于结束时间，已重置结束时间。", lastToast());
        // The start shows month index 1 as 02.
        assertEquals("2026-02-25", text(form, R.id.tvStartTime));
        assertEquals("", text(form, R.id.tvEndTime));
        // A valid end after the new start, so the next submit reaches the phone check.
        pick(form, R.id.tvEndTime, 2026, 1, 28);

        submit.performClick();
        assertEquals("手机号为空！", lastToast());
        ((EditText) form.findViewById(R.id.edphont)).setText("13800000000");
        submit.performClick();
        assertEquals("数据监测需求描述为空！", lastToast());
        ((EditText) form.findViewById(R.id.ed_content)).setText("春节客流");
        submit.performClick();
        assertEquals("期望完成日期为空！", lastToast());
        // None of the refused submits sent a card to the server.
        assertTrue(server.cards.isEmpty());
    }

    private static JSONObject card(String id, String status) {
        // Each card shares these fixed fields. Only the id and status differ per test, and the
        // status may be null, as the detail test uses.
        JSONObject card = JSON.parseObject("{\"type\":\"客流监测\",\"requestContent\":\"春节客流\",\"createTime\":\"2026-02-01 09:00:00\","
                + "\"requestTimeRange\":\"2026-02-10,2026-02-20\",\"requestExpectTime\":\"2026-03-01\",\"userLink\":\"13800000000\",\"user\":\"demo\"}");
        card.put("id", id);
        card.put("status", status);
        return card;
    }

    private static RecyclerView list(FragmentActivity activity, String tag, int id) {
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0"
        // is the first tab.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /** Form -> 进度查询: the first tab lists status 1, an empty tab shows the empty state, a card opens the detail. */
    @Test
    public void listByStatusOpensDetailAndEmptyTabShowsEmptyState() {
        // Two cards with different statuses. Only one of them should appear on the first tab.
        server.cards.add(card("1", "1"));
        server.cards.add(card("2", "2"));
        MonitorDataSubmitActivity form = launch(MonitorDataSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitorDataSubmitActivity.class));
        form.findViewById(R.id.tv_jindu).performClick();
        MonitorListActivity list = next(form, MonitorListActivity.class);
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("f0") != null
                && list(list, "f0", R.id.recyclerView).getAdapter().getItemCount() == 1);
        RecyclerView cards = list(list, "f0", R.id.recyclerView);
        // A RecyclerView creates its child rows only after measure and layout, so without these
        // `getChildAt(0)` would return null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 1000);
        View row = cards.getChildAt(0);
        assertEquals("客流监测", ((TextView) row.findViewById(R.id.tv_item_title)).getText().toString());
        // Status "1" is shown with this label on the list row.
        assertEquals("评估中", ((TextView) row.findViewById(R.id.btn_item_status)).getText().toString());

        ((ViewPager2) list.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("f3") != null
                && list.getSupportFragmentManager().findFragmentByTag("f3").getView()
                        .findViewById(R.id.layout_empty_state).getVisibility() == View.VISIBLE);

        // The row kept from the first tab still opens the detail screen after paging away.
        row.performClick();
        MonitorDetailActivity detail = next(list, MonitorDetailActivity.class);
        waitFor(() -> text(detail, R.id.btn_item_status).equals("评估中"));
        assertEquals("客流监测", text(detail, R.id.tv_md_title));
    }

    /** A page that counts its lazy loads. */
    public static class CountingPage extends BaseFragment {
        /**
         * Counts the calls to `lazyLoad`. It is read right after the commit.
         */
        int loads;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_detail_tab;
        }

        @Override
        protected void initViews() {
        }

        @Override
        public void lazyLoad() {
            loads++;
        }
    }

    /** A page shown outside a pager (or first in one, its visible hint set before it is added) loads once. */
    @Test
    public void pageShownOutsidePagerLoadsOnce() {
        MonitorDataSubmitActivity form = launch(MonitorDataSubmitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitorDataSubmitActivity.class));
        CountingPage page = new CountingPage();
        // The visible hint is set before the fragment is added, as happens for the first page in a
        // pager.
        page.setUserVisibleHint(true);
        // `commitNow` runs the fragment lifecycle synchronously, so the count can be checked
        // immediately.
        form.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // A count of 1 shows that the early hint and the later view creation together cause only
        // one load.
        assertEquals(1, page.loads);
    }

    /** Detail: header, timeline and feedback with attachments (document -> preview, image -> browser), then the fields tab. */
    @Test
    public void detailShowsTimelineFeedbackFieldsAndOpensAttachments() {
        // Card 8 has a null status and is opened later as the bare case.
        server.cards.add(card("8", null));
        JSONObject card = card("7", "3");
        card.put("acceptTime", "2026-02-02 10:00:00");
        card.put("acceptContent", "已受理");
        card.put("planCompleteDate", "2026-02-25");
        card.put("planCompleteTime", "2026-02-03 10:00:00");
        card.put("finishTime", "2026-02-24 18:00:00");
        card.put("finishContent", "客流同比增长");
        // Two image URLs joined by a comma. The fields tab shows them in its grid.
        card.put("requestFileUrl", server.url("files/a.jpg") + "," + server.url("files/b.jpg"));
        // One document and one image attachment. Each should open its own viewer.
        card.put("fileInfos", JSON.parseArray("[{\"name\":\"报告.pdf\",\"suff\":\"pdf\",\"url\":\"" + server.url("files/r.pdf")
                + "\"},{\"name\":\"现场.jpg\",\"suff\":\"jpg\",\"url\":\"" + server.url("files/c.jpg") + "\"}]"));
        server.cards.add(card);
        // Built through a controller so that the activity can be recreated below.
        ActivityController<MonitorDetailActivity> shown = Robolectric.buildActivity(MonitorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitorDetailActivity.class).putExtra(MonitorDetailActivity.KEY_TASK_ID, "7")).setup();
        waitFor(() -> text(shown.get(), R.id.btn_item_status).equals("已完成"));
        // Recreating the activity checks that the detail reloads after a configuration change.
        MonitorDetailActivity detail = shown.recreate().get();
        waitFor(() -> text(detail, R.id.btn_item_status).equals("已完成"));
        assertEquals("发起日期 2026-02-01 09:00:00", text(detail, R.id.tv_md_createtime));

        View tab = detail.getSupportFragmentManager().findFragmentByTag("f0").getView();
        RecyclerView times = tab.findViewById(R.id.rv_times);
        waitFor(() -> times.getAdapter() != null);
        // The completed card's timeline has four steps.
        assertEquals(4, times.getAdapter().getItemCount());
        // Checks that this TimelineItem constructor, with these arguments, marks the item as done.
        assertTrue(new TimelineItem("确认受理", "2026-02-02 10:00:00", false, true, "已受理").isDone);
        assertEquals("客流同比增长", ((TextView) tab.findViewById(R.id.tv_fkjg)).getText().toString());
        RecyclerView files = tab.findViewById(R.id.rv_attachments);
        // Measured and laid out so that the attachment rows exist before they are clicked.
        files.measure(0, 0);
        files.layout(0, 0, 1000, 1000);
        files.getChildAt(0).findViewById(R.id.tv_file_name).performClick();
        Intent word = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreViewWordActivity.class.getName(), word.getComponent().getClassName());
        assertEquals(server.url("files/r.pdf"), word.getStringExtra("url"));
        // A document attachment goes to the preview screen with its URL and suffix.
        assertEquals("pdf", word.getStringExtra("suff"));
        files.getChildAt(1).findViewById(R.id.tv_file_name).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageBrowseActivity.class.getName(), image.getComponent().getClassName());
        // An image attachment goes to the image browser with only its own URL.
        assertEquals(List.of(server.url("files/c.jpg")), image.getStringArrayListExtra("imgUrls"));

        ((ViewPager2) detail.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("f1") != null
                && "春节客流".equals(((TextView) detail.getSupportFragmentManager().findFragmentByTag("f1").getView()
                        .findViewById(R.id.tv_content)).getText().toString()));
        View tab2 = detail.getSupportFragmentManager().findFragmentByTag("f1").getView();
        // The fields tab shows the end of the stored time range.
        assertEquals("2026-02-20", ((TextView) tab2.findViewById(R.id.tvEndTime)).getText().toString());
        // The count is exactly the two URLs, so this read-only grid has no add tile, unlike the
        // form's.
        assertEquals(2, ((GridView) tab2.findViewById(R.id.imgsMyGrid)).getAdapter().getCount());

        // A null status in the stored card reads back as an empty string in TaskModel.
        assertEquals("", JSON.parseObject(server.cards.get(0).toJSONString(), TaskModel.class).getStatus());
        MonitorDetailActivity bare = launch(MonitorDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MonitorDetailActivity.class).putExtra(MonitorDetailActivity.KEY_TASK_ID, "8"));
        waitFor(() -> text(bare, R.id.tv_md_title).equals("客流监测"));
        // With no status, the label stays empty, yet the timeline below still has four rows.
        assertEquals("", text(bare, R.id.btn_item_status));
        assertEquals(4, ((RecyclerView) bare.getSupportFragmentManager().findFragmentByTag("f0").getView()
                .findViewById(R.id.rv_times)).getAdapter().getItemCount());
    }
}
