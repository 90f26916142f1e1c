/*
 * Binds chat messages to rows: received messages go into a LeftMessageView rendered with Markwon,
 * and sent ones go into a plain text view. A share mode turns on per-row checkboxes; checking a
 * row snapshots its bubble into a bitmap kept in checkedBitmaps, tagged with the message and the
 * side. Two LiveDataBus events, tied to the fragment's lifecycle, act on that state: one clears
 * share mode and the snapshots, and the other assembles the snapshots into one long image and
 * shows it in a bottom dialog. Speech playback allows only one message to be marked as playing at
 * a time.
 */
package com.fensadex.ycai.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.LiveDataBus;
import com.fensadex.ycai.R;
import com.fensadex.ycai.config.SpeechManager;
import com.fensadex.ycai.entity.Msg;
import com.fensadex.ycai.entity.PositionedBitmap;
import com.fensadex.ycai.ui.dialog.ImageBottomDialog;
import com.fensadex.ycai.ui.fragment.AIChatFragment;
import com.fensadex.ycai.utils.ImageSaver;
import com.fensadex.ycai.view.LeftMessageView;

import io.noties.markwon.Markwon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder>{
    /**
     * Holds the caller's list object itself, so changes the fragment makes to that list show up
     * here after a notify.
     */
    private ArrayList<Msg> mMsgList;
    /**
     * Each entry pairs a snapshot with its source message and an isRight flag; lookups compare
     * messages by reference, not by equals.
     */
    private final List<PositionedBitmap> checkedBitmaps = new ArrayList<>();
    private SpeechManager sm;
    private AIChatFragment fragment;
    private Markwon markwon;
    /**
     * One layout holds both sides; binding hides the side that does not apply, because holders are
     * recycled.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LeftMessageView leftLayout;
        CheckBox rightCb;
        TextView rightMsg;

        public ViewHolder(View view) {
            super(view);
            leftLayout = view.findViewById(R.id.left_layout);
            rightCb = view.findViewById(R.id.right_cb);
            rightMsg = view.findViewById(R.id.right_msg);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public MsgAdapter(final ArrayList<Msg> msgList, SpeechManager sm, AIChatFragment fragment, Markwon markwon) {
        mMsgList = msgList;
        this.sm = sm;
        this.fragment = fragment;
        this.markwon = markwon;

        // Observed with the fragment as lifecycle owner, so both handlers stop when the fragment
        // is destroyed.
        LiveDataBus.get().with("event_checkbox_reset").observe(fragment, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                resetList(msgList);
            }
        });

        LiveDataBus.get().with("event_saveimg").observe(fragment, new Observer<String>() {
            @Override
            public void onChanged(String unused) {
                // With nothing checked, no image or dialog is made.
                if (checkedBitmaps.isEmpty()) {
                    return;
                }
                // The output follows the chat order, not the order of checking. For example, if C
                // is checked before A, tempList is A then C. Only the first snapshot found per
                // message is taken.
                List<PositionedBitmap> tempList = new ArrayList<>();
                for (Msg msg : mMsgList) {
                    for (PositionedBitmap positionedBitmap : checkedBitmaps) {
                        if (positionedBitmap.getSourceMsg() == msg) {
                            tempList.add(positionedBitmap);
                            break;
                        }
                    }
                }
                LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                View headerView = inflater.inflate(R.layout.head_sunny_view, null, false);
                // The header view is rendered at the full system screen width. The footer drawable
                // is stretched to the same width while keeping its original height, so all three
                // parts line up when merged.
                int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

                Bitmap headerBitmap = ImageSaver.createBitmapFromView(headerView, screenWidth);
                Bitmap footerBitmap =  BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_footerbitmap);
                footerBitmap = Bitmap.createScaledBitmap(footerBitmap, screenWidth , footerBitmap.getHeight(), true);

                Bitmap finalBitmap = ImageSaver.mergeBitmapsWithHeaderFooter(headerBitmap, tempList, footerBitmap);
                ImageBottomDialog dialog = new ImageBottomDialog(fragment.getActivity(), finalBitmap);
                dialog.dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Dismissal posts "0" on event_dialog, the counterpart of the "1" that
                        // onShare posts when share mode starts.
                        LiveDataBus.get().with("event_dialog").postValue("0");
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public MsgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_ai, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Delegates to the superclass, which calls the two-argument bind below, so payload updates
        // do a full rebind.
        super.onBindViewHolder(holder, position, payloads);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Msg msg = mMsgList.get(position);
        // Both checkboxes are hidden first and re-shown only in share mode, so a recycled holder
        // keeps no checkbox from an earlier row.
        holder.rightCb.setVisibility(View.GONE);
        holder.leftLayout.leftCb.setVisibility(View.GONE);

        if (msg.getType() == Msg.TYPE_RECEIVED) {
            // 收到的消息，显示在左侧
            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightMsg.setVisibility(View.GONE);
            // The true flag is passed on every bind, whatever the message's state.
            holder.leftLayout.showLeftLayout(msg, markwon, true);
            holder.leftLayout.setChatBubbleListener(new LeftMessageView.ChatBubbleListener() {
                @Override
                public void onStartPlay() {
                    // Starting playback clears isPlay on every message, marks this one, and speaks
                    // its content; the completion listener clears the mark. Tapping a message that
                    // is playing stops speech instead.
                    if (!msg.isPlay) {
                        for (Msg msg : mMsgList) {
                            msg.isPlay = false;
                        }
                        msg.isPlay = true;
                        notifyDataSetChanged();
                        sm.speak(msg.getContent());
                        sm.setListener(new SpeechManager.IPlayListener() {

                            @Override
                            public void onBegin() {
                            }

                            @Override
                            public void onCompleted() {
                                msg.isPlay = false;
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        msg.isPlay = false;
                        sm.stop();
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onResend() {
                    // Finds the first sent message with the same bindID as this reply and posts
                    // its text on event_sendmessage to ask again.
                    String id = msg.bindID;
                    for (Msg model : mMsgList) {
                        if (model.getType() == Msg.TYPE_SENT && model.bindID.equals(id)) {
                            LiveDataBus.get().with("event_sendmessage").postValue(model.getContent());
                            break;
                        }
                    }
                }

                @Override
                public void onShare() {
                    // Sets shareModel on each message in order, but returns at the first one
                    // already in share mode, before notifying and before posting "1". A second
                    // share tap while in share mode therefore does nothing.
                    for (Msg model : mMsgList) {
                        if (model.shareModel) {
                            return;
                        }
                        model.shareModel = true;
                    }
                    notifyDataSetChanged();
                    LiveDataBus.get().with("event_dialog").postValue("1");
                }
                @Override
                public void onPlayingStateChanged(boolean isPlaying) {
                }
            });
            if (msg.shareModel) {
                holder.leftLayout.leftCb.setVisibility(View.VISIBLE);
                holder.leftLayout.leftCb.setChecked(msg.isChecked);
                holder.leftLayout.leftCb.setOnClickListener(new IClickListener() {
                    @Override
                    protected void onIClick(View view) {
                        msg.isChecked = !msg.isChecked;
                        LinearLayout llLeftcontent = holder.leftLayout.llLeftcontent;
                        if (msg.isChecked) {
                            // The snapshot captures the bubble content as it looks at click time.
                            // Unchecking removes only the first left-side snapshot that belongs to
                            // this same message object.
                            Bitmap bitmap = ImageSaver.viewToBitmap(llLeftcontent);
                            checkedBitmaps.add(new PositionedBitmap(bitmap, false, msg));
                        } else {
                            for (Iterator<PositionedBitmap> iterator = checkedBitmaps.iterator(); iterator.hasNext();) {
                                PositionedBitmap currentPositionedBitmap = iterator.next();
                                if (!currentPositionedBitmap.isRight && currentPositionedBitmap.getSourceMsg() == msg) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                // Outside share mode the listeners are cleared, so a recycled checkbox cannot
                // change another message's state.
                holder.leftLayout.leftCb.setOnCheckedChangeListener(null);
                holder.leftLayout.leftCb.setOnClickListener(null);
            }
        } else if (msg.getType() == Msg.TYPE_SENT) {
            // 发出的消息，显示在右侧
            holder.rightMsg.setVisibility(View.VISIBLE);
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightMsg.setText(msg.getContent());
            if (msg.shareModel) {
                holder.rightCb.setVisibility(View.VISIBLE);
                // The listener is cleared before setChecked, so setting the restored state cannot
                // trigger an old listener.
                holder.rightCb.setOnCheckedChangeListener(null);
                holder.rightCb.setChecked(msg.isChecked);
                holder.rightCb.setOnClickListener(new IClickListener() {
                    @Override
                    protected void onIClick(View view) {
                        msg.isChecked = !msg.isChecked;
                        if (msg.isChecked) {
                            // Sent messages are captured from the text view alone and stored with
                            // isRight true, so uncheck removes only the right-side entry.
                            Bitmap bitmap = ImageSaver.viewToBitmap(holder.rightMsg);
                            checkedBitmaps.add(new PositionedBitmap(bitmap, true, msg));
                        } else {
                            for (Iterator<PositionedBitmap> iterator = checkedBitmaps.iterator(); iterator.hasNext();) {
                                PositionedBitmap currentPositionedBitmap = iterator.next();
                                if (currentPositionedBitmap.isRight && currentPositionedBitmap.getSourceMsg() == msg) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.rightCb.setOnCheckedChangeListener(null);
            }
        }
    }

    /**
     * Clears both flags on every message and rebinds, then drops all snapshots, so the next save
     * starts from nothing.
     */
    private void resetList(ArrayList<Msg> msgList) {
        for (Msg msg : msgList) {
            msg.shareModel = false;
            msg.isChecked = false;
        }
        notifyDataSetChanged();
        checkedBitmaps.clear();
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }
}
