// Stand-in for the XPopup library (com.lxj.xpopup): called when an entry of an attached list is tapped.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
