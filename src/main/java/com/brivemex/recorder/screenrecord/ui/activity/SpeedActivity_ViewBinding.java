/*
 * Connects SpeedActivity to its layout. The constructor looks up six required views and assigns
 * them to the activity's fields, and it gives speed_back and speed_save a click listener that
 * forwards to onViewClicked. Those two views are also kept here, so unbind can remove their
 * listeners after nulling every bound field. A second unbind throws.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.widget.ResizeAbleSurfaceView;
import com.just.library.R;

public class SpeedActivity_ViewBinding implements Unbinder
{
    private SpeedActivity target;

    private View speedBackView;

    private View speedSaveView;

    public SpeedActivity_ViewBinding(final SpeedActivity target , View source)
    {
        this.target = target;

        View view;
        // speed_back and speed_save are both fields and click targets, so each is found once, cast
        // to its field type, saved and given a listener.
        view = Utils.findRequiredView(source , R.id.speed_back , "field 'speedBack' and method 'onViewClicked'");
        target.speedBack = Utils.castView(view , R.id.speed_back , "field 'speedBack'" , ImageView.class);
        speedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source , R.id.speed_save , "field 'speedSave' and method 'onViewClicked'");
        target.speedSave = Utils.castView(view , R.id.speed_save , "field 'speedSave'" , TextView.class);
        speedSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The surface, start icon, grid and thumbnail are only looked up and cast; none of them
        // gets a listener here, and the surface's touch handling is set by the activity.
        target.speedSv = Utils.findRequiredViewAsType(source , R.id.speed_sv , "field 'speedSv'" , ResizeAbleSurfaceView.class);
        target.speedStart = Utils.findRequiredViewAsType(source , R.id.speed_start , "field 'speedStart'" , ImageView.class);
        target.speedRv = Utils.findRequiredViewAsType(source , R.id.speed_rv , "field 'speedRv'" , RecyclerView.class);
        target.palyLogo = Utils.findRequiredViewAsType(source , R.id.palyLogo , "field 'palyLogo'" , ImageView.class);
    }

    @Override
    public void unbind()
    {
        SpeedActivity target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.speedBack = null;
        target.speedSave = null;
        target.speedSv = null;
        target.speedStart = null;
        target.speedRv = null;
        target.palyLogo = null;

        // Only the two views that were given listeners need clearing; the other four were plain
        // field assignments, already nulled above.
        speedBackView.setOnClickListener(null);
        speedBackView = null;
        speedSaveView.setOnClickListener(null);
        speedSaveView = null;
    }
}
