/*
 * Centered popup whose layout holds a progress label. The label is looked up in onCreate, and both
 * setProgress overloads write to it, so neither one may be called before the popup has been
 * created.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.R;
import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPop extends CenterPopupView {

    private TextView progressText;

    public LoadingPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // The layout and the id come from the R class imported here, not from the app's own R.
        return R.layout.pop_loading;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        progressText = findViewById(R.id.loading_progress);
    }


    /**
     * Only valid after onCreate() has run, since progressText is looked up there. For example, 42
     * shows "已完成42%".
     */
    public void setProgress(int progress) {
        progressText.setText("已完成" + progress + "%");
    }

    /**
     * Shows the text exactly as given, without the prefix and percent sign that the int overload
     * adds.
     */
    public void setProgress(String progress) {
        progressText.setText(progress);
    }
}
