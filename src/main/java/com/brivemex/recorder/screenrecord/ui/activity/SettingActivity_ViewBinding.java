/*
 * Connects SettingActivity to its layout. The constructor finds each required view in source,
 * assigns tvCancel, btnOutLogin and tvVersion on the target, and gives five views a click listener
 * that forwards to OnViewClick. The views that hold listeners are kept in fields so unbind can
 * remove those listeners and clear the target's view fields. unbind may run only once per binding.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.library.R;

public class SettingActivity_ViewBinding implements Unbinder
{
    private SettingActivity target;

    private View tvCancelView;

    private View btnOutLoginView;

    private View btnBackView;

    private View tvServiceView;

    private View tvPolicyView;

    public SettingActivity_ViewBinding(final SettingActivity target , View source)
    {
        this.target = target;

        View view;
        // The description string names the field and the method that need this id; it is used in
        // the error raised when the view is missing from the layout.
        view = Utils.findRequiredView(source , R.id.tv_cancel , "field 'tvCancel' and method 'OnViewClick'");
        target.tvCancel = Utils.castView(view , R.id.tv_cancel , "field 'tvCancel'" , TextView.class);
        tvCancelView = view;
        // The listener passes the clicked view on, so OnViewClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source , R.id.btn_out_login , "field 'btnOutLogin' and method 'OnViewClick'");
        target.btnOutLogin = Utils.castView(view , R.id.btn_out_login , "field 'btnOutLogin'" , TextView.class);
        btnOutLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnViewClick(p0);
            }
        });
        // tvVersion gets only a typed lookup; it has no click handler, so no view is saved for it.
        target.tvVersion = Utils.findRequiredViewAsType(source , R.id.tv_version , "field 'tvVersion'" , TextView.class);
        // btn_back, tv_service and tv_policy are not fields of the activity; they are looked up
        // only to attach the click handler.
        view = Utils.findRequiredView(source , R.id.btn_back , "method 'OnViewClick'");
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source , R.id.tv_service , "method 'OnViewClick'");
        tvServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source , R.id.tv_policy , "method 'OnViewClick'");
        tvPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnViewClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        SettingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCancel = null;
        target.btnOutLogin = null;
        target.tvVersion = null;

        // Removing the listeners drops the anonymous classes that capture target, after the
        // target's own view fields have been nulled.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        btnOutLoginView.setOnClickListener(null);
        btnOutLoginView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvServiceView.setOnClickListener(null);
        tvServiceView = null;
        tvPolicyView.setOnClickListener(null);
        tvPolicyView = null;
    }
}
