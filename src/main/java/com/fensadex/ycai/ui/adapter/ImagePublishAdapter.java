/*
 * Binds a grid of image slots from a list of path strings. An empty string marks the add slot; a
 * non-empty string is a picked image or, in video mode, the video cover. convert decides for each
 * slot which icons, close button and visibility to show, and routes taps to clickPreviewItem or
 * clickDeleteItem. These report back through the SimpleComplete listener with a code: 1 for
 * removing the video, 2 for a tap on the add slot, and 3 after an image was removed from the
 * shared list. setListener must be called before any tap reaches these handlers.
 */
package com.fensadex.ycai.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.tangxg.libcommon.utils.GlideHelp;
import com.tangxg.libcommon.utils.listviewadapter.CommonAdapter;
import com.tangxg.libcommon.utils.listviewadapter.ViewHolder;
import com.fensadex.ycai.R;
import com.fensadex.ycai.config.DataCallBack;
import com.fensadex.ycai.utils.ImageSelectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: gridview适配器
 */
public class ImagePublishAdapter extends CommonAdapter<String> {

    private DataCallBack.SimpleComplete<Integer> complete;
    private String videoPath;
    private boolean isVideoType;
    private boolean masterTips = false;
    private FragmentActivity activity;
    private int processImgMax;
    private boolean enableClose = true;

    public ImagePublishAdapter(FragmentActivity activity, List<String> dataProcessImg, int single_image_item_layout, String videoPath, int processImgMax) {
        super(activity, dataProcessImg, single_image_item_layout);
        this.videoPath = videoPath;
        // Video mode is fixed at construction. Any non-empty videoPath switches the add icon to a
        // play icon and turns off taps on the slot itself.
        this.isVideoType = !TextUtils.isEmpty(videoPath);
        this.activity = activity;
        this.processImgMax = processImgMax;

    }


    @Override
    public void convert(ViewHolder holder, String item, View convertView, int position) {
        ImageView iv_selector_img_100 = holder.getView(R.id.iv_selector_img_100);
        iv_selector_img_100.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageView iv_add_icon_hinticon = holder.getView(R.id.iv_add_icon_hinticon);
        TextView tvMaster = holder.getView(R.id.tv_imgmaster);

        // The label appears only on the first slot and only after setCusData enabled it.
        // setCusData does not refresh the grid, so the change shows on the next bind.
        if (position == 0 && masterTips) {
            tvMaster.setVisibility(View.VISIBLE);
        } else {
            tvMaster.setVisibility(View.INVISIBLE);

        }


        View iv_close_icon_img = holder.getView(R.id.iv_close_icon_img);

        iv_add_icon_hinticon.setImageResource(isVideoType ? R.drawable.ic_poste_play : R.drawable.ic_jrcqk_addimg);


        // An empty item is the add slot. It shows the placeholder drawable and has no close
        // button, so it cannot be deleted.
        if (TextUtils.isEmpty(item)) {
            iv_add_icon_hinticon.setVisibility(View.VISIBLE);
            GlideHelp.loadImageByUrl(mContext, item, iv_selector_img_100, R.drawable.round_0_e9e9e9);
            iv_close_icon_img.setVisibility(View.GONE);
            iv_close_icon_img.setOnClickListener(null);
        } else {
            iv_add_icon_hinticon.setVisibility(isVideoType ? View.VISIBLE : View.GONE);
            GlideHelp.loadImageByUrl(mContext, item, iv_selector_img_100);
            // The position is captured at bind time. The notifyDataSetChanged after a delete
            // rebinds every slot with fresh positions.
            iv_close_icon_img.setOnClickListener(v -> clickDeleteItem(position));

            iv_close_icon_img.setVisibility(enableClose ? View.VISIBLE : View.GONE);
        }

        // 超出最大图片数量的空白item不显示
        if (position >= processImgMax && TextUtils.isEmpty(item)) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        // 以下设置点击图片的动作

        convertView.setOnClickListener(v -> clickPreviewItem(item, position));
    }

    // 空白item点击为上传，有图片时点击为预览
    private void clickPreviewItem(String item, int position) {

        // In video mode, taps on a slot do nothing; only the close button reacts.
        if (!isVideoType) {

            if (TextUtils.isEmpty(item)) {
                clickImageUpload();
            } else {
                // Preview gets a one-item list holding just this path, so it opens at index 0 and
                // cannot page to the other images.
                ArrayList<LocalMedia> preeList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(item);
                preeList.add(localMedia);
                ImageSelectUtils.imagePreview(activity, 0, preeList);
            }

        }

    }

    private void clickDeleteItem(int position) {
        if (isVideoType) {
            complete.complete(1);
            return;
        }
        // 删除后保留一个空的item，否则无法新增
        mDatas.remove(position);
        // Example with processImgMax 9: there are nine images and no blank slot. Removing one
        // leaves eight, all filled, so a blank is appended and the add slot returns. With eight
        // images plus a blank, removing an image leaves the blank in place and nothing is added.
        if (mDatas.size() == processImgMax - 1) {
            boolean allFilled = true;
            for (String data : mDatas) {
                if (TextUtils.isEmpty(data)) {
                    allFilled = false;
                    break;
                }

            }
            if (allFilled) {
                // 如果列表全部是图片，补回添加图片的空item
                mDatas.add("");
            }
        }

        notifyDataSetChanged();
        complete.complete(3);

    }

    private void clickImageUpload() {
        complete.complete(2);
    }


    public void setListener(DataCallBack.SimpleComplete<Integer> complete) {
        this.complete = complete;
    }

    public void setCusData(boolean masterTips, boolean enableClose) {
        this.masterTips = masterTips;
        this.enableClose = enableClose;

    }
}
