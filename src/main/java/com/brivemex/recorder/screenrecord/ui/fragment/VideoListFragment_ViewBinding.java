/*
 * Wires VideoListFragment's views to its fields by ID and sends taps on the choose-all and delete
 * views to its onViewClicked method. The constructor does all binding at once. unbind reverses it
 * by nulling the fields, detaching the two click listeners and dropping the held views, and it may
 * run only once.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  /**
   * Held here so unbind can remove the click listener after the fragment's own field has been
   * nulled.
   */
  private View viewChooseall;

  private View viewDelete;

  @UiThread
  public VideoListFragment_ViewBinding(final VideoListFragment target, View source) {
    this.target = target;

    target.videolistEmpty = Utils.findRequiredViewAsType(source, R.id.videolist_empty, "field 'videolistEmpty'", LinearLayout.class);
    target.videolistRv = Utils.findRequiredViewAsType(source, R.id.videolist_rv, "field 'videolistRv'", RecyclerView.class);
    View view;
    // The view is looked up as a plain View and then cast, so one reference both gets the listener
    // and fills the typed field.
    view = Utils.findRequiredView(source, R.id.videolist_chooseall, "field 'videolistChooseall' and method 'onViewClicked'");
    target.videolistChooseall = Utils.castView(view, R.id.videolist_chooseall, "field 'videolistChooseall'", TextView.class);
    viewChooseall = view;
    // Both buttons share onViewClicked, which receives the tapped view and has to tell the two
    // apart by its ID; the debouncing listener filters repeated taps in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.videolist_delete, "field 'videolistDelete' and method 'onViewClicked'");
    target.videolistDelete = Utils.castView(view, R.id.videolist_delete, "field 'videolistDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videolistChoosell = Utils.findRequiredViewAsType(source, R.id.videolist_choosell, "field 'videolistChoosell'", LinearLayout.class);
    target.videolistSrl = Utils.findRequiredViewAsType(source, R.id.videolist_srl, "field 'videolistSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videolistEmpty = null;
    target.videolistRv = null;
    target.videolistChooseall = null;
    target.videolistDelete = null;
    target.videolistChoosell = null;
    target.videolistSrl = null;

    // Listeners are cleared through the held views, since the fragment's fields were already
    // nulled above.
    viewChooseall.setOnClickListener(null);
    viewChooseall = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
