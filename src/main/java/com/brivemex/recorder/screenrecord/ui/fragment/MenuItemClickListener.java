/*
 * Acts on the choice made in a row's more menu. It keeps the row's position and adapter so that
 * edit, rename and delete all target the row that opened the menu.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.bean.ScreenRecordBean;
import com.brivemex.recorder.screenrecord.ui.activity.EditActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

class MenuItemClickListener implements OnSelectListener {
    final ItemChildClickListener parent;
    final int position;
    final BaseQuickAdapter adapter;
    MenuItemClickListener(ItemChildClickListener parent, int position, BaseQuickAdapter adapter) {
        this.parent = parent;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onSelect(int position, String text) {
        switch (position) {
            case 0:
                Intent intent = new Intent(parent.fragment.getActivity(), EditActivity.class);
                // Opens the editor on the row's file path, as the row's own edit button does.
                intent.putExtra("videoPath", parent.fragment.adapter.getItem(this.position).getPath());
                parent.fragment.startActivity(intent);
                break;
            case 1:
                BasePopupView popup = new XPopup.Builder(parent.fragment.getActivity())
                        .asInputConfirm(null, parent.fragment.getResources().getString(R.string.rename),
                                ((ScreenRecordBean) adapter.getItem(this.position)).getFlieName().replace("0x", "").replace("1x", ""), new RenameListener(this));
                popup.show();
                break;
            case 2:

                // The delete runs only after confirmation, inside DeleteConfirmListener.
                new XPopup.Builder(parent.fragment.getActivity())
                        .asConfirm(parent.fragment.getResources().getString(R.string.permission_dialog_title),
                                parent.fragment.getResources().getString(R.string.delete_dialog_content), new DeleteConfirmListener(this)).show();
                break;
        }
    }
}
