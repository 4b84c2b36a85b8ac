/*
 * Shows a growing strip of thumbnails. Callers append VideoEditInfo items one at a time with
 * addItem, each bound row loads the item's path as a local file through Glide, and every thumbnail
 * view is forced to the width given at construction.
 */
package com.brivemex.recorder.screenrecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.bean.VideoEditInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoEditListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<VideoEditInfo> videoList = new ArrayList<>();
    private LayoutInflater inflater;
    private int thumbWidth;

    public VideoEditListAdapter(Context context,int thumbWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
    }

    public void addItem(VideoEditInfo videoEditInfo) {
        videoList.add(videoEditInfo);
        // The new item sits at the last index, so once the list grows to 4 items the insert is
        // reported at position 3.
        notifyItemInserted(videoList.size() - 1);
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ThumbViewHolder instances.
        ThumbViewHolder thumbHolder = (ThumbViewHolder) holder;
        File file = new File(videoList.get(position).path);
        Glide.with(context).load(file).into(thumbHolder.thumb);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(inflater.inflate(R.layout.video_thumb_item_layout, parent, false));
    }

    private final class ThumbViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;

        ThumbViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_thumb);
            // The cast requires the thumbnail's parent in the item layout to be a LinearLayout.
            // The width is set once per created holder, not on each bind.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumb.getLayoutParams();
            layoutParams.width = thumbWidth;
            thumb.setLayoutParams(layoutParams);
        }
    }
}
