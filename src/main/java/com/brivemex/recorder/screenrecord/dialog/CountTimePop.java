package com.brivemex.recorder.screenrecord.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import c.a.q.b_2;
import c.a.s.d_2;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.ui.fragment.HomeFragment;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */

public class CountTimePop extends CenterPopupView {
    /**
     * Held so the countdown subscription stays referenced for the lifetime of the popup.
     */
    private b_2 countdownDisposable;
    int requestCode;
    Intent resultIntent;
    HomeFragment homeFragment;
    private TextView countText;

    /**
     * requestCode and resultIntent are not used here. They are handed unchanged to HomeFragment
     * once the countdown ends.
     */
    public CountTimePop(Context context, HomeFragment homeFragment, int requestCode, Intent resultIntent) {
        super(context);
        this.homeFragment =homeFragment;
        this.requestCode = requestCode;
        this.resultIntent = resultIntent;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_countpop;
    }

    @Override
    protected void u() {
        super.u();
        countText = findViewById(R.id.text_count);
        // 每秒倒数一次，从 5 到 0，结束后开始录制
        countdownDisposable = c.a.d_2.j(0, 6, 0, 1, TimeUnit.SECONDS)
                .l(c.a.p.b.a_2.a()).h(new d_2<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // aLong counts up from 0, so the label counts down. For example, aLong = 2
                        // shows "3".
                        countText.setText(5 - aLong + "");
                        // Each tick starts a fresh 1000 ms animation that grows the text from 0 to
                        // 80 sp, matching the one-second tick interval.
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                        valueAnimator.setDuration(1000);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float curValue = (float) animation.getAnimatedFraction();
                                countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 80 * curValue);
                            }
                        });
                        valueAnimator.start();
                    }
                }).f(new c.a.s.a_2() {
                    @Override
                    public void run() {
                        // The popup is closed before recording starts.
                        CountTimePop.this.k();
                        CountTimePop.this.homeFragment.startRecordingAfterHome(requestCode,resultIntent);
                    }
                })
                .n();
    }
}
