/*
 * Builds and shows a consent dialog whose message holds two tappable phrases, each opening a
 * WebActivity page. The phrase ranges are found by searching the message for the phrase strings.
 * Each range then gets a ClickableSpan that handles the tap and an UnderlineSpan subclass that
 * sets its color. Of the two buttons, both dismiss the dialog, but only confirm calls the
 * listener, and it does so after dismissing.
 */
package com.brivemex.recorder.screenrecord.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.ui.activity.WebActivity;

public class DialogUtils {

    /**
     * Called at most once per dialog, after it has been dismissed, when the user taps confirm.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    public static Dialog showPrivacyDialog(Activity activity, ConfirmListener listener) {
        // setCancelable(false) below also blocks the back key, so only the two buttons close the
        // dialog.
        final Dialog dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.layout_dialog);
        dialog.setCancelable(false); // 背景不可点击消失
        // 初始化view
        TextView content = dialog.findViewById(R.id.load_content);
        TextView cancel = dialog.findViewById(R.id.load_cancel);
        TextView confirm = dialog.findViewById(R.id.load_confirm);
        // 设置隐私相关
        String agreement = "用户注册协议";
        String privacy = "隐私政策";
        // Placed over the agreement text; opens the user agreement page.
        ClickableSpan agreementLink = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.launch(activity, "用户协议", "https://api.vendor.example/app/article/u/protocolInfo?protocolId=f9da6036f2294ea9824830d0601b4eda");
            }
        };
        // Works like the agreement link but for the privacy phrase, with its own page title and
        // address.
        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.launch(activity, "隐私政策", "https://api.vendor.example/app/article/u/protocolInfo?protocolId=c099b1915f2d4a0daaf7781578da0e17");
            }
        };
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("我们很注重用户隐私的保护，请阅读并同意用户注册协议和隐私政策，我们会竭诚保护您的权益。");
        // Ranges come from indexOf, so agreement and privacy must appear word for word in the
        // sentence, or indexOf gives -1 and setSpan throws. Only the first occurrence is linked.
        spannableString.setSpan(agreementLink, spannableString.toString().indexOf(agreement),
                spannableString.toString().indexOf(agreement) + agreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Overrides drawing so the phrase is painted in purple_blue with the underline turned off,
        // despite the class it extends.
        UnderlineSpan agreementStyle = new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.purple_blue));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(agreementStyle, spannableString.toString().indexOf(agreement),
                spannableString.toString().indexOf(agreement) + agreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The privacy phrase gets the same link-and-style pair, placed by its own indexOf.
        spannableString.setSpan(privacyLink, spannableString.toString().indexOf(privacy),
                spannableString.toString().indexOf(privacy) + privacy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(activity.getResources().getColor(R.color.purple_blue));
                ds.setUnderlineText(false);
            }
        }, spannableString.toString().indexOf(privacy),
                spannableString.toString().indexOf(privacy) + privacy.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the phrases
        // don't respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismiss runs before onConfirm, so the listener sees a closed dialog; listener must be
        // non-null or this tap throws.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                listener.onConfirm();
            }
        });
        // The dialog is already showing when it is returned, so the caller needn't call show
        // again.
        dialog.show();
        return dialog;
    }
}
