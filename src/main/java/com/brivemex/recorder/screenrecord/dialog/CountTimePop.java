/*
 * Popup that counts down once a second from 5 to 0, with each number growing from nothing to 80sp
 * over that second. When the count finishes, the popup closes and hands the stored request code
 * and result intent to the home fragment's startRecordingAfterHome. The constructor arguments are
 * only stored, and they are read once, when the countdown completes.
 */
package com.brivemex.recorder.screenrecord.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.widget.TextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.ui.fragment.HomeFragment;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */

public class CountTimePop extends CenterPopupView {
    /**
     * Handle for the countdown subscription that is created in onCreate.
     */
    private Disposable countdownDisposable;
    /**
     * Passed through unchanged to startRecordingAfterHome when the countdown completes.
     */
    int requestCode;
    Intent resultIntent;
    HomeFragment homeFragment;
    private TextView countText;

    public CountTimePop(Context context, HomeFragment homeFragment, int requestCode, Intent resultIntent) {
        super(context);
        this.homeFragment =homeFragment;
        this.requestCode = requestCode;
        this.resultIntent = resultIntent;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_counttime;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must be looked up before the countdown starts, because the first tick has zero delay and
        // writes to this view.
        countText = findViewById(R.id.text_count);
        // 每秒倒数一次，从 5 到 0，结束后开始录制
        countdownDisposable = Flowable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Long>() {
                    // intervalRange(0, 6, 0, 1, SECONDS) emits 0 through 5, the first at once and
                    // the rest a second apart, then completes; observeOn delivers them on the main
                    // thread.
                    @Override
                    public void accept(Long aLong) {
                        // aLong counts up, so the display counts down: 0 shows "5" and 2 shows
                        // "3".
                        countText.setText(5 - aLong + "");
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                        // A duration of 1000 ms matches the tick spacing, so each number finishes
                        // growing just as the next one replaces it.
                        valueAnimator.setDuration(1000);
                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float curValue = animation.getAnimatedFraction();
                                // The size grows with the fraction, for example 40sp halfway
                                // through and 80sp at the end.
                                countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 80 * curValue);
                            }
                        });
                        valueAnimator.start();
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // Runs once, on the main thread, after the sixth value; the popup is
                        // closed before recording starts.
                        CountTimePop.this.dismiss();
                        CountTimePop.this.homeFragment.startRecordingAfterHome(requestCode,resultIntent);
                    }
                })
                .subscribe();
    }
}
