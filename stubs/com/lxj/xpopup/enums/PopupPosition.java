// Stand-in for the XPopup library (com.lxj.xpopup): where an attached popup sits beside its anchor view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right, Bottom
}
