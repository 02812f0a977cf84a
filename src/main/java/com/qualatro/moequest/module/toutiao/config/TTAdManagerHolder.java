/*
 * Creates one ad manager eagerly in a static field and returns that same instance from every call
 * to get.
 */
package com.qualatro.moequest.module.toutiao.config;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * 穿山甲广告管理器的唯一实例
 */
public class TTAdManagerHolder {

    private static TTAdManager sTTAdManager = new TTAdManager();

    public static TTAdManager get() {
        return sTTAdManager;
    }
}
