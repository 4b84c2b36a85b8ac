/*
 * Typed getters and setters over the shared preference store, with one key per setting. The
 * integer settings default to 0, the first-run flag defaults to true, and the user record is
 * stored as a Gson JSON string.
 */
package com.brivemex.recorder.screenrecord.preference;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.brivemex.recorder.screenrecord.bean.UserBean;

/**
 * Description: App相关偏好设置
 */

public class AppPreference extends SharedPrefs {

    /**
     * These key fields are public and not final, so assigning one changes where every reader and
     * writer stores that setting.
     */
    public static String keyIsFirst = "isFirst";
    public static String keyDefinition = "definition";
    public static String keyVoice = "voice";
    public static String keySuspension = "suspension";
    public static String keyDirection = "direction";
    public static String keyUserData = "PREFERENCE_USER_DATA";

    public AppPreference(Context context) {
        super(context);
    }

    public int getDefinition() {
        return getInt(keyDefinition, 0);
    }

    public int getDirection() {
        return getInt(keyDirection, 0);
    }

    public boolean isFirst() {
        return getBoolean(keyIsFirst, true);
    }

    public int getSuspension() {
        return getInt(keySuspension, 0);
    }

    public UserBean getUser() {
        // When nothing is stored, this fresh empty UserBean is returned instead of null; otherwise
        // the stored JSON is parsed into a new bean.
        UserBean userBean = new UserBean();
        String json = getString(keyUserData, "");
        if (!TextUtils.isEmpty(json)) {
            userBean=new Gson().fromJson(json ,new TypeToken<UserBean>(){}.getType());
        }
        return userBean;
    }

    public int getVoice() {
        return getInt(keyVoice, 0);
    }

    public void setDefinition(int value) {
        putInt(keyDefinition, value);
    }

    public void setDirection(int value) {
        putInt(keyDirection, value);
    }

    public void setFirst(boolean first) {
        putBoolean(keyIsFirst, first);
    }

    public void setSuspension(int value) {
        putInt(keySuspension, value);
    }

    public void setUser(UserBean userBean) {
        if (userBean!=null){
            String json=new Gson().toJson(userBean, new TypeToken<UserBean>(){}.getType());
            putString(keyUserData, json);
        }else{
            // Clearing stores an empty string, which getUser then treats as absent and answers
            // with an empty bean.
            putString(keyUserData, "");
        }

    }

    public void setVoice(int value) {
        putInt(keyVoice, value);
    }


}
