/*
 * Robolectric tests for the Wanan tab's four items, the music tab's three grids and its moon and
 * refresh controls, the essay screens, MusicVideoActivity, VideoShowActivity and the binder that
 * controls the player. setUp sets the same static state as MainActivityTest and builds a fresh
 * MainActivity for every test, so no optional dialog covers the screen. AppTestSupport.player
 * reports a service's state as the URL, then " loop" when it loops, then " playing" while it
 * plays. Most taps idle the main looper so posted playback and fragment work has run before the
 * player state is read.
 */
package com.qualatro.moequest;

import static com.qualatro.moequest.AppTestSupport.player;
import static com.qualatro.moequest.AppTestSupport.screenText;
import static com.qualatro.moequest.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.module.MusicVideoActivity;
import com.qualatro.moequest.module.VideoShowActivity;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.essay.EssayListActivity;
import com.qualatro.moequest.module.letter.LetterListActivity;
import com.qualatro.moequest.module.media.MediaPlayActivity;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.media.MediaService2;
import com.qualatro.moequest.utils.SPUtil;
import com.zd.wananyulu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WananMusicTest {

    /**
     * Service returned by startApp, whose player the Wanan and music taps drive.
     */
    private MediaService service;
    /**
     * Screen built by setUp; tapsBeforeTheMediaServiceConnectsPlayNothing replaces it with one
     * that cannot bind.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        service = AppTestSupport.startApp();
        BackendServer.versionNum = 10;
        AppSplashActivity.isshowad = 0;
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_first_open", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        // Clicks a view on the main screen and idles so the handler's posted work has run.
        main.findViewById(id).performClick();
        idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void wananVoiceAndLoopingSong() {
        List<String> voices = Arrays.asList("http://media.example/wanan/wangirl1.mp3", "http://media.example/wanan/wanboy5.mp3",
                "http://media.example/wanan/wangirl2.mp3", "http://media.example/wanan/wanboy4.mp3", "http://media.example/wanan/wangirl3.mp3");
        // The voice animation starts during the click itself, before idling. After idling, one of
        // the five voice clips plays once without looping.
        main.findViewById(R.id.wan_item_ll1).performClick();
        assertTrue(main.findViewById(R.id.wanan_say_iv).getAnimation() instanceof android.view.animation.TranslateAnimation);
        idle();
        String state = player(service);
        assertTrue(state, state.endsWith(" playing") && !state.contains("loop"));
        assertTrue(state, voices.contains(state.replace(" playing", "")));

        // The second item plays a looping song and animates the music icon. A second tap pauses it
        // and clears the animation.
        tap(R.id.wan_item_ll2);
        state = player(service);
        assertTrue(state, state.endsWith(" loop playing") && state.startsWith("http://media.example/"));
        assertNotNull(main.findViewById(R.id.wan_music_iv).getAnimation());
        tap(R.id.wan_item_ll2);
        assertTrue(state, player(service).endsWith(" loop"));
        assertNull(main.findViewById(R.id.wan_music_iv).getAnimation());
    }

    @Test
    public void tapsBeforeTheMediaServiceConnectsPlayNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // Binding to MediaService now fails, so the MainActivity built next never gets a binder.
        // Taps on the voice item, a music clip and the play button must leave the player state
        // unchanged.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MediaService.class));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String before = player(service);
        tap(R.id.wan_item_ll1);
        tapItem(openMusicTab(R.id.gridview_music1), 1);
        Intent open = new Intent(app, MediaPlayActivity.class).putExtra("content", "").putExtra("mediaurl", "http://media.example/a.mp3");
        MediaPlayActivity play = Robolectric.buildActivity(MediaPlayActivity.class, open).setup().get();
        play.findViewById(R.id.media_play_iv).performClick();
        assertEquals(before, player(service));
    }

    @Test
    public void wananEssayAndLetterItemsOpenTheirScreens() throws Exception {
        tap(R.id.wan_item_ll3);
        Intent essay = shadowOf(main).getNextStartedActivity();
        assertEquals(EssayDetailActivity.class.getName(), essay.getComponent().getClassName());
        // The essay id is one of four. Its offset from 135466 picks the title; for example
        // "135468" gives index 2, the third title.
        assertTrue(Arrays.asList("135466", "135467", "135468", "135469").contains(essay.getStringExtra("id")));
        EssayDetailActivity detail = Robolectric.buildActivity(EssayDetailActivity.class, essay).setup().get();
        waitFor(() -> text(detail, R.id.essay_content_tv).length() > 0);
        String[] titles = {"慢慢来", "夜航船", "温柔的人", "好梦"};
        String title = titles[Integer.parseInt(essay.getStringExtra("id")) - 135466];
        assertEquals(title, text(detail, R.id.essay_title_tv));
        assertEquals(title + "：愿你今夜好眠，明天醒来依旧温柔。", text(detail, R.id.essay_content_tv).trim());

        // The fourth item opens LetterListActivity.
        tap(R.id.wan_item_ll4);
        assertEquals(LetterListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private GridView openMusicTab(int grid) {
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(2).performClick();
        idle();
        return main.findViewById(grid);
    }

    private static void tapItem(GridView grid, int position) {
        // Passes the position as both position and row id to the grid's item click listener, then
        // idles.
        grid.performItemClick(grid.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void musicClipsPlayInPlaceAndPause() {
        GridView grid = openMusicTab(R.id.gridview_music1);
        // The first grid holds eight short clips. Tapping item 1 plays wangirl6 once without
        // looping and animates that item's icon; a second tap pauses it and clears the animation.
        assertEquals(8, grid.getAdapter().getCount());
        assertTrue(screenText(grid).startsWith("晚安\n按时睡觉\n过得怎样\n晚上好\n盖好被子\n"));
        tapItem(grid, 1);
        assertEquals("http://media.example/wanan/wangirl6.mp3 playing", player(service));
        View icon = grid.getChildAt(1).findViewById(R.id.item_tone_cv);
        assertNotNull(icon.getAnimation());
        tapItem(grid, 1);
        assertEquals("http://media.example/wanan/wangirl6.mp3", player(service));
        assertNull(icon.getAnimation());
    }

    @Test
    public void musicSongsAndScenesOpenTheirPlayers() {
        GridView songs = openMusicTab(R.id.gridview_music2);
        // Item 2 of the song grid opens MusicVideoActivity with title, URL, lyrics and type 5, and
        // item 4 passes type 4.
        tapItem(songs, 2);
        Intent song = shadowOf(main).getNextStartedActivity();
        assertEquals(MusicVideoActivity.class.getName(), song.getComponent().getClassName());
        assertEquals("PLANET", song.getStringExtra("title"));
        assertEquals("http://media.example/jianya/gequ3.mp3", song.getStringExtra("url"));
        assertTrue(song.getStringExtra("content").startsWith("让我变成行星守护你"));
        assertEquals(5, song.getIntExtra("type", 0));
        tapItem(songs, 4);
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("type", 0));

        // Item 1 of the scene grid opens VideoShowActivity with a raw-resource URI for qujing2.
        tapItem((GridView) main.findViewById(R.id.gridview_music3), 1);
        Intent scene = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoShowActivity.class.getName(), scene.getComponent().getClassName());
        assertEquals("android.resource://com.zd.wananyulu/" + R.raw.qujing2, scene.getStringExtra("videouri"));
    }

    @Test
    public void moonSwitchesLooksAndRefreshStepsThroughMessages() {
        openMusicTab(R.id.gridview_music1);
        View refresh = main.findViewById(R.id.voice_refresh_iv);
        // The refresh icon stays hidden until the moon is tapped. That tap also swaps the message
        // text and background color.
        assertEquals(View.INVISIBLE, refresh.getVisibility());
        tap(R.id.music_moon_iv);
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(main.getString(R.string.music_info2), text(main, R.id.music_moon_tv));
        assertEquals(main.getResources().getColor(R.color.music_bg2),
                ((android.graphics.drawable.ColorDrawable) main.findViewById(R.id.music_bg_ll).getBackground()).getColor());

        // The first refresh shows the first message of the cycle.
        tap(R.id.voice_refresh_iv);
        assertEquals("你好啊，欢迎来到这里。", text(main, R.id.music_moon_tv));
        // Counts refresh taps until the first message comes back, which gives the cycle length.
        // Any of 12, 10 or 9 is accepted.
        int period = 1;
        for (tap(R.id.voice_refresh_iv); !text(main, R.id.music_moon_tv).equals("你好啊，欢迎来到这里。"); tap(R.id.voice_refresh_iv)) {
            period++;
        }
        assertTrue("period " + period, Arrays.asList(12, 10, 9).contains(period));

        // A second moon tap hides refresh again and restores the first message string.
        tap(R.id.music_moon_iv);
        assertEquals(View.INVISIBLE, refresh.getVisibility());
        assertEquals(main.getString(R.string.music_info1), text(main, R.id.music_moon_tv));
    }

    @Test
    public void essayListShowsEssaysAndOpensOne() throws Exception {
        openMusicTab(R.id.gridview_music1);
        // The read entry on the music tab opens EssayListActivity, which loads seven essays from
        // the backend.
        tap(R.id.music_read_ll);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EssayListActivity.class.getName(), open.getComponent().getClassName());
        EssayListActivity list = Robolectric.buildActivity(EssayListActivity.class, open).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycle);
        waitFor(() -> recycler.getAdapter().getItemCount() == 7);
        idle();
        assertTrue(screenText(recycler).startsWith("晚风\n晚风：愿你今夜好眠，明天醒来依旧温柔。\n2020-05-01\n星河\n"));
        // The second row opens the essay with id 135464.
        recycler.getChildAt(1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(EssayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("135464", detail.getStringExtra("id"));
    }

    @Test
    public void musicVideoPlaysUrlWithLabelsByTypeAndToggles() {
        // The MediaService2 that MusicVideoActivity binds to; its player state is what the checks
        // below read.
        MediaService2 service2 = AppTestSupport.bindable(MediaService2.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicVideoActivity.class)
                .putExtra("content", "词").putExtra("url", "http://media.example/wanan/wantai1.mp3")
                .putExtra("title", "微笑的你").putExtra("type", 4);
        MusicVideoActivity video = Robolectric.buildActivity(MusicVideoActivity.class, intent).setup().get();
        idle();
        assertEquals("微笑的你", text(video, R.id.title_tv));
        // Type 4 gives the four label texts shown here.
        assertEquals("电台 放松 睡眠 灵感", text(video, R.id.audio_type1_tv) + " " + text(video, R.id.audio_type2_tv)
                + " " + text(video, R.id.audio_type3_tv) + " " + text(video, R.id.audio_type4_tv));
        assertEquals("词", text(video, R.id.media_titile_tv));
        // Playback starts in a loop as soon as the activity is created, and the icon shows the
        // stop image. Each click then toggles pause and play.
        assertEquals("http://media.example/wanan/wantai1.mp3 loop playing", player(service2));
        ImageView play = video.findViewById(R.id.media_play_iv);
        assertEquals(R.mipmap.mediastop, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        idle();
        assertEquals("http://media.example/wanan/wantai1.mp3 loop", player(service2));
        assertEquals(R.mipmap.mediaplay, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        idle();
        assertEquals("http://media.example/wanan/wantai1.mp3 loop playing", player(service2));
        video.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoShowPlaysFullScreenAndLoopsAfterFirstPass() throws Exception {
        String uri = "android.resource://com.zd.wananyulu/" + R.raw.qujing1;
        VideoShowActivity show = Robolectric.buildActivity(VideoShowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoShowActivity.class).putExtra("videouri", uri)).setup().get();
        ShadowVideoView video = shadowOf((android.widget.VideoView) show.findViewById(R.id.main_video));
        assertEquals(uri, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // A prepared MediaPlayer stands for the end of the first pass. The completion listener
        // must start it again and set it to loop.
        MediaPlayer pass = new MediaPlayer();
        pass.setDataSource(uri);
        pass.prepare();
        video.getOnCompletionListener().onCompletion(pass);
        assertTrue(pass.isPlaying() && pass.isLooping());
        show.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(show.isFinishing());
    }

    @Test
    public void mediaBinderControlsThePlayer() {
        // MediaService binds as MediaService2.MyBinder; prepareMusic reads the URL from the static
        // MusicVideoActivity.mediaurl.
        MediaService2.MyBinder binder = (MediaService2.MyBinder) service.onBind(null);
        MusicVideoActivity.mediaurl = "http://media.example/wanan/wange2.mp3";
        binder.prepareMusic();
        binder.loopMusic(true);
        binder.playMusic();
        idle();
        assertEquals("http://media.example/wanan/wange2.mp3 loop playing", player(service));
        // Duration and position are in milliseconds, 60000 for this clip, and a seek to 30000 is
        // read back after idling.
        assertEquals(60000, binder.getDuration());
        binder.seekToPosition(30000);
        idle();
        assertEquals(30000, binder.getPlayPosition());
        binder.pauseMusic();
        assertEquals("http://media.example/wanan/wange2.mp3 loop", player(service));
        // Next and previous leave the same URL loaded and paused.
        binder.nextMusic();
        binder.previousMusic();
        idle();
        assertEquals("http://media.example/wanan/wange2.mp3 loop", player(service));
        // After resetMusic the player plays again, with or without looping, which the optional
        // part of the pattern allows.
        binder.resetMusic();
        binder.playMusic();
        idle();
        assertTrue(player(service).matches("http://media.example/wanan/wange2.mp3( loop)? playing"));
        MusicVideoActivity.mediaurl = "http://media.example/wanan/wange3.mp3";
        // Switches the shadow player's handling of calls made in a wrong state to EMULATE before
        // prepareMusic2 loads the new URL.
        shadowOf(service.mMediaPlayer).setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        binder.prepareMusic2();
        binder.playMusic();
        idle();
        assertTrue(player(service).matches("http://media.example/wanan/wange3.mp3( loop)? playing"));
        // closeMedia leaves the player in the END state.
        binder.closeMedia();
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(service.mMediaPlayer).getState());
    }
}
