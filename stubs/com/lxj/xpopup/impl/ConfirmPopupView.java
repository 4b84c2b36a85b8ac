// Stand-in for the XPopup library (com.lxj.xpopup): a title, a message and cancel / confirm buttons, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {
    protected final LinearLayout body;
    private final TextView cancelButton;
    private final TextView confirmButton;
    private final OnConfirmListener listener;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setPadding(dp(20), dp(16), dp(20), dp(8));
        body.setMinimumWidth(dp(280));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            body.addView(titleView);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setPadding(0, dp(12), 0, dp(12));
        body.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancelButton = button(context, "取消");
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton = button(context, "确定");
        confirmButton.setOnClickListener(v -> onConfirmClick());
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);
        addView(body);
        body.addView(buttons);
    }

    private TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setPadding(dp(16), dp(10), dp(16), dp(10));
        return button;
    }

    /**
     * Called when the confirm button is tapped: runs the listener, then dismisses.
     */
    protected void onConfirmClick() {
        listener.onConfirm();
        dismiss();
    }

    public ConfirmPopupView setConfirmText(CharSequence text) {
        confirmButton.setText(text);
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence text) {
        cancelButton.setText(text);
        return this;
    }
}
