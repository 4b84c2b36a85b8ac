/*
 * Keeps at most one shared ProgressDialog, held in a static field. show replaces any earlier
 * dialog with a new one built for the given context, and shows it only while that context's
 * Activity is not finishing. dismissCurrent closes and forgets the current dialog, and a user
 * cancel forgets it too. Both static methods are synchronized on the class, and the field is
 * volatile.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SingletonProgressDialog extends ProgressDialog implements DialogInterface.OnCancelListener {

  private static volatile SingletonProgressDialog instance;

  public SingletonProgressDialog(Context context) {
    // Passes -1 as the theme argument to the two-argument constructor, which also registers this
    // dialog as its own cancel listener.
    this(context, -1);
  }

  public SingletonProgressDialog(Context context, int theme) {
    super(context, theme);
    setOnCancelListener(this);
  }

  public static synchronized void show(Context context, CharSequence message,
      boolean cancelable) {

    try {
      // context is cast to Activity, so it must be one; a ClassCastException is not caught below.
      // An older dialog is dismissed only if it is showing and the Activity is not finishing;
      // otherwise it is just replaced.
      if (instance != null && instance.isShowing() && !((Activity) context).isFinishing()) {
        instance.dismiss();
      }
      instance = new SingletonProgressDialog(context);
      instance.setMessage(message);
      instance.setCancelable(cancelable);

      // 仅在宿主 Activity 未结束时显示
      if (instance != null && !instance.isShowing() && context != null && !((Activity) context).isFinishing()) {
        instance.show();
      }
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  public static synchronized void dismissCurrent() {
    try {
      if (instance != null && instance.isShowing()) {
        instance.dismiss();
      }
      // The reference is cleared even when the dialog was not showing, so the next show always
      // starts fresh.
      instance = null;
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // A cancelled dialog is let go, so the static reference no longer holds its Activity.
    if (instance == this) {
      instance = null;
    }
  }

}
