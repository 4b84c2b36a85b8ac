package com.brivemex.recorder.screenrecord.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.brivemex.recorder.screenrecord.bean.ScreenRecordBean;
import com.brivemex.recorder.screenrecord.utils.FileUtils;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Renames the row's file to the entered text plus ".mp4", in the same directory.
 */
class RenameListener implements OnInputConfirmListener {

    final MenuItemClickListener menuListener;

    RenameListener(MenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onConfirm(String text) {
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(menuListener.parent.fragment.requireContext(), "请输入新名称", Toast.LENGTH_SHORT).show();
        } else {
            ScreenRecordBean bean = (ScreenRecordBean) menuListener.adapter.getItem(menuListener.position);
            String path = FileUtils.getParentDir(bean.getPath());
            // This assumes getParentDir ends with a separator. For example, a parent of "/a/" and
            // the text "clip" give "/a/clip.mp4".
            String newPath = path + text + ".mp4";
            // The return value is ignored, so the row is updated even if the rename on disk
            // failed.
            FileUtils.renameFile(bean.getPath(), newPath);
            ((ScreenRecordBean) menuListener.adapter.getItem(menuListener.position)).setFlieName(text + ".mp4");
            ((ScreenRecordBean) menuListener.adapter.getItem(menuListener.position)).setPath(newPath);
            menuListener.adapter.notifyItemChanged(menuListener.position);
        }
    }
}
