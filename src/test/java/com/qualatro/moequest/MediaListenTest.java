/*
 * Robolectric tests for the listening screens: MeidaFragment in a bare FragmentActivity, the
 * past-episode list and MediaPlayActivity. Each screen loads episodes from BackendServer, shows
 * title, text and a Glide picture, and drives the MediaService returned by
 * AppTestSupport.startApp. AppTestSupport.player reports that service's state as the URL, followed
 * by " playing" while it plays. setUp first stores an unrelated URL in MusicVideoActivity.mediaurl
 * so a test can see the fragment replace it. playPauseAndSeek holds the checks both screens share.
 */
package com.qualatro.moequest;

import static com.qualatro.moequest.AppTestSupport.player;
import static com.qualatro.moequest.AppTestSupport.screenText;
import static com.qualatro.moequest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualatro.moequest.module.MusicVideoActivity;
import com.qualatro.moequest.module.media.MediaPlayActivity;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.media.MeidaFragment;
import com.qualatro.moequest.module.media.PastMediaListActivity;
import com.zd.wananyulu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MediaListenTest {

    /**
     * URL of the first episode, which the fragment and the first list row both play.
     */
    private static final String FIRST = "http://media.example/wanan/wantai1.mp3";

    /**
     * Service returned by startApp; the tests read its player state and its mMediaPlayer position.
     */
    private MediaService service;

    @Before
    public void setUp() {
        // A different URL than FIRST, so the later check shows that the fragment itself wrote
        // FIRST into the static field.
        MusicVideoActivity.mediaurl = "http://media.example/before.mp3";
        service = AppTestSupport.startApp();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Glide has put in the picture from the backend stand-in (the placeholder is no GlideDrawable). */
    private static boolean pictureLoaded(ImageView image) {
        Drawable drawable = image.getDrawable();
        // While Glide cross-fades, the ImageView holds a TransitionDrawable, and layer 1 is the
        // drawable being faded in.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable;
    }

    /** Play, pause and the seek bar, the same on the fragment and on MediaPlayActivity. */
    private void playPauseAndSeek(Activity screen) throws Exception {
        ImageView play = screen.findViewById(R.id.media_play_iv);
        SeekBar seek = screen.findViewById(R.id.seekbar);
        // The bar's maximum is the player's duration in milliseconds, 60000 for this clip.
        assertEquals(60000, seek.getMax());
        play.performClick();
        idle();
        assertEquals(FIRST + " playing", player(service));
        assertEquals(R.mipmap.mediastop, shadowOf(play.getBackground()).getCreatedFromResId());
        // After three seconds of looper time the bar must be past 1000 and must trail the player
        // position by less than a second, so the bar is refreshed at least once a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int behind = service.mMediaPlayer.getCurrentPosition() - seek.getProgress();
        assertTrue(seek.getProgress() + " " + behind, seek.getProgress() > 1000 && behind >= 0 && behind < 1000);
        // setProgress alone reports fromUser as false, so the listener is called directly with
        // true to act like a drag; the player must then sit at 45000.
        seek.setProgress(45000);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 45000, true);
        idle();
        assertEquals(45000, service.mMediaPlayer.getCurrentPosition());
        // The second click pauses: the state loses " playing" and the icon returns to the play
        // image. The third click resumes.
        play.performClick();
        idle();
        assertEquals(FIRST, player(service));
        assertEquals(R.mipmap.mediaplay, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        idle();
        assertEquals(FIRST + " playing", player(service));
    }

    @Test
    public void meidaFragmentShowsAndPlaysTheFirstItem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MeidaFragment.newInstance()).commitNow();
        assertEquals("聆听", text(host, R.id.tool_title_tv));
        // Title and picture arrive from the backend at different times, so both are awaited before
        // any check.
        waitFor(() -> text(host, R.id.media_titile_tv).length() > 0 && pictureLoaded(host.findViewById(R.id.media_img)));
        assertEquals("晚安电台 第1期", text(host, R.id.media_titile_tv));
        assertEquals("第1期：听见夜的声音。", text(host, R.id.media_content_tv).trim());
        assertEquals(FIRST, MusicVideoActivity.mediaurl);
        playPauseAndSeek(host);

        // The list row and the toolbar's right icon both open PastMediaListActivity.
        host.findViewById(R.id.layout_MediaList).performClick();
        assertEquals(PastMediaListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.ivRightIv).performClick();
        assertEquals(PastMediaListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pastListOpensMediaPlayWhichShowsAndPlaysTheItem() throws Exception {
        PastMediaListActivity past = Robolectric.buildActivity(PastMediaListActivity.class).setup().get();
        RecyclerView recycler = past.findViewById(R.id.recycle);
        // The backend serves five episodes, so the list is complete when the adapter reports five
        // items.
        waitFor(() -> recycler.getAdapter().getItemCount() == 5);
        idle();
        // Each row shows title, plain text and date.
        assertTrue(screenText(recycler).startsWith("晚安电台 第1期\n第1期：听见夜的声音。\n2020-07-01\n晚安电台 第2期\n"));
        recycler.getChildAt(0).performClick();
        Intent open = shadowOf(past).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("晚安电台 第1期", open.getStringExtra("title"));
        // The content extra carries the episode's HTML, while MediaPlayActivity shows it as plain
        // text, as the screen check below expects.
        assertEquals("<p>第1期：<b>听见</b>夜的声音。</p>", open.getStringExtra("content"));
        assertEquals("http://127.0.0.1:8089/img/400001.png", open.getStringExtra("img"));
        assertEquals(FIRST, open.getStringExtra("mediaurl"));

        MediaPlayActivity play = Robolectric.buildActivity(MediaPlayActivity.class, open).setup().get();
        // Only the first 25 characters of the screen text are compared, trimmed, which covers the
        // toolbar title, episode title and text.
        assertEquals("聆听\n晚安电台 第1期\n第1期：听见夜的声音。", screenText(play.findViewById(android.R.id.content)).substring(0, 25).trim());
        waitFor(() -> pictureLoaded(play.findViewById(R.id.media_img)));
        playPauseAndSeek(play);
        play.findViewById(R.id.layout_MediaList).performClick();
        assertEquals(PastMediaListActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        play.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(play.isFinishing());
    }
}
