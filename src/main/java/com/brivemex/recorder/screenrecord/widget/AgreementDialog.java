/*
 * Shows an agreement text in which the two bracketed titles are clickable spans that report type 1
 * or 2 to the listener. The dialog cannot be dismissed with Back. The cancel button only notifies
 * the listener, while confirm first dismisses the dialog and then notifies it. Every listener call
 * comes from a view click on the main thread.
 */
package com.brivemex.recorder.screenrecord.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivemex.recorder.screenrecord.R;

/**
 * The first-start agreement: the text links to the service agreement (1) and the privacy policy
 * (2); cancel declines, confirm closes the dialog and accepts.
 */
public class AgreementDialog extends Dialog {

    private static final String SERVICE = "《服务协议》";
    private static final String PRIVACY = "《隐私政策》";
    private static final String TEXT = "欢迎使用录屏！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读"
            + SERVICE + "和" + PRIVACY + "，了解我们如何收集、使用和保护您的信息。点击“同意”即表示您已阅读并同意以上内容。";

    public interface AgreementListener {
        void onOptionSelected(int type);

        void onCancel();

        void onConfirm();
    }

    private final AgreementListener listener;

    public AgreementDialog(Context context, int themeResId, AgreementListener listener) {
        super(context, themeResId);
        this.listener = listener;
        // Back does not close it either: the user has to agree or decline.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_agreement);
        TextView content = findViewById(R.id.agreement_content);
        SpannableString text = new SpannableString(TEXT);
        addLink(text, SERVICE, 1);
        addLink(text, PRIVACY, 2);
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would still be drawn but would never
        // receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.agreement_cancel).setOnClickListener(v -> listener.onCancel());
        findViewById(R.id.agreement_confirm).setOnClickListener(v -> {
            // Dismissing first means the listener's confirm handling runs with the dialog already
            // closed; on cancel, closing the dialog is left to the listener.
            dismiss();
            listener.onConfirm();
        });
    }

    private void addLink(SpannableString text, String link, int type) {
        // indexOf finds the first occurrence in TEXT, and each title appears once, so the span
        // covers exactly that title. A title missing from TEXT would give -1, and setSpan would
        // throw.
        int start = TEXT.indexOf(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onOptionSelected(type);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
