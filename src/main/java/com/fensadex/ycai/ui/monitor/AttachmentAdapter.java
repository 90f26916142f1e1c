/*
 * RecyclerView adapter for a task's attachment list. Each row shows a type icon chosen from the
 * item's suffix, the file name, and copy and download buttons. Tapping the name opens png/jpg
 * files in the picture previewer and every other type in PreViewWordActivity. Copy and download
 * are handed to the OnAttachmentClickListener supplied by the host, and the list passed in is used
 * as given.
 */
package com.fensadex.ycai.ui.monitor;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.tangxg.libcommon.utils.IClickListener;
import com.tangxg.libcommon.utils.TLog;
import com.fensadex.ycai.R;
import com.fensadex.ycai.ui.PreViewWordActivity;
import com.fensadex.ycai.utils.ImageSelectUtils;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {
    private List<AttachmentItem> attachmentList;
    private OnAttachmentClickListener listener;

    /**
     * Used to start PreViewWordActivity and the image preview from a row tap.
     */
    private final FragmentActivity context;

    public AttachmentAdapter(List<AttachmentItem> attachmentList, OnAttachmentClickListener listener,FragmentActivity context) {
        this.attachmentList = attachmentList;
        this.listener = listener;
        this.context = context;
    }
    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attachment, parent, false);
        return new AttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        final AttachmentItem item = attachmentList.get(position);

        // Matching is by substring, checked in order: "docx" hits the doc branch and "xlsx" hits
        // the xls branch. A suffix that matches none of the four leaves the icon as it was.
        if (item.getSuff().contains("pdf")) {
            holder.ivFileType.setImageResource(R.drawable.ic_pdf);
        }else if (item.getSuff().contains("doc")) {
            holder.ivFileType.setImageResource(R.drawable.ic_word);
        }
        else if (item.getSuff().contains("xls")) {
            holder.ivFileType.setImageResource(R.drawable.ic_exls);
        }
        else if (item.getSuff().contains("png") || item.getSuff().contains("jpg")) {
            holder.ivFileType.setImageResource(R.drawable.ic_imgtype);
        }

        holder.tvFileName.setText(item.getName());
        holder.tvFileName.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                String url = item.getUrl();
                // Uses the same png/jpg test as the icon, so a row showing the image icon opens
                // the image preview.
                if (!(item.getSuff().contains("png") || item.getSuff().contains("jpg"))){
                    TLog.info("-----");
                    TLog.info("--url---"+url);
                    TLog.info("--suff---"+item.getSuff());
                    Intent intent = new Intent(context, PreViewWordActivity.class);
                    intent.putExtra("url",url);
                    intent.putExtra("name",item.getName());
                    intent.putExtra("suff",item.getSuff());
                    intent.putExtra("isFj",true);
                    context.startActivity(intent);
                }else {
                    // Wraps the single URL in a one-item LocalMedia list, so preview index 0 is
                    // that image.
                    ArrayList<LocalMedia> previewList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(url);
                    previewList.add(localMedia);
                    ImageSelectUtils.imagePreview(context, 0, previewList);
                }

            }
        });

        // Copy and download act only through the listener; with a null listener these buttons do
        // nothing.
        holder.ivCopy.setOnClickListener(v -> {
            if(listener != null) {
                listener.onCopyClick(item);
            }
        });

        holder.ivDownload.setOnClickListener(v -> {
            if(listener != null) {
                listener.onDownloadClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        if (attachmentList != null && attachmentList.size() > 0) {
            return attachmentList.size();
        }

        return 0;
    }

    /**
     * Looks up the four row views once per holder, so binding a row does not search the view tree
     * again.
     */
    static class AttachmentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivFileType;
        TextView tvFileName;
        ImageView ivCopy;
        ImageView ivDownload;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            ivFileType = itemView.findViewById(R.id.iv_type);
            tvFileName = itemView.findViewById(R.id.tv_file_name);
            ivCopy = itemView.findViewById(R.id.iv_copy);
            ivDownload = itemView.findViewById(R.id.iv_download);
        }
    }

    /**
     * Each callback receives the item bound to the tapped row.
     */
    public interface OnAttachmentClickListener {
        void onCopyClick(AttachmentItem item);
        void onDownloadClick(AttachmentItem item);
    }
}
