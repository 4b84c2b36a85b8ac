/*
 * Deletes the recording of the row a menu chose once the user confirms, drops that row from the
 * list, and switches the fragment to its empty state when no rows are left.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import com.brivemex.recorder.screenrecord.bean.ScreenRecordBean;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;

class DeleteConfirmListener implements OnConfirmListener {
    final MenuItemClickListener menuListener;
    DeleteConfirmListener(MenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onConfirm() {
        // If the file cannot be deleted, the row stays and no message appears.
        if (FileUtils.deleteFile(((ScreenRecordBean) menuListener.adapter.getItem(menuListener.position)).getPath())) {
            menuListener.adapter.remove(menuListener.position);
            if (menuListener.parent.fragment.adapter.getData().size() == 0) {
                menuListener.parent.fragment.updateEmptyState();
            }
        }
    }
}
