/*
 * Renames a row's recording to the name typed in the rename dialog, keeps it in the same directory
 * with an .mp4 ending, and refreshes that single row in place.
 */
package com.brivemex.recorder.screenrecord.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.brivemex.recorder.screenrecord.bean.ScreenRecordBean;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.io.File;

class RenameListener implements OnInputConfirmListener {

    final MenuItemClickListener menuListener;

    RenameListener(MenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onConfirm(String text) {
        if (TextUtils.isEmpty(text)) {
            // An empty name is refused with a toast asking for a new name, and nothing changes.
            Toast.makeText(menuListener.parent.fragment.requireContext(), "请输入新名称", Toast.LENGTH_SHORT).show();
        } else {
            ScreenRecordBean bean = (ScreenRecordBean) menuListener.adapter.getItem(menuListener.position);
            String path = FileUtils.getParentDir(bean.getPath());
            // The parent dir string is joined to the name with no separator added here, and .mp4
            // is always appended, so typing trip gives trip.mp4 whatever the old extension was.
            String newPath = path + text + ".mp4";
            // The row changes only when the file was renamed; a name that another file has
            // already is refused, since the rename would replace that file.
            if (new File(newPath).exists() || !FileUtils.renameFile(bean.getPath(), newPath)) {
                Toast.makeText(menuListener.parent.fragment.requireContext(), "重命名失败", Toast.LENGTH_SHORT).show();
                return;
            }
            bean.setFlieName(text + ".mp4");
            bean.setPath(newPath);
            menuListener.adapter.notifyItemChanged(menuListener.position);
        }
    }
}
