/*
 * Signs in with a phone number: submit checks it with PhoneUtils and only then posts it, with the
 * device's ANDROID_ID and the app id, to the login endpoint through OkHttp. The answer is parsed
 * as user info off the main thread; on status 200 the token and the user info JSON are cached, the
 * same body is parsed again as member data for the settings, and the screen closes. Any other
 * parsed status shows the server's message, and a network failure shows the exception message.
 */
package com.brivemex.recorder.screenrecord.ui.activity;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.brivemex.recorder.screenrecord.AppConfig;
import com.brivemex.recorder.screenrecord.AppLpds;
import com.brivemex.recorder.screenrecord.R;
import com.brivemex.recorder.screenrecord.base.BaseActivity;
import com.brivemex.recorder.screenrecord.bean.NetResponse;
import com.brivemex.recorder.screenrecord.bean.UserBean;
import com.brivemex.recorder.screenrecord.bean.UserInfo;
import com.brivemex.recorder.screenrecord.storage.CachedStringStore;
import com.brivemex.recorder.screenrecord.utils.PhoneUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sign-in with a phone number. The account server answers with the user info, its token and its
 * member state; all are stored (KEY_TOKEN, KEY_USER_INFO, AppPreference's user) and the screen
 * closes.
 */
public class LoginActivity extends BaseActivity {

    private EditText loginPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        loginPhone = findViewById(R.id.login_phone);
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.login_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = loginPhone.getText().toString().trim();
                if (PhoneUtils.isPhoneNumber(phone)) {
                    login(phone);
                } else {
                    showToast(getString(R.string.login_phone_error));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    private void login(String phone) {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        FormBody body = new FormBody.Builder()
                .add("phone", phone)
                // A device without an ANDROID_ID sends an empty one.
                .add("deviceId", deviceId == null ? "" : deviceId)
                .add("appId", AppConfig.appId)
                .build();
        Request request = new Request.Builder()
                .url(AppConfig.screenApi + "app/user/login")
                .post(body)
                .build();
        // A new client per call; its callbacks run on an OkHttp worker thread, so every UI step is
        // posted back with runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast needs the UI thread, and onFailure runs on a worker.
                runOnUiThread(() -> showToast(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read once on the worker thread; string() consumes the body, so json is kept for
                // the second parse below.
                String json = response.body().string();
                Gson gson = new Gson();
                NetResponse<UserInfo> netResponse = gson.fromJson(json, new TypeToken<NetResponse<UserInfo>>() {
                }.getType());
                runOnUiThread(() -> {
                    // Success is judged by statusCode 200, not by the success flag; a null parse
                    // result shows nothing at all.
                    if (netResponse != null && netResponse.getStatusCode() == 200) {
                        UserInfo userInfo = netResponse.getData();
                        CachedStringStore.getInstance().putString(AppConfig.KEY_TOKEN, userInfo.getToken());
                        // Stored as the JSON of the parsed object, so only the fields UserInfo
                        // declares are kept.
                        CachedStringStore.getInstance().putString(AppConfig.KEY_USER_INFO, gson.toJson(userInfo));
                        // The same answer says whether this account is a member.
                        NetResponse<UserBean> member = gson.fromJson(json, new TypeToken<NetResponse<UserBean>>() {
                        }.getType());
                        // This parse reads only vip and vipEndTime out of the same data object.
                        AppLpds.getSettings().setUser(member.getData());
                        // Closes only on success, so a failed attempt leaves the number in place
                        // for another try.
                        finish();
                    } else if (netResponse != null) {
                        showToast(netResponse.getMessage());
                    }
                });
            }
        });
    }
}
