package com.brivemex.recorder.screenrecord.utils;

import com.brivemex.recorder.screenrecord.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The request sign of the server protocol: the lower-case hex MD5 of the request path followed by
 * the app id, e.g. sign("app/member/memberInfo") hashes "app/member/memberInfo4".
 */
public class SignUtils {

    public static String sign(String uri) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The app id goes right after the path with no separator, so reordering the two or
            // adding a separator changes every sign.
            byte[] digest = md5.digest((uri + AppConfig.appId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps a negative byte from printing as "ffffff..". %02x pads
                // 0x0a to "0a", so the sign is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
