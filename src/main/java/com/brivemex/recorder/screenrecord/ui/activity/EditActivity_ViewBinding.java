/*
 * Binds EditActivity's annotated fields to views looked up by id in the source view. Clicks on
 * cut_back, editStart, caijian, biansu and daofang are forwarded to onViewClicked. The constructor
 * does every lookup at once, and unbind reverses them and may be called only once per instance.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivemex.recorder.screenrecord.widget.ResizeAbleSurfaceView;
import com.just.library.R;

public class EditActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which uses null here to detect a second call.
   */
  private EditActivity target;

  /**
   * The clickable views are held separately so unbind can still detach their listeners after
   * clearing the activity's fields.
   */
  private View viewCutBack;

  private View viewEditStart;

  private View viewCaijian;

  private View viewBiansu;

  private View viewDaofang;

  public EditActivity_ViewBinding(EditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time instead of surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.cut_back, "field 'cutBack' and method 'onViewClicked'");
    target.cutBack = Utils.castView(view, R.id.cut_back, "field 'cutBack'", ImageView.class);
    viewCutBack = view;
    // The debouncing listener ignores clicks that come in rapid succession, so a double tap does
    // not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.palyLogo = Utils.findRequiredViewAsType(source, R.id.palyLogo, "field 'palyLogo'", ImageView.class);
    target.editSv = Utils.findRequiredViewAsType(source, R.id.editSv, "field 'editSv'", ResizeAbleSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.editStart, "field 'editStart' and method 'onViewClicked'");
    target.editStart = Utils.castView(view, R.id.editStart, "field 'editStart'", ImageView.class);
    viewEditStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editRv = Utils.findRequiredViewAsType(source, R.id.editRv, "field 'editRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.caijian, "field 'caijian' and method 'onViewClicked'");
    // caijian, biansu and daofang are declared as plain View, so no cast is needed.
    target.caijian = view;
    viewCaijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.biansu, "field 'biansu' and method 'onViewClicked'");
    target.biansu = view;
    viewBiansu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daofang, "field 'daofang' and method 'onViewClicked'");
    target.daofang = view;
    viewDaofang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cutBack = null;
    target.palyLogo = null;
    target.editSv = null;
    target.editStart = null;
    target.editRv = null;
    target.caijian = null;
    target.biansu = null;
    target.daofang = null;

    viewCutBack.setOnClickListener(null);
    viewCutBack = null;
    viewEditStart.setOnClickListener(null);
    viewEditStart = null;
    viewCaijian.setOnClickListener(null);
    viewCaijian = null;
    viewBiansu.setOnClickListener(null);
    viewBiansu = null;
    viewDaofang.setOnClickListener(null);
    viewDaofang = null;
  }
}
