/*
 * Hosts the app's main screen, where a bottom tab bar and a locked side drawer switch among five
 * fragments kept in one array and shown or hidden inside one container. On start, initViews copies
 * saved user fields into RetrofitHelper. It then shows a first-open consent dialog or, on later
 * opens, a once-a-day reward video offer. After that it builds the fragments, drawer and tabs,
 * registers an alarm and asks the server for a newer version. The version reply fills the update
 * fields that updateDialog reads, and a finished reward video saves today's date so the offer is
 * skipped for the rest of that day. Back presses are timed so the activity finishes only on a
 * second press within two seconds.
 */
package com.qualatro.moequest.module.commonality;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.essay.EssayFragment;
import com.qualatro.moequest.module.feed.FeedFragment;
import com.qualatro.moequest.module.feed.FindFragment;
import com.qualatro.moequest.module.fragment.MusicFragment;
import com.qualatro.moequest.module.fragment.WananFragment;
import com.qualatro.moequest.module.media.MeidaFragment;
import com.qualatro.moequest.module.meizitu.MeiziTuFragment;
import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.module.user.UserFragment;
import com.qualatro.moequest.module.user.WebActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.AlarmManagerUtils;
import com.qualatro.moequest.utils.ConstantUtil;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.utils.ShareUtil;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.utils.VersionDialog;
import com.qualatro.moequest.versionUpdate.DownloadAppUtils;
import com.qualatro.moequest.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;
import com.zd.wananyulu.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import me.majiajie.pagerbottomtabstrip.PagerBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends RxBaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Picks the drawer header avatar each time the navigation view is set up.
     */
    private Random random = new Random();

    /**
     * Five fragments in bottom-tab order, matching TITLES; the tab listener and the drawer handler
     * both index into it, so it must be filled before either can fire.
     */
    private Fragment[] fragments;

    /**
     * Index of the fragment to show next; switchFragment reads this field rather than its
     * argument, so it is set before every call.
     */
    private int index;

    /**
     * Index of the fragment now visible, which the next switch hides; it starts at 0, the fragment
     * initFragment places in the container.
     */
    private int currentTabIndex;

    /**
     * Eleven drawables, so random.nextInt(avatars.length) yields an index from 0 to 10.
     */
    private int[] avatars = {R.drawable.ic_avatar1, R.drawable.ic_avatar2, R.drawable.ic_avatar3, R.drawable.ic_avatar4,
            R.drawable.ic_avatar5, R.drawable.ic_avatar6, R.drawable.ic_avatar7, R.drawable.ic_avatar8, R.drawable.ic_avatar9, R.drawable.ic_avatar10, R.drawable.ic_avatar11};

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it.
     */
    private long exitTime;

    private int currentVersionCode;

    private String projectName = "juguan";

    /**
     * Filled from the server reply; stays -1 until a reply with result 1 arrives.
     */
    private int latestVersion = -1;

    private String updateString = "";

    /**
     * Default download address, replaced by the second ';' field of the server's update info.
     */
    private String appDownUrl = "http://203.0.113.10/juguan.apk";
    /**
     * "1" means download and auto-install, and any other value opens the address in a viewer; it
     * stays "1" when the server sends no third field.
     */
    private String downloadtype = "1";

    /**
     * Set when the reward video loads and used once it has finished caching.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    Toolbar mToolbar;

    DrawerLayout mDrawerLayout;

    NavigationView mNavigationView;

    PagerBottomTabLayout mBottomTab;


    public static final String[] TITLES = {
            "晚安",
            "语录",
            "音乐",
            "动态",
            "我"
    };
    private TTAdNative mTTAdNative;
    /**
     * Read from preferences in initViews; "0" means the consent dialog has not yet been accepted.
     */
    private String first = "0";

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Restores the saved user fields into RetrofitHelper's shared static fields; any failure,
        // such as a stored value that is not a String, is ignored and leaves the remaining fields
        // unchanged.
        try {
            RetrofitHelper.userid = (String) SPUtil.get(this, "sp_user_id", "");
            RetrofitHelper.username = (String) SPUtil.get(this, "sp_user_name", "");
            RetrofitHelper.headimage = (String) SPUtil.get(this, "sp_head_image", "");
            RetrofitHelper.personalSign = (String) SPUtil.get(this, "sp_user_persional_sign", "");
        } catch (Exception e) {

        }

        first = (String) SPUtil.get(this, "sp_first_open", "0");
        // On the first open only the consent dialog is shown here, and its accept button runs the
        // ad check instead.
        if (first.equals("0")) {
            serviceDialog();
        } else {
            if (AppSplashActivity.isshowad != 0) {
                // The offer is skipped when the date saved after a finished reward video equals
                // today's date, so it returns on the next calendar day.
                if (!((String) SPUtil.get(this, "sp_first_shipad", "0")).equals(getNowDate()))
                    shipDialog();
            }
        }

        // Fragments are created before the drawer and tabs are wired, since their listeners index
        // the array.
        initFragment();
        setNavigationView();

        // Locked closed, so the user cannot swipe the drawer open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initBottomTab();
        AlarmManagerUtils.register(this);
        // Runs last; its reply may open the update dialog on top of any dialog shown above.
        checkVersion();


    }

    private boolean isWifiOpened() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }


    public void shipDialog() {
        // Clicks on these two ids reach the listener below: accepting closes the dialog and loads
        // a reward video, and declining only closes it.
        ServiceDialog serviceDialog = new ServiceDialog(MainActivity.this, R.layout.ship_dialog_layout, new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv}, false);
        serviceDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {

                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_next_tv:
                        dialog.dismiss();

                        loadAd("YOUR_REWARD_AD_CODE_ID", 1);
                        break;


                }
            }
        });
        serviceDialog.show();
    }

    private void initBottomTab() {
        mBottomTab.setBackgroundResource(R.color.color_bottom_bg);

        // Tabs are added in TITLES order, so a selected position maps directly onto the fragments
        // array.
        mBottomTab.builder()

                .addTabItem(R.mipmap.icon_navi_item0, TITLES[0], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.icon_navi_item1, TITLES[1], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.icon_navi_item2, TITLES[2], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.moon, TITLES[3], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.icon_navi_my, TITLES[4], getResources().getColor(R.color.color_bottom_tab))
                .setDefaultColor(getResources().getColor(R.color.color_bottom_tab2))
                .build()
                .addTabItemClickListener(new OnTabItemSelectListener() {
            @Override
            public void onSelected(int index, Object old) {
                // The field is set first because switchFragment shows fragments[index], not its
                // argument.
                MainActivity.this.index = index;
                switchFragment(fragments[MainActivity.this.index]);
            }

            @Override
            public void onRepeatClick(int index, Object old) {

            }
        });

    }


    private void initFragment() {

        MeiziTuFragment meiziTuFragment = MeiziTuFragment.newInstance();
        EssayFragment essayFragment = EssayFragment.newInstance();
        UserFragment userFragment = UserFragment.newInstance();
        FeedFragment feedFragment = FeedFragment.newInstance();
        FindFragment findFragment = FindFragment.newInstance();
        MeidaFragment meidaFragment = MeidaFragment.newInstance();
        WananFragment wananFragment = WananFragment.newInstance();

        // Only these five go into the array; index 0 is the same WananFragment placed in the
        // container below, matching the first tab.
        fragments = new Fragment[]{wananFragment, meiziTuFragment, MusicFragment.newInstance(), findFragment, userFragment};

        // replace puts the first fragment into the container, so it already counts as added and
        // later switches only hide or show it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, wananFragment)
                .commit();

    }


    private void setNavigationView() {
        mNavigationView.setNavigationItemSelectedListener(this);
        View headerView = mNavigationView.inflateHeaderView(R.layout.nav_header_main);
        CircleImageView avatar = (CircleImageView) headerView.findViewById(R.id.nav_head_avatar);
        // For example, nextInt(11) returning 3 shows ic_avatar4.
        int i = random.nextInt(avatars.length);
        avatar.setImageResource(avatars[i]);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Drawer entries set the fragment index and toolbar title through changeIndex; share and
        // about leave the current fragment as it is.
        switch (item.getItemId()) {
            case R.id.nav_home:
                changeIndex(0, getResources().getString(R.string.gank_meizi), item);
                break;
            case R.id.nav_meizitu:
                changeIndex(1, getResources().getString(R.string.meizitu), item);
                break;
            case R.id.nav_jiandan:
                changeIndex(5, getResources().getString(R.string.jiandan_meizi), item);
                break;
            case R.id.nav_douban:
                changeIndex(3, getResources().getString(R.string.douban_meizi), item);
                break;
            case R.id.nav_tao:
                changeIndex(2, getResources().getString(R.string.tao_female), item);
                break;
            case R.id.nav_huaban:
                changeIndex(4, getResources().getString(R.string.huaban_meizi), item);
                break;
            case R.id.nav_share:
                ShareUtil.shareLink(getString(R.string.project_link), ",每日更新美女福利", this);
                break;
            case R.id.nav_about:
                startActivity(new Intent(this, AppAboutActivity.class));
                break;
        }
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    /**
     * The order matters: index must be set before switchFragment reads it, and then the item is
     * checked, the title set and the drawer closed.
     */
    public void changeIndex(int position, String title, MenuItem item) {
        this.index = position;
        switchFragment(fragments[index]);
        item.setChecked(true);
        mToolbar.setTitle(title);
        mDrawerLayout.closeDrawers();
    }

    /**
     * 切换Fragment
     *
     * @param targetFragment .
     */
    public void switchFragment(Fragment targetFragment) {
        // Hides the current fragment, adds the target to the container only on first use, then
        // shows it and commits; when both indexes are equal the same fragment is hidden and shown,
        // so it stays visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[currentTabIndex]);
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.content, fragments[index]);
        }
        transaction.show(fragments[index]).commit();
        // Remembered so the next switch knows which fragment to hide.
        currentTabIndex = index;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so it never reaches the default handler that would close the
        // activity at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logoutApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出应用程序
     */
    private void logoutApp() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a first press at 10000 ms with exitTime 0 gives 10000 > 2000, so the hint shows
        // and exitTime becomes 10000; a press at 11500 gives 1500, so the activity finishes.
        if (currentTimeMillis - exitTime > 2000) {
            SnackbarUtil.showMessage(mDrawerLayout, getString(R.string.back_message));
            exitTime = currentTimeMillis;
        } else {
            finish();
        }
    }

    private void checkVersion() {
        // The request runs on an IO thread and its reply is handled on the main thread, where
        // dialogs may be shown; errors go to the empty handler below, so a failed check stays
        // silent.
        RetrofitHelper.getEssayApi().checkVersionApi("1", projectName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {

                    int resultCode = -1;
                    String resultDec = "";

                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // A failure reading the body is printed; any JSON or index error
                            // inside is swallowed and skips the update.
                            String version = responseBody.string();

                            try {
                                JSONObject obj = new JSONObject(version);
                                resultCode = obj.getInt("result");
                                if (resultCode == 1) {
                                    latestVersion = obj.getInt("versionNum");
                                    // updateInfo is split on ';' into a message, a download
                                    // address and an optional download type; for example,
                                    // "msg;addr;2" gives type "2", so the update opens in a
                                    // viewer.
                                    updateString = obj.getString("updateInfo").split(";")[0];
                                    if (updateString.contains("您的每一条独白我们都会认真回复"))
                                        ConstantUtil.xiaomiflag = 0;
                                    appDownUrl = obj.getString("updateInfo").split(";")[1];
                                    try {
                                        // When there are only two parts this index throws, the
                                        // catch ignores it, and downloadtype keeps its earlier
                                        // value.
                                        downloadtype = obj.getString("updateInfo").split(";")[2];
                                    } catch (Exception e) {

                                    }
                                    // The dialog appears only when the server's number is strictly
                                    // greater than the installed versionCode.
                                    if (latestVersion > getAPPVersionCodeFromAPP()) {

                                        updateDialog();

                                    }
                                }
                            } catch (Exception e) {

                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    public int getAPPVersionCodeFromAPP() {
        PackageManager manager = getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // On NameNotFoundException the previous value is returned, which is 0 before any
            // successful read.
            currentVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return currentVersionCode;
    }

    public void updateDialog() {
        VersionDialog.Builder builder = new VersionDialog.Builder(MainActivity.this);
        // The message is the first ';' field saved by checkVersion, so this must run after that
        // reply has been parsed.
        builder.setMessage(updateString);

        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("立即更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // "1" downloads and installs through DownloadAppUtils; anything else hands
                        // the address to an app that can view it, and a failure to start one is
                        // caught and printed.
                        if (downloadtype.equals("1")) {
                            DownloadAppUtils.downloadForAutoInstall(MainActivity.this, appDownUrl, "wanan.apk", "正在下载更新晚安自己");
                        } else {
                            try {
                                Uri uri = Uri.parse(appDownUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                    }
                });

        builder.create().show();
    }

    public void serviceDialog() {
        // Four ids are clickable: two open policy pages in WebActivity, cancel closes the dialog
        // and finishes the activity, and accept saves the first-open flag.
        ServiceDialog serviceDialog = new ServiceDialog(MainActivity.this, R.layout.service_dialog_layout, new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv, R.id.policy_info1, R.id.policy_info2}, false);
        serviceDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.policy_info1:
                        Intent intent2 = new Intent(MainActivity.this, WebActivity.class);
                        intent2.putExtra("title", "用户协议");
                        intent2.putExtra("url", "http://203.0.113.20/zdxy.html");
                        startActivity(intent2);
                        break;
                    case R.id.policy_info2:
                        Intent intent3 = new Intent(MainActivity.this, WebActivity.class);
                        intent3.putExtra("title", "隐私政策");
                        intent3.putExtra("url", "http://203.0.113.20/zdwananzc.html");
                        startActivity(intent3);
                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        MainActivity.this.finish();
                        break;
                    case R.id.dialog_next_tv:
                        // Saving "1" stops initViews from showing this dialog on later opens.
                        SPUtil.put(MainActivity.this, "sp_first_open", "1");
                        dialog.dismiss();
                        // Runs the same once-a-day ad check as initViews, because initViews
                        // skipped it on the first open.
                        if (AppSplashActivity.isshowad != 0) {
                            if (!((String) SPUtil.get(MainActivity.this, "sp_first_shipad", "0")).equals(getNowDate()))
                                shipDialog();
                        }

                        break;


                }
            }
        });
        serviceDialog.show();
    }

    public String getNowDate() {

        // Formats the local date as year-month-day, so two calls on the same day give equal
        // strings and the ad check compares whole days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * Set on the first progress callback of a download started from the ad, and cleared when the
     * download goes idle.
     */
    private boolean mHasShowDownloadActive = false;

    private void loadAd(String codeId, int orientation) {
        // Describes the requested reward video: reward name and an amount of 1, deep links
        // allowed, an accepted image size of 1080 by 1920, and the caller's orientation.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("句子币") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();
        adSlot.setDownloadType(1);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // Loading is asynchronous: onRewardVideoAdLoad stores the ad and attaches its listeners,
        // then onRewardVideoCached plays it; load errors are ignored, so the offer simply does
        // nothing.
        TTAdManagerHolder.get().createAdNative(this).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            //视频资源缓存完成后播放
            @Override
            public void onRewardVideoCached() {
                // Depends on onRewardVideoAdLoad having set the field before caching completes.
                mttRewardVideoAd.showRewardVideoAd(MainActivity.this);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    //视频播放完成后记录当天已看过广告
                    @Override
                    public void onVideoComplete() {
                        // Saves today's date so the offer is not shown again until the date
                        // changes.
                        SPUtil.put(MainActivity.this, "sp_first_shipad", getNowDate());

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Only the first active callback of a download changes the flag; later
                        // ones leave it true.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }
        });
    }

}
