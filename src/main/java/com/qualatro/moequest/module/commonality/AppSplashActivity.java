/*
 * Launch screen that stores a static 0/1 flag for whether ads should show. It then starts
 * MainActivity and finishes, so it does not stay in the back stack.
 */
package com.qualatro.moequest.module.commonality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualatro.moequest.ADutils;

/**
 * 启动页：按时段决定是否展示广告，然后进入主页
 */
public class AppSplashActivity extends Activity {

    /**
     * Holds 1 when ADutils.showad returned true at the last launch, and 0 otherwise.
     */
    public static int isshowad = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isshowad = ADutils.showad(getPackageName()) ? 1 : 0;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
