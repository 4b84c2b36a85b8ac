// Stand-in for the floating-ball library's (com.huxq17.floatball.libarary) ball settings: size in
// pixels, icon and the screen edge it sits on.
package com.huxq17.floatball.libarary.floatball;

import android.graphics.drawable.Drawable;

public class FloatBallCfg {
    public final int size;
    public final Drawable icon;
    public final Gravity gravity;

    public FloatBallCfg(int size, Drawable icon, Gravity gravity) {
        this.size = size;
        this.icon = icon;
        this.gravity = gravity;
    }

    /**
     * Whether the ball tucks half of itself off screen after a while; this stand-in keeps it whole.
     */
    public void setHideHalfLater(boolean hideHalfLater) {
    }

    public enum Gravity {
        RIGHT_CENTER(android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL);

        /** The android.view.Gravity value of the ball's window. */
        public final int value;

        Gravity(int value) {
            this.value = value;
        }
    }
}
