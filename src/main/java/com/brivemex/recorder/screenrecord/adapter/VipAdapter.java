/*
 * Binds each VipInfo to a plan card showing the name, the price and a struck-through old price.
 * One card is highlighted, and setSelectedPosition moves the highlight and redraws all cards.
 */
package com.brivemex.recorder.screenrecord.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.bean.VipInfo;

public class VipAdapter extends BaseQuickAdapter<VipInfo, BaseViewHolder> {
    /**
     * Starts at 0, so the first card is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public VipAdapter() {
        super(R.layout.adapter_vip);
    }

    @Override
    protected void convert(BaseViewHolder holder, VipInfo vipInfo) {
        holder.setText(R.id.tv_vip_name, vipInfo.getName());
        if (selectedPosition == holder.getLayoutPosition()) {
            // Only the selected card gets the filled background and shows the popular label; the
            // others get the transparent background with the label gone.
            holder.setBackgroundResource(R.id.rl_bg, R.drawable.btn_red_normal_2)
                    .setGone(R.id.tv_popular, false);
        } else {
            holder.setBackgroundResource(R.id.rl_bg, R.drawable.btn_red_transparent)
                    .setGone(R.id.tv_popular, true);
        }
        holder.setText(R.id.tv_vip_name, vipInfo.getName());
        holder.setText(R.id.tv_price,TextUtils.isEmpty(vipInfo.getPrice())?"":vipInfo.getPrice());
        // The old price gets a yuan-sign prefix and is shown only when the current price is
        // non-empty.
        holder.setText(R.id.tv_old_price, !TextUtils.isEmpty(vipInfo.getPrice())?"￥" + vipInfo.getOldPrice():"");
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
