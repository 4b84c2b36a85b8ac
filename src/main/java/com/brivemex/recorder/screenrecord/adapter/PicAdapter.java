/*
 * Binds each ScreenShotBean to a list row. Glide loads the image from the bean's path as a local
 * file into the thumbnail, and the bean's name and size strings fill the two text views.
 */
package com.brivemex.recorder.screenrecord.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.bean.ScreenShotBean;

import java.io.File;

public class PicAdapter extends BaseQuickAdapter<ScreenShotBean, BaseViewHolder> {

    public PicAdapter() {
        super(R.layout.adapter_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScreenShotBean item) {
        File file = new File(item.getPath());
        Glide.with(getContext()).load(file).into(helper.<ImageView>getView(R.id.iv_pic));
        helper.setText(R.id.tv_pic_name, item.getFlieName())
                .setText(R.id.tv_pic_size, item.getSize());
    }
}
