/*
 * Plays the video whose URI string arrives in the videouri Intent extra in full screen, with a
 * back button that finishes the activity. initViews wires the button and starts the
 * CustomVideoView on the parsed URI. When the first run completes, it restarts the video with
 * looping turned on.
 */
package com.qualatro.moequest.module;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.widget.CustomVideoView;
import com.zd.wananyulu.R;

public class VideoShowActivity extends RxBaseActivity implements View.OnClickListener {


    ImageView leftIv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImmersionBar.with(this).init();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_show;
    }

    @Override
    public void initToolBar() {

    }


    @Override
    public void initViews(Bundle savedInstanceState) {


        // leftIv is assigned only by the generated binder, so this line needs binding to have run
        // before initViews.
        leftIv.setOnClickListener(this);

        Uri uri;
        CustomVideoView videoView;

        videoView = (CustomVideoView) findViewById(R.id.main_video);


        // The extra must be present, because Uri.parse throws on null.
        String path = getIntent().getStringExtra("videouri");

        uri = Uri.parse(path);
        videoView.setVideoURI(uri);
        videoView.start();


        // MediaPlayer does not report completion while looping is on, so this listener fires once:
        // it restarts playback from the beginning, and looping then repeats every later run.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                mp.start();
                mp.setLooping(true);

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
        }
    }



}
