/*
 * Drives the main AI chat screen. Its bottom bar switches between hold-to-talk voice input and a
 * keyboard text field, and text is handed to a child AIChatFragment. Text can come from the
 * keyboard, from the speech recognizer after a long press, or from the "event_sendmessage" bus
 * event, and every path goes through sendMessage, which refuses empty text, a missing network or a
 * locked UI. The lockUi flag is shared state: locakUIProcess sets it while a reply is in progress,
 * and resetUIProcess clears it when "event_message_end" fires. While it is set, the send button
 * stops the request instead of sending, voice capture does not start, and the mode toggle only
 * shakes. Speech playback, mute, server-driven button visibility, a token check and a slide-up
 * bottom dialog are handled alongside.
 */
package com.fensadex.ycai.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.LiveDataBus;
import com.tangxg.libcommon.utils.TLog;
import com.tencent.mmkv.MMKV;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindFragment;
import com.fensadex.ycai.config.SpeechManager;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.config.UserManager;
import com.fensadex.ycai.databinding.FragmentAiMainBinding;
import com.fensadex.ycai.entity.JSAction;
import com.fensadex.ycai.entity.RemoteConfig;
import com.fensadex.ycai.ui.CameraOCRActivity;
import com.fensadex.ycai.ui.LoginActivity;
import com.fensadex.ycai.ui.MainActivity;
import com.fensadex.ycai.ui.WebLinkActivity;
import com.fensadex.ycai.ui.monitor.MonitorDataSubmitActivity;
import com.fensadex.ycai.utils.NetworkUtil;
import com.fensadex.ycai.utils.WebViewPreloader;
import com.fensadex.ycai.view.ImagePopupHelper;

import java.util.List;

/**
 * Serves as the click listener for the bar buttons registered in initViews and setListener. Its
 * onClick throws for any view id it does not list, so a view given this listener needs a matching
 * case there.
 */
public class AIMainFragment extends BaseBindFragment<FragmentAiMainBinding> implements View.OnClickListener {

    private boolean jPanSwich = true;              // true 语音  false 键盘
    private boolean isClick = false;               // 用于标记是否是点击
    private boolean lockUi = false;                // true:锁定ui调整文字下发中
    public boolean isMuted = false;                // 是否是静音模式
    private boolean isLongPressed;                 // 长按flag
    private SpeechManager sm;                      // 讯飞 语音识别
    private AIChatFragment chatFragment;           // ai对话
    /**
     * Opens CameraOCRActivity from the camera button; the returned "ocr_result" extra is only
     * logged.
     */
    private ActivityResultLauncher<Intent> ocrLauncher;
    private GestureDetector gestureDetector;        // 用于检测双击
    private long pressStartTime;                    // 用于记录点击事件开始时间
    private Rect rectBottomLayout;                  // 用于计算底部按住说话区域
    /**
     * Model picker anchored to the left icon; a confirm index of 1 or 2 selects the icon, and
     * onDestroy dismisses the popup.
     */
    private ImagePopupHelper popupHelper;
    /**
     * Whether the finger was inside the bottom bar on the previous move event, so vibration and
     * colour changes fire only when the edge is crossed, not on every move.
     */
    private boolean isInRegionNow = false;
    private int currentMsgType = 0;                 // 0 发送  1 取消
    /**
     * Collects the partial recognizer results of one utterance; it is emptied when the last result
     * arrives or on an error, so text never carries over into the next press.
     */
    private StringBuffer sbVoiceText = new StringBuffer();
    /**
     * Last volume pushed to the mic view. One zero is let through after speech so the bars drop,
     * then further quiet frames are skipped until the volume rises again.
     */
    private int lastVolumeSent = 0;
    /**
     * Callback through which playAsk reports the end of playback when it is not in lock mode.
     */
    public interface PlayCompleted {
        void onCompleted();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ai_main;
    }

    /**
     * Wires all listeners, reads the child chat fragment from its container, starts the token
     * check and the remote config fetch, and subscribes to three bus events.
     */
    @Override
    protected void initViews() {
        binding.icJpan.setOnClickListener(this);
        binding.icLeft.setOnClickListener(this);
        sm = new SpeechManager(getContext());

        binding.ivTopleftSwich.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                ((MainActivity) getActivity()).openMenu();
            }
        });

        // sendMessage, onClick, playAsk and others call chatFragment without a null check, so
        // frame_chat must hold an AIChatFragment.
        chatFragment = (AIChatFragment) getChildFragmentManager().findFragmentById(R.id.frame_chat);

        popupHelper = new ImagePopupHelper(getContext())
                .setOnActionListener(new ImagePopupHelper.OnPopupActionListener() {
                    @Override
                    public void onConfirm(int index) {
                        // Index 1 shows the yc model icon and 2 shows the net icon; any other
                        // index leaves the icon unchanged, and the choice is not written to MMKV
                        // here.
                        if (index==1){
                            binding.icLeft.setImageResource(R.drawable.ic_model_def_yc);
                        }else if (index==2){
                            binding.icLeft.setImageResource(R.drawable.ic_model_def_net);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

        setListener();
        //判断是否需要登录
        doCheckToken();

        checkInitialNetworkState();

        //获取model
        int currentNetType = MMKV.defaultMMKV().decodeInt("key_ainet_type", 2);
        // "key_ainet_type" defaults to 2; a stored 1 shows the yc icon, and every other value,
        // including the default, shows the net icon.
        binding.icLeft.setImageResource(currentNetType==1?R.drawable.ic_model_def_yc:R.drawable.ic_model_def_net);

        // The events are observed with this fragment as lifecycle owner, so delivery stops once it
        // is destroyed. Text posted on this event passes the same checks as typed text.
        LiveDataBus.get().with("event_sendmessage").observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                sendMessage(message);
            }
        });
        //解锁
        LiveDataBus.get().with("event_message_end").observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                resetUIProcess();
            }
        });

        LiveDataBus.get().with("event_dialog").observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Only the exact string "0" hides the bottom dialog; any other value shows it.
                if (message.equals("0")){
                    hideBottomDialog();
                }else {
                    showBottomDialog();
                }
            }
        });
        doConfig();
    }

    /**
     * All three optional buttons start hidden and turn visible only on a successful response whose
     * flags allow them, so a failed request or null data leaves them hidden. The mini monitor
     * button also needs a non-empty token from getGctTokenText on the stored login info, the same
     * check onClick repeats before opening it.
     */
    public void doConfig() {
        //默认隐藏
        binding.btnDeepThink.setVisibility(View.GONE);
        binding.btnPubdata.setVisibility(View.GONE);
        binding.btnOpennmnp.setVisibility(View.GONE);

        ApiService.get("auth/checkUserAuth")
                .execute(new BaseResultCallBack<RemoteConfig>() {
                    @Override
                    public void onSuccess(BaseResult<RemoteConfig> baseResult) {
                        if (baseResult.data != null) {
                            //发布数据
                            if (baseResult.data.openWorkOrder) {
                                binding.btnPubdata.setVisibility(View.VISIBLE);
                            }
                            //深度思考
                            if (baseResult.data.openDeepThink) {
                                binding.btnDeepThink.setVisibility(View.VISIBLE);
                            }
                            //大盘迷你版
                            if (baseResult.data.openNmnp) {
                                if (UserManager.get().getLoginInfo() != null && !TextUtils.isEmpty(UserManager.get().getLoginInfo().getGctTokenText())) {
                                    binding.btnOpennmnp.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFaild(int errCode, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void hideBottomLayout(int flag) {
        // Flag 0 shows the bottom bar; any other value removes it from the layout.
        binding.flBottom.setVisibility(flag == 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Called before each send and each history load; a false result blocks the action with a
     * toast.
     */
    private boolean checkInitialNetworkState() {
        return NetworkUtil.isNetworkAvailable(getContext());
    }

    void setListener() {
        binding.inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on the IME send action or on a hardware Enter key-down. The event is null
                // for IME actions, so the null check guards only the key branch, and returning
                // true keeps the editor from handling the key as well.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction()) {
                    sendMessage(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        binding.ivSpeakNo.setOnClickListener(this);
        binding.ivQrscan.setOnClickListener(this);
        binding.icSend.setOnClickListener(this);
        binding.btnCamera.setOnClickListener(this);
        binding.btnOpennmnp.setOnClickListener(this);
        binding.btnPubdata.setOnClickListener(this);
        binding.btnDeepThink.setOnClickListener(this);
        // Detector used only by the title bar touch listener below.
        gestureDetector = new GestureDetector(getContext(), new DoubleTapListener());

        binding.llToptile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Because DoubleTapListener.onDown returns true, the detector reports the down
                // event as handled, so this listener consumes the touch sequence on the title bar.
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                return false;
            }
        });

        binding.btnCancel.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                hideBottomDialog();
            }
        });

        binding.btnSaveimg.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                //保存图片
                LiveDataBus.get().with("event_saveimg").postValue("");
            }
        });

        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int s, int i, int i1) {
            }

            @Override
            public void onTextChanged(CharSequence c, int s, int i, int i1) {
                // The send icon appears as soon as the trimmed text is non-empty. It is hidden on
                // empty text only when not locked, because while locked it serves as the stop
                // button.
                if (c.toString().trim().length() > 0) {
                    binding.icSend.setVisibility(View.VISIBLE);
                } else {
                    if (!lockUi) { //非锁定状态
                        binding.icSend.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // 获取整个视图
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();
            // Keyboard height is the gap between the full root height and the bottom of the
            // visible frame. With a 2400 px root and a visible bottom at 1500, the gap of 900
            // exceeds 15 percent (360), so the bar moves up 900 px; smaller gaps are treated as a
            // closed keyboard and reset the offset to 0.
            int keypadHeight = screenHeight - r.bottom;

            // 检测键盘高度，如果键盘展开
            if (keypadHeight > screenHeight * 0.15) {
                // 将底部容器向上移动键盘的高度
                binding.flBottom.setTranslationY(-keypadHeight);
            } else {
                // 键盘收起，恢复原来的位置
                binding.flBottom.setTranslationY(0);
            }
        });

        //点击长按
        final RelativeLayout rlBottom = binding.rlBottom;
        // Implements hold-to-talk on the bottom bar. A down event schedules the start of recording
        // after 120 ms; move events decide between send and cancel by whether the finger is still
        // inside the bar; up or cancel stops recording and restores the bar.
        rlBottom.setOnTouchListener(new View.OnTouchListener() {

            // Delays the long-press start and the bar measurement on the thread that created it.
            private Handler handler = new Handler();
            private Runnable longPressedRunnable = new Runnable() {
                public void run() {
                    // Recording starts only in voice mode and only when no reply is in progress.
                    if (!lockUi && jPanSwich) {
                        long touchStartTime = System.currentTimeMillis();
                        PermissionX.init(activity)
                                .permissions(Manifest.permission.RECORD_AUDIO)
                                .request(new RequestCallback() {
                                    @Override
                                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                        // If the grant arrives 500 ms or more after this point,
                                        // for example once a permission dialog has been answered
                                        // after 2 s, the press is dropped instead of starting a
                                        // recording. An already granted permission returns at
                                        // once, so the difference is near 0 and recording starts.
                                        if (allGranted) {
                                            //处理时间差值
                                            if (System.currentTimeMillis() - touchStartTime >= 500) {
                                                return;
                                            }
                                            // Setting this flag is what makes the up handler
                                            // restore the bar and lets move events evaluate the
                                            // cancel region.
                                            isLongPressed = true;
                                            rlBottom.setBackgroundResource(R.drawable.background_touch);
                                            binding.icJpan.setVisibility(View.GONE);
                                            binding.icLeft.setVisibility(View.GONE);
                                            binding.micVoiceView.setVisibility(View.VISIBLE);
                                            binding.tvHoldtext.setText("");
                                            binding.tvHoldtext.setTextColor(getResources().getColor(R.color.white));
                                            binding.rlVoice.setVisibility(View.VISIBLE);
                                            // Any speech playback is stopped before recording
                                            // begins.
                                            stopAsk();
                                            sm.startVoice(context, new RecognizerListener() {
                                                @Override
                                                public void onVolumeChanged(int volume, byte[] data) {
                                                    // Volumes of 3 or less count as silence. For the
                                                    // sequence 5, 2, 1 the view gets 5, then 0, and the
                                                    // third frame is skipped because lastVolumeSent is
                                                    // already 0.
                                                    if (volume <= 3) {
                                                        volume = 0;
                                                        if (lastVolumeSent == 0) {
                                                            return;
                                                        }
                                                    }
                                                    lastVolumeSent = volume;
                                                    TLog.info("volume: " + volume);
                                                    binding.micVoiceView.setVolume(volume);
                                                }

                                                @Override
                                                public void onBeginOfSpeech() {

                                                }

                                                @Override
                                                public void onEndOfSpeech() {
                                                    TLog.info("onEndOfSpeech");
                                                }

                                                @Override
                                                public void onResult(RecognizerResult result, boolean isLast) {
                                                    if (lockUi) { //如果为锁定状态  口子就堵着得了
                                                        return;
                                                    }

                                                    // Partial results are appended until isLast. Only
                                                    // then is the whole utterance taken, and the buffer
                                                    // is emptied for the next press.
                                                    String text = sm.parseVoice(result.getResultString());
                                                    sbVoiceText.append(text);
                                                    if (!isLast) {
                                                        return;
                                                    }
                                                    String voiceText = sbVoiceText.toString();
                                                    sbVoiceText.setLength(0);
                                                    TLog.info("讯飞 Result :" + voiceText + ", b=" + isLast);

                                                    if (voiceText.equals("。")) //我也不知道为啥出来 非法字符
                                                        return;

                                                    // An utterance that is empty after joining all parts
                                                    // is only logged.
                                                    if (TextUtils.isEmpty(voiceText)) {
                                                        TLog.info(" 没有识别到文字 ");
                                                        return;
                                                    }

                                                    // A value of 1 means the finger was outside the bar
                                                    // at the last move. The text is discarded with a
                                                    // toast, and the flag is reset to 0 so the next
                                                    // press sends by default.
                                                    if (currentMsgType != 1) {
                                                        sendMessage(voiceText);
                                                    }else {
                                                        ToastUtils.show("已取消发送");
                                                        TLog.info("已取消发送");
                                                        currentMsgType = 0;
                                                    }
                                                }

                                                @Override
                                                public void onError(SpeechError error) {
                                                    TLog.info("讯飞 onError :" + error.getErrorDescription());
                                                    // Clearing the buffer on error keeps partial text
                                                    // from a failed utterance out of the next one.
                                                    sbVoiceText.setLength(0);
                                                }

                                                @Override
                                                public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

                                                }
                                            });

                                        } else {
                                            ToastUtils.show("语音输入权限已被禁止， 请手动打开");
                                        }
                                    }
                                });
                    }
                }
            };


            // Measures the bar's screen bounds. The move handler schedules this only while
            // rectBottomLayout is null, so the first measurement is kept for all later gestures.
            private Runnable movePressedRunnable = new Runnable() {
                public void run() {
                    int location[] = new int[2];
                    binding.rlBottom.getLocationOnScreen(location);

                    int x_ = location[0];
                    int y_ = location[1];
                    int width_ = binding.rlBottom.getWidth();
                    int height_ = binding.rlBottom.getHeight();
                    rectBottomLayout = new Rect(x_, y_, x_ + width_, y_ + height_);
                }
            };

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int[] location = new int[2];
                float x = event.getX();
                float y = event.getY();
                view.getLocationOnScreen(location);
                // Event coordinates are relative to the view, so the view's screen position is
                // added to compare them with the screen-space rectangle.
                int screenX = (int) (location[0] + x);
                int screenY = (int) (location[1] + y);

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: // 按下事件
                        // 获取按下时的时间
                        pressStartTime = System.currentTimeMillis();
                        // Each press starts in send mode, with no long press or click recorded.
                        isLongPressed = false;
                        isClick = false;
                        currentMsgType = 0;
                        // 启动定时器以检测长按
                        if (!lockUi) { //非锁定状态才走这里
                            handler.postDelayed(longPressedRunnable, 120); // 调用长按逻辑之前延时一段时间
                        }
                        return true; // 事件已处理

                    case MotionEvent.ACTION_MOVE: // 移动事件

                        if (rectBottomLayout == null) { //获取波动区域
                            handler.postDelayed(movePressedRunnable, 200); // 延时获取底部区域
                        } else {
                            // Moves are ignored until recording has actually started, so early
                            // drags do not change the send or cancel state.
                            if (!isLongPressed) {
                                return false;
                            }
                            boolean isInRegion = isInRegion(screenX, screenY);
                            // Inside the bar means send (0) and outside means cancel (1); the
                            // recognizer's result callback reads this value after release.
                            currentMsgType = isInRegion ? 0 : 1;
                            if (!isInRegionNow && isInRegion) {  //匹配上
                                openVibrator();
                                binding.tvVoiceStatus.setText("松开发送,上滑取消");
                                isInRegionNow = true;
                                TLog.info("-----------------匹配上-----------------");
                                binding.rlBottom.setBackgroundResource(R.drawable.background_touch);
                                binding.micVoiceView.setColor("#ff3767ff");
                            } else if (isInRegionNow && !isInRegion) { //没匹配上 并且原来有
                                openVibrator();
                                isInRegionNow = false;
                                binding.tvVoiceStatus.setText("松开取消");
                                binding.rlBottom.setBackgroundResource(R.drawable.background_touch2);
                                binding.micVoiceView.setBarColor(Color.RED);
                            }
                        }
                        return false; // 事件未处理
                    case MotionEvent.ACTION_UP: // 抬起事件 (click)
                    case MotionEvent.ACTION_CANCEL: // 取消事件
                        // Up and cancel share one path. Recording stops, the volume memory resets
                        // to 0, and the status text and bar colours return to their send look,
                        // whether or not a long press began.
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        sm.stopVoice();
                        lastVolumeSent = 0;
                        binding.tvVoiceStatus.setText("松开发送,上滑取消");
                        binding.micVoiceView.setColor("#ff3767ff");
                        binding.micVoiceView.setVolume(0);
                        // Removing the pending start here is what stops a release before 120 ms
                        // from ever recording.
                        handler.removeCallbacks(longPressedRunnable);
                        binding.icLeft.setVisibility(View.VISIBLE);
                        rlBottom.setBackgroundResource(R.drawable.chat_gradient_background2);
                        if (isLongPressed) {
                            openVibrator();
                            rlBottom.setBackgroundResource(R.drawable.chat_gradient_background2);
                            isLongPressed = false;
                            binding.rlVoice.setVisibility(View.GONE);
                            // 长按结束逻辑
                            binding.icJpan.setVisibility(View.VISIBLE);
                            binding.tvHoldtext.setText("按住 说话");
                            binding.micVoiceView.setVisibility(View.GONE);
                            binding.tvHoldtext.setTextColor(getResources().getColor(R.color.color_1c50f7));
                        } else {
                            //长按没有触发 只判断是否为点击事件 // 按下持续时间小于某个阈值(这里200毫秒)，触发点击事件
                            if (pressDuration < 200) {
                                //单击判断
                                if (binding.tvHoldtext.getText().toString().equals("请输入您的问题")) {
                                    //把string 修改成正常的语音
                                    animateTextChange(binding.tvHoldtext, "", getResources().getColor(R.color.color_999));
                                    // A tap under 200 ms while the hint text set by locakUIProcess
                                    // is showing reopens the text field with the keyboard. In any
                                    // other state a short tap does nothing.
                                    showEditText(binding.inputText);
                                    forceShowKeyboard(context);
                                }
                            }
                        }
                        return true; // 事件已处理
                }

                return false; // 默认返回false，表示事件未处理
            }
        });

        // The recognized text is only logged; nothing here puts it into the input field.
        ocrLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String resultText = data.getStringExtra("ocr_result");
                    Log.d("OCR", "识别结果：" + resultText);
                }
            }
        });
    }


    /**
     * Expects rectBottomLayout to be set; the move handler calls this only in the branch where
     * that field is non-null.
     */
    private boolean isInRegion(float x, float y) {
        return rectBottomLayout.contains((int) x, (int) y);
    }

    /**
     * Gives a 50 ms haptic pulse when a long press ends and whenever the finger crosses the bar
     * edge.
     */
    private void openVibrator() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_speak_no:
                toggleMute();
                animateImageView();
                break;
            case R.id.iv_qrscan:
                h5Reload();
                break;
            case R.id.ic_jpan:
                // While a reply is in progress the input mode cannot be switched, and the icon
                // shakes instead.
                if (lockUi) {
                    startShakeAnimation(v);
                    return;
                }
                // jPanSwich() reads the mode before the flag is flipped, so a true value here
                // switches from voice to keyboard.
                jPanSwich();
                jPanSwich = !jPanSwich;
                break;
            case R.id.ic_left:
                popupHelper.setHorizontalOffsetDp(2).setVerticalOffsetDp(12)
                        .showAboveTargetView(v);
                break;
            case R.id.ic_send:
                // The same button sends when idle and stops when locked: stopAsk halts speech,
                // then the chat fragment is asked to stop its message request.
                if (!lockUi) {
                    String message = binding.inputText.getText().toString().trim();
                    sendMessage(message);
                } else {
                    stopAsk();
                    chatFragment.stopMessageHttp();
                }
                break;
            case R.id.btn_camera:
                Intent intent = new Intent(getContext(), CameraOCRActivity.class);
                ocrLauncher.launch(intent);
                break;
            case R.id.btn_opennmnp:
                // Repeats the login token check from doConfig. The page URL carries that token and
                // the current time as query parameters.
                if (UserManager.get().getLoginInfo() == null || TextUtils.isEmpty(UserManager.get().getLoginInfo().getGctTokenText())) {
                    return;
                }
                Intent openIntet = new Intent(getContext(), WebLinkActivity.class);
                String urlnmnp = "https://monitor.example/h5_trade_data_monitor/?token=" + UserManager.get().getLoginInfo().getGctTokenText()+"&sys=android&t="+System.currentTimeMillis();
               TLog.info("url,open nmnp");
                openIntet.putExtra("url",urlnmnp);
                startActivity(openIntet);
                break;
            case R.id.btn_pubdata:
                getActivity().startActivity(new Intent(getContext(), MonitorDataSubmitActivity.class));
                break;
            case R.id.btn_deep_think:
                // The checkbox state is passed to the chat fragment as "1" or "0".
                String think = binding.btnDeepThink.isChecked() ? "1" : "0";
                chatFragment.sendDeeplink(think);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    /**
     * Opens a fresh AI window from the preloader URL. It forces the bar back to voice mode with
     * the lock cleared, the text field hidden and emptied, and speech stopped.
     */
    public void h5Reload() {
        chatFragment.setNewAiWindow(WebViewPreloader.getUrl());
        binding.llToptile.setVisibility(View.INVISIBLE);
        jPanSwich = true;
        lockUi = false;
        hideKeyboard();
        binding.icJpan.setImageResource(R.drawable.ic_jpan);
        animateTextChange(binding.tvHoldtext, "按住 说话", getResources().getColor(R.color.color_2d41ed));
        binding.tvHoldtext.setTypeface(null, Typeface.BOLD);
        hideEditText(binding.inputText);
        binding.icSend.setVisibility(View.GONE);
        binding.llToptile.setVisibility(View.GONE);
        stopAsk();
    }

    /**
     * Swaps the icon and font weight, fades the hint to blank with the keyboard shown for text
     * mode, and restores the hold-to-talk prompt for voice mode.
     */
    private void jPanSwich() {
        if (jPanSwich) {
            binding.icJpan.setImageResource(R.drawable.ic_yuy);
            animateTextChange(binding.tvHoldtext, "", getResources().getColor(R.color.color_999));
            binding.tvHoldtext.setTypeface(null, Typeface.NORMAL);
            showEditText(binding.inputText);
            forceShowKeyboard(context);
        } else {
            hideKeyboard();
            binding.icJpan.setImageResource(R.drawable.ic_jpan);
            animateTextChange(binding.tvHoldtext, "按住 说话", getResources().getColor(R.color.color_2d41ed));
            binding.tvHoldtext.setTypeface(null, Typeface.BOLD);
            hideEditText(binding.inputText);
        }
    }

    /**
     * 动态更改textview
     * @param textView     textview
     * @param newText      新文字
     * @param finalColor   颜色
     */
    public void animateTextChange(TextView textView, String newText, int finalColor) {
        // Fades out over 400 ms, then swaps the text, blends the colour from the current one to
        // finalColor over 500 ms, and fades back in over 450 ms. The text and colour change only
        // once the view is invisible.
        textView.animate().alpha(0f).setDuration(400).withEndAction(() -> {
            textView.setText(newText);
            ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                    textView.getCurrentTextColor(), finalColor);
            colorAnimator.setDuration(500);
            colorAnimator.addUpdateListener(animator -> textView.setTextColor((int) animator.getAnimatedValue()));
            colorAnimator.start();
            textView.animate().alpha(1f).setDuration(450).start();
        }).start();
    }

    private void showEditText(EditText editText) {
        editText.setVisibility(View.VISIBLE);
        editText.setAlpha(0f);
        editText.setTranslationY(40);
        // setListener(null) is needed because animate() returns the view's shared animator.
        // Without it, the end listener left by hideEditText would clear the text and hide the
        // field when this animation ends.
        editText.animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(800)
                .setListener(null)
                .start();

        editText.requestFocus();
        editText.setCursorVisible(true);

        editText.post(new Runnable() {
            @Override
            public void run() {
                // Moves the cursor after any text already in the field.
                editText.setSelection(editText.getText().length());
            }
        });


    }

    private void hideEditText(EditText editText) {
        // The text is cleared and the field removed only after the 300 ms fade ends, which is why
        // showEditText has to replace this listener.
        editText.animate()
                .alpha(0f)
                .translationY(40)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        editText.setText("");
                        editText.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * Checks run in this order: empty text, then network, then the lock. Only when all three pass
     * is the keyboard hidden, the input emptied and the text handed to the chat fragment.
     */
    public void sendMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("不能发送空白消息");
            return;
        }
        if (!checkInitialNetworkState()) {
            ToastUtils.show("网络出错了，请检查网络");
            return;
        }
        if (lockUi) {
            ToastUtils.show("正在思考中!");
            return;
        }
        hideKeyboard();
        binding.inputText.setText("");
        chatFragment.sendNewMessage(content);
    }

    /**
     * Sets the lock at once on the calling thread and posts the view changes to the UI thread. The
     * send icon becomes a visible stop icon; in keyboard mode the field is hidden and a hint
     * prompt takes its place. The lock lasts until resetUIProcess or h5Reload.
     */
    public void locakUIProcess() {
        lockUi = true;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.icSend.setImageResource(R.drawable.ic_msgstop);
                binding.icSend.setVisibility(View.VISIBLE);
                if (!jPanSwich) {
                    binding.icJpan.setImageResource(R.drawable.ic_yuy);
                    animateTextChange(binding.tvHoldtext, "请输入您的问题", getResources().getColor(R.color.color_999));
                    binding.tvHoldtext.setTypeface(null, Typeface.NORMAL);
                    hideEditText(binding.inputText);
                }
                binding.llToptile.setVisibility(View.VISIBLE);
            }
        });
    }

    // 语音播报回复内容，播完后按 islock 停止或回调 listener
    public void playAsk(String content, boolean islock, PlayCompleted listener) {
        // Nothing happens when sm is null. Both callbacks move to the UI thread before touching
        // views, and onBegin also marks the fragment as unmuted.
        if (sm != null) {
            sm.speak(content);
            sm.setListener(new SpeechManager.IPlayListener() {
                @Override
                public void onBegin() {
                    //统一一个线程
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //开启动画
                            Glide.with(getContext()).asGif().load(R.raw.ic_ask) // 设置加载的资源，这里用了资源来加载gif
                                    .into(binding.ivTopheader);
                            binding.ivSpeakNo.setImageResource(R.drawable.ai_speak);
                            isMuted = false;
                        }
                    });
                }

                @Override
                public void onCompleted() {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (islock) {  //锁定状态
                                stopAsk();
                                chatFragment.stopNotifyWeb();
                            } else {
                                // Without lock, the optional callback runs; a null listener is
                                // ignored.
                                if (listener != null) {
                                    listener.onCompleted();
                                }
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Stops speech and switches the header back to the idle animation. It is used before
     * recording, on mute, on send-stop, on reload and before loading history.
     */
    public void stopAsk() {
        if (sm != null) {
            sm.stop();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(getContext()).asGif().load(R.raw.ic_ask_def) // 设置加载的资源，这里用了资源来加载gif
                        .into(binding.ivTopheader);
            }
        });
    }

    /**
     * Clears the lock on the UI thread and turns the stop icon back into a hidden send icon; the
     * "event_message_end" bus event triggers it.
     */
    public void resetUIProcess() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TLog.info("-----------------lockUi---------------");
                lockUi = false;
                binding.icSend.setImageResource(R.drawable.ic_msgsend);
                binding.icSend.setVisibility(View.GONE);
            }
        });
    }

    /**
     * isMuted holds the state before the tap. True unmutes with createMuteJson(1); false mutes
     * with createMuteJson(0) and also stops current speech. The flag is flipped afterward.
     */
    private void toggleMute() {
        if (isMuted) {
            binding.ivSpeakNo.setImageResource(R.drawable.ai_speak);
            String jsonString = new JSAction().createMuteJson(1);
            chatFragment.toggleMute(jsonString);
        } else {
            binding.ivSpeakNo.setImageResource(R.drawable.ai_speak_no);
            String jsonString = new JSAction().createMuteJson(0);//静音
            chatFragment.toggleMute(jsonString);
            stopAsk();
        }
        isMuted = !isMuted;
    }

    private void animateImageView() {
        // Spins the mute icon once around its vertical axis as tap feedback.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.ivSpeakNo, "rotationY", 0, 360);
        animator.setDuration(500); // Duration of the animation
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private void startShakeAnimation(View view) {
        // The horizontal offsets in pixels swing from 25 down to 0 over 500 ms.
        ObjectAnimator shakeAnimation = ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
        shakeAnimation.setDuration(500); // 动画持续时间

        shakeAnimation.start();
    }

    @Override
    public void initImmersionBar() {

    }

    //验证token
    private void doCheckToken() {
        // Only an explicit false from the server logs the user out: a toast, the login screen, the
        // stored login cleared and this activity finished. Null data does nothing, a failed
        // request only shows its message, and hideLoading runs in either case.
        ApiService.get(UrlConfig.GET_CHECKTOKEN).addParams("token", UserManager.get().getToken()).execute(new BaseResultCallBack<Boolean>() {
            @Override
            public void onSuccess(BaseResult<Boolean> baseResult) {
                if (baseResult.data != null && !baseResult.data.booleanValue()) {
                    ToastUtils.show("登录已失效，请重新登录！");
                    startActivity(new Intent(activity, LoginActivity.class));
                    UserManager.get().removeLoginInfo();
                    getActivity().finish();
                }
            }

            @Override
            public void onFaild(int errCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * Claims every down event so the detector can recognise a double tap; the double tap itself is
     * consumed with no further action.
     */
    public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true; // 返回true以便捕获后续事件
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies the same network check as sendMessage, stops the keyboard and speech, then builds
     * the history page URL from the user token and windowId and loads it in the chat fragment.
     */
    public void sendLoadHisChatList(String windowId) {
        if (!checkInitialNetworkState()) {
            ToastUtils.show("网络出错了，请检查网络");
            return;
        }
        hideKeyboard();
        stopAsk();
        String loadurl = "https://map.example/sunny2/#/index?token=" + UserManager.get().getToken() + "&windowId=" + windowId;
        TLog.info("历史URL windowId:" + windowId);
        chatFragment.sendLoadHisChatList(loadurl); //加载指定的window会话
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在Activity或Fragment销毁时关闭弹窗
        if (popupHelper != null) {
            // Dismisses the model picker so it does not stay showing after the fragment is
            // destroyed.
            popupHelper.dismiss();
        }
    }


    /**
     * Dims the bar and slides the dialog up; the bar is removed at once, without waiting for the
     * animation.
     */
    private void showBottomDialog() {
        // 加载动画
        Animation slideUp = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_up);
        // 背景逐渐变暗
        binding.flBottom.animate().alpha(0.3f).setDuration(300).start();
        binding.rlBottomDialog.setVisibility(View.VISIBLE);
        binding.rlBottomDialog.startAnimation(slideUp);
        binding.flBottom.setVisibility(View.GONE);

    }

    /**
     * Hiding waits for the slide-down to end before removing the dialog and restoring the bar.
     * "event_checkbox_reset" is posted right away, before the animation finishes.
     */
    private void hideBottomDialog() {
        // 加载动画
        Animation slideDown = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_down);
        // 恢复背景透明度
        binding.flBottom.animate().alpha(1f).setDuration(300).start();
        // 为了动画执行完后再设置visibility
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.rlBottomDialog.setVisibility(View.GONE);
                binding.flBottom.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        binding.rlBottomDialog.startAnimation(slideDown);
        LiveDataBus.get().with("event_checkbox_reset").postValue("");
    }

}
