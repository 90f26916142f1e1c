/*
 * Remote-control screen that links this phone to a large screen and sends it questions and
 * playback commands. initViews reads the recipient from the "result" extra, connects the socket
 * manager and sends a bind request 200 ms later. The bus event "event_socket_process" then sets
 * isConned: "1" closes the screen, and any other value marks it connected and sends the model type
 * and location. A touch listener on the bottom bar runs hold-to-talk recognition and feeds final
 * text to sendMessage, or a click on the send icon sends typed text. isConned, currentMsgType,
 * isPressing and isLongPressed are shared by the touch handler, recognizer callbacks and click
 * handler.
 */
package com.fensadex.ycai.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.tangxg.libcommon.utils.LiveDataBus;
import com.tangxg.libcommon.utils.TLog;
import com.tencent.mmkv.MMKV;
import com.fensadex.ycai.R;
import com.fensadex.ycai.base.BaseBindActivity;
import com.fensadex.ycai.config.SpeechManager;
import com.fensadex.ycai.config.WebSocketManager;
import com.fensadex.ycai.databinding.ActivityRemoteBinding;
import com.fensadex.ycai.ui.dialog.CustomDialogFragment;
import com.fensadex.ycai.utils.EventHelper;
import com.fensadex.ycai.utils.LocationHelper;
import com.fensadex.ycai.view.ImagePopupHelper;

import java.util.List;

public class RemoteActivity extends BaseBindActivity<ActivityRemoteBinding> implements View.OnClickListener {

    private ImagePopupHelper popupHelper;
    /**
     * True while the bar is in hold-to-talk mode: the long-press runnable only records when it is
     * true, and the ic_jpan click reads it before flipping it.
     */
    private boolean jPanSwich = true;
    private LocationHelper locationHelper;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Set on ACTION_DOWN; on release, a press shorter than 200 ms counts as a tap rather than a
     * hold.
     */
    private long pressStartTime;
    /**
     * Screen bounds of the bottom bar, filled 200 ms after the first move; while it is null, moves
     * skip the cancel-region check.
     */
    private Rect rectBottomLayout;
    /**
     * 上次显示的音量
     */
    private int lastVolumeSent = 0;
    /**
     * Collects partial recognition results until the recognizer marks the last one, then is
     * emptied for the next utterance.
     */
    private StringBuffer sbVoiceText = new StringBuffer();
    /**
     * Last in-region state, so vibration and colour changes fire only when the finger crosses the
     * bar edge; starting false, the first move inside counts as an entry.
     */
    private boolean isInRegionNow = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        // The extra holds the socket recipient; if it is missing or empty, the method returns
        // before connecting or attaching any listener.
        String r = getIntent().getStringExtra("result");
        if (TextUtils.isEmpty(r)) {
            ToastUtils.show("遥控数据为空！");
            return;
        }
        // Must exist before the bottom-bar touch listener runs, because both the long-press
        // runnable and ACTION_UP use it.
        sm = new SpeechManager(context);
        WebSocketManager.getInstance().setRecipient(r);
        WebSocketManager.getInstance().connect();


        // 获取DecorView（窗口的根视图）
        View rootView = getWindow().getDecorView().getRootView();

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 获取可视窗口大小
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // 计算键盘高度
                int screenHeight = rootView.getHeight();
                // Hidden height below the visible frame. Example: root height 2000 and rect.bottom
                // 1200 give 800, above the 300 threshold (15 %), so the bar moves up 800 px;
                // rect.bottom 1900 gives 100, treated as no keyboard.
                int keypadHeight = screenHeight - rect.bottom;
                // 判断是否显示键盘
                boolean isKeyboardVisible = keypadHeight > screenHeight * 0.15;
                if (isKeyboardVisible) {
                    // 移动输入框到键盘上方
                    binding.flBottom.setTranslationY(-keypadHeight);
                } else {
                    binding.flBottom.setTranslationY(0);
                }
            }
        };
        // The listener is kept in a field so onDestroy can detach the same instance.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        popupHelper = new ImagePopupHelper(context).setOnActionListener(new ImagePopupHelper.OnPopupActionListener() {
            @Override
            public void onConfirm(int selectedIndex) {
                // The index is always sent as a string; only 1 and 2 change the icon, other
                // indexes leave it as it was.
                EventHelper.sendChangeModel(selectedIndex + "");
                if (selectedIndex == 1) {
                    binding.icLeft.setImageResource(R.drawable.ic_model_def_yc);
                } else if (selectedIndex == 2) {
                    binding.icLeft.setImageResource(R.drawable.ic_model_def_net);
                }
            }

            @Override
            public void onCancel() {

            }
        });

        binding.icJpan.setOnClickListener(this);
        binding.icLeft.setOnClickListener(this);
        binding.icSend.setOnClickListener(this);
        binding.icEventMute.setOnClickListener(this);
        binding.icEventNew.setOnClickListener(this);
        binding.icEventPause.setOnClickListener(this);
        binding.tvDisConn.setOnClickListener(this);
        binding.icEventDown.setOnClickListener(this);
        binding.icEventUp.setOnClickListener(this);
        binding.icEventPlay.setOnClickListener(this);
        initBottomLayout();
        // Slow pulse while waiting for the screen; the connect event raises it to 0.3.
        binding.plvView.setSpeed(0.1f);
        LiveDataBus.get().with("event_socket_process").observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only "1" means the screen closed the link; every other value is taken as a
                // successful connection.
                if (s.equals("1")) {
                    isConned = false;
                    ToastUtils.show("发现大屏主动断开了连接，界面即将关闭！");
                    // The one-second delay lets the toast show before the activity closes.
                    binding.tvDisConn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    isConned = true;
                    binding.plvView.startPulse();
                    binding.plvView.setSpeed(0.3f);
                    binding.tvConnText.setText("已连接到大屏");
                    // Same key and default as initBottomLayout, so the model sent on each connect
                    // matches the icon shown.
                    int mmkvValue = MMKV.defaultMMKV().decodeInt("key_ainet_type", 2);
                    EventHelper.sendChangeModel(mmkvValue + "");
                    binding.tvDisConn.setVisibility(View.VISIBLE);
                    sendLatlon();
                }

            }
        });
        // The bind request goes out 200 ms after connect() is called; the answer comes back
        // through the bus observer above.
        binding.tvConnText.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventHelper.sendBind();
            }
        }, 200);
    }

    /**
     * Runs on every connect event and builds a new LocationHelper each time; a fix is sent as JSON
     * with "lat" and "lng" keys, and a failure sends nothing.
     */
    private void sendLatlon() {
        locationHelper = new LocationHelper(activity);
        locationHelper.startLocation(activity, new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(double latitude, double longitude, String address) {
                JSONObject o = new JSONObject();
                o.put("lat", latitude);
                o.put("lng", longitude);
                EventHelper.sendLat(o.toJSONString());
            }

            @Override
            public void onLocationFailure(String error) {

            }
        });
    }

    private void initBottomLayout() {
        int mmkvValue = MMKV.defaultMMKV().decodeInt("key_ainet_type", 2);
        // 1 selects the first icon; any other stored value, including the default 2, selects the
        // second.
        binding.icLeft.setImageResource(mmkvValue == 1 ? R.drawable.ic_model_def_yc : R.drawable.ic_model_def_net);
        RelativeLayout rlBottom = binding.rlBottom;
        rlBottom.setOnTouchListener(new View.OnTouchListener() {
            // Created on the thread running initViews, so both runnables post back to the UI
            // thread.
            private Handler handler = new Handler();

            @SuppressLint("CheckResult")
            private Runnable longPressedRunnable = new Runnable() {
                @Override
                public void run() {
                    // In keyboard mode a long press does nothing.
                    if (!jPanSwich) return;
                    // The microphone permission is checked on each long press; the callback may
                    // arrive after the finger has already lifted.
                    PermissionX.init(activity).permissions(Manifest.permission.RECORD_AUDIO).request(new RequestCallback() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                // If the finger lifted while permission was pending, isPressing is
                                // false and recording does not start.
                                if (!isPressing) return;
                                isLongPressed = true;
                                rlBottom.setBackgroundResource(R.drawable.background_touch);
                                binding.icJpan.setVisibility(View.GONE);
                                binding.icLeft.setVisibility(View.GONE);
                                binding.micVoiceView.setVisibility(View.VISIBLE);
                                binding.tvHoldtext.setText("");
                                binding.tvHoldtext.setTextColor(getResources().getColor(R.color.white));
                                binding.rlVoice.setVisibility(View.VISIBLE);
                                sm.startVoice(context, new RecognizerListener() {
                                    @Override
                                    public void onVolumeChanged(int i, byte[] bytes) {
                                        // Levels up to 3 are treated as silence, and repeated
                                        // silence is skipped. Example: 0 then 2 is skipped, 5 is
                                        // shown, a following 1 is shown once as 0, and further low
                                        // levels are skipped.
                                        if (i <= 3) {
                                            i = 0;
                                        }
                                        if (i == 0 && lastVolumeSent == 0) {
                                            return;
                                        }
                                        lastVolumeSent = i;
                                        TLog.info("volume: " + i);
                                        binding.micVoiceView.setVolume(i);
                                    }

                                    @Override
                                    public void onBeginOfSpeech() {

                                    }

                                    @Override
                                    public void onEndOfSpeech() {
                                        TLog.info("onEndOfSpeech");
                                    }

                                    @Override
                                    public void onResult(RecognizerResult recognizerResult, boolean b) {
                                        // Partial text is appended; b marks the last chunk, and
                                        // only then is the whole text handled.
                                        String s = sm.parseVoice(recognizerResult.getResultString());
                                        sbVoiceText.append(s);
                                        if (!b) {
                                            return;
                                        }
                                        String finalResult = sbVoiceText.toString();
                                        sbVoiceText.setLength(0);
                                        TLog.info("讯飞 Result :" + finalResult + ", b=" + b);
                                        // A result made of the single punctuation mark alone is
                                        // dropped without sending.
                                        if (finalResult.equals("。")) {
                                            return;
                                        }
                                        if (TextUtils.isEmpty(finalResult)) {
                                            TLog.info(" 没有识别到文字 ");
                                            return;
                                        }
                                        // currentMsgType is 1 when the last move before release
                                        // was outside the bar; that utterance is discarded and the
                                        // flag reset.
                                        if (currentMsgType != 1) {
                                            sendMessage(finalResult);
                                        } else {
                                            ToastUtils.show("已取消发送");
                                            TLog.info("已取消发送");
                                            currentMsgType = 0;
                                        }
                                    }

                                    @Override
                                    public void onError(SpeechError speechError) {
                                        TLog.info("讯飞 onError :" + speechError.getErrorDescription());
                                    }

                                    @Override
                                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                                    }
                                });
                            } else {
                                ToastUtils.show("请先同意所有权限 才可以进行下一步");
                            }
                        }
                    });
                }
            };

            // Records the bar's screen rectangle; it is created only while rectBottomLayout is
            // null, and later gestures reuse the stored rectangle.
            private Runnable movePressedRunnable = new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    binding.rlBottom.getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    int right = left + binding.rlBottom.getWidth();
                    int bottom = top + binding.rlBottom.getHeight();
                    rectBottomLayout = new Rect(left, top, right, bottom);
                }
            };

            @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int[] location = new int[2];
                float relativeX = event.getX();
                float relativeY = event.getY();
                v.getLocationOnScreen(location);
                // Converts the touch point to screen coordinates so it can be compared with the
                // rectangle from getLocationOnScreen.
                int currentX = (int) (location[0] + relativeX);
                int currentY = (int) (location[1] + relativeY);
                // 处理触摸事件
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下事件
                        pressStartTime = System.currentTimeMillis();
                        isLongPressed = false;
                        isPressing = true;
                        currentMsgType = 0;
                        // Recording starts only if the finger stays down 120 ms; an earlier
                        // release removes the pending runnable.
                        handler.postDelayed(longPressedRunnable, 120);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // 首次移动时记录底部布局的屏幕区域
                        if (rectBottomLayout == null) {
                            // Every move before the rectangle exists posts another runnable; they
                            // all write the same bounds.
                            handler.postDelayed(movePressedRunnable, 200);

                        } else {
                            boolean inRegion = isInRegion(currentX, currentY);
                            // 手指移出底部区域时标记为取消发送
                            currentMsgType = inRegion ? 0 : 1;
                            if (!isInRegionNow && inRegion) {
                                openVibrator();
                                binding.tvVoiceStatus.setText("松开发送,上滑取消");
                                isInRegionNow = true;
                                TLog.info("-----------------匹配上-----------------");
                                binding.rlBottom.setBackgroundResource(R.drawable.background_touch);
                                binding.micVoiceView.setColor("#ff3767ff");
                            } else if (isInRegionNow && !inRegion) {
                                openVibrator();
                                isInRegionNow = false;
                                binding.tvVoiceStatus.setText("松开取消");
                                binding.rlBottom.setBackgroundResource(R.drawable.background_touch2);
                                binding.micVoiceView.setBarColor(Color.RED);
                            }
                        }
                        // Move events report false, unlike down and up.
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // 松开事件
                        long pressDuration = System.currentTimeMillis() - pressStartTime;
                        isPressing = false;
                        // Recognition is stopped on every release, even one that never started it;
                        // the final result arrives later in onResult, which reads currentMsgType
                        // as the last move left it.
                        sm.stopVoice();
                        lastVolumeSent = 0;
                        binding.tvVoiceStatus.setText("松开发送,上滑取消");
                        binding.micVoiceView.setColor("#ff3767ff");
                        binding.micVoiceView.setVolume(0);
                        handler.removeCallbacks(longPressedRunnable);
                        binding.icLeft.setVisibility(View.VISIBLE);
                        rlBottom.setBackgroundResource(R.drawable.chat_gradient_background2);
                        // A completed long press restores the hold-to-talk layout hidden when
                        // recording began.
                        if (isLongPressed) {
                            openVibrator();
                            rlBottom.setBackgroundResource(R.drawable.chat_gradient_background2);
                            isLongPressed = false;
                            binding.rlVoice.setVisibility(View.GONE);
                            binding.icJpan.setVisibility(View.VISIBLE);
                            binding.tvHoldtext.setText("按住 说话");
                            binding.micVoiceView.setVisibility(View.GONE);
                            binding.tvHoldtext.setTextColor(getResources().getColor(R.color.color_1c50f7));
                        } else if (pressDuration < 200) { // 短按逻辑
                            if (binding.tvHoldtext.getText().toString().equals("请输入您的问题")) {
                                animateTextChange(binding.tvHoldtext, "", getResources().getColor(R.color.color_999));
                                showEditText(binding.inputText);
                                forceShowKeyboard(context);
                            }
                        }
                        return true;
                }
                return false;
            }

        });
        // The send icon shows only while the input has non-blank text.
        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    binding.icSend.setVisibility(View.VISIBLE);
                } else {
                    binding.icSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

    }

    /**
     * While not connected the message is dropped and a new bind request is sent instead.
     */
    private void sendMessage(String message) {
        if (!isConned) {
            ToastUtils.show("连接中，请稍后");
            EventHelper.sendBind();
            return;
        }
        EventHelper.sendQuestion(message);
    }

    /**
     * Needs rectBottomLayout to be set; its only caller runs in the branch where it is non-null.
     */
    private boolean isInRegion(float x, float y) {
        return rectBottomLayout.contains((int) x, (int) y);
    }



    private SpeechManager sm;
    private boolean isLongPressed = false;
    private boolean isPressing = false;

    private void openVibrator() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Short 50 ms haptic pulse used on region changes and at the end of a recording.
        vibrator.vibrate(50); // param 毫秒
    }


    /**
     * Mute state as last toggled here; the click handler sends the value from before the toggle.
     */
    private boolean isMute = false;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onDestroy() {
        if (layoutListener != null) {
            // removeOnGlobalLayoutListener exists from API 16; older releases only have the
            // deprecated removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                getWindow().getDecorView().getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }
        isConned = false;
        // The exit event is sent and the connected flag cleared before the base class tears down.
        EventHelper.sendExit();
        super.onDestroy();
        if (locationHelper != null) {
            locationHelper.onDestroy();
        }
    }


    /**
     * Fades the text out over 400 ms, swaps it, then runs a 500 ms colour blend from the current
     * colour while fading back in over 450 ms.
     */
    @SuppressLint("Recycle")
    public void animateTextChange(TextView textView, String newText, int newColor) {
        // 旧文本淡出
        textView.animate().alpha(0f).setDuration(400).withEndAction(() -> {
            // 设置新文本
            textView.setText(newText);

            // 文本颜色变化
            ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), textView.getCurrentTextColor(), newColor);
            colorAnim.setDuration(500);
            colorAnim.addUpdateListener(animator -> textView.setTextColor((int) animator.getAnimatedValue()));
            colorAnim.start();

            // 新文本淡入
            textView.animate().alpha(1f).setDuration(450).start();
        }).start();
    }

    /**
     * Slides the input up 40 px while fading it in over 800 ms; setListener(null) clears the
     * listener left by hideEditText, which would otherwise hide the view again when this animation
     * ends.
     */
    private void showEditText(EditText editText) {
        editText.setVisibility(View.VISIBLE);
        int moveDistance = 40; // 控制弹出距离
        editText.setAlpha(0f);
        editText.setTranslationY(moveDistance);
        editText.animate().alpha(1f).translationY(0).setDuration(800).setListener(null).start();
        editText.requestFocus();
        editText.setCursorVisible(true);
        // Posted so the cursor moves to the end after the view has processed focus and text.
        editText.post(new Runnable() {
            @Override
            public void run() {
                editText.setSelection(editText.getText().length());
            }
        });
    }

    /**
     * Asks the input method to show the keyboard with the forced flag.
     */
    public void forceShowKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation before closing the connection screen.
        showExitDialog("确认是否关闭连接");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ic_left) {
            popupHelper.setHorizontalOffsetDp(2).setVerticalOffsetDp(12).showAboveTargetView(view);

        } else if (view.getId() == R.id.tv_dis_conn) {
            showExitDialog("断开连接将会关闭界面？");
        } else if (view.getId() == R.id.ic_send) {
            // The input is trimmed, sent, and cleared even when sendMessage drops it for lack of a
            // connection.
            String text = binding.inputText.getText().toString().trim();
            sendMessage(text);
            binding.inputText.setText("");
        } else if (view.getId() == R.id.ic_jpan) {
            // jPanSwich() reads the field before it flips, so true switches to keyboard mode and
            // leaves the field false.
            jPanSwich();
            jPanSwich = !jPanSwich;
        } else if (view.getId() == R.id.ic_event_mute) {
            if (!isConned) {
                ToastUtils.show("连接中，请稍后");
                EventHelper.sendBind();
                return;
            }
            // The value sent is the state before the toggle: unmuted sends "0", then the flag
            // becomes true and the toast reports mute on.
            EventHelper.sendMute(isMute ? "1" : "0");
            binding.ivMute.setImageResource(isMute ? R.drawable.ic_event_mute : R.drawable.ic_resetvoice);
            ToastUtils.show(isMute ? "已关闭静音" : "已开启静音");
            isMute = !isMute;
        } else if (view.getId() == R.id.ic_event_new) {
            if (!isConned) {
                ToastUtils.show("连接中，请稍后");
                EventHelper.sendBind();
                return;
            }
            EventHelper.sendRefresh();
        } else if (view.getId() == R.id.ic_event_pause) {
            if (!isConned) {
                ToastUtils.show("连接中，请稍后");
                EventHelper.sendBind();
                return;
            }
            EventHelper.sendStop();
        } else if (view.getId() == R.id.ic_event_play) {
            if (!isConned) {
                ToastUtils.show("连接中，请稍后");
                EventHelper.sendBind();
                return;
            }
            // Play also clears the local mute state and icon.
            EventHelper.sendPlay("");
            isMute = false;
            binding.ivMute.setImageResource(R.drawable.ic_event_mute);
        } else if (view.getId() == R.id.ic_event_down) {
            if (!isConned) {
                ToastUtils.show("连接中，请稍后");
                EventHelper.sendBind();
                return;
            }
            EventHelper.sendDown();
        } else if (view.getId() == R.id.ic_event_up) {
            if (!isConned) {
                ToastUtils.show("连接中，请稍后");
                EventHelper.sendBind();
                return;
            }
            EventHelper.sendUp();
        }
    }

    /**
     * Set by the socket bus observer and cleared in onDestroy; every remote command checks it
     * first.
     */
    private boolean isConned = false;

    private void showExitDialog(String msg) {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(msg).setListener(new CustomDialogFragment.DialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        // Confirming the dialog finishes the activity, whose onDestroy sends the exit event.
        dialog.show(getSupportFragmentManager(), "qrremotedialog");
    }

    /**
     * Slides the input 40 px down while fading it over 300 ms, then clears its text and removes it
     * from layout.
     */
    private void hideEditText(final EditText editText) {
        int moveDistance = 40; // 控制弹出距离
        editText.animate().alpha(0f).translationY(moveDistance).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                editText.setText("");
                editText.setVisibility(View.GONE);
            }
        }).start();
    }

    /**
     * 0 means send the next recognition result, 1 means discard it; set by touch down and moves.
     */
    private int currentMsgType = 0;

    private void jPanSwich() {
        // True means the bar is in voice mode, so this branch switches to typed input and opens
        // the keyboard.
        if (jPanSwich) {
            binding.icJpan.setImageResource(R.drawable.ic_yuy);
            animateTextChange(binding.tvHoldtext, "", getResources().getColor(R.color.color_999));
            binding.tvHoldtext.setTypeface(null, Typeface.NORMAL);
            showEditText(binding.inputText);
            forceShowKeyboard(context);
        } else {
            // The keyboard is closed before the input animates away and the hold-to-talk prompt
            // returns.
            hideKeyboard();
            binding.icJpan.setImageResource(R.drawable.ic_jpan);
            animateTextChange(binding.tvHoldtext, "按住 说话", getResources().getColor(R.color.color_2d41ed));
            binding.tvHoldtext.setTypeface(null, Typeface.BOLD);
            hideEditText(binding.inputText);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
