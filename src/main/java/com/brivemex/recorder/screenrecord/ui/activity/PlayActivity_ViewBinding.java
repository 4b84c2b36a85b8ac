/*
 * Connects PlayActivity's view fields to the views in its layout and routes clicks on the back
 * button to onViewClicked. The constructor looks up each id in source, failing if a view is
 * missing or has the wrong type, and stores it in the activity's field. unbind reverses this by
 * clearing those fields and detaching the click listener. The target field doubles as a guard:
 * unbind sets it to null first, so a second call throws.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.widget.ResizeAbleSurfaceView;

public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  /**
   * Kept so that unbind can remove the click listener installed on it.
   */
  private View playBackView;

  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    target.palySv = Utils.findRequiredViewAsType(source, R.id.play_sv, "field 'palySv'", ResizeAbleSurfaceView.class);
    target.palyLogo = Utils.findRequiredViewAsType(source, R.id.play_logo, "field 'palyLogo'", ImageView.class);
    target.palyStart = Utils.findRequiredViewAsType(source, R.id.play_start, "field 'palyStart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_back, "field 'palyBack' and method 'onViewClicked'");
    target.palyBack = Utils.castView(view, R.id.play_back, "field 'palyBack'", ImageView.class);
    playBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it passes the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.palySeekbar = Utils.findRequiredViewAsType(source, R.id.play_seekbar, "field 'palySeekbar'", SeekBar.class);
    target.palyCurrentTime = Utils.findRequiredViewAsType(source, R.id.play_currentTime, "field 'palyCurrentTime'", TextView.class);
    target.palyAllTime = Utils.findRequiredViewAsType(source, R.id.play_allTime, "field 'palyAllTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.palySv = null;
    target.palyLogo = null;
    target.palyStart = null;
    target.palyBack = null;
    target.palySeekbar = null;
    target.palyCurrentTime = null;
    target.palyAllTime = null;

    playBackView.setOnClickListener(null);
    playBackView = null;
  }
}
