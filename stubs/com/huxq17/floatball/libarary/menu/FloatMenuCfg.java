// Stand-in for the floating-ball library's (com.huxq17.floatball.libarary) menu settings: the size
// in pixels of the menu bar that opens beside the ball.
package com.huxq17.floatball.libarary.menu;

public class FloatMenuCfg {
    public final int width;
    public final int height;

    public FloatMenuCfg(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
