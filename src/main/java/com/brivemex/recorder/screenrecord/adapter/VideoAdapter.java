/*
 * Binds each ScreenRecordBean to a row showing its thumbnail, display name, size, formatted date,
 * duration and a selection icon. An edit-mode flag set through setEditMode decides whether that
 * icon is shown. Each bean's own choose flag decides which icon image appears, and selectItems
 * updates those flags and refreshes the affected rows.
 */
package com.brivemex.recorder.screenrecord.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.bean.ScreenRecordBean;
import com.brivemex.recorder.screenrecord.utils.TimeUtils;

import java.io.File;

public class VideoAdapter extends BaseQuickAdapter<ScreenRecordBean, BaseViewHolder> {

    private boolean editMode = false;

    public VideoAdapter() {
        super(R.layout.adapter_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenRecordBean item) {
        File file = new File(item.getPath());
        Glide.with(getContext()).load(file).into(helper.<ImageView>getView(R.id.img_view));
        String dateFormat = TimeUtils.formatDate(item.getDate());
        // Every "0x" and "1x" substring is removed from the shown name, so "0xclip.mp4" appears as
        // "clip.mp4". The size and duration labels carry Chinese captions for file size and
        // recording time.
        helper.setText(R.id.tv_video_name, item.getFlieName().replace("0x", "").replace("1x", ""))
                .setText(R.id.tv_video_size, "文件大小:" + item.getSize())
                .setText(R.id.tv_video_date, dateFormat);
        if (editMode) {
            // setGone with false keeps the icon visible, so the icon appears only in edit mode.
            helper.setGone(R.id.iv_video_select, false);
        } else {
            helper.setGone(R.id.iv_video_select, true);
        }
        if (item.isChoose()) {
            helper.setImageResource(R.id.iv_video_select, R.mipmap.icon_choose);
        } else {
            helper.setImageResource(R.id.iv_video_select, R.mipmap.icon_unchoose);
        }
        helper.setText(R.id.tv_video_time, "录制时间:" + TimeUtils.formatTime(item.getDuration()));
    }

    /**
     * 选中某一项或者全部
     */
    public void selectItems(int position, boolean isChoose) {
        // With -1, isChoose is written to every bean, so passing false clears all selections, and
        // each row is notified separately.
        if (position == -1) {
            //全部选中
            for (int i = 0; i < this.getData().size(); i++) {
                getItem(i).setChoose(isChoose);
                notifyItemChanged(i);
            }
        } else {
            //选中某一项
            getItem(position).setChoose(isChoose);
            notifyItemChanged(position);
        }
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

}
