/*
 * Bound Android service that owns one MediaPlayer and lets clients control playback through
 * MyBinder, the single binder that onBind returns to every client. Each load goes through
 * iniMediaPlayerFile, which sets one entry of musicPath as the data source and prepares it
 * asynchronously. setDataSource needs an idle player, so every reload resets first. Playback
 * starts only in the prepared callback that playMusic installs. The track index i is shared by the
 * reset, next and previous paths.
 */
package com.qualatro.moequest.module.media;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.qualatro.moequest.module.MusicVideoActivity;

import java.io.IOException;

public class MediaService2 extends Service {

   private static final String TAG = "MediaService";
    private MyBinder mBinder = new MyBinder();
    private int i=0;
    public  MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Field initializers run before the constructor body, so this array holds the value of
     * MusicVideoActivity.mediaurl at construction time; prepareMusic rebuilds it to pick up a
     * later value.
     */
    private String[] musicPath = {
            MusicVideoActivity.mediaurl

    };


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * 构造方法
     */
    public MediaService2() {
        //创建 MediaPlayer文件 并装载歌曲文件
        iniMediaPlayerFile(i);
    }

    /**
     * binder类，调用MediaPlayer类的方法，实现播放暂停功能。
     */
    public class MyBinder extends Binder {

        /**
         * Does not start playback itself: it installs a listener that starts the player once the
         * asynchronous prepare finishes, and skips start if the player is already playing.
         */
        public void playMusic() {
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.i(TAG, "startMediaPlayer onPrepared: " + "MediaPlayerStart");
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });
        }

        public void pauseMusic() {

            if (mMediaPlayer.isPlaying()) {

                mMediaPlayer.pause();
            }
        }

        /**
         * Acts only while the player is not playing, and reloads the track at index i from
         * scratch.
         */
        public void resetMusic() {

            if (!mMediaPlayer.isPlaying()) {

                mMediaPlayer.reset();

                iniMediaPlayerFile(i);
            }
        }

        public void closeMedia() {
            if (mMediaPlayer != null) {
                // After release the player cannot be used again, and nothing here creates a new
                // one.
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        }

        public void nextMusic() {

            // Runs while musicPath has an entry after i; i is not advanced when it equals 2, so a
            // call at 2 loads index 3 and leaves i at 2.
            if (mMediaPlayer != null && i < musicPath.length - 1 && i >= 0) {

                mMediaPlayer.reset();
                iniMediaPlayerFile(i+1);

                if (i != 2) {
                    i++;
                }
                playMusic();
            }
        }

        public void previousMusic() {

            // Needs i from 1 to 3. At i = 1 it loads index 0 but leaves i at 1; at i = 2 it loads
            // index 1 and sets i to 1.
            if (mMediaPlayer != null && i < 4 && i > 0) {

                mMediaPlayer.reset();
                iniMediaPlayerFile(i-1);
                if (i != 1) {
                    i--;
                }
                playMusic();
            }
        }

        /**
         * Returns the total duration in milliseconds.
         */
        public int getDuration() {

            return mMediaPlayer.getDuration();

        }

        public int getPlayPosition() {

            // Current position in milliseconds, the same unit that getDuration returns and
            // seekToPosition takes.
            return mMediaPlayer.getCurrentPosition();

        }

        public void seekToPosition(int position) {

            mMediaPlayer.seekTo(position);

        }

        public void prepareMusic() {
            if (mMediaPlayer != null) {

                mMediaPlayer.reset();
                musicPath = new String[]{
                        MusicVideoActivity.mediaurl,

                };
                iniMediaPlayerFile(0);
            }
        }
        public void prepareMusic2() {
            // With the reset before setDataSource it does the same as prepareMusic.
            prepareMusic();
        }

        public void loopMusic(boolean islooping) {
            mMediaPlayer.setLooping(islooping);
        }
    }

    //为MediaPlayer类装载资源，异步处理
    private void iniMediaPlayerFile(int i) {

        try {
            // The parameter hides the field i. An index past the end of the array throws rather
            // than being caught, since only IOException is logged here.
            mMediaPlayer.setDataSource(musicPath[i]);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.d(TAG, "设置资源，准备阶段出错");
            e.printStackTrace();
        }

    }

}
