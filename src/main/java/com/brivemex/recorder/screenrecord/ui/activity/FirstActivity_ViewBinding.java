/*
 * Binds FirstActivity's two fields, firstBtn and firstAgree, and forwards clicks on first_btn,
 * first_agree, userProtocol and privacy to onViewClicked. userProtocol and privacy only get
 * listeners and no fields. unbind clears the fields and listeners and may run once.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.just.library.R;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener.
   */
  private View viewFirstBtn;

  private View viewFirstAgree;

  private View viewUserProtocol;

  private View viewPrivacy;

  public FirstActivity_ViewBinding(FirstActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws during binding, not when the field is first used.
    view = Utils.findRequiredView(source, R.id.first_btn, "field 'firstBtn' and method 'onViewClicked'");
    target.firstBtn = Utils.castView(view, R.id.first_btn, "field 'firstBtn'", Button.class);
    viewFirstBtn = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one press cannot
    // open MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_agree, "field 'firstAgree' and method 'onViewClicked'");
    target.firstAgree = Utils.castView(view, R.id.first_agree, "field 'firstAgree'", ImageView.class);
    viewFirstAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views have no matching field, so the lookup only serves to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.userProtocol, "method 'onViewClicked'");
    viewUserProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onViewClicked'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FirstActivity target = this.target;
    // A null target means unbind already ran, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound fields are nulled. The four listeners are then detached through the
    // stored views.
    target.firstBtn = null;
    target.firstAgree = null;

    viewFirstBtn.setOnClickListener(null);
    viewFirstBtn = null;
    viewFirstAgree.setOnClickListener(null);
    viewFirstAgree = null;
    viewUserProtocol.setOnClickListener(null);
    viewUserProtocol = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
