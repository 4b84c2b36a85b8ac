// Stand-in for the UMeng analytics service (com.umeng.analytics): keeps the pages currently
// started in memory and sends nothing anywhere.
package com.umeng.analytics;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> startedPages = new ArrayList<>();

    public static synchronized void onPageStart(String page) {
        startedPages.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        startedPages.remove(page);
    }
}
