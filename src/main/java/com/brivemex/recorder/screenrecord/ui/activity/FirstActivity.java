/*
 * First-run consent screen. The continue button proceeds only while the agreement box is ticked.
 * It then clears the first-run setting, opens MainActivity and finishes itself, so back does not
 * return here. The two protocol links open WebActivity with a title and a page address, and
 * tapping the box flips the agreed flag and redraws its icon.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.preference.AppPreference;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.R;

public class FirstActivity extends BaseActivity {
    @BindView(R.id.first_btn)
    Button firstBtn;
    @BindView(R.id.first_agree)
    ImageView firstAgree;

    /**
     * Starts as true, so the box is ticked until the user taps it. updateAgreeIcon in initViews
     * makes the first drawn icon match.
     */
    private boolean agreed = true;// 默认已勾选同意协议

    /**
     * The icon is derived only from agreed and must be refreshed after every change to it.
     */
    private void updateAgreeIcon() {
        if (agreed) {
            firstAgree.setImageResource(R.mipmap.check_select_icon);
        } else {
            firstAgree.setImageResource(R.mipmap.check_icon);
        }
    }

    @OnClick({R.id.first_btn, R.id.userProtocol, R.id.privacy, R.id.first_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.first_btn:
                // 判断是否同意协议
                if (!agreed) {
                    // Returning here leaves the first-run setting untouched, so the screen will
                    // show again on the next launch.
                    showToast(getResources().getString(R.string.please_agree_protocol_privacy));
                    return;
                }
                // Cleared only after consent, just before leaving for MainActivity.
                AppLpds.getSettings().setFirst(false);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.userProtocol:
                // The titles mean user agreement and privacy policy.
                WebActivity.launch(this, "用户协议",
                        "https://api.vendor.example/app/article/u/protocolInfo?protocolId=f9da6036f2294ea9824830d0601b4eda");
                break;
            case R.id.privacy:
                WebActivity.launch(this, "隐私政策",
                        "https://api.vendor.example/app/article/u/protocolInfo?protocolId=c099b1915f2d4a0daaf7781578da0e17");
                break;
            case R.id.first_agree:
                agreed = !agreed;
                updateAgreeIcon();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    protected void initData() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.init();

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        updateAgreeIcon();
    }
}
