/*
 * Screen that loads media items from a remote API, shows the first one and controls its playback
 * through a bound MediaService. getVideos parses the response into list, and finishTask shows item
 * 0's image, title and HTML text, stores its URL in MusicVideoActivity.mediaurl and binds the
 * service. Once connected, the seek bar takes the duration as its max, a handler runnable copies
 * the play position into it every second, and user drags seek. The play button, tracked by flag,
 * switches between prepare-and-play and pause. The right icon and onDestroy stop polling, close
 * the media and unbind.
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
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.module.MusicVideoActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.LogUtil;
import com.qualatro.moequest.widget.RatioImageView;
import com.zd.wananyulu.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MeidaFragment extends RxBaseFragment implements View.OnClickListener {

    TextView titleTv;

    ImageView rightIv;
    RatioImageView ratioImageView;
    TextView mediaContentTv;
    TextView mediaTitleTv;
    ImageView playImage;
    LinearLayout layoutZan;
    LinearLayout layoutComment;
    LinearLayout layoutMediaList;
    SeekBar mSeekBar;

    Intent MediaServiceIntent;
    /**
     * Null until onServiceConnected. Before that, the click paths depend on catching exceptions
     * and onDestroy on a null check.
     */
    private MediaService.MyBinder mMyBinder;
    private Handler mHandler = new Handler();
    /**
     * True after the play button started playback and false after it paused; it picks the branch
     * on the next tap and matches the button icon.
     */
    private boolean flag = false;
    /**
     * Sent to the API as strings together with page; this class never changes either value.
     */
    private int pageNum = 1;
    private int page = 1;
    /**
     * Never cleared, so each getVideos call appends to it, and index 0 stays the first item of the
     * first successful load.
     */
    List<Video> list = new ArrayList<>();

    public MeidaFragment() {
    }

    public static MeidaFragment newInstance() {
        return new MeidaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume as well as from initViews, so each resume fetches again and, if the
        // list has items, binds again.
        getVideos();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_meida;
    }

    @Override
    public void initViews() {
        titleTv.setText("聆听");
        playImage.setOnClickListener(this);
        layoutMediaList.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        getVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.media_play_iv:
                try {
                    // If a binder call throws, for example before the service connects, the icon
                    // and flag lines below are skipped and both keep their old state.
                    if (!flag) {

                        mMyBinder.prepareMusic();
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
            case R.id.layout_MediaList:
                startActivity(new Intent(getActivity(), PastMediaListActivity.class));
                break;
            case R.id.ivRightIv:
                try {
                    // Removing the polling first keeps the runnable from reading the position of a
                    // closed player.
                    mHandler.removeCallbacks(mRunnable);
                    mMyBinder.closeMedia();
                    getActivity().unbindService(mServiceConnection);
                } catch (Exception e) {
                }
                startActivity(new Intent(getActivity(), PastMediaListActivity.class));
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
        // Exceptions are swallowed, e.g. when the service was never bound. Without a binder yet,
        // the service is only unbound.
        try {
            mHandler.removeCallbacks(mRunnable);
            if (mMyBinder != null) {
                mMyBinder.closeMedia();
            }
            getActivity().unbindService(mServiceConnection);
        } catch (Exception e) {
        }
    }

    /**
     * mServiceConnection类对象
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The cast requires the bound service to return a MediaService.MyBinder; any other
            // binder throws ClassCastException.
            mMyBinder = (MediaService.MyBinder) service;
            // Max, progress and seek target share one unit: getDuration bounds the values that
            // getPlayPosition and seekToPosition use.
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Only user drags seek. The progress that mRunnable sets also reaches this
                    // callback, with fromUser false, and would otherwise trigger a seek every
                    // second.
                    if (fromUser) {

                        mMyBinder.seekToPosition(seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // Polling starts only here, once mMyBinder is set, because run dereferences it.
            mHandler.post(mRunnable);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {

            // The position and the bar's max share one unit, so the bar fills as playback
            // advances. The post below reschedules this runnable every 1000 ms until
            // removeCallbacks in onClick or onDestroy cancels it.
            mSeekBar.setProgress(mMyBinder.getPlayPosition());
            mHandler.postDelayed(mRunnable, 1000);
        }
    };

    private void getVideos() {
        // The request runs on an IO thread and the result is handled on the main thread, where
        // list and the views are touched.
        RetrofitHelper.getMeiziTuApi()
                .getWanAnApi("1339", page + "", pageNum + "", "9")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can throw IOException, which skips
                            // finishTask.
                            String html = responseBody.string();
                            // A JSON error stops parsing but keeps the items already added, and
                            // finishTask still runs with them.
                            try {
                                JSONObject object = new JSONObject(html);
                                JSONArray jsonArray = object.getJSONArray("reportlist");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        Video info = new Video();
                                        String pictureurl = jsonObject.getString("headimage");
                                        String text = jsonObject.getString("text");
                                        String id = jsonObject.getString("id");
                                        String reporttime = jsonObject.getString("createTime");
                                        String name = jsonObject.getString("title");
                                        String desc = jsonObject.getString("url");
                                        info.setVideoTitle(name);
                                        String imageUrl = "";
                                        if (pictureurl.equals("") || pictureurl.contains("http://") || pictureurl.startsWith("https://")) {
                                            imageUrl = pictureurl;
                                        } else {
                                            imageUrl = "http://pic.example/" + pictureurl;
                                        }
                                        info.setVideoImageUrl(imageUrl);
                                        info.setVideoUrl(desc);
                                        info.setVideoTime(reporttime);
                                        info.setVideoContent(text);
                                        info.setVideoId(id);
                                        list.add(info);
                                    }
                                }
                            } catch (Exception e) {

                            }
                            finishTask();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request failures are only logged; list and the views stay unchanged.
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }

    private void finishTask() {
        // An empty list ends here, so get(0) below is never reached on empty data and no service
        // is bound.
        if (list.isEmpty()) {
            return;
        }
        // mediaurl is set before the bind below, so it already holds this item's URL when the
        // service connects.
        MusicVideoActivity.mediaurl = list.get(0).getVideoUrl();
        String imageUrl = list.get(0).getVideoImageUrl();
        Glide.with(this)
                .load(imageUrl)
                .into(new GlideDrawableImageViewTarget(ratioImageView, 10));
        mediaTitleTv.setText(list.get(0).getVideoTitle());
        // The content field holds HTML and is shown with its markup interpreted rather than as raw
        // text.
        mediaContentTv.setText(Html.fromHtml(list.get(0).getVideoContent()));
        MediaServiceIntent = new Intent(getActivity(), MediaService.class);
        getActivity().bindService(MediaServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }
}
