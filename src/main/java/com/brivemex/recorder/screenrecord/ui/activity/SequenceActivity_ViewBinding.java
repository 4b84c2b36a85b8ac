/*
 * Connects SequenceActivity's view fields to its layout and sends clicks on the back and save
 * buttons to the activity's single onViewClicked, which tells them apart by view id. The
 * constructor looks up each required id in source, failing on a missing view or a wrong type. The
 * two clickable views are kept in their own fields so that unbind can detach their listeners.
 * unbind nulls the target first, so calling it twice throws, and then it clears every bound field
 * and removes both listeners.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.widget.ResizeAbleSurfaceView;

public class SequenceActivity_ViewBinding implements Unbinder {
  private SequenceActivity target;

  private View sequenceBackView;

  private View sequenceSaveView;

  public SequenceActivity_ViewBinding(final SequenceActivity target, View source) {
    this.target = target;

    View view;
    // Both buttons share one handler, and rapid repeat clicks are suppressed by the debouncing
    // listener before they reach it.
    view = Utils.findRequiredView(source, R.id.sequence_back, "field 'sequenceBack' and method 'onViewClicked'");
    target.sequenceBack = Utils.castView(view, R.id.sequence_back, "field 'sequenceBack'", ImageView.class);
    sequenceBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sequence_save, "field 'sequenceSave' and method 'onViewClicked'");
    target.sequenceSave = Utils.castView(view, R.id.sequence_save, "field 'sequenceSave'", TextView.class);
    sequenceSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sequenceSv = Utils.findRequiredViewAsType(source, R.id.sequence_sv, "field 'sequenceSv'", ResizeAbleSurfaceView.class);
    target.sequenceStart = Utils.findRequiredViewAsType(source, R.id.sequence_start, "field 'sequenceStart'", ImageView.class);
    target.sequenceRv = Utils.findRequiredViewAsType(source, R.id.sequence_rv, "field 'sequenceRv'", RecyclerView.class);
    // palyLogo is looked up by the play_logo id, the same id PlayActivity binds, here inside the
    // sequence layout.
    target.palyLogo = Utils.findRequiredViewAsType(source, R.id.play_logo, "field 'palyLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SequenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sequenceBack = null;
    target.sequenceSave = null;
    target.sequenceSv = null;
    target.sequenceStart = null;
    target.sequenceRv = null;
    target.palyLogo = null;

    sequenceBackView.setOnClickListener(null);
    sequenceBackView = null;
    sequenceSaveView.setOnClickListener(null);
    sequenceSaveView = null;
  }
}
