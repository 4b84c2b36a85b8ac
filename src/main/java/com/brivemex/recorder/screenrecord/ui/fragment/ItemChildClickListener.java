/*
 * Handles taps on the three buttons inside a video row: export, the more menu and edit. Export
 * depends on the app's download mode, login token and VIP flag. It either sends the user to the
 * login or VIP screen, or stores the row in the fragment's selectedIndex and asks for storage
 * permission. The fragment or this class's result handler then acts on that permission. The more
 * button opens a popup menu whose choice goes to MenuItemClickListener, which builds the rename
 * and delete listeners.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.ui.activity.EditActivity;
import com.brivemex.recorder.screenrecord.ui.activity.LoginActivity;
import com.brivemex.recorder.screenrecord.ui.activity.VipActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

class ItemChildClickListener implements OnItemChildClickListener {

    final VideoListFragment fragment;

    ItemChildClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.video_download:
                // In mode 0, export needs both a login token and VIP status: no token leads to
                // login, and a token without VIP leads to the VIP screen. In any other mode
                // everyone may try, but only a VIP with a token copies straight away.
                int downloadMode = AppLpds.getInstance().getDownloadMode();
                if (downloadMode == 0) {
                    if (TextUtils.isEmpty(AppLpds.getInstance().getToken())) {
                        Intent i = new Intent(fragment.getActivity(), LoginActivity.class);
                        fragment.startActivity(i);
                    } else if (AppLpds.getInstance().isVip()) {
                        // selectedIndex must be set before the permission request, since the copy
                        // after the grant reads the row from it.
                        fragment.selectedIndex = position;
                        fragment.requestStoragePermission();
                    } else {
                        fragment.startActivity(new Intent(fragment.getActivity(), VipActivity.class));
                    }
                } else {
                    if (!TextUtils.isEmpty(AppLpds.getInstance().getToken()) && AppLpds.getInstance().isVip()) {
                        fragment.selectedIndex = position;
                            fragment.requestStoragePermission();
                    } else {
                        fragment.selectedIndex = position;
                        // Non-VIP users get the ad SDK's own permission request, then a storage
                        // request whose grant opens the VIP dialog instead of copying.
                        TTAdSdk.getAdManager().requestPermissionIfNecessary(fragment.getActivity());
                        new RxPermissions(fragment)
                                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(permission -> onPermissionResult(permission));
                    }
                }

                break;
            case R.id.video_more:
                XPopup.Builder popup = new XPopup.Builder(fragment.getContext());
                popup.atView(view);
                // Menu items are matched by index (0 edit, 1 rename, 2 delete), and the row
                // position and adapter travel with the listener.
                popup.asAttachList(new String[]{"剪辑", "重命名", "删除"}, new int[]{R.drawable.icon_jianji, R.drawable.edit_rename, R.drawable.icon_trash},
                        new MenuItemClickListener(this, position, adapter)).show();
                break;
            case R.id.video_edit:
                Intent intent = new Intent(fragment.getActivity(), EditActivity.class);
                intent.putExtra("videoPath", fragment.adapter.getItem(position).getPath());
                fragment.startActivity(intent);
                break;
        }
    }

    /**
     * A grant shows the VIP dialog, which offers payment or a reward ad that later performs the
     * copy. A denial with no rationale left means the system will not ask again, so a dialog
     * points to the app settings. A plain denial does nothing.
     */
    private void onPermissionResult(Permission permission) {
        if (permission.granted) {
            fragment.showVipDialog();
        } else if (!permission.shouldShowRequestPermissionRationale) {
            ConfirmPopupView dialog = new XPopup.Builder(fragment.getActivity())
                    .asConfirm(fragment.getResources().getString(R.string.permission_dialog_title),
                            fragment.getResources().getString(R.string.permission_storage_desc),
                            new PermissionDeniedListener(this));
            dialog.setConfirmText(fragment.getResources().getString(R.string.go_set_permission));
            dialog.setCancelText(fragment.getResources().getString(R.string.confirm));
            dialog.show();
        }
    }
}
