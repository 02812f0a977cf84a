/*
 * Shows one media item handed in by intent extras and plays it through a bound MediaService.
 * initViews reads title, content, image and media URL, then finishTask fills the views and binds
 * the service; onServiceConnected keeps the binder, sizes the seek bar and starts a runnable that
 * moves it every second. The play button toggles play and pause on the binder, and onDestroy stops
 * the runnable, closes the media and unbinds.
 */
package com.qualatro.moequest.module.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.module.MusicVideoActivity;
import com.qualatro.moequest.widget.RatioImageView;
import com.zd.wananyulu.R;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayActivity extends RxBaseActivity implements View.OnClickListener {


    TextView  titleTv;
    ImageView rightIv;
    ImageView leftIv;

    RatioImageView ratioImageView;
    TextView       mediaContentTv;
    TextView       mediaTitleTv;
    ImageView      playImage;

    LinearLayout layoutZan;
    LinearLayout layoutComment;
    LinearLayout  layoutMediaList;
    SeekBar       mSeekBar;
    /**
     * Created with the activity on the main thread, so mRunnable runs there and may touch the seek
     * bar.
     */
    private Handler mHandler   = new Handler();


    /**
     * True after this screen asked the binder to play, false after it paused; starts false.
     */
    private boolean flag     = false;

    Intent           MediaServiceIntent;
    /**
     * Null until onServiceConnected; the play button checks for that.
     */
    private MediaService.MyBinder mMyBinder;


    private int pageNum = 1;
    private int page    = 1;
    List<Video>  list    = new ArrayList<>();

    public String title;
    public String content;
    public String img;

    @Override
    public int getLayoutId()
    {

        return R.layout.activity_media_play;
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText("聆听");
        rightIv.setVisibility(View.GONE);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        playImage.setOnClickListener(this);
        layoutMediaList.setOnClickListener(this);

        Intent intent=getIntent();
        title=intent.getStringExtra("title");
        content=intent.getStringExtra("content");
        img=intent.getStringExtra("img");
        // The media URL goes into the static MusicVideoActivity.mediaurl, not a field of this
        // activity.
        MusicVideoActivity.mediaurl=intent.getStringExtra("mediaurl");
        // Runs after the extras are read, since it displays title, content and img.
        finishTask();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.layout_MediaList:
                startActivity(new Intent(MediaPlayActivity.this,PastMediaListActivity.class));
                break;
            case R.id.media_play_iv:
                // mMyBinder is set only in onServiceConnected; a tap before that does nothing.
                if(mMyBinder==null){
                    break;
                }
                if(!flag){
                    // Every tap while flag is false calls prepareMusic before playMusic, including
                    // resumes after a pause.
                    mMyBinder.prepareMusic();
                    mMyBinder.playMusic();
                    playImage.setBackgroundResource(R.mipmap.mediastop);
                    flag=true;
                }else {
                    mMyBinder.pauseMusic();
                    playImage.setBackgroundResource(R.mipmap.mediaplay);
                    flag=false;
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // The runnable is removed before closeMedia so it makes no further binder calls; the
            // try swallows any failure, such as from unbindService.
            mHandler.removeCallbacks(mRunnable);
            if(mMyBinder!=null){
                mMyBinder.closeMedia();
            }
            unbindService(mServiceConnection);
        }catch (Exception e){}
    }
    private ServiceConnection mServiceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder)
        {
            mMyBinder = (MediaService.MyBinder) iBinder;
            // The maximum is the binder's getDuration, while progress updates come from
            // getPlayPosition.
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
            {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                {
                    // Only user drags seek; setProgress from mRunnable also fires this callback
                    // with fromUser false, so it does not seek back.
                    if (fromUser)
                    {
                        mMyBinder.seekToPosition(seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar)
                {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                }
            });
            // The updates start only here, because mRunnable dereferences mMyBinder.
            mHandler.post(mRunnable);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName)
        {

        }
    };
    // updates the seek bar with the play position once a second
    private Runnable mRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            mSeekBar.setProgress(mMyBinder.getPlayPosition());
            // Reposts itself each second; only removeCallbacks in onDestroy ends the loop.
            mHandler.postDelayed(mRunnable, 1000);
        }
    };
    private void finishTask()
    {
        Glide.with(MediaPlayActivity.this)
                .load(img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.mipmap.bg_login)
                .crossFade()
                .into(ratioImageView);
        mediaTitleTv.setText(title);
        // content is rendered as HTML markup, not shown as plain text.
        mediaContentTv.setText(Html.fromHtml(content));
        MediaServiceIntent=new Intent(this, MediaService.class);
        // BIND_AUTO_CREATE starts the service if needed; the connection arrives later through
        // onServiceConnected.
        bindService(MediaServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }
}
