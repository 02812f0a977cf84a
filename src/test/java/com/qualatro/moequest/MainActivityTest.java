/*
 * Robolectric tests that drive the app from the splash screen into MainActivity, then check its
 * first-run dialogs, tabs, drawer items, version check and back-key handling. setUp resets shared
 * static state before each test. It starts the app through AppTestSupport, sets the backend
 * version to 10, clears the splash ad flag and stores "1" under the first-open preference, so by
 * default MainActivity shows none of its optional dialogs. Tests that need another path overwrite
 * those values before calling startMain. Dialogs are read through ShadowDialog.getLatestDialog, so
 * each check depends on the order in which the activity shows them.
 */
package com.qualatro.moequest;

import static com.qualatro.moequest.AppTestSupport.screenText;
import static com.qualatro.moequest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.qualatro.moequest.module.commonality.AppAboutActivity;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.fragment.MusicFragment;
import com.qualatro.moequest.module.fragment.WananFragment;
import com.qualatro.moequest.module.meizitu.MeiziTuFragment;
import com.qualatro.moequest.module.user.WebActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.zd.wananyulu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The Robolectric application, used for shared preferences, system services, broadcasts and
     * started activities.
     */
    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.startApp();
        app = RuntimeEnvironment.getApplication();
        // With version 10 the version check finds nothing newer, so no update dialog appears
        // unless a test raises the number to 11.
        BackendServer.versionNum = 10;
        // With the flag at 0 MainActivity skips the ship dialog; tests that want that dialog set
        // it to 1 before startMain.
        AppSplashActivity.isshowad = 0;
        // A value of "1" marks consent as already given, so the first-open dialog is not shown.
        SPUtil.put(app, "sp_first_open", "1");
    }

    /**
     * setup() runs create, start and resume, and every call builds a new instance, so a repeated
     * call runs the startup checks again against whatever state earlier instances left behind.
     */
    private MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String today() {
        // Same pattern as the value the ship dialog stores under sp_first_shipad, so the two can
        // be compared as strings.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static void click(Dialog dialog, int id) {
        // The click handler may post its work, such as dismissing the dialog or showing the next
        // one, so the main looper is idled before the caller asserts.
        dialog.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Fragment shownFragment(MainActivity main) {
        // Tab switching hides the fragments that are not on screen, so the visible tab is the
        // first fragment that is added and not hidden; the method returns null when none
        // qualifies.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isAdded() && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startOpensMainWithBottomTabsWananTabAndOneDailyAlarm() {
        // Building the splash runs its startup, which sets isshowad from ADutils.showad and starts
        // MainActivity, and the intent it starts is checked next.
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        assertEquals(ADutils.showad(app.getPackageName()) ? 1 : 0, AppSplashActivity.isshowad);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Reset so that the MainActivity built from that intent does not show the ship dialog.
        AppSplashActivity.isshowad = 0;

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup tabs = main.findViewById(R.id.bottom_tab);
        assertEquals(5, tabs.getChildCount());
        assertEquals("晚安\n语录\n音乐\n动态\n我\n", screenText(tabs));
        assertTrue(shownFragment(main) instanceof WananFragment);
        String wanan = screenText(shownFragment(main).getView());
        // The first line of the Wanan tab must be the date label followed by today's date, written
        // with dots between the fields.
        assertTrue(wanan, wanan.startsWith("日期：" + new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "\n"));
        String quote = ((TextView) main.findViewById(R.id.yulu)).getText().toString();
        // The quote on screen must be one of the entries in the fragment's yulu array.
        assertTrue(quote, Arrays.asList(((WananFragment) shownFragment(main)).yulu).contains(quote));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm is set. It fires at hour 22 local time, later than now, repeats daily
        // and opens the splash screen.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(22, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AppSplashActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // A second MainActivity must not add another alarm, so the count stays at 1.
        startMain();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void firstOpenDialogStoresConsentThenOffersTheShipDialog() {
        // A value of "0" makes the consent dialog appear, and isshowad 1 makes the ship dialog
        // follow once consent is given.
        SPUtil.put(app, "sp_first_open", "0");
        AppSplashActivity.isshowad = 1;
        MainActivity main = startMain();
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service.isShowing());
        assertTrue(screenText(service.getWindow().getDecorView()).contains("《用户协议》"));
        // Agreeing stores "1" and dismisses the dialog. The newest dialog must then be a
        // different, showing one, and the activity keeps running.
        click(service, R.id.dialog_next_tv);
        assertEquals("1", SPUtil.get(app, "sp_first_open", "0"));
        assertFalse(service.isShowing());
        Dialog ship = ShadowDialog.getLatestDialog();
        assertNotSame(service, ship);
        assertTrue(ship.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void firstOpenCancelFinishesAndPolicyLinksOpenWebPages() {
        SPUtil.put(app, "sp_first_open", "0");
        MainActivity main = startMain();
        Dialog service = ShadowDialog.getLatestDialog();
        // Each policy link's title and the URL expected in the WebView, paired by index with the
        // ids below.
        String[][] links = {{"用户协议", "http://203.0.113.20/zdxy.html"}, {"隐私政策", "http://203.0.113.20/zdwananzc.html"}};
        int[] ids = {R.id.policy_info1, R.id.policy_info2};
        // Each link starts WebActivity from MainActivity. Building that page from the started
        // intent shows the title and loads the URL, and its left icon finishes the page.
        for (int i = 0; i < ids.length; i++) {
            click(service, ids[i]);
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
            assertEquals(links[i][0], ((TextView) page.findViewById(R.id.tool_title_tv)).getText().toString());
            assertEquals(links[i][1], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            page.findViewById(R.id.ivLeftIv).performClick();
            assertTrue(page.isFinishing());
        }
        // Cancelling finishes MainActivity and leaves the preference at "0", so the consent dialog
        // comes back on the next launch.
        click(service, R.id.dialog_cancel_tv);
        assertTrue(main.isFinishing());
        assertEquals("0", SPUtil.get(app, "sp_first_open", "0"));
    }

    @Test
    public void shipDialogVideoRecordsTodayAndCancelOnlyDismisses() {
        AppSplashActivity.isshowad = 1;
        MainActivity main = startMain();
        Dialog ship = ShadowDialog.getLatestDialog();
        // Cancel only dismisses the dialog and writes nothing, so sp_first_shipad keeps its
        // default and the dialog returns on the next start.
        click(ship, R.id.dialog_cancel_tv);
        assertFalse(ship.isShowing());
        assertFalse(main.isFinishing());
        assertEquals("0", SPUtil.get(app, "sp_first_shipad", "0"));

        startMain();
        ship = ShadowDialog.getLatestDialog();
        // Confirming records today's date under sp_first_shipad.
        click(ship, R.id.dialog_next_tv);
        assertFalse(ship.isShowing());
        assertEquals(today(), SPUtil.get(app, "sp_first_shipad", "0"));
        // On a third start the same day no new dialog is created, so the newest dialog is still
        // the one dismissed above.
        startMain();
        assertSame(ship, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bottomTabsSwitchFragments() {
        MainActivity main = startMain();
        ViewGroup tabs = main.findViewById(R.id.bottom_tab);
        // Child 2 is the music tab, 1 the MeiziTu tab and 0 the Wanan tab. Each switch becomes
        // visible only after the looper runs the posted fragment transaction.
        tabs.getChildAt(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shownFragment(main) instanceof MusicFragment);
        tabs.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shownFragment(main) instanceof MeiziTuFragment);
        tabs.getChildAt(0).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shownFragment(main) instanceof WananFragment);
    }

    private Dialog versionDialog(MainActivity main) throws Exception {
        // The update dialog appears only after the backend answers, so waitFor polls until the
        // newest dialog is showing. Any dialog still showing from an earlier step would satisfy it
        // too.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOffersUpdateThatDownloadsAndInstalls() throws Exception {
        // Version 11 is newer than the installed 10, so the update dialog appears. Download type
        // "1" makes the update download the APK inside the app.
        BackendServer.versionNum = 11;
        BackendServer.downloadType = "1";
        MainActivity main = startMain();
        Dialog dialog = versionDialog(main);
        assertEquals("1.新增晚安电台 2.修复已知问题", ((TextView) dialog.findViewById(R.id.version_message_tv)).getText().toString());
        // The positive button only closes the dialog; the download is started by the negative
        // button further down.
        click(dialog, R.id.version_positive_tv);
        assertFalse(dialog.isShowing());

        PackageManager packages = app.getPackageManager();
        // Gives the installed package the signature 0a0b so that it can be compared with the
        // downloaded archive's signature.
        shadowOf(packages).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        PackageInfo download = new PackageInfo();
        download.packageName = app.getPackageName();
        // The archive info set below is registered for this path, the downloads folder under the
        // app's external files directory.
        String apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "wanan.apk").getPath();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        long id = -1;
        // First a non-matching signature, then the matching one. Each pass starts a new
        // MainActivity, waits for its dialog and taps the button that starts the download.
        for (String signature : new String[]{"0c0d", "0a0b"}) {
            download.signatures = new Signature[]{new Signature(signature)};
            shadowOf(packages).setPackageArchiveInfo(apk, download);
            click(versionDialog(startMain()), R.id.version_negative_tv);
            // Scans ids upward from the last request found until the shadow download manager holds
            // the new one. The first pass starts at -1 and checks 0 first; if the request sits at
            // 0, the second pass begins at 1.
            do {
                id++;
            } while (downloads.getRequest(id) == null);
            DownloadManager.Request request = downloads.getRequest(id);
            assertEquals("http://127.0.0.1:8089/download/wanan.apk", shadowOf(request).getUri().toString());
            // Marks the download as successful and sends the completion broadcast with its id.
            // Idling the looper lets the receiver handle it before the checks.
            shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            if (signature.equals("0c0d")) {
                // With signature 0c0d the receiver must start nothing. Only the matching pass
                // leaves the install intent that is read after the loop.
                assertNull("a package signed by another key is not offered for install", shadowOf(app).getNextStartedActivity());
            }
        }
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void otherDownloadTypeOpensTheUrlAndSameVersionAsksNothing() throws Exception {
        BackendServer.versionNum = 11;
        // Download type "2" makes the negative button hand the download URL to an ACTION_VIEW
        // intent instead of the download manager.
        BackendServer.downloadType = "2";
        MainActivity main = startMain();
        click(versionDialog(main), R.id.version_negative_tv);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8089/download/wanan.apk", view.getDataString());
        // Restores the default type so later checks in this test are unaffected.
        BackendServer.downloadType = "1";

        // Equal versions must produce no dialog.
        BackendServer.versionNum = 10;
        Dialog before = ShadowDialog.getLatestDialog();
        startMain();
        // The sleep gives the version request time to return. The newest dialog must then still be
        // the one seen before this start.
        Thread.sleep(500);
        waitFor(() -> true);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void backKeyWarnsThenFinishes() {
        MainActivity main = startMain();
        // Keys other than back are not consumed.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The first back press only shows the back_message text and keeps the activity open; the
        // second press right after finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screenText(main.getWindow().getDecorView()).contains(main.getString(R.string.back_message)));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void navigationItemsSwitchTitleShareAndAbout() {
        MainActivity main = startMain();
        android.view.Menu menu = ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Drawer items in order, each paired with the toolbar title and fragment class expected
        // after it is chosen.
        int[] items = {R.id.nav_meizitu, R.id.nav_tao, R.id.nav_douban, R.id.nav_huaban, R.id.nav_home};
        String[] titles = {"语录", "音乐", "动态", "我", "晚安"};
        List<Class<?>> shown = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            // Runs the item's selection handler as if the user tapped it, then idles so the
            // fragment switch completes before title and fragment are read.
            menu.performIdentifierAction(items[i], 0);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(titles[i], ((android.support.v7.widget.Toolbar) main.findViewById(R.id.toolbar)).getTitle());
            shown.add(shownFragment(main).getClass());
        }
        assertEquals(Arrays.asList(MeiziTuFragment.class, MusicFragment.class,
                com.qualatro.moequest.module.feed.FindFragment.class,
                com.qualatro.moequest.module.user.UserFragment.class, WananFragment.class), shown);

        // Share starts a chooser whose wrapped ACTION_SEND intent carries the share text.
        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://wanan.example/app,每日更新美女福利", send.getStringExtra(Intent.EXTRA_TEXT));

        // About opens AppAboutActivity, whose screen shows the app name with version 1.0.
        menu.performIdentifierAction(R.id.nav_about, 0);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AppAboutActivity.class.getName(), about.getComponent().getClassName());
        AppAboutActivity page = Robolectric.buildActivity(AppAboutActivity.class, about).setup().get();
        String text = screenText(page.getWindow().getDecorView());
        assertTrue(text, text.contains("晚安语录\n版本 1.0"));
    }
}
