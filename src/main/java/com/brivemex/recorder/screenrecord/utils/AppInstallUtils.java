/*
 * Two static helpers: one checks whether a package name is among the packages the PackageManager
 * lists, and one opens an app-store detail page for a given app ID.
 */
package com.brivemex.recorder.screenrecord.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AppInstallUtils {

    /**
     * 判断是否安装目标应用
     *
     * @param context
     * @param packageName
     * @return true 代表已经安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flags 0 request only the basic package info, which is all that is read here.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // An exact, case-sensitive match against the collected names decides the result.
        return pName.contains(packageName);
    }

    /**
     * 跳转到应用商店对应页面
     *
     * @param context
     * @param marketId
     * @param marketPkg
     */
    public static void openMarket(Context context, String marketId, String marketPkg) {
        try {
            //id必填
            if (!TextUtils.isEmpty(marketId)) {
                Uri uri = Uri.parse("market://details?id=" + marketId);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // When a store package is given, only that app may handle the intent; otherwise
                // the system picks a handler.
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                // NEW_TASK lets a non-Activity context, such as the application context, start the
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures, such as no app handling the market URI, are caught and printed, so the
            // caller gets no signal.
            e.printStackTrace();
        }
    }
}
