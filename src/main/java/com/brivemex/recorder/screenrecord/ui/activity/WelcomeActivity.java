/*
 * Shows a splash screen, asks for storage, camera and microphone access, and then moves the user
 * on. initData subscribes to the permission results, and handlePermission starts a three-second
 * countdown when the audio result arrives. The timer's onFinish opens either the first-run screen
 * or the main screen and then closes this one. onDestroy cancels the timer so it cannot fire after
 * the activity is gone.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.R;
import com.tbruyelle.rxpermissions3.Permission;

public class WelcomeActivity extends BaseActivity {
    /**
     * Runs for 3000 ms in total and ticks each 1000 ms; each tick only logs the remaining
     * milliseconds.
     */
    CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("welcome", millisUntilFinished + "");
        }

        @Override
        public void onFinish() {
            // The settings flag picks where to go next: true opens FirstActivity and false opens
            // MainActivity.
            if (AppLpds.getSettings().isFirst()) {
                startActivity(new Intent(WelcomeActivity.this, FirstActivity.class));
            } else {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            }
            // Finishing takes the splash off the back stack, so pressing Back on the next screen
            // does not return here.
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViews() {
        ImmersionBar helper = ImmersionBar.with(this);
        helper.statusBarColor(R.color.white);
        helper.transparentStatusBar();
        helper.transparentNavigationBar();
        helper.init();
    }

    @Override
    protected void initListeners() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // requestEach emits one Permission for each name, so handlePermission runs once for each
        // of the three permissions.
        permissions
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(permission -> handlePermission(permission));
    }

    // 逐个处理权限结果，录音权限返回后开始倒计时
    private void handlePermission(Permission permission) {
        if (!permission.granted && permission.shouldShowRequestPermissionRationale) {
            Log.d("permission_check", "不再询问");
        }
        // The timer starts on the audio result whether it was granted or denied, so a refusal
        // still moves the app on.
        if (permission.name.equals(Manifest.permission.RECORD_AUDIO)) {
            countDownTimer.start();
        }
        Log.d("permission_check", permission.name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }
}
