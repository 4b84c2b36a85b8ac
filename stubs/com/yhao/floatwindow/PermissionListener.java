// Stand-in for the FloatWindow library's (com.yhao.floatwindow) overlay-permission callbacks.
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}
