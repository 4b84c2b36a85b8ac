/*
 * Connects a CancelDialog to its layout by finding two required views by id and giving each a
 * debouncing click listener. Both listeners forward the clicked view to the dialog's
 * onViewClicked, so that method has to tell the buttons apart by id. unbind detaches both
 * listeners and drops every reference, and it may run only once.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelDialog_ViewBinding implements Unbinder {
    private CancelDialog target;

    private View confirmView;
    private View cancelView;

    /**
     * findRequiredView looks each id up under source, so both views must already exist in the
     * inflated layout when this constructor runs.
     */
    public CancelDialog_ViewBinding(CancelDialog dialog, View source) {
        this.target = dialog;

        confirmView = Utils.findRequiredView(source, 2131296350, "method 'onViewClicked'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        cancelView = Utils.findRequiredView(source, 2131296803, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target being null is the sign that unbinding has already happened, so a second call
        // throws instead of touching the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;

    }
}
