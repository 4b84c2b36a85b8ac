// Stand-in for the floating-ball library's (com.huxq17.floatball.libarary) menu entry: an icon and
// the action run when it is tapped.
package com.huxq17.floatball.libarary.menu;

import android.graphics.drawable.Drawable;

public abstract class MenuItem {
    public final Drawable drawable;

    public MenuItem(Drawable drawable) {
        this.drawable = drawable;
    }

    public abstract void action();
}
