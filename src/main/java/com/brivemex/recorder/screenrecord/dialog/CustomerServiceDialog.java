package com.brivemex.recorder.screenrecord.dialog;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

/**
 * Both click ids are routed to onViewClicked by CustomerServiceDialog_ViewBinding.
 */
public class CustomerServiceDialog extends Dialog {


    @OnClick({2131296736, 2131296481})
    public void onViewClicked(View view) {
        throw null;
    }

    protected CustomerServiceDialog() {
        super(null);
    }
}
