/*
 * Dialog with one click handler that the annotation ties to a numeric view id and to
 * R.id.iv_close; CustomerServiceDialog_ViewBinding wires both.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

import com.brivemex.recorder.screenrecord.R;

public class CustomerServiceDialog extends Dialog {


    @OnClick({2131296736, R.id.iv_close})
    public void onViewClicked(View view) {
        throw null;
    }

    protected CustomerServiceDialog() {
        super(null);
    }
}
