/*
 * Shows customer service contact details and lets the user open a chat, copy the email address or
 * close the screen. initViews styles the status bar and fills three text views from the app's
 * customer service info. onClick routes the bound buttons by id, and the chat and copy actions
 * read the text currently shown in those views, so they act on whatever initViews placed there.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.R;

public class CustomerServiceActivity extends BaseActivity {

    @BindView(R.id.tv_qq1)
    TextView tvQq1;

    @BindView(R.id.tv_qq2)
    TextView tvQq2;

    @BindView(R.id.tv_ems)
    TextView tvEms;

    @Override
    protected int getLayoutId() {
        // Layout that holds the ids used by the bound fields and buttons.
        return R.layout.activity_customer_service;
    }

    @Override
    protected void initViews() {
        // White status bar with dark icons, so the icons stay visible against it.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        // When the info is null the views keep their layout text, and the buttons act on that
        // text.
        if(AppLpds.getInstance().getCustomerServiceInfo()!=null){
            tvQq1.setText(AppLpds.getInstance().getCustomerServiceInfo().getQq1());
            tvQq2.setText(AppLpds.getInstance().getCustomerServiceInfo().getQq2());
            tvEms.setText(AppLpds.getInstance().getCustomerServiceInfo().getEmail());
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.btn_qq1, R.id.btn_qq2, R.id.btn_close, R.id.btn_copy_ems})
    public void onClick(View view) {

        // Only the four ids listed in OnClick reach here, and each has a case.
        switch (view.getId()) {
            case R.id.btn_qq1:
                // Text is trimmed so surrounding spaces do not end up in the chat URI.
                openQqChat(tvQq1.getText().toString().trim());
                break;
            case R.id.btn_qq2:
                openQqChat(tvQq2.getText().toString().trim());
                break;
            case R.id.btn_copy_ems:
                copyEmailToClipboard();
                break;
            case R.id.btn_close:
                finish();
                break;
        }

    }

    private void copyEmailToClipboard() {

        // Any failure, including a missing clipboard service, shows the retry toast instead of
        // crashing.
        try {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("zkhc_gzk", tvEms.getText().toString().trim());
// 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            showToast("复制完成");
        } catch (Exception ex) {
            showToast("复制失败请重试~");
        }
    }

    private void openQqChat(String qqName) {
        try {
            // The value is appended unencoded, so 12345 becomes uin=12345 in the query.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqName;//uin是发送过去的qq号码
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
            // If no installed app handles this scheme, startActivity throws, and the catch shows a
            // toast asking the user to install the app.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("您还没有安装QQ，请先安装软件");
        }
    }



}
