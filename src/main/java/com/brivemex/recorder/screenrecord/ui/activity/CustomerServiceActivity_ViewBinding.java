/*
 * Connects CustomerServiceActivity's annotated fields and click handler to views found under a
 * source view, and disconnects them again. The constructor assigns the three text views and gives
 * each of the four buttons a debouncing listener that forwards to target.onClick. The buttons are
 * kept in fields so unbind can detach those listeners. unbind may run once: it nulls the target,
 * the views and the listeners.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.library.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View closeButton;

  private View qq1Button;

  private View qq2Button;

  private View copyEmsButton;

  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has the wrong type; the string names
    // the member in that error.
    target.tvQq1 = Utils.findRequiredViewAsType(source, R.id.tv_qq1, "field 'tvQq1'", TextView.class);
    target.tvQq2 = Utils.findRequiredViewAsType(source, R.id.tv_qq2, "field 'tvQq2'", TextView.class);
    target.tvEms = Utils.findRequiredViewAsType(source, R.id.tv_ems, "field 'tvEms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    closeButton = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq1, "method 'onClick'");
    qq1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq2, "method 'onClick'");
    qq2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_ems, "method 'onClick'");
    copyEmsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQq1 = null;
    target.tvQq2 = null;
    target.tvEms = null;

    // Removing the listeners drops their captured reference to the activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
    qq1Button.setOnClickListener(null);
    qq1Button = null;
    qq2Button.setOnClickListener(null);
    qq2Button = null;
    copyEmsButton.setOnClickListener(null);
    copyEmsButton = null;
  }
}
