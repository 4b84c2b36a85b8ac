/*
 * Binds each EditVideoBean to a tab that shows its name. One stored index gets the selected
 * background and every other tab gets the normal one; changing that index redraws all items.
 */
package com.brivemex.recorder.screenrecord.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.bean.EditVideoBean;

public class EditAdapter extends BaseQuickAdapter<EditVideoBean,BaseViewHolder> {
    /**
     * Starts at -1, which matches no layout position, so no tab is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public EditAdapter(){
        super(R.layout.adapter_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditVideoBean item) {
        helper.setText(R.id.tv_tab, item.getName());
        if (selectedPosition == helper.getLayoutPosition()) {
            helper.setBackgroundResource(R.id.tv_tab, R.drawable.tab_selected);
        } else {
            helper.setBackgroundResource(R.id.tv_tab, R.drawable.tab_normal);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
