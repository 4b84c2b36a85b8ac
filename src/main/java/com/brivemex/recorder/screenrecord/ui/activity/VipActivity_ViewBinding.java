/*
 * Connects VipActivity's annotated view fields and its click handler to views in the inflated
 * layout, in ButterKnife's binding pattern. The constructor finds each required view by id and
 * casts it to the field's type. For the four clickable ids it keeps the view and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the target's fields,
 * detaches those listeners and drops its own references, and it can succeed only once.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;

public class VipActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that as its marker that bindings are already cleared.
     */
    private VipActivity target;

    /**
     * These view references are kept only so unbind can detach their listeners.
     */
    private View viewVipPay;

    private View viewVipBack;

    private View viewAlipay;

    private View viewWechat;

    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text goes into that error message.
        target.vipStatus = Utils.findRequiredViewAsType(source, R.id.vip_status, "field 'vipStatus'", TextView.class);
        target.vipRv = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'vipRv'", RecyclerView.class);
        target.vipGoods = Utils.findRequiredViewAsType(source, R.id.vip_goods, "field 'vipGoods'", TextView.class);
        // vip_pay is both a field and a click target, so it is found once, cast for the field, and
        // kept for unbinding.
        view = Utils.findRequiredView(source, R.id.vip_pay, "field 'vipPay' and method 'onViewClicked'");
        target.vipPay = Utils.castView(view, R.id.vip_pay, "field 'vipPay'", TextView.class);
        viewVipPay = view;
        // The debouncing listener ignores taps that follow one another too closely, so one press
        // starts at most one payment attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip_back, "field 'vipBack' and method 'onViewClicked'");
        target.vipBack = Utils.castView(view, R.id.vip_back, "field 'vipBack'", ImageView.class);
        viewVipBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
        target.ll_bottom_0 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_0, "field 'll_bottom_0'", LinearLayout.class);
        target.ll_bottom_1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_1, "field 'll_bottom_1'", LinearLayout.class);
        target.tvXy = Utils.findRequiredViewAsType(source, R.id.tv_xy, "field 'tvXy'", TextView.class);
        // The two payment rows have no fields; they are looked up only to attach the click handler
        // and are kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        VipActivity target = this.target;
        // A second call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vipStatus = null;
        target.vipRv = null;
        target.vipGoods = null;
        target.vipPay = null;
        target.vipBack = null;
        target.ivSelect = null;
        target.ivSelect2 = null;
        target.ll_bottom_0 = null;
        target.ll_bottom_1 = null;
        target.tvXy = null;

        // Detaching the listeners drops the anonymous classes' hold on the activity passed to the
        // constructor.
        viewVipPay.setOnClickListener(null);
        viewVipPay = null;
        viewVipBack.setOnClickListener(null);
        viewVipBack = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWechat.setOnClickListener(null);
        viewWechat = null;
    }
}
