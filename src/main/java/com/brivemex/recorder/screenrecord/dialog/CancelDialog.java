/*
 * Dialog with one click handler that the annotation ties to two view ids; CancelDialog_ViewBinding
 * registers the listeners for them.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.app.Dialog;
import android.view.View;

import butterknife.OnClick;

public class CancelDialog extends Dialog {
    @OnClick({2131296350, 2131296803})
    public void onViewClicked(View view) {
        throw null;
    }

    protected CancelDialog() {
        super(null);
    }
}
