/*
 * Shows a splash screen that holds the user at an agreement dialog on first launch and otherwise
 * moves straight on to MainActivity. onCreate reads the first-start flag from AppLpds settings.
 * Only the dialog's confirm callback clears that flag before calling enterMainActivity.
 * enterMainActivity checks both the flag and the navigated field, so the main screen is started at
 * most once per instance.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.brivemex.recorder.screenrecord.AppConfig;
import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.widget.AgreementDialog;
import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity extends AppCompatActivity {

    /**
     * Cleared in enterMainActivity just before finishing; no code in this class adds views to it.
     */
    private FrameLayout splashContainer;
    // 防止重复进入主页
    private boolean navigated = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.statusBarColor(com.just.library.R.color.white);
        immersionBarHelper.transparentStatusBar();
        immersionBarHelper.transparentNavigationBar();
        immersionBarHelper.init();
        splashContainer = findViewById(R.id.splash_container);


        // This flag picks the path: true keeps the user here behind the dialog, false leaves at
        // once.
        boolean firstStart = AppLpds.getSettings().isFirst();
        if (firstStart) {
            showAgreementDialog();
        } else {
            enterMainActivity();
        }
    }

    private void showAgreementDialog() {
        Dialog dialog = new AgreementDialog(this, R.style.dialog_out_anim, new AgreementDialog.AgreementListener() {

            @Override
            public void onOptionSelected(int type) {
                // Type 1 opens the service page and type 2 the privacy page in WebActivity; any
                // other value does nothing.
                switch (type) {
                    case 1:
                        WebActivity.launch(SplashActivity.this, "服务协议", AppConfig.serviceUrl);
                        break;
                    case 2:
                        WebActivity.launch(SplashActivity.this, "隐私协议", AppConfig.privacyUrl);
                        break;
                }
            }

            @Override
            public void onCancel() {
                // Declining ends the whole process, not just this activity, so the flag stays true
                // and the dialog appears again on the next start.
                System.exit(0);
            }

            @Override
            public void onConfirm() {
                // The flag must be cleared first, because enterMainActivity re-reads it and does
                // nothing while it is still true.
                AppLpds.getSettings().setFirst(false);
                enterMainActivity();
            }
        });

        // Blocks dismissal by tapping outside, so the choice comes through the listener callbacks.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void enterMainActivity() {
        if (navigated) return;
        boolean firstStart = AppLpds.getSettings().isFirst();
        if (!firstStart) {
            // Set before startActivity, so any later call returns at the guard above.
            navigated = true;
            Intent launchIntent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(launchIntent);
            if (splashContainer != null) {
                splashContainer.removeAllViews();
            }
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
