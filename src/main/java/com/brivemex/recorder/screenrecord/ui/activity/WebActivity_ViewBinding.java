/*
 * Binds WebActivity's three view fields and sends debounced taps on vip_back to onViewClicked.
 * unbind clears those fields and the listener, and it throws if the bindings were already cleared.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    private View viewVipBack;

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        View view;
        // vip_back serves as both a field and a click target, so it is looked up once and kept so
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.vip_back, "field 'vipBack' and method 'onViewClicked'");
        target.vipBack = Utils.castView(view, R.id.vip_back, "field 'vipBack'", ImageView.class);
        viewVipBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llWebContainer = Utils.findRequiredViewAsType(source, R.id.ll_web_container, "field 'llWebContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        // The null target marks a binding that has already been cleared, so a second call fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vipBack = null;
        target.tvTitle = null;
        target.llWebContainer = null;

        viewVipBack.setOnClickListener(null);
        viewVipBack = null;
    }
}
