/*
 * Connects a CustomerServiceDialog to its layout by finding two required views, one by a numeric
 * id and one by R.id.iv_close. Each view gets a debouncing click listener that forwards the
 * clicked view to the dialog's onViewClicked, which therefore has to branch on the view's id.
 * unbind clears both listeners and all references, and may be called only once.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;

public class CustomerServiceDialog_ViewBinding implements Unbinder {
    private CustomerServiceDialog target;

    private View confirmView;
    private View closeView;

    public CustomerServiceDialog_ViewBinding(CustomerServiceDialog dialog, View source) {
        this.target = dialog;

        // Both views have to be present under source, because findRequiredView is used for each of
        // them.
        confirmView = Utils.findRequiredView(source, 2131296736, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        closeView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means the bindings are already gone, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;

    }
}
