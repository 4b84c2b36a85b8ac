// Stand-in for the Pangle ad service's (com.bytedance.sdk.openadsdk) load types.
package com.bytedance.sdk.openadsdk;

public class TTAdLoadType {
    public static final int LOAD = 1;
}
