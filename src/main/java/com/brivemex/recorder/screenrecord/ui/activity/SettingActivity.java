/*
 * Shows the settings screen: a version label, links to the service and privacy pages, and logout
 * and account-deletion buttons that appear only while a session exists. Both account actions go
 * through a warning dialog and then an OkHttp GET that carries the stored token in the
 * Authorization header. The reply is read on OkHttp's worker thread and parsed into
 * NetResponse<UserInfo> on the UI thread. A status code of 200 empties the stored token and user
 * info, hides the two buttons and closes the screen. initViews sets the buttons' visibility from
 * the stored login info, and every onResume sets it again from isLogin.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivemex.recorder.screenrecord.AppConfig;
import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.bean.NetResponse;
import com.brivemex.recorder.screenrecord.bean.UserInfo;
import com.brivemex.recorder.screenrecord.storage.CachedStringStore;
import com.gyf.immersionbar.ImmersionBar;
import com.just.library.R;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//设置页面
public class SettingActivity extends BaseActivity {

    /**
     * Account-deletion row; every branch in this class shows or hides it together with
     * btnOutLogin.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.btn_out_login)
    TextView btnOutLogin;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        ImmersionBar immersionBarHelper = ImmersionBar.with(this);
        immersionBarHelper.fitsSystemWindows(true);
        immersionBarHelper.statusBarColor(R.color.white);
        immersionBarHelper.statusBarDarkFont(true);
        immersionBarHelper.init();

        // An empty stored login string hides both account buttons. onResume recomputes the same
        // visibility from isLogin each time the screen comes back, so that later result is what
        // the user ends up seeing.
        if (TextUtils.isEmpty(AppLpds.getInstance().getLoginInfo())) {
            btnOutLogin.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        } else {
            btnOutLogin.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }

        // Reads the versionName of this package, so versionName "1.4.2" gives the label "v1.4.2".
        // If the package lookup fails, the label keeps its layout text.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            tvVersion.setText("v" + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The visibility choice is repeated on every resume, so a session started or ended while
        // this screen was hidden shows up when the screen returns.
        if (AppLpds.getInstance().isLogin()) {
            btnOutLogin.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            btnOutLogin.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }



    /**
     * One handler serves five views. btn_back and the two link rows act at once, while the two
     * account rows first ask for confirmation.
     */
    @OnClick({R.id.btn_back,  R.id.tv_service,
            R.id.tv_policy, R.id.tv_cancel,R.id.btn_out_login})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_service:
                // Opens WebActivity with an empty string and the configured service URL; tv_policy
                // below does the same with the privacy URL.
                WebActivity.launch(SettingActivity.this, "", AppConfig.serviceUrl);
                break;
            case R.id.tv_policy:
                WebActivity.launch(SettingActivity.this, "", AppConfig.privacyUrl);
                break;
            case R.id.btn_out_login://退出登陆
                PromptDialog promptDialog = new PromptDialog(SettingActivity.this);
                // The cancel button's listener is empty; only the red confirm button calls logout.
                PromptButton cancelButton = new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                    }
                });
                PromptButton promptButton = new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        logout();//退出
                    }
                });
                promptButton.setTextColor(Color.parseColor("#ff0000"));
                promptDialog.showWarnAlert("你确定要退出吗？", cancelButton, promptButton);
                break;
            case R.id.tv_cancel://注销用户
                // Same dialog layout as logout, but confirming calls deleteAccount.
                PromptDialog promptDialog2 = new PromptDialog(SettingActivity.this);
                PromptButton cancelButton2 = new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                    }
                });
                PromptButton promptButton2 = new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton promptButton) {
                        deleteAccount();//注销
                    }
                });
                promptButton2.setTextColor(Color.parseColor("#ff0000"));
                promptDialog2.showWarnAlert("你确定要注销该账号吗？", cancelButton2, promptButton2);
                break;
        }
    }


    /**
     * 退出
     */
    private void logout() {
        // A new client is built for each call. The request is enqueued, so this method returns
        // before any reply arrives and before the session is cleared.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(AppConfig.screenApi + "logout")
                .addHeader("Authorization", AppLpds.getInstance().getToken())
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures arrive on a worker thread, so the toast showing the exception message
                // is posted to the UI thread.
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread. An empty body ends handling with no
                // toast and no change to the stored session.
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                Gson gson = new Gson();
                // Parsing and every view change run on the UI thread, because Android views may
                // only be touched from that thread.
                SettingActivity.this.runOnUiThread(() -> {
                    Type type = new TypeToken<NetResponse<UserInfo>>() {}.getType();
                    NetResponse<UserInfo> netResponse = null;
                    try {
                        netResponse = gson.fromJson(body, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // Only a parsed reply with statusCode 200 clears the stored token and user
                    // info. A reply that is not JSON, a null result or any other code leaves the
                    // session stored and the screen open.
                    if (netResponse != null && netResponse.getStatusCode() == 200) {
                        Toast.makeText(SettingActivity.this, "账号已退出", Toast.LENGTH_SHORT).show();
                        CachedStringStore.getInstance().putString(AppConfig.KEY_USER_INFO, "");
                        CachedStringStore.getInstance().putString(AppConfig.KEY_TOKEN, "");

                        btnOutLogin.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        finish();
                    }
                });
            }
        });
    }

    /**
     *  删除用户
     */
    private void deleteAccount() {
        // Uses the same request flow as logout, against the app/user/deleteUser path, also as a
        // GET with the token header.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(AppConfig.screenApi + "app/user/deleteUser")
                .addHeader("Authorization", AppLpds.getInstance().getToken())
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                Gson gson = new Gson();
                SettingActivity.this.runOnUiThread(() -> {
                    Type type = new TypeToken<NetResponse<UserInfo>>() {}.getType();
                    NetResponse<UserInfo> netResponse = null;
                    try {
                        netResponse = gson.fromJson(body, type);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // As in logout, only a parsed reply with statusCode 200 empties the token and
                    // user info and closes the screen. Other replies change nothing, and error
                    // toasts come only from onFailure.
                    if (netResponse != null && netResponse.getStatusCode() == 200) {
                        Toast.makeText(SettingActivity.this, "账号已注销", Toast.LENGTH_SHORT).show();
                        CachedStringStore.getInstance().putString(AppConfig.KEY_TOKEN, "");
                        CachedStringStore.getInstance().putString(AppConfig.KEY_USER_INFO, "");
                        btnOutLogin.setVisibility(View.GONE);
                        tvCancel.setVisibility(View.GONE);
                        finish();

                    }
                });
            }
        });
    }
}
