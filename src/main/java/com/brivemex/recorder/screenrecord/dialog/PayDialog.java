/*
 * Dialog with one click handler that the annotation ties to a numeric view id and to
 * R.id.btn_pay_cancel; PayDialog_ViewBinding wires both.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

import com.brivemex.recorder.screenrecord.R;

public class PayDialog extends Dialog {


    @OnClick({2131296768, R.id.btn_pay_cancel})
    public void onViewClicked(View view) {
        throw null;
    }

    protected PayDialog() {
        super(null);
    }
}
