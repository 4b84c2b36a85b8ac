// Stand-in for the FloatWindow library (com.yhao.floatwindow): tagged views added to the
// WindowManager as overlays when the app may draw over other apps.
package com.yhao.floatwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final Map<String, Window> windows = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The window built with this tag, or null when there is none. */
    public static Window get(String tag) {
        return windows.get(tag);
    }

    public static void destroy() {
        for (String tag : new ArrayList<>(windows.keySet())) {
            destroy(tag);
        }
    }

    public static void destroy(String tag) {
        Window window = windows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int moveType;
        private boolean desktopShow;
        private ViewStateListener viewStateListener;
        private PermissionListener permissionListener;
        private String tag = "default";

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /** 0 keeps the window where it is; any other type lets the user drag it. */
        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        /** Overlay windows stay over the home screen too; the flag is kept as given. */
        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            this.viewStateListener = listener;
            return this;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void build() {
            // A second build with the same tag silently replaces the first and leaves it on screen
            // but unreachable, whereas the library throws IllegalArgumentException.
            windows.put(tag, new Window(this));
        }
    }

    /**
     * This stub never calls onHide, onMoveAnimStart, onMoveAnimEnd or onBackToDesktop.
     */
    public static class Window {
        private final Builder cfg;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params;
        private boolean showing;

        Window(Builder cfg) {
            this.cfg = cfg;
            windowManager = (WindowManager) cfg.context.getSystemService(Context.WINDOW_SERVICE);
            params = new WindowManager.LayoutParams(cfg.width, cfg.height,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
        }

        public void show() {
            if (showing) {
                return;
            }
            // Without the overlay permission this stub only reports onFail, whereas the library
            // opens the system permission screen and reports the user's answer.
            if (!Settings.canDrawOverlays(cfg.context)) {
                if (cfg.permissionListener != null) {
                    cfg.permissionListener.onFail();
                }
                return;
            }
            if (cfg.permissionListener != null) {
                cfg.permissionListener.onSuccess();
            }
            // Drag only: the library's edge-snapping and return-to-place move types are not
            // imitated.
            if (cfg.moveType != 0) {
                cfg.view.setOnTouchListener(new DragListener());
            }
            windowManager.addView(cfg.view, params);
            showing = true;
            if (cfg.viewStateListener != null) {
                cfg.viewStateListener.onShow();
            }
        }

        void dismiss() {
            if (showing) {
                windowManager.removeView(cfg.view);
                showing = false;
            }
            if (cfg.viewStateListener != null) {
                cfg.viewStateListener.onDismiss();
            }
        }

        private class DragListener implements View.OnTouchListener {
            private float lastX;
            private float lastY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    params.x += (int) (event.getRawX() - lastX);
                    params.y += (int) (event.getRawY() - lastY);
                    windowManager.updateViewLayout(v, params);
                    if (cfg.viewStateListener != null) {
                        cfg.viewStateListener.onPositionUpdate(params.x, params.y);
                    }
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return false;
            }
        }
    }
}
