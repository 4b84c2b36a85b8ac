/*
 * Binds FileFragment's views for ButterKnife. The constructor looks up the four views by id in the
 * given layout, casts them into the fragment's fields, and gives the menu and cancel views
 * debounced click listeners that call onViewClicked. unbind undoes this by nulling the fields and
 * removing the listeners, and it may run only once per binding.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;
import com.google.android.material.tabs.TabLayout;

public class FileFragment_ViewBinding implements Unbinder {
    private FileFragment target;

    /**
     * Kept only so unbind can remove the click listeners from these two views.
     */
    private View filesMenuView;
    private View filesCannelView;

    public FileFragment_ViewBinding(final FileFragment target, View source) {
        this.target = target;

        View view;
        // If the view is missing, ButterKnife throws, and this description naming the field and
        // method goes into the error message.
        view = Utils.findRequiredView(source, R.id.files_menu, "field 'filesMenu' and method 'onViewClicked'");
        target.filesMenu = Utils.castView(view, R.id.files_menu, "field 'filesMenu'", TextView.class);
        filesMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.filesTab = Utils.findRequiredViewAsType(source, R.id.files_tab, "field 'filesTab'", TabLayout.class);
        target.filesVp = Utils.findRequiredViewAsType(source, R.id.files_vp, "field 'filesVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.files_cancel, "field 'filesCannel' and method 'onViewClicked'");
        target.filesCannel = Utils.castView(view, R.id.files_cancel, "field 'filesCannel'", TextView.class);
        filesCannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FileFragment target = this.target;
        // A second call finds target already null and fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filesMenu = null;
        target.filesTab = null;
        target.filesVp = null;
        target.filesCannel = null;

        filesMenuView.setOnClickListener(null);
        filesMenuView = null;
        filesCannelView.setOnClickListener(null);
        filesCannelView = null;
    }
}
