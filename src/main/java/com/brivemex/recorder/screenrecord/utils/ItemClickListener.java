/*
 * Callback contract for list item clicks, with the same parameters as
 * AdapterView.OnItemClickListener.
 */
package com.brivemex.recorder.screenrecord.utils;

import android.view.View;
import android.widget.AdapterView;

public interface ItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
