/*
 * Connects a PayDialog to its layout by finding a view with a numeric id and the
 * R.id.btn_pay_cancel view, then giving each a debouncing listener. Both listeners call the
 * dialog's onViewClicked with the clicked view, so one handler serves both buttons. unbind
 * detaches the listeners and nulls every field, and can only be done once.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;

    private View payView;
    private View payCancelView;

    public PayDialog_ViewBinding(PayDialog dialog, View source) {
        this.target = dialog;

        // Both ids must exist under source, because findRequiredView is used for each of them.
        payView = Utils.findRequiredView(source, 2131296768, "method 'onViewClicked'");
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        payCancelView = Utils.findRequiredView(source, R.id.btn_pay_cancel, "method 'onViewClicked'");
        payCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled on the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        payView.setOnClickListener(null);
        payView = null;
        payCancelView.setOnClickListener(null);
        payCancelView = null;

    }
}
