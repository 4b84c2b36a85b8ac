/*
 * Connects a ToVipDialog to its layout by finding the pay, later and close views, each of which
 * must exist. Each gets a debouncing click listener that forwards the clicked view to the dialog's
 * onViewClicked, which picks the action by id. unbind removes all three listeners and nulls the
 * fields; it throws if it has already been called.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;

public class ToVipDialog_ViewBinding implements Unbinder {
    private ToVipDialog target;

    private View payView;
    private View laterView;
    private View closeView;

    /**
     * The listeners capture the final parameter target, not the field, so nulling the field in
     * unbind does not change what they call; removing the listeners is what stops them.
     */
    public ToVipDialog_ViewBinding(final ToVipDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_later, "method 'onViewClicked'");
        laterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks bindings that have already been cleared, which makes a second unbind
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        payView.setOnClickListener(null);
        payView = null;
        laterView.setOnClickListener(null);
        laterView = null;
        closeView.setOnClickListener(null);
        closeView = null;

    }
}
