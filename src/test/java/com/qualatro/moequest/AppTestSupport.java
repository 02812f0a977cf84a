package com.qualatro.moequest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.media.MediaService2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;

import backend.BackendServer;

/** Test wiring: the backend stand-in, media known to the MediaPlayer shadow, real bound services. */
public class AppTestSupport {

    /** Starts the backend stand-in where RetrofitHelper's default base URL points. */
    public static void startBackend() {
        BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    /** Every data source is a 60 s clip, prepared at once (Robolectric plays no real media). */
    public static void knowAllMedia() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Makes bindService hand out a real service's binder, as Android does for the manifest's services. */
    public static <T extends MediaService2> T bindable(Class<T> serviceClass) {
        Application app = RuntimeEnvironment.getApplication();
        T service = Robolectric.setupService(serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, serviceClass),
                new ComponentName(app, serviceClass), service.onBind(null));
        return service;
    }

    /** Backend up, all media known, MediaService bindable: the app as the tests run it. */
    public static MediaService startApp() {
        startBackend();
        knowAllMedia();
        return bindable(MediaService.class);
    }

    /** The player's data source, looping and playing state, e.g. "http://x.mp3 loop playing". */
    public static String player(MediaService2 service) {
        android.media.MediaPlayer player = service.mMediaPlayer;
        String source = org.robolectric.util.ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
        return source + (player.isLooping() ? " loop" : "") + (player.isPlaying() ? " playing" : "");
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in 10 s");
    }

    /** The text a person sees in a view tree, one shown TextView a line. */
    public static String screenText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
