// Stand-in for the XPopup library (com.lxj.xpopup): a confirm popup with a text field whose text confirm hands on.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class InputConfirmPopupView extends ConfirmPopupView {
    private final EditText editText;
    private final OnInputConfirmListener inputListener;

    public InputConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence inputContent,
                                 OnInputConfirmListener listener) {
        super(context, title, content, null);
        this.inputListener = listener;
        editText = new EditText(context);
        editText.setText(inputContent);
        body.addView(editText, body.getChildCount() - 1);
    }

    @Override
    protected void onConfirmClick() {
        inputListener.onConfirm(editText.getText().toString());
        dismiss();
    }
}
