// Stand-in for the floating-ball library (com.huxq17.floatball.libarary): a ball added to the
// WindowManager as an overlay; tapping it opens or closes a bar of the menu items' icons.
package com.huxq17.floatball.libarary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.huxq17.floatball.libarary.floatball.FloatBallCfg;
import com.huxq17.floatball.libarary.menu.FloatMenuCfg;
import com.huxq17.floatball.libarary.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class FloatBallManager {
    public interface IFloatBallPermission {
        boolean hasFloatBallPermission(Context context);

        boolean onRequestFloatBallPermission();
    }

    private final Context context;
    private final WindowManager windowManager;
    private final FloatBallCfg ballCfg;
    private final FloatMenuCfg menuCfg;
    private List<MenuItem> menuItems = new ArrayList<>();
    private IFloatBallPermission permission;
    private ImageView ball;
    private LinearLayout menu;
    private boolean menuOpen;

    public FloatBallManager(Context context, FloatBallCfg ballCfg, FloatMenuCfg menuCfg) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.ballCfg = ballCfg;
        this.menuCfg = menuCfg;
    }

    public void setPermission(IFloatBallPermission permission) {
        this.permission = permission;
    }

    public void setMenuItems(List<MenuItem> items) {
        menuItems = items;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public boolean isShowing() {
        return ball != null;
    }

    /** Builds the menu bar from the current items, closing the old bar if it was open. */
    public void buildMenu() {
        closeMenu();
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        for (MenuItem item : menuItems) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.drawable);
            icon.setOnClickListener(v -> item.action());
            menu.addView(icon, new LinearLayout.LayoutParams(0, menuCfg.height, 1));
        }
    }

    public void show() {
        if (permission != null && !permission.hasFloatBallPermission(context)) {
            permission.onRequestFloatBallPermission();
            return;
        }
        if (ball != null) {
            return;
        }
        ball = new ImageView(context);
        ball.setImageDrawable(ballCfg.icon);
        ball.setOnClickListener(v -> {
            if (menuOpen) {
                closeMenu();
            } else {
                openMenu();
            }
        });
        windowManager.addView(ball, overlayParams(ballCfg.size, ballCfg.size, 0));
    }

    public void hide() {
        closeMenu();
        if (ball != null) {
            windowManager.removeView(ball);
            ball = null;
        }
    }

    public void closeMenu() {
        if (menuOpen) {
            windowManager.removeView(menu);
            menuOpen = false;
        }
    }

    private void openMenu() {
        if (menu == null) {
            buildMenu();
        }
        // The bar sits on the same edge as the ball, just beside it.
        windowManager.addView(menu, overlayParams(menuCfg.width, menuCfg.height, ballCfg.size));
        menuOpen = true;
    }

    private WindowManager.LayoutParams overlayParams(int width, int height, int x) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = ballCfg.gravity.value;
        params.x = x;
        return params;
    }
}
