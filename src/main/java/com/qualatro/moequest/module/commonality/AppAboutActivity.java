/*
 * About screen. The toolbar shows a fixed label and its back arrow closes the screen. The body
 * shows the app-name string resource and the installed version name, read from the package
 * manager.
 */
package com.qualatro.moequest.module.commonality;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.zd.wananyulu.R;

/**
 * 关于：应用名和版本
 */
public class AppAboutActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView leftIv;
    TextView nameTv;
    TextView versionTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("关于");
        leftIv.setOnClickListener(this);
        nameTv.setText(R.string.app_name);
        try {
            // Reads the versionName of this app's own package with no flags. On
            // NameNotFoundException the stack trace is printed and the version text keeps whatever
            // the layout set.
            versionTv.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initToolBar() {
    }

    /**
     * Only leftIv registers this listener, so every click this method receives finishes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
