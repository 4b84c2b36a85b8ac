/*
 * Accepts a phone number only if it is exactly eleven digits beginning with 1, rejecting null or
 * empty input.
 */
package com.brivemex.recorder.screenrecord.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PhoneUtils {
    public static boolean isPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        // 以1开头的11位数字
        String regex = "^1\\d{10}$";

        // matches requires the whole string to fit, so "13800138000" passes while "+8613800138000"
        // or a number with spaces fails.
        return Pattern.matches(regex, phoneNumber);
    }
}
