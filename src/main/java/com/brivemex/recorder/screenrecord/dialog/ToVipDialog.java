package com.brivemex.recorder.screenrecord.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivemex.recorder.screenrecord.R;

/**
 * Full-width dialog with pay, later and close buttons. Clicks are bound by ButterKnife in
 * onCreate. Pay and later first notify the optional listener and then dismiss the dialog, while
 * close only dismisses it.
 */
public class ToVipDialog extends Dialog {

    /**
     * May be null; each callback is guarded before it is called.
     */
    private VipDialogListener listener;

    public interface VipDialogListener {
        void onPayClick();

        void onLaterClick();
    }

    public ToVipDialog(Context context, int themeResId, VipDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_to_vip);
        // Binding must come after setContentView, because it looks up the buttons in the content
        // just set.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Only the width is changed; the height and the other window attributes keep whatever the
        // theme gives them.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

    }

    @OnClick({R.id.tv_pay, R.id.btn_later, R.id.iv_close})
    public void onViewClicked(View view) {
        // The listener is called before dismiss, so it runs while the dialog is still showing; ids
        // not listed here do nothing.
        switch (view.getId()) {
            case R.id.tv_pay:
                if (null != listener) {
                    listener.onPayClick();
                }
                dismiss();
                break;
            case R.id.btn_later:
                if (null != listener) {
                    listener.onLaterClick();
                }
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
