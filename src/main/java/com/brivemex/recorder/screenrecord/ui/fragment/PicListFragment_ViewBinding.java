/*
 * Looks up the fragment's three views in the inflated layout by ID and assigns them to its fields;
 * unbind later sets those fields back to null.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.R;

public class PicListFragment_ViewBinding implements Unbinder {
  private PicListFragment target;

  @UiThread
  public PicListFragment_ViewBinding(PicListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is of another type, naming the
    // field in the message.
    target.piclistRv = Utils.findRequiredViewAsType(source, R.id.piclist_rv, "field 'piclistRv'", RecyclerView.class);
    target.piclistEmpty = Utils.findRequiredViewAsType(source, R.id.piclist_empty, "field 'piclistEmpty'", LinearLayout.class);
    target.piclistSrl = Utils.findRequiredViewAsType(source, R.id.piclist_srl, "field 'piclistSrl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicListFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.piclistRv = null;
    target.piclistEmpty = null;
    target.piclistSrl = null;
  }
}
