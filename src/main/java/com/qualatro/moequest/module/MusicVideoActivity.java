/*
 * Plays one audio track through a bound MediaService2 while showing a themed screen chosen by the
 * launching Intent. initViews reads the title, content, URL and numeric type extras and fills the
 * labels and background image. It then copies the URL into the static mediaurl and binds the
 * service. Playback is prepared, set to loop and started once onServiceConnected hands over the
 * binder. After that, the play button toggles between play and pause through the same binder, with
 * flag recording which state the UI shows, and onDestroy closes the media and unbinds. Every
 * binder action depends on mMyBinder, which stays null until the connection callback has run.
 */
package com.qualatro.moequest.module;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.module.media.MediaService2;
import com.qualatro.moequest.widget.RatioImageView;
import com.zd.wananyulu.R;

import java.util.ArrayList;
import java.util.List;

public class MusicVideoActivity extends RxBaseActivity implements View.OnClickListener {


    ImageView leftIv;
    RatioImageView ratioImageView;
    TextView mediaContentTv;
    TextView mediaTitleTv;

    ImageView playImage;

    LinearLayout layoutZan;

    LinearLayout layoutComment;

    LinearLayout layoutMediaList;

    SeekBar mSeekBar;

    TextView titleTv;

    TextView audiotypetv1;

    TextView audiotypetv2;

    TextView audiotypetv3;

    TextView audiotypetv4;


    /**
     * Created with no arguments while the activity is constructed on the main thread, so posted
     * work runs on the UI thread, where the seek bar may be updated.
     */
    private Handler mHandler = new Handler();


    /**
     * Static, so it is shared by every instance; initViews overwrites it with the launching
     * Intent's URL.
     */
    public static String mediaurl = "http://203.0.113.10/lixiang.mp3";

    /**
     * True after a play request, while the button shows the stop icon; onClick branches on it to
     * choose between play and pause.
     */
    private boolean flag = false;

    private int pageNum = 1;
    private int page = 1;

    List<Video> list = new ArrayList<>();

    String content = "";
    String imgbg = "";
    String url = "";
    String title = "";

    int type;

    /**
     * This callback arrives asynchronously after bindService, which is why the first playback and
     * the switch to the stop icon happen here rather than in initViews.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Storing the binder here is what lets onClick and onDestroy reach the service; before
            // this point mMyBinder is null.
            mMyBinder = (MediaService2.MyBinder) service;
            mMyBinder.prepareMusic();
            mMyBinder.loopMusic(true);
            mMyBinder.playMusic();
            playImage.setBackgroundResource(R.mipmap.mediastop);
            // Keeps flag in step with the playback started here, so the first tap on the play
            // button pauses instead of preparing again.
            flag = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    Intent MediaServiceIntent;

    private MediaService2.MyBinder mMyBinder;

    //获取音乐播放的时间
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Sets the seek bar to the binder's play position, and postDelayed reschedules this
            // same runnable 1000 ms later, so the updates repeat until it is removed from
            // mHandler. It reads mMyBinder, so it may only run after the service has connected.
            mSeekBar.setProgress(mMyBinder.getPlayPosition());
            mHandler.postDelayed(mRunnable, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for this window; ImmersionBar then adjusts the system bars for the
        // activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImmersionBar.with(this).init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_music_video;
    }

    @Override
    public void initToolBar() {

    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        Intent intent = getIntent();

        content = intent.getStringExtra("content");
        imgbg = intent.getStringExtra("imgbg");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");

        // An Intent without a type extra gives 1, which shows the first label set and the home1_bg
        // background.
        type = intent.getIntExtra("type", 1);

        titleTv.setText(title);
        // Each type from 1 to 5 sets all four labels and one background image. Any other value,
        // such as 0 or 6, leaves the labels with their layout text and loads no image.
        if (type ==1) {
            audiotypetv1.setText("减压");
            audiotypetv2.setText("放松");
            audiotypetv3.setText("自然");
            audiotypetv4.setText("灵感");
            Glide.with(this).load(R.mipmap.home1_bg).into(ratioImageView);

        }else if (type ==2){
            audiotypetv1.setText("睡眠");
            audiotypetv3.setText("自然");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
            Glide.with(this).load(R.mipmap.home2_bg).into(ratioImageView);
        }else if (type ==3){
            audiotypetv1.setText("自然");
            audiotypetv3.setText("睡眠");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
            Glide.with(this).load(R.mipmap.bg_login).into(ratioImageView);
        }else if(type ==4){
            audiotypetv1.setText("电台");
            audiotypetv3.setText("睡眠");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
            Glide.with(this).load(R.mipmap.home4_bg).into(ratioImageView);
        }else if (type ==5){
            audiotypetv1.setText("音乐");
            audiotypetv3.setText("自然");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
            Glide.with(this).load(R.mipmap.home5_bg).into(ratioImageView);
        }



        mediaTitleTv.setText(content);


        // Overwritten on every launch, so it holds the URL of the most recently created instance,
        // or null when the Intent has no url extra. It is assigned before bindService is called.
        mediaurl = url;

        MediaServiceIntent = new Intent(this, MediaService2.class);

        // BIND_AUTO_CREATE creates the service if it is not already running. The call returns at
        // once, and the binder arrives later in onServiceConnected.
        bindService(MediaServiceIntent, mServiceConnection, BIND_AUTO_CREATE);

        leftIv.setOnClickListener(this);
        playImage.setOnClickListener(this);
        layoutMediaList.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.media_play_iv:
                // If the service has not connected yet, mMyBinder is null and the resulting
                // exception is caught here, so the tap leaves flag and the icon unchanged.
                try {
                    if (!flag) {
                        // Resuming after a pause calls prepareMusic again before playMusic, in the
                        // same order used on the first connection.
                        mMyBinder.prepareMusic();
                        mMyBinder.loopMusic(true);
                        mMyBinder.playMusic();
                        playImage.setBackgroundResource(R.mipmap.mediastop);
                        flag = true;
                    } else {
                        mMyBinder.pauseMusic();
                        playImage.setBackgroundResource(R.mipmap.mediaplay);
                        flag = false;
                    }
                } catch (Exception e) {

                }
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from closeMedia or unbindService is caught and discarded, so it does not
        // propagate out of onDestroy.
        try {
            // closeMedia runs first, when the service has connected; the service is unbound either
            // way.
            if (mMyBinder != null) {
                mMyBinder.closeMedia();
            }
            unbindService(mServiceConnection);
        } catch (Exception e) {

        }
    }

}
