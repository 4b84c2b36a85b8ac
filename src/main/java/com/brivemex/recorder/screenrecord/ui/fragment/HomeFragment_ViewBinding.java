/*
 * Connects HomeFragment's annotated fields to views in the inflated layout and routes clicks on
 * home_direction and home_record to onViewClicked. unbind clears all of these references and
 * listeners.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;
import com.flyco.tablayout.SegmentTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Kept so unbind can remove the click listeners from the same views.
     */
    private View homeDirectionView;

    private View homeRecordView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws here, and the quoted text names the field in that
        // error.
        target.homeDefinition = Utils.findRequiredViewAsType(source, R.id.home_definition, "field 'homeDefinition'", SegmentTabLayout.class);
        target.homeVoice = Utils.findRequiredViewAsType(source, R.id.home_voice, "field 'homeVoice'", SegmentTabLayout.class);
        target.homeSuspension = Utils.findRequiredViewAsType(source, R.id.home_suspension, "field 'homeSuspension'", SegmentTabLayout.class);
        view = Utils.findRequiredView(source, R.id.home_direction, "field 'homeDirection' and method 'onViewClicked'");
        target.homeDirection = Utils.castView(view, R.id.home_direction, "field 'homeDirection'", LinearLayout.class);
        homeDirectionView = view;
        // Clicks go through DebouncingOnClickListener before onViewClicked receives the clicked
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.homeDirectionIv = Utils.findRequiredViewAsType(source, R.id.home_direction_iv, "field 'homeDirectionIv'", ImageView.class);
        target.homeDirectionTv = Utils.findRequiredViewAsType(source, R.id.home_direction_tv, "field 'homeDirectionTv'", TextView.class);
        target.homeRecordtime = Utils.findRequiredViewAsType(source, R.id.home_recordtime, "field 'homeRecordtime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_record, "field 'homeRecord' and method 'onViewClicked'");
        target.homeRecord = Utils.castView(view, R.id.home_record, "field 'homeRecord'", ImageView.class);
        homeRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    }

    @Override
    public void unbind() {
        final HomeFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeDefinition = null;
        target.homeVoice = null;
        target.homeSuspension = null;
        target.homeDirection = null;
        target.homeDirectionIv = null;
        target.homeDirectionTv = null;
        target.homeRecordtime = null;
        target.homeRecord = null;
        target.root = null;

        // Listeners are removed so the views no longer call back into the fragment.
        homeDirectionView.setOnClickListener(null);
        homeDirectionView = null;
        homeRecordView.setOnClickListener(null);
        homeRecordView = null;
    }
}
