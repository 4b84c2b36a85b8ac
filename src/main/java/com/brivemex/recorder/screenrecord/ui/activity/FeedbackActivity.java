/*
 * Collects feedback text. Submitting it thanks the user and closes the screen after half a second,
 * while empty input only shows a prompt. The text is only checked for emptiness here.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.just.library.R;

public class FeedbackActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void initViews() {
        findViewById(R.id.feedback_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim, input made only of spaces counts as empty and takes the prompt
                // branch.
                String feedbackContent = ((EditText) findViewById(R.id.feedbackEditText)).getText().toString().trim();
                if (!TextUtils.isEmpty(feedbackContent)) {
                    Toast.makeText(FeedbackActivity.this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    // The Handler is created on the main thread, so finish runs there 500 ms after
                    // the thanks toast is shown.
                    new Handler().postDelayed(() -> {
                        finish();
                    }, 500);
                } else {
                    Toast.makeText(FeedbackActivity.this, "请输入反馈问题", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
