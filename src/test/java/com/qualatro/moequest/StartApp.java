/*
 * Prints what MainActivity shows about a second after launch, followed by any dialogs still open,
 * and asserts nothing.
 */
package com.qualatro.moequest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the backend stand-in, launches the manifest's launcher activity
 * under Robolectric, follows it into the activity it opens and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Starts the backend and the app's services before the launcher activity is built.
        AppTestSupport.startApp();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zd.wananyulu");
        // The launcher class is loaded by the name in the launch intent, so whichever activity the
        // manifest marks as launcher is the one built.
        Activity splash = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Twenty rounds of idling with 50 ms sleeps, about one second in all, so that backend
        // responses from other threads can post their results before the screen is printed.
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("=== " + main.getClass().getSimpleName() + " shows:");
        System.out.println(AppTestSupport.screenText(main.getWindow().getDecorView()));
        // Only dialogs still showing are printed; dismissed ones stay in the shadow's list and are
        // skipped.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("=== and over it a dialog:");
                System.out.println(AppTestSupport.screenText(dialog.getWindow().getDecorView()));
            }
        }
    }
}
