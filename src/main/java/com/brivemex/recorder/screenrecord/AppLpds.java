package com.brivemex.recorder.screenrecord;

import android.app.Application;
import android.text.TextUtils;

import com.brivemex.recorder.screenrecord.bean.UserInfo;
import com.brivemex.recorder.screenrecord.preference.AppPreference;
import com.brivemex.recorder.screenrecord.storage.CachedStringStore;
import com.google.gson.Gson;
import com.huxq17.floatball.libarary.FloatBallManager;

/**
 * The application. The account state is read from what the app stores: the token and the login
 * info (the server's sign-in answer) in CachedStringStore, the member in AppPreference's user
 * (getSettings().getUser(); Context.getUser is another thing).
 */
public class AppLpds extends Application {

    private static AppLpds instance;
    private static AppPreference settings;
    public static FloatBallManager floatBallManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set only here. getInstance and getSettings return null until the
        // application's onCreate has run.
        instance = this;
        settings = new AppPreference(this);
    }

    public static AppLpds getInstance() {
        return instance;
    }

    public static AppPreference getSettings() {
        return settings;
    }

    public String getToken() {
        return CachedStringStore.getInstance().getString(AppConfig.KEY_TOKEN, "");
    }

    public String getLoginInfo() {
        return CachedStringStore.getInstance().getString(AppConfig.KEY_USER_INFO, "");
    }

    /**
     * The stored sign-in answer, or null while signed out.
     */
    public UserInfo getCustomerServiceInfo() {
        String json = getLoginInfo();
        // The stored string is parsed again on every call, so a newly saved answer shows at once.
        // Signed out, the getters below give "" or 0.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public String getUid() {
        UserInfo info = getCustomerServiceInfo();
        return info == null ? "" : info.getUid();
    }

    /**
     * The device the account signed in from (Context.getDeviceId is another thing).
     */
    public String getLoginDeviceId() {
        UserInfo info = getCustomerServiceInfo();
        return info == null ? "" : info.getDeviceId();
    }

    public int getDownloadMode() {
        UserInfo info = getCustomerServiceInfo();
        return info == null ? 0 : info.getDownloadMode();
    }

    /**
     * Signed-in depends on the token alone. The sign-in answer may still be empty, so getUid can
     * return "" while this is true.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isVip() {
        // The member state comes from AppPreference's user, not from the stored sign-in answer.
        return settings.getUser().isVip();
    }
}
