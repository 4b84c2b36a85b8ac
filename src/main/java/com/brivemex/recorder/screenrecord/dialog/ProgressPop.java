/*
 * Centered popup that shows a fixed title and, once progress is reported, appends a percentage to
 * it. The title is set from the constructor argument when onCreate finds the text view, and
 * setProgress then rewrites that same view.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.content.Context;
import android.widget.TextView;

import com.brivemex.recorder.screenrecord.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 显示进度
 */

public class ProgressPop extends CenterPopupView {
    /**
     * Set in onCreate(). setProgress must not be called before then.
     */
    private TextView progressText;
    private String title;

    public ProgressPop(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_progress;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressText = findViewById(R.id.progress_tv);
        progressText.setText(title);
    }


    public void setProgress(int progress) {
        // A progress of 0 leaves the current text alone; for example, title "Export" with 30 shows
        // "Export 30%".
        if(progress!=0){
            progressText.setText(title + " " + progress + "%");
        }
    }
}
