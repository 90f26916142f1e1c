/*
 * Chat input bar that switches between hold-to-talk voice input and a typed field, and hands
 * either result to OnSendListener as text. While jPanSwitch is true, a press on rlBottom schedules
 * startVoiceIfReady, which asks for the recording permission and, if the finger is still down,
 * starts SpeechManager recognition and the recording UI. Moving the finger outside the bar's
 * screen rectangle marks the message as cancelled, and the recognizer listener later sends or
 * drops the collected text by that mark. A quick tap or the mode icon switches to typing. A global
 * layout listener lifts the whole bar by the soft keyboard's height.
 */
package com.fensadex.ycai.view;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.permissionx.guolindev.PermissionX;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.tencent.mmkv.MMKV;
import com.fensadex.ycai.R;
import com.fensadex.ycai.config.SpeechManager;
import com.fensadex.ycai.utils.EventHelper;

public class ChatBottomBar extends RelativeLayout {

    private Context context;
    private ImageView icJpan, icLeft, icSend;
    /**
     * True in hold-to-talk mode and false in typing mode. toggleKeyboardMode reads it before each
     * caller flips it, so the order toggle-then-flip must be kept.
     */
    private boolean jPanSwitch = true;
    private TextView tvHoldtext;
    /**
     * Set on each press; the release subtracts it to tell a tap under 200 ms from a longer hold.
     */
    private long pressStartTime;
    /**
     * Set only by the delayed runnable in startVoiceUI once the recording UI is up. A release with
     * it true vibrates and restores the idle bar instead of treating the press as a tap.
     */
    private boolean isLongPressed = false;
    /**
     * True from a press on the bar until its release. The permission reply and the delayed voice
     * UI start nothing once the finger is up.
     */
    private boolean isHolding = false;
    private EditText inputText;
    private View rlBottom;
    /**
     * Screen-pixel bounds of rlBottom, compared with raw touch coordinates. It stays null until
     * the first move schedules updateRectLater, and it is then reused for every later press.
     */
    private Rect rectBottomLayout;
    /**
     * Region state last shown to the user. It starts false, so the first move inside the bar also
     * vibrates and applies the send styling.
     */
    private boolean isInRegionNow = false;
    private int currentMsgType = 0;
    private TextView tvVoiceStatus;
    private MicVoiceLottieView micVoiceView;
    private View rlVoice;
    /**
     * Last volume passed to micVoiceView. It lets a run of silent readings be skipped after the
     * first zero.
     */
    private int lastVolumeSent = 0;
    /**
     * Collects parsed partial text until the last result arrives. It is cleared on that result and
     * on error.
     */
    private StringBuffer sbVoiceText = new StringBuffer();
    private SpeechManager sm;
    private final Handler handler = new Handler();
    // 同一个实例用于 postDelayed 和 removeCallbacks，才能取消待执行的录音
    private final Runnable startVoiceRunnable = this::startVoiceIfReady;
    private ImagePopupHelper popupHelper;

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    private OnSendListener onSendListener;

    public interface OnSendListener {
        void onSendText(String text);
    }

    public ChatBottomBar(Context context) {
        super(context);
        init(context);
    }

    public ChatBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.view_chat_bottom_bar, this);
        sm = new SpeechManager(context);
        icJpan = findViewById(R.id.ic_jpan);
        icLeft = findViewById(R.id.ic_left);
        icSend = findViewById(R.id.ic_send);
        tvHoldtext = findViewById(R.id.tv_holdtext);
        tvVoiceStatus = findViewById(R.id.tv_voice_status);
        inputText = findViewById(R.id.input_text);
        rlBottom = findViewById(R.id.rl_bottom);
        micVoiceView = findViewById(R.id.mic_voice_view);
        rlVoice = findViewById(R.id.rl_voice);
        // The icon toggles with the current value of jPanSwitch and only then flips it. Swapping
        // these two lines would switch to the wrong mode.
        icJpan.setOnClickListener(v -> {
            toggleKeyboardMode();
            jPanSwitch = !jPanSwitch;
        });

        // Sends the trimmed text and ignores blank input. The field is cleared even when no
        // listener is set, and the cleared text also hides the send icon through the text watcher.
        icSend.setOnClickListener(v -> {
            String text = inputText.getText().toString().trim();
            if (TextUtils.isEmpty(text)) return;
            if (onSendListener != null) onSendListener.onSendText(text);
            inputText.setText("");
        });

        // The views must be looked up first, because each of these calls attaches listeners to
        // them.
        initAiMode();
        setupTouchAndInput();
        setupKeyboardListener();

    }

    private void setupTouchAndInput() {
        // Handles the whole press on the bar. Returning true on down keeps the later move and up
        // events coming to this listener.
        rlBottom.setOnTouchListener((v, e) -> {
            float x = e.getRawX();
            float y = e.getRawY();
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressStartTime = System.currentTimeMillis();
                    isLongPressed = false;
                    isHolding = true;
                    // Each press starts out as a send until a move leaves the bar.
                    currentMsgType = 0;
                    // Recording is set to start 120 ms after the press. The release removes this
                    // callback, so a quick tap never reaches the permission request.
                    handler.postDelayed(startVoiceRunnable, 120);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Moves count only in hold-to-talk mode. In typing mode the event falls
                    // through and the listener returns false.
                    if (!jPanSwitch) break;
                    if (rectBottomLayout == null) {
                        // The rectangle is built 200 ms later, so moves before then leave
                        // currentMsgType at 0.
                        updateRectLater();
                    } else {
                        boolean inRegion = rectBottomLayout.contains((int) x, (int) y);
                        // 0 means send on release and 1 means cancel. A press resets it to 0, so a
                        // press without movement sends.
                        currentMsgType = inRegion ? 0 : 1;
                        handleMoveRegionChange(inRegion);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isHolding = false;
                    // Example: a press at 1000 ms and a release at 1150 ms give 150, which is
                    // under 200. The tap branch then runs unless recording already set
                    // isLongPressed.
                    long duration = System.currentTimeMillis() - pressStartTime;
                    sm.stopVoice();
                    resetVoiceUI();
                    handler.removeCallbacks(startVoiceRunnable);
                    // A press lasting 200 ms or more that never set isLongPressed matches neither
                    // branch, so only the resets above take effect.
                    if (isLongPressed) {
                        openVibrator();
                        isLongPressed = false;
                        hideVoiceUI();
                    } else if (duration < 200) {
                        // In hold-to-talk mode a quick tap switches to typing as the mode icon does.
                        if (jPanSwitch) {
                            toggleKeyboardMode();
                            jPanSwitch = false;
                        } else {
                            // In typing mode a tap on the bar focuses the field and opens the
                            // keyboard again.
                            showEditText();
                            forceShowKeyboard();
                        }
                    }
                    return true;
            }
            return false;
        });

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon is shown only while the field holds at least one character.
                icSend.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Requires context to be a FragmentActivity, because the cast throws otherwise. Does nothing
     * in typing mode.
     */
    private void startVoiceIfReady() {
        if (!jPanSwitch) return;
        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Granted after the finger was lifted: that hold is over, so nothing starts.
                        if (!isHolding) return;
                        startVoiceUI();
                        // Recognition reports partial text, final text and volume readings to
                        // recognizerListener.
                        sm.startVoice(context, recognizerListener);
                    } else {
                        Toast.makeText(context, "请先同意录音权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Swaps the idle bar for the recording view: the mode and model icons are hidden, and the
     * microphone animation and voice status area are shown.
     */
    private void startVoiceUI() {
        rlBottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again after the 50 ms delay, as the finger may be up by now. isLongPressed
                // becomes true only here, which is what sends a release down the long-press branch.
                if (!jPanSwitch || !isHolding) return;
                TLog.info("jPanSwitch::::::::::" + jPanSwitch);
                isLongPressed = true;
                rlBottom.setBackgroundResource(R.drawable.background_touch);
                icJpan.setVisibility(GONE);
                icLeft.setVisibility(GONE);
                micVoiceView.setVisibility(VISIBLE);
                tvHoldtext.setText("");
                tvHoldtext.setTextColor(Color.WHITE);
                rlVoice.setVisibility(VISIBLE);
            }
        }, 50);

    }

    /**
     * Runs at every release and returns volume, colour and status text to the send state. The
     * bar's layout is left to hideVoiceUI.
     */
    private void resetVoiceUI() {
        lastVolumeSent = 0;
        micVoiceView.setVolume(0);
        micVoiceView.setColor("#ff3767ff");
        tvVoiceStatus.setText("松开发送,上滑取消");
    }

    /**
     * Returns the bar to its idle hold-to-talk look. It is called only from the long-press branch
     * of a release.
     */
    private void hideVoiceUI() {
        rlVoice.setVisibility(GONE);
        icJpan.setVisibility(VISIBLE);
        icLeft.setVisibility(VISIBLE);
        micVoiceView.setVisibility(GONE);
        tvHoldtext.setText("按住 说话");
        tvHoldtext.setTextColor(getResources().getColor(R.color.color_1c50f7));
        rlBottom.setBackgroundResource(R.drawable.chat_gradient_background2);
    }

    private final RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each result is parsed by SpeechManager and appended. Only the one flagged isLast
            // leads to a send or a cancel.
            String text = sm.parseVoice(results.getResultString());
            sbVoiceText.append(text);
            if (!isLast) return;
            String result = sbVoiceText.toString();
            sbVoiceText.setLength(0);
            // Empty text or a lone full stop counts as no speech, so nothing is sent.
            if (TextUtils.isEmpty(result) || "。".equals(result)) return;
            // ACTION_UP does not update currentMsgType, so this reads the region seen at the last
            // move before release. A finger lifted outside the bar still cancels after recording
            // has stopped.
            if (currentMsgType == 1) {
                Toast.makeText(context, "已取消发送", Toast.LENGTH_SHORT).show();
            } else {
                if (onSendListener != null) onSendListener.onSendText(result);
            }
        }

        @Override
        public void onVolumeChanged(int vol, byte[] data) {
            // Readings of 3 or less count as silence, and a silence is passed on only right after
            // a sound. Example: 2, 0, 5, 1 passes on only 5, then 0.
            if (vol <= 3) vol = 0;
            if (vol == 0 && lastVolumeSent == 0) return;
            lastVolumeSent = vol;
            micVoiceView.setVolume(vol);
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
            // No final result follows, so the partial text is dropped here.
            sbVoiceText.setLength(0);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    /**
     * Acts only when the region changes, so vibration and restyling happen once per crossing and
     * not on every move event.
     */
    private void handleMoveRegionChange(boolean inRegion) {
        if (!isInRegionNow && inRegion) {
            openVibrator();
            isInRegionNow = true;
            tvVoiceStatus.setText("松开发送,上滑取消");
            rlBottom.setBackgroundResource(R.drawable.background_touch);
            micVoiceView.setColor("#ff3767ff");
        } else if (isInRegionNow && !inRegion) {
            openVibrator();
            isInRegionNow = false;
            tvVoiceStatus.setText("松开取消");
            rlBottom.setBackgroundResource(R.drawable.background_touch2);
            micVoiceView.setBarColor(Color.RED);
        }
    }

    /**
     * Builds the rectangle 200 ms after the call from rlBottom's position on screen and its size
     * at that moment. Each move while the rectangle is still null posts another build.
     */
    private void updateRectLater() {
        handler.postDelayed(() -> {
            int[] loc = new int[2];
            rlBottom.getLocationOnScreen(loc);
            rectBottomLayout = new Rect(loc[0], loc[1], loc[0] + rlBottom.getWidth(), loc[1] + rlBottom.getHeight());
        }, 200);
    }

    /**
     * Chooses by the value before the caller flips it. True switches to typing: the mode icon is
     * swapped, the hint fades out, and the field and keyboard are shown. False hides the keyboard
     * and field and brings back the hold hint.
     */
    private void toggleKeyboardMode() {
        if (jPanSwitch) {
            icJpan.setImageResource(R.drawable.ic_yuy);
            animateTextChange(tvHoldtext, "", getResources().getColor(R.color.color_999));
            showEditText();
            forceShowKeyboard();
        } else {
            hideKeyboard();
            icJpan.setImageResource(R.drawable.ic_jpan);
            animateTextChange(tvHoldtext, "按住 说话", getResources().getColor(R.color.color_2d41ed));
            hideEditText(inputText);
        }
    }

    /**
     * Fades the field out and slides it down 40 px over 300 ms. The text is cleared and the view
     * hidden only when the animation ends.
     */
    private void hideEditText(final EditText editText) {
        editText.animate()
                .alpha(0f)
                .translationY(40f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        editText.setText("");
                        editText.setVisibility(GONE);
                    }
                })
                .start();
    }

    /**
     * Fades out over 400 ms, then sets the text. A 500 ms colour blend from the current colour to
     * targetColor runs alongside a 450 ms fade back in.
     */
    private void animateTextChange(TextView textView, String newText, int targetColor) {
        textView.animate()
                .alpha(0f)
                .setDuration(400)
                .withEndAction(() -> {
                    textView.setText(newText);
                    ValueAnimator colorAnimator = ValueAnimator.ofObject(
                            new ArgbEvaluator(),
                            textView.getCurrentTextColor(),
                            targetColor
                    );
                    colorAnimator.setDuration(500);
                    colorAnimator.addUpdateListener(animator ->
                            textView.setTextColor((int) animator.getAnimatedValue())
                    );
                    colorAnimator.start();
                    textView.animate().alpha(1f).setDuration(450).start();
                })
                .start();
    }

    private void showEditText() {
        inputText.setVisibility(VISIBLE);
        inputText.setAlpha(0f);
        inputText.setTranslationY(40);
        // The listener must be cleared here. The view's animator keeps the one set by
        // hideEditText, and its end callback would otherwise clear and hide the field right after
        // it appears.
        inputText.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(800)
                .setListener(null)
                .start();
        inputText.requestFocus();
        inputText.setCursorVisible(true);
        // Posted to the view's queue, so the cursor moves to the end of any existing text after
        // this call returns.
        inputText.post(() -> inputText.setSelection(inputText.getText().length()));
    }

    private void forceShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which hideKeyboard
            // does on the switch back.
            imm.showSoftInput(inputText, InputMethodManager.SHOW_FORCED);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        }
    }

    private void openVibrator() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // A 50 ms pulse marks a long-press release and each region crossing.
            vibrator.vibrate(50);
        }
    }

    private void setupKeyboardListener() {
        // 尝试获取当前 Context 对应的 Activity
        Activity activity = getActivityFromContext();
        View rootView;
        if (activity != null) {
            // 有 Activity：通过 DecorView 获取根布局
            rootView = activity.getWindow().getDecorView().getRootView();
            TLog.info("通过 Activity 获取根布局：DecorView.getRootView()");
        } else {
            // 无 Activity：降级使用 View 自身的 getRootView()
            rootView = getRootView();
            TLog.info("无 Activity，使用当前 View 的根布局");
        }
        if (rootView == null) {
            TLog.error("根布局获取失败，键盘监听终止");
            return;
        }
        final View finalRootView = rootView;
        // 键盘弹出时将整个控件上移键盘高度
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                finalRootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = finalRootView.getHeight();
                // Example: a root height of 2400 with a visible bottom of 1500 gives 900. That is
                // above 360, which is 15%, so the bar moves up 900 px. A bottom of 2300 gives 100,
                // which counts as no keyboard and resets the shift to 0.
                int keyboardHeight = screenHeight - r.bottom;
                TLog.info("screenHeight:" + screenHeight+", r.bottom:"+r.bottom + ", keyboardHeight:" + keyboardHeight);
                if (keyboardHeight > screenHeight * 0.15) {
                    setTranslationY(-keyboardHeight);
                } else {
                    setTranslationY(0);
                }
            }
        });
    }

    /**
     * 从 Context 中获取所属的 Activity
     * - Context 本身就是 Activity → 直接返回
     * - Context 是 ContextWrapper → 沿 baseContext 逐层查找
     * - 无 Activity 关联 → 返回 null
     * @return 所属 Activity（或 null）
     */
    private Activity getActivityFromContext() {
        Context context = getContext();
        // 逐层遍历 ContextWrapper，直到找到 Activity 或不再是 ContextWrapper
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        TLog.error("无法获取 Activity，使用当前 View 根布局兜底");
        return null;
    }

    private void initAiMode() {
        // Defaults to 2 when the key is absent. Any value other than 1 shows the type-2 icon.
        int ainetType = MMKV.defaultMMKV().decodeInt("key_ainet_type", 2);
        if (ainetType == 1) {
            icLeft.setImageResource(R.drawable.ic_model_def_yc);
        } else {
            icLeft.setImageResource(R.drawable.ic_model_def_net);
        }
        // Built once here. The popup reads its initial highlight from MMKV at this point, and its
        // rows update the highlight afterwards.
        ImagePopupHelper helper = new ImagePopupHelper(context)
                .setOnActionListener(new ImagePopupHelper.OnPopupActionListener() {
                    @Override
                    public void onConfirm(int position) {
                        // Positions other than 1 and 2 are still sent as an event but leave the
                        // icon unchanged.
                        EventHelper.sendChangeModel(position + "");
                        if (position == 1) {
                            icLeft.setImageResource(R.drawable.ic_model_def_yc);
                        } else if (position == 2) {
                            icLeft.setImageResource(R.drawable.ic_model_def_net);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        popupHelper = helper;
        icLeft.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                // The offsets are set again on each click: 2 dp to the right and a 12 dp gap above
                // the icon.
                helper.setHorizontalOffsetDp(2).setVerticalOffsetDp(12).showAboveTargetView(v);
            }
        });
    }

}
