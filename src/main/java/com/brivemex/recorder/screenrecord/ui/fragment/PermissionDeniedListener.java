/*
 * Opens the app's system settings page when the user confirms the dialog shown after storage
 * permission was permanently denied, so the permission can be granted there.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import com.brivemex.recorder.screenrecord.utils.AppSettingsUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;

class PermissionDeniedListener implements OnConfirmListener {
    final ItemChildClickListener parent;
    PermissionDeniedListener(ItemChildClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        AppSettingsUtils.openAppSettings(parent.fragment.getActivity());
    }
}
