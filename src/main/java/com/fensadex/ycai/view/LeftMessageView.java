/*
 * Renders one reply bubble on the left side of a chat. init inflates view_left_msg and caches its
 * children, and showLeftLayout then binds a Msg to them: the loading animation, the stop label, a
 * title with a collapsible list of link rows, the markdown body and an action bar. Per-message
 * state lives on Msg fields (isLoading, hideAvloading, msgButtonType, likeType, rotation), which
 * partLoading and the like requests change so that later binds reflect them. Play, resend and
 * share taps go to the ChatBubbleListener, while like and dislike post to the server and repaint
 * the icons only after a successful reply.
 */
package com.fensadex.ycai.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.tangxg.libcommon.utils.AppUtils;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.libnetwork.ApiService;
import com.fensadex.libnetwork.BaseResult;
import com.fensadex.libnetwork.BaseResultCallBack;
import com.fensadex.libnetwork.PostRequest;
import com.fensadex.ycai.R;
import com.fensadex.ycai.config.UrlConfig;
import com.fensadex.ycai.entity.LinkEntity;
import com.fensadex.ycai.entity.Msg;
import com.fensadex.ycai.ui.dialog.DisLikeBottomDialog;
import com.wang.avi.AVLoadingIndicatorView;

import io.noties.markwon.Markwon;

public class LeftMessageView extends LinearLayout {

    /**
     * Bound to R.id.ll_hint; tapping it collapses or expands the link list, but only when the
     * bound message has links.
     */
    public LinearLayout llHintLayout;
    public TextView leftMsg;
    /**
     * Label for a stopped message; each bind sets its visibility from msg.stopMsg.
     */
    public TextView tv_msg_stop;

    /**
     * Title line above the body; its tag also serves as the collapsed flag of the link list, with
     * null meaning expanded.
     */
    public TextView leftMsgHint;
    public AVLoadingIndicatorView aviHint;
    private ImageView ivLoadingGif;

    public CheckBox leftCb;
    private ImageView ivShareimg;
    /**
     * Action bar holding the play, copy, resend, share and like/dislike controls; showAudioLayout
     * decides which of them show.
     */
    RelativeLayout llAudio;

    private ImageView ivAudioLeft;
    private ImageView ivAudioCenter;
    private ImageView ivAudioRight;

    /**
     * Container for the link rows built from msg.leList.
     */
    private LinearLayout llLe;
    //    左侧布局
    public LinearLayout llLeftcontent;
    private LinearLayout ll_hint;
    public LinearLayout llLikeLayout;
    /**
     * Arrow beside the title; shown only for titles with the prefix tested below, and rotated on
     * each title tap.
     */
    private ImageView ivDownView;

    private ImageView imgLike, imgDislike;
    private TextView textLike, textDislike;


    /**
     * Host callbacks for the action bar. Only onShare must be implemented; the other methods
     * default to doing nothing. A listener must be set before the play, resend or share buttons
     * are tapped, because their handlers call it without a check.
     */
    public interface ChatBubbleListener {

        void onShare();

        default void onResend() {
        }

        default void onStartPlay() {
        }

        default void onPlayingStateChanged(boolean isPlaying) {

        }

    }

    private ChatBubbleListener listener;

    public void setChatBubbleListener(ChatBubbleListener listener) {
        this.listener = listener;
    }


    public LeftMessageView(Context context) {
        this(context, null);
    }

    public LeftMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init inflates the layout once per instance.
     */
    public LeftMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true makes the layout a child of this LinearLayout, which is
        // why the findViewById calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.view_left_msg, this, true);
        llHintLayout = findViewById(R.id.ll_hint);
        leftMsg = findViewById(R.id.left_msg);
        tv_msg_stop = findViewById(R.id.tv_msg_stop);

        leftMsgHint = findViewById(R.id.left_msg_hint);
        aviHint = findViewById(R.id.avi_hint);
        ivLoadingGif = findViewById(R.id.iv_loading_gif);
        leftCb = findViewById(R.id.left_cb);
        ivShareimg = findViewById(R.id.ivShareimg);
        llAudio = findViewById(R.id.llAudio);
        ivAudioLeft = findViewById(R.id.ivAudioLeft);
        ivAudioCenter = findViewById(R.id.ivAudioCenter);
        ivAudioRight = findViewById(R.id.ivAudioRight);
        llLe = findViewById(R.id.ll_le);
        llLeftcontent = findViewById(R.id.ll_leftcontent);
        llLikeLayout = findViewById(R.id.ll_like);
        imgLike = findViewById(R.id.imgLike);
        textLike = findViewById(R.id.textLike);
        imgDislike = findViewById(R.id.imgDislike);
        textDislike = findViewById(R.id.textDislike);
        ivDownView = findViewById(R.id.iv_down);
    }

    /**
     * Toggles only the spinner. It changes neither msg.hideAvloading nor the loading GIF, so the
     * next showLeftLayout can override it.
     */
    public void showLoad(boolean show) {
        aviHint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the bubble as stopped and recolours the title by the same prefix rule that
     * showLeftLayout uses, but leaves the arrow and msg untouched.
     */
    public void stopMsgUi(Msg msg) {
        tv_msg_stop.setVisibility(VISIBLE);
        tv_msg_stop.requestLayout();
        if (msg.contentTitle != null && msg.contentTitle.toString().startsWith("引用")) {
            leftMsgHint.setTextColor(getResources().getColor(R.color.color_999));
        } else {
            leftMsgHint.setTextColor(getResources().getColor(R.color.color_000000));
        }

    }

    /**
     * The action bar is hidden first and is shown again only by showAudioLayout at the end, after
     * its content check has run.
     */
    public void showLeftLayout(Msg msg, Markwon markwon, boolean isLatest) {
        llAudio.setVisibility(GONE);
        showLoading(msg);
        tv_msg_stop.setVisibility(msg.stopMsg ? VISIBLE : GONE);
        // The spinner follows msg.hideAvloading here, but the branch below hides it again whenever
        // there is no title.
        aviHint.setVisibility(msg.hideAvloading ? GONE : VISIBLE);

        if (msg.contentTitle != null) {
            leftMsgHint.setText(msg.contentTitle);
            leftMsgHint.setVisibility(View.VISIBLE);
        } else {
            aviHint.setVisibility(View.GONE);
            leftMsgHint.setVisibility(GONE);
        }

        // A title starting with the prefix is drawn grey with the arrow shown; any other title,
        // and a null one, is black with no arrow.
        if (msg.contentTitle != null && msg.contentTitle.toString().startsWith("引用")) {
            leftMsgHint.setTextColor(getResources().getColor(R.color.color_999));
            ivDownView.setVisibility(VISIBLE);
        } else {
            leftMsgHint.setTextColor(getResources().getColor(R.color.color_000000));
            ivDownView.setVisibility(GONE);
        }

        // The body is rendered as markdown only for the latest message with non-empty content;
        // otherwise leftMsg keeps its earlier text and visibility.
        if (isLatest && msg.getContent() != null && !TextUtils.isEmpty(msg.getContent())) {
            markwon.setMarkdown(leftMsg, msg.getContent());
            leftMsg.setVisibility(VISIBLE);
        }

        if (msg.leList != null && msg.leList.size() > 0) {
            llLe.setVisibility(VISIBLE);
            // Clearing first stops a rebind from appending a second copy of the rows.
            llLe.removeAllViews();
            for (LinkEntity item : msg.leList) {
                addLinkLayout(item);
            }
        } else {
            llLe.setVisibility(GONE);
        }

        // The click handler is attached only when links exist and is removed otherwise, so a view
        // bound earlier to a message with links stops toggling.
        if (msg.leList != null && !msg.leList.isEmpty()) {
            llHintLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The collapsed state is kept in the title's tag on this view, while the arrow
                    // angle is kept on msg.
                    if (leftMsgHint.getTag() == null) {
                        leftMsgHint.setTag("close");
                        llLe.setVisibility(GONE);
                    } else {
                        leftMsgHint.setTag(null);
                        llLe.setVisibility(VISIBLE);

                    }
                    // The angle alternates between 0 and 270. From 0 it becomes -90, which
                    // normalises to 270; from 270 it becomes 360, which normalises to 0. A start
                    // of 180 alternates with 90 instead.
                    if (msg.rotation == 0 || msg.rotation == 180) {
                        msg.rotation -= 90;
                    } else {
                        msg.rotation += 90;
                    }
                    msg.rotation = (msg.rotation + 360) % 360; // 保证角度在0到360之间
                    // Animates over 200 ms to the new absolute angle.
                    ivDownView.animate()
                            .rotation(msg.rotation)
                            .setDuration(200)
                            .start();
                }
            });
        } else {// 取消
            llHintLayout.setOnClickListener(null);
        }
        showAudioLayout(msg);
    }

    /**
     * Inflates one item_link_layout row that shows item.title and appends it to llLe without
     * clearing; showLeftLayout calls it after emptying the list. The logo view is looked up but is
     * given no image here.
     */
    public void addLinkLayout(LinkEntity item) {
        llLe.setVisibility(VISIBLE);
        // Passing llLe with attachToRoot false applies its layout params but leaves the adding to
        // addView below.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_link_layout, llLe, false); // 加载布局
        ImageView logo = itemView.findViewById(R.id.logo);
        TextView tvLink = itemView.findViewById(R.id.tv_link_text);
        tvLink.setText(item.title);
        llLe.addView(itemView); // 添加到 LinearLayout


    }

    /**
     * Ends the loading phase. It clears isLoading, sets msgButtonType to -1 so that
     * showAudioLayout hides every action button, and sets hideAvloading so later binds keep the
     * spinner hidden.
     */
    public void partLoading(Msg msg, boolean isStopMsg) {
        msg.isLoading = false;
        msg.msgButtonType = -1;

        ivLoadingGif.setVisibility(GONE);
        aviHint.setVisibility(View.GONE);
        msg.hideAvloading = true;
        // A stopped message gets an empty grey title with the arrow shown; the block below
        // replaces that text whenever contentTitle is set.
        if (isStopMsg) {
            leftMsgHint.setText("");
            leftMsgHint.setTextColor(getResources().getColor(R.color.color_999));
            ivDownView.setVisibility(VISIBLE);
        }
        if (msg.contentTitle != null) {
            leftMsgHint.setText(msg.contentTitle.toString());
            leftMsgHint.setVisibility(View.VISIBLE);
        } else {
            leftMsgHint.setVisibility(GONE);
        }
    }

    /**
     * Sets up the action bar for msg and reattaches every click handler, each closing over this
     * msg, so binding another message replaces them.
     */
    private void showAudioLayout(Msg msg) {
        // Null content, or content equal to the fixed placeholder text compared here, hides the
        // whole bar and removes its click handler.
        if (msg.getContent() == null || msg.getContent().equals("正在为你生成查询")) {
            llAudio.setOnClickListener(null);
            llAudio.setVisibility(GONE);
            return;
        }

        llAudio.setVisibility(VISIBLE);
        // Every control starts hidden, then msgButtonType reveals them: -1 keeps all hidden, 1
        // shows only the resend button, and any other value shows play, copy, resend, share and
        // the like/dislike row.
        ivAudioLeft.setVisibility(GONE);
        ivAudioCenter.setVisibility(GONE);
        ivAudioRight.setVisibility(GONE);
        ivShareimg.setVisibility(GONE);
        llLikeLayout.setVisibility(GONE);
        if (msg.msgButtonType != -1) {
            if (msg.msgButtonType == 1) {
                ivAudioRight.setVisibility(VISIBLE);
            } else {
                ivAudioLeft.setVisibility(VISIBLE);
                ivAudioCenter.setVisibility(VISIBLE);
                ivAudioRight.setVisibility(VISIBLE);
                ivShareimg.setVisibility(VISIBLE);
                llLikeLayout.setVisibility(VISIBLE);
            }
        }
        // The icon reflects msg.isPlay at bind time; the tap only calls onStartPlay and does not
        // change the icon here.
        if (msg.isPlay) {
            ivAudioLeft.setImageResource(R.drawable.ic_puase);
        } else {
            ivAudioLeft.setImageResource(R.drawable.ic_play);
        }
        ivAudioCenter.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                String text = msg.getContent();
                // Reads the content when tapped, so the copied text is whatever msg holds at that
                // moment.
                AppUtils.copyTextToClipboard(text);
            }
        });
        ivAudioRight.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                listener.onResend();
            }
        });
        ivAudioLeft.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                listener.onStartPlay();
            }


        });

        ivShareimg.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View view) {
                listener.onShare();
            }
        });
        View btnLike = findViewById(R.id.btnLike);
        View btnDislike = findViewById(R.id.btnDislike);
        // Like toggles: likeType 0 sends 1, while 1 or 2 sends 0, so tapping like while disliked
        // clears the dislike rather than liking.
        btnLike.setOnClickListener(v -> {
            int goodValue = ((msg.likeType == 0) ? 1 : 0);
            sendLikeRequest(goodValue, msg);
        });
        btnDislike.setOnClickListener(v -> {
            // From neutral or liked, a dislike first asks for a reason in a bottom dialog; from
            // disliked it sends 0 to clear the dislike. Other likeType values do nothing.
            if (msg.likeType == 0 || msg.likeType == 1) {
                // 点踩
                DisLikeBottomDialog dialog = new DisLikeBottomDialog(getContext());
                dialog.setListener(new DisLikeBottomDialog.DialogListener() {
                    @Override
                    public void onConfirm(String input) {
                        TLog.info("msg.recordId = " + msg.recordId);
                        // The reason is posted first; the dislike itself, value 2, is sent only
                        // after that post succeeds.
                        sendResonRequest(msg, input);

                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (msg.likeType == 2) {
                // 去掉点踩
                sendLikeRequest(0, msg);
            }
        });

        // 更新按钮状态
        updateLikeUI(msg.likeType);
    }

    /**
     * Posts the dislike reason for msg.recordId, adding badReason only when input is non-empty. A
     * success with non-null data chains sendLikeRequest(2, msg); a failure shows the server
     * message and leaves likeType unchanged.
     */
    final void sendResonRequest(Msg msg, String input) {
        PostRequest post = ApiService.post(UrlConfig.POST_REASON);
        if (!TextUtils.isEmpty(input)) {
            post.addParams("badReason", input);
        }
        TLog.info("点踩理由 badReason  =" + input + " , recordId =" + msg.recordId);
        post.addParams("id", msg.recordId)
                .postJson(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        if (result.data != null) {
                            TLog.info("点踩理由 onSuccess  " + result.data);
                            sendLikeRequest(2, msg);
                        }
                    }

                    @Override
                    public void onFaild(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    // 点赞/点踩
    private void sendLikeRequest(int value, Msg msg) {
        // Posts good=value for msg.recordId. msg.likeType and the icons change only on a success
        // with non-null data, so a failure (shown as a toast) or an empty reply leaves the
        // previous state visible.
        TLog.info("点踩 good  =" + value + " , recordId =" + msg.recordId);
        ApiService.post(UrlConfig.POST_RECORDCOMMENT)
                .addParams("good", value)
                .addParams("id", msg.recordId)
                .postJson(true)
                .execute(new BaseResultCallBack<String>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        if (result.data != null) {
                            TLog.info("点踩 操作成功  result ：" + result.data);
                            ToastUtils.show("操作成功");
                            // Storing the value on msg keeps the new state for later binds of the
                            // same message.
                            msg.likeType = value;
                            updateLikeUI(msg.likeType);
                        }
                    }

                    @Override
                    public void onFaild(int code, String message) {
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    /**
     * Maps likeType to icons and text colours: 0 shows both neutral, 1 highlights like, and 2
     * highlights dislike in its own colour. Any other value leaves the current look unchanged.
     */
    public void updateLikeUI(int likeType) {
        if (likeType == 0) {
            // 取消所有
            imgLike.setImageResource(R.drawable.ic_nike);
            textLike.setTextColor(getResources().getColor(R.color.color_A7B2D6));
            imgDislike.setImageResource(R.drawable.ic_bad);
            textDislike.setTextColor(getResources().getColor(R.color.color_A7B2D6));
        } else if (likeType == 1) {
            // 点赞
            imgLike.setImageResource(R.drawable.ic_nike_ed);
            textLike.setTextColor(getResources().getColor(R.color.color_30BC6E));
            imgDislike.setImageResource(R.drawable.ic_bad);
            textDislike.setTextColor(getResources().getColor(R.color.color_A7B2D6));
        } else if (likeType == 2) {
            // 点踩
            imgLike.setImageResource(R.drawable.ic_nike);
            textLike.setTextColor(getResources().getColor(R.color.color_A7B2D6));
            imgDislike.setImageResource(R.drawable.ic_bad_ed);
            textDislike.setTextColor(getResources().getColor(R.color.color_FF8000));
        }
    }

    /**
     * While msg.isLoading is set, Glide loads the messageloading drawable into the GIF view so an
     * animated resource plays; otherwise the view is hidden.
     */
    private void showLoading(Msg msg) {
        if (msg.isLoading) {
            ivLoadingGif.setVisibility(VISIBLE);
            Glide.with(getContext()).asDrawable().load(R.drawable.messageloading).into(ivLoadingGif);
        } else {
            ivLoadingGif.setVisibility(GONE);
        }
    }
}
