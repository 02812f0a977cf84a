/*
 * Application class that holds one static, mutable ad-slot id shared across the app.
 */
package com.qualatro.moequest;

import android.app.Application;

public class MoeQuestApp extends Application {

    /**
     * 开屏广告位id，ADutils.showkhdAD 在夜间切换
     */
    public static String KAD = ADutils.kaiping;
}
