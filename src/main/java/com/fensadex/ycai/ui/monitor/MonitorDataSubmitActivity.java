/*
 * Collects a data-monitoring request form and posts it as JSON to "card/submit", opening
 * MonitorListActivity once a non-null result returns. Picked images come back through
 * onActivityResult and are uploaded with QnManager using a token fetched once and cached in
 * qnToken. The returned keys are spliced into the adapter's list ahead of its trailing empty
 * entry. Holding the voice view for 120 ms asks for RECORD_AUDIO and starts SpeechManager
 * recognition, appending the final text to the description; releasing stops it through stopAsk.
 * The start and end date pickers share startDateCalendar and endDateCalendar so the start never
 * falls after the end.
 */
package com.fensadex.ycai.ui.monitor;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.config.DataCallBack;
import com.fensadex.ycai.config.Response;
import com.fensadex.ycai.config.SpeechManager;
import com.fensadex.ycai.databinding.ActivityMonitorDataBinding;
import com.fensadex.ycai.ui.adapter.ImagePublishAdapter;
import com.fensadex.ycai.utils.ImageSelectUtils;
import com.fensadex.ycai.utils.QnManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonitorDataSubmitActivity extends BaseBindActivity<ActivityMonitorDataBinding> {
    private           ImagePublishAdapter imgsAdapter;
    private           String              qnToken;
    /**
     * Keys returned by the current upload batch only; uploadQiNiu clears it at the start of each
     * batch and compares its size against the batch size.
     */
    private           List<String>        qnImgList   = new ArrayList<>();
    /**
     * Maximum length of the monitoring-type field, enforced by the text watcher and shown in its
     * counter.
     */
    private           int                 wordLimitNum=20;

    /**
     * Both range dates stay null until picked; showDatePicker keeps start not after end and resets
     * end to null when a later start is chosen.
     */
    private Calendar startDateCalendar = null;
    private Calendar endDateCalendar = null;
    /**
     * Formats the range fields as yyyy-MM-dd with a fixed locale, so the submitted "start,end"
     * text has one shape.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitor_data;
    }

    @Override
    protected void initViews() {
        binding.edFeedbackContent.addTextChangedListener(new TextWatcher() {

            private CharSequence enterWords;
            private int enteredWords;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enterWords = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // enteredWords is limit minus length, so limit minus enteredWords gives the length
                // back: 7 characters show "7/20字".
                enteredWords = wordLimitNum - s.length();
                binding.tvEnteredWords.setText(String.valueOf(wordLimitNum - enteredWords)+"/"+String.valueOf(wordLimitNum)+"字");
                selectionStart = binding.edFeedbackContent.getSelectionStart();
                selectionEnd = binding.edFeedbackContent.getSelectionEnd();

                // Drop the character just typed once the limit is exceeded
                if (enterWords.length() > wordLimitNum) {
                    // Removes the character just before the cursor, the one just typed; with 21
                    // characters and the cursor at 21 this deletes index 20.
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    // setText fires this watcher again, but the text is now at the limit, so the
                    // deletion branch does not run twice.
                    binding.edFeedbackContent.setText(s);
                    binding.edFeedbackContent.setSelection(tempSelection);
                }
            }
        });
        // The grid starts with one empty entry; empty entries are skipped by changeImgCount and
        // removed before submitting.
        List<String> initImgList = new ArrayList<>();
        for (int i=0; i<1; i++){
            initImgList.add("");
        }
        initImgsGrid(initImgList);

        // Both range fields share one picker, and the flag picks which bound is set and which
        // limits the dialog.
        binding.tvStartTime.setOnClickListener((v) -> showDatePicker(true));
        binding.tvEndTime.setOnClickListener((v)->showDatePicker(false));

       binding.btnFeedbackSub.setOnClickListener(new IClickListener() {
           @Override
           protected void onIClick(View v) {
               doSubmitFeedback();
           }
       });
       binding.tvJindu.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Opens the request list on top of this form without finishing it, unlike a
               // successful submit.
               Intent intent = new Intent(MonitorDataSubmitActivity.this.context, MonitorListActivity.class);
               startActivity(intent);
           }
       });

       binding.tvEndTime2.setOnClickListener(new IClickListener() {
           @Override
           protected void onIClick(View v) {
               // The expected-completion date has no bounds and does not touch the range
               // calendars.
               showSimpleDatePicker(binding.tvEndTime2);
           }
       });
       binding.ivBack.setOnClickListener(new IClickListener() {
           @Override
           protected void onIClick(View v) {
                finish();
           }
       });

        // Created before the touch listener is attached, since the long-press runnable and stopAsk
        // both use it.
        sm = new SpeechManager(getApplicationContext());
        binding.tvVoice.setOnTouchListener(new View.OnTouchListener() {
            private Handler handler = new Handler();
            // Presses shorter than this are removed from the handler before the runnable fires, so
            // a quick tap never asks for permission or starts recognition.
            private final int longPressDuration = 120;
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int buttonX, buttonY;
                float x = event.getX();
                float y = event.getY();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                buttonX = location[0];
                buttonY = location[1];

                switch (event.getAction()) {
                    // Returning true on DOWN is what makes the view receive the later UP or CANCEL
                    // for this gesture.
                    case MotionEvent.ACTION_DOWN:
                        pressStartTime = System.currentTimeMillis();
                        isLongPressed = false;
                        isClick = false;
                        isPressing = true;
                        // Voice input starts after a short hold
                        handler.postDelayed(longPressedRunnable, longPressDuration);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        isPressing = false;
                        // Cancelling the pending runnable and calling stopAsk covers both
                        // outcomes: a tap before 120 ms and a release during active recognition.
                        handler.removeCallbacks(longPressedRunnable);
                        stopAsk();
                        if (isLongPressed) {
                            isLongPressed = false;
                        }
                        return true;
                }
                return false;
            }

            private Runnable longPressedRunnable = new Runnable() {
                @Override
                public void run() {
                    // The permission result arrives asynchronously, possibly after the finger is
                    // lifted, which is why onResult checks isPressing again.
                    PermissionX.init(activity)
                            .permissions(Manifest.permission.RECORD_AUDIO)
                            .request(new RequestCallback() {
                                @Override
                                public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                    if (allGranted) {
                                        // Granted after the finger was lifted: nothing starts.
                                        if (!isPressing) return;
                                        isLongPressed = true;
                                        ToastUtils.show("请说出需求");
                                        // Stops any earlier session before starting a new one, so
                                        // two recognizers never feed sbVoiceText at once.
                                        stopAsk();
                                        sm.startVoice(context, new RecognizerListener() {
                                            @Override
                                            public void onVolumeChanged(int volume, byte[] data) {
                                            }
                                            @Override
                                            public void onBeginOfSpeech() {
                                            }
                                            @Override
                                            public void onEndOfSpeech() {
                                                TLog.info("onEndOfSpeech");
                                            }
                                            @Override
                                            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                                                // Partial results build up in sbVoiceText until
                                                // isLast; the buffer is then emptied so the next
                                                // session starts clean.
                                                String text = sm.parseVoice(recognizerResult.getResultString());
                                                sbVoiceText.append(text);
                                                if (!isLast){
                                                    return;
                                                }
                                                String voiceText = sbVoiceText.toString();
                                                sbVoiceText.setLength(0);
                                                TLog.info("讯飞 Result :" + voiceText + ", b=" + isLast);
                                                // A final result made of only "。" is dropped instead
                                                // of being appended.
                                                if (voiceText.equals("。")) {
                                                    return;
                                                }
                                                if (TextUtils.isEmpty(voiceText)) {
                                                    TLog.info( " 没有识别到文字 ");
                                                    return;
                                                }
                                                // Recognized text is appended to the description
                                                // field, so several holds add to what is already
                                                // there.
                                                binding.edContent.append(voiceText);
                                            }
                                            @Override
                                            public void onError(SpeechError speechError) {
                                                TLog.info( "讯飞 onError :" + speechError.getErrorDescription());
                                                // Clearing the buffer on error keeps partial text
                                                // from a failed session out of the next result.
                                                sbVoiceText.setLength(0);
                                            }
                                            @Override
                                            public void onEvent(int eventType, int arg1, int arg2, Bundle params) {
                                            }
                                        });
                                    } else {
                                        ToastUtils.show("请先同意所有权限 才可以进行下一步");
                                    }
                                }
                            });
                }
            };

        });

    }

    /**
     * Safe to call before or after a session; it stops the SpeechManager and its voice capture
     * together.
     */
    public void stopAsk(){
        if(sm==null)return;
        sm.stop();
        sm.stopVoice();

    }

    private boolean isLongPressed;
    private boolean isPressing;
    private long pressStartTime;
    private boolean isClick;
    private SpeechManager sm;
    /**
     * Shared by every recognizer callback; only the isLast and onError paths reset it.
     */
    private StringBuffer sbVoiceText = new StringBuffer();
    private void initImgsGrid(List<String> data) {
        // The grid holds at most six image keys plus the trailing empty entry; uploadQiNiu trims
        // the list when it reaches seven.
        imgsAdapter = new ImagePublishAdapter(this, data, R.layout.item_selector_img_100, "", 6);
        imgsAdapter.setListener(new DataCallBack.SimpleComplete<Integer>() {
            @Override
            public void complete(Integer action) {
                // Action 2 opens the picker for 7 minus the list size; with two keys plus the
                // empty entry (size 3) up to four more can be chosen. The loading shown here is
                // hidden in onActivityResult or by the upload callbacks.
                if (2 == action) {
                    if (imgsAdapter != null && imgsAdapter.getDatas() != null && !imgsAdapter.getDatas().isEmpty()) {
                        showLoading();
                        ImageSelectUtils.getPicByMultiSelect(activity, 7 - imgsAdapter.getDatas().size(), 40);
                    }
                } else if (3 == action) {
                    changeImgCount();
                }
            }
        });
        binding.imgsMyGrid.setAdapter(imgsAdapter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled; a cancelled pick or missing data just hides
        // the loading shown before the picker opened.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> pathList = PictureSelector.obtainMultipleResult(data);
                // The token is fetched only when none is cached; if the fetch returns empty,
                // loading is hidden and the picked images are not uploaded.
                if (TextUtils.isEmpty(qnToken)) {
                    QnManager.getQnToken(false, new Response.SimpleCallBack<String>() {
                        @Override
                        public void onResponse(String data) {
                            qnToken = data;
                            if (TextUtils.isEmpty(qnToken)) {
                                hideLoading();
                            } else {
                                uploadQiNiu(pathList);
                            }
                        }
                    });
                } else {
                    uploadQiNiu(pathList);
                }
            } else {
                hideLoading();
            }
        }
    }


    private void uploadQiNiu(List<LocalMedia> pathList) {
        // Cleared so the completion check compares only this batch's keys with this batch's size.
        qnImgList.clear();
        for (LocalMedia localMedia : pathList) {
            // Each compressed file is uploaded separately; every callback hides the loading and
            // recounts, whether it succeeded or failed.
            QnManager.upload(localMedia.getCompressPath(), qnToken, (key) -> {
                hideLoading();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.show("上传失败，请重新尝试！");
                } else {
                    qnImgList.add(key);
                    // Keys are inserted only when this batch's count equals the picked count, so a
                    // batch with a failed upload adds none of its keys.
                    if (qnImgList.size() == pathList.size()) {
                        // Inserts before the last element, the empty entry: ["a",""] gives index 1
                        // and yields ["a", new keys…, ""]; a list of size 1 inserts at 0.
                        int index = imgsAdapter.getDatas().size() - 1;
                        if (index <= 0) {
                            index = 0;
                        }
                        imgsAdapter.getDatas().addAll(index, qnImgList);
                        // Six keys plus the trailing empty entry make seven, so index 6, the empty
                        // entry, is removed and the grid is full.
                        if (imgsAdapter.getDatas().size() == 7) {
                            imgsAdapter.getDatas().remove(6);
                        }
                        imgsAdapter.notifyDataSetChanged();
                    }
                }
                changeImgCount();
            });
        }
    }

    /**
     * Counts non-empty entries only: ["a","b",""] sets the hint to "添加图片(2/6)".
     */
    private void changeImgCount() {
        int count = 0;
        for (String key : imgsAdapter.getDatas()) {
            if (!TextUtils.isEmpty(key)) {
                count++;
            }
        }
        String imgCount = "添加图片(" + count + "/6)";
        binding.tvAddimgHint.setText(imgCount);
    }

    private void doSubmitFeedback() {
        String type = binding.edFeedbackContent.getText().toString().trim();
        String startTime = binding.tvStartTime.getText().toString().trim();
        String endTime = binding.tvEndTime.getText().toString().trim();
        String phone = binding.edphont.getText().toString().trim();
        String content = binding.edContent.getText().toString().trim();
        String hopeTime = binding.tvEndTime2.getText().toString().trim();

        // Fields are checked in form order; the first empty one shows its toast and nothing is
        // sent.
        if (TextUtils.isEmpty(type)) {
            ToastUtils.show("数据监测类型为空");
            return;
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            ToastUtils.show("开始与结束时间为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号为空！");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("数据监测需求描述为空！");
            return;
        }
        if (TextUtils.isEmpty(hopeTime)) {
            ToastUtils.show("期望完成日期为空！");
            return;
        }
        showLoading();

        // qnImgList is set when the field is declared, so this branch runs and the string comes
        // from the grid's current data, not from the last batch.
        String qnImgStr = null;
        if (qnImgList != null) {
            List<String> gridImgs = new ArrayList<>(imgsAdapter.getDatas());
            // remove("") drops the first empty entry: ["k1","k2",""] joins to "k1,k2", and with no
            // images the result is an empty string.
            gridImgs.remove("");
            qnImgStr = String.join(",", gridImgs);
        }
        // The range goes out as one "start,end" string built from the yyyy-MM-dd field texts.
        ApiService.post("card/submit")
                .addParams("requestTimeRange", startTime + "," + endTime)
                .addParams("requestContent", content)
                .addParams("requestExpectTime", hopeTime)
                .addParams("requestFileUrl", qnImgStr)
                .addParams("userLink", phone)
                .addParams("type", type)
                .postJson(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        // A non-null result replaces this form with the request list; failures
                        // only toast the server message and leave the form filled.
                        if (result != null) {
                            Intent intent = new Intent(MonitorDataSubmitActivity.this.context, MonitorListActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFaild(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFinish() {
                        // Loading is hidden here rather than in onSuccess or onFaild.
                        hideLoading();
                    }
                });
    }



    /**
     * When isStart is true the start date is being picked, otherwise the end date. Each picker
     * opens on its last chosen date, or on today if none has been chosen.
     */
    private void showDatePicker(boolean isStart) {
        // Defaults to today when the chosen bound has no saved date yet.
        Calendar c = Calendar.getInstance();

        if (isStart && startDateCalendar != null) {
            c = startDateCalendar;
        } else if (!isStart && endDateCalendar != null) {
            c = endDateCalendar;
        }

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, (view, year1, monthOfYear, dayOfMonth) -> {
            // Time fields are zeroed so after and before compare whole days: two picks of the same
            // day count as equal.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(year1, monthOfYear, dayOfMonth);
            selectedDate.set(Calendar.HOUR_OF_DAY, 0);
            selectedDate.set(Calendar.MINUTE, 0);
            selectedDate.set(Calendar.SECOND, 0);
            selectedDate.set(Calendar.MILLISECOND, 0);
            if (isStart) {
                // A start later than the current end is kept, and the end is cleared with a toast
                // instead of the pick being refused.
                if (endDateCalendar != null && selectedDate.after(endDateCalendar)) {
                    Toast.makeText(this, "新的开始时间晚于结束时间，已重置结束时间。", Toast.LENGTH_LONG).show();
                    startDateCalendar = selectedDate;
                    endDateCalendar = null;
                    binding.tvEndTime.setText("");
                } else {
                    startDateCalendar = selectedDate;
                }
                binding.tvStartTime.setText(dateFormat.format(startDateCalendar.getTime()));
            } else {
                // An end before the start is refused, and the saved end and its field stay as they
                // were.
                if (startDateCalendar != null && selectedDate.before(startDateCalendar)) {
                    Toast.makeText(this, "结束时间不能早于开始时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
                endDateCalendar = selectedDate;
                binding.tvEndTime.setText(dateFormat.format(endDateCalendar.getTime()));
            }
        }, year, month, day);
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);
        // The dialog itself is also bounded by the other saved date, so the checks in the listener
        // act as a second guard.
        if (isStart) {
            if (endDateCalendar != null) {
                dialog.getDatePicker().setMaxDate(endDateCalendar.getTimeInMillis());
            }
        } else {
            if (startDateCalendar != null) {
                dialog.getDatePicker().setMinDate(startDateCalendar.getTimeInMillis());
            }
        }

        dialog.show();
    }

    /**
     * Always opens on today with no bounds; monthOfYear is zero-based, so January prints as 01
     * through the +1.
     */
    public void showSimpleDatePicker(TextView textView) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                (view, year1, monthOfYear, dayOfMonth) -> textView.setText(String.format(Locale.getDefault(), "%d-%02d-%02d", year1, monthOfYear + 1, dayOfMonth)), year, month, day);

        datePickerDialog.show();
    }
}
