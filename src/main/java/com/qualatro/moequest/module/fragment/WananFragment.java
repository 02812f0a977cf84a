/*
 * Shows a bedtime screen with a random quote, today's date and four tappable rows. The rows play a
 * spoken clip, switch looping music on or off, open an essay, or open a letter list. initViews
 * fills the text, binds to MediaService and registers the fragment as click listener for the rows.
 * The binder arrives later through mServiceConnection and is the handle onClick uses to prepare,
 * loop, play and pause audio, after putting the chosen URL into MusicVideoActivity.mediaurl.
 * onDestroy closes the media and unbinds.
 */
package com.qualatro.moequest.module.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.MusicVideoActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.module.letter.LetterListActivity;
import com.qualatro.moequest.module.media.MediaService;
import com.zd.wananyulu.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WananFragment extends RxBaseFragment implements View.OnClickListener {
    TextView yuluTv;

    LinearLayout wanItem1;

    LinearLayout wanItem2;

    LinearLayout wanItem3;

    LinearLayout wanItem4;

    ImageView wanMusicIv;

    ImageView wanSayIv;

    TextView date_tv;
    /**
     * flag is true while the music row's track is playing, and each tap on that row flips it to
     * switch between play and pause.
     */
    private boolean flag = false;
    Intent MediaServiceIntent;
    int opendaynum = 0;

    String yulu1 = "世界很单纯，复杂的是人。";
    String yulu2 = "最美好的时光，就是回不去的时光。";
    String yulu3 = "我们的相遇是找到另一个自己，愿你好梦安然，温柔睡去。";
    String yulu4 = "你的孤独是因为你既希望有人关心，又不想被谁过分打扰。";
    String yulu5 = "这个世界上，有些人有多冷漠，有些人就有多温暖，希望你总会遇到那些温暖对你的人。";
    String yulu6 = "不是所有事情都可以如愿以偿，但所有事情都值得一试。";
    String yulu7 = "好像真的要走这么远的路，才能够探求到生命的某种真相。";
    String yulu8 = "在这世界上，总有人做着你不敢做的事，过着你想过的生活。";
    String yulu9 = "失而复得的东西，根本就回不到最初的样子。";
    String yulu10 = "时间从来不语，却回答了所有问题。";
    String yulu11 = "我努力奔跑，是为了追上那个曾经被寄予厚望的自己。";
    String yulu12 = "做颗星星吧，有棱有角，还会发光。";


    public String[] yulu = {yulu1, yulu2, yulu3, yulu4, yulu5, yulu6, yulu7, yulu8, yulu9, yulu10, yulu11, yulu12};

    String wananurl1 = "http://media.example/wanan/wangirl1.mp3";
    String wananurl2 = "http://media.example/wanan/wanboy5.mp3";
    String wananurl3 = "http://media.example/wanan/wangirl2.mp3";
    String wananurl4 = "http://media.example/wanan/wanboy4.mp3";
    String wananurl5 = "http://media.example/wanan/wangirl3.mp3";
    /**
     * The first row reads only positions 0 to 4 of this array, indexing with its random value
     * minus one.
     */
    final String[] wananurl = {wananurl1, wananurl2, wananurl3, wananurl4, wananurl5, wananurl5};
    String musicurl1 = "http://media.example/wanan/wange1.mp3";
    String musicurl2 = "http://media.example/wanan/wange2.mp3";
    String musicurl3 = "http://media.example/wanan/wange3.mp3";
    String musicurl4 = "http://media.example/wanan/wange4.mp3";
    String musicurl5 = "http://media.example/jianya/gequ1.mp3";
    final String[] musicurl = {musicurl1, musicurl2, musicurl3, musicurl4, musicurl5, wananurl5};

    /**
     * Essay ids passed as the id extra to EssayDetailActivity. The third row reads positions 1 to
     * 5.
     */
    String[] essayurl = {"135463", "135466", "135467", "135468", "135469","135469"};

    public static WananFragment newInstance() {
        return new WananFragment();
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_wanan;
    }

    @Override
    public void onClick(View v) {
        int ram;
        switch (v.getId()) {
            case R.id.wan_item_ll1:
                // mMyBinder is set only in onServiceConnected, so a tap before the bind started in
                // initViews completes does nothing.
                if (mMyBinder == null) {
                    break;
                }
                try {
                    // Stops any rotation the music row started on wanMusicIv, since a clip now
                    // starts through the same binder.
                    wanMusicIv.clearAnimation();
                } catch (Exception e) {

                }

                // Math.random() is below 1, so ram is 1 to 5. For example 0.73 * 5 + 1 = 4.65
                // truncates to 4, which selects wananurl[3].
                ram = (int) ((Math.random() * 5) + 1);
                MusicVideoActivity.mediaurl = wananurl[ram - 1];
                mMyBinder.prepareMusic();
                // Looping is off, so the clip plays once, unlike the music row, which passes true.
                mMyBinder.loopMusic(false);
                mMyBinder.playMusic();
                // Shifts wanSayIv 10 pixels left and back. At 200 ms per pass, 10 repeats in
                // reverse mode give 11 passes, about 2.2 seconds.
                TranslateAnimation shakeAnimation = new TranslateAnimation(0, -10, 0, 0);
                shakeAnimation.setInterpolator(new OvershootInterpolator());
                shakeAnimation.setDuration(200);//设置动画持续时间为200毫秒
                shakeAnimation.setRepeatCount(10);
                shakeAnimation.setRepeatMode(Animation.REVERSE);
                wanSayIv.startAnimation(shakeAnimation);
                break;
            case R.id.wan_item_ll2:
                // Any exception here, including one from the binder calls, is caught, and flag
                // keeps whatever value it had when the failure happened.
                try {
                    if (!flag) {
                        //播放
                        try {
                            wanSayIv.clearAnimation();
                        } catch (Exception e) {

                        }

                        ram = (int) ((Math.random() * 5) + 1);
                        MusicVideoActivity.mediaurl = musicurl[ram - 1];
                        mMyBinder.prepareMusic();
                        mMyBinder.loopMusic(true);
                        mMyBinder.playMusic();
                        // flag is set only after playMusic returns, so the next tap takes the
                        // pause path.
                        flag = true;
                        Animation myAnimation_Rotate = AnimationUtils.loadAnimation(getActivity(),R.anim.anim_rotate);
                        wanMusicIv.startAnimation(myAnimation_Rotate);


                    } else {
                        //暂停
                        mMyBinder.pauseMusic();
                        // Clearing the rotation and resetting flag means the next tap picks a
                        // random track again and prepares it, rather than resuming.
                        wanMusicIv.clearAnimation();
                        flag = false;
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.wan_item_ll3:
                // Here ram is used directly as the index, so only essayurl[1] to essayurl[5] can
                // be chosen.
                ram = (int) ((Math.random() * 5) + 1);
                String id = essayurl[ram];
                Intent intent = new Intent(getContext(), EssayDetailActivity.class);
                intent.putExtra("summary", "");
                intent.putExtra("id",id+"");
                getContext().startActivity(intent);
                break;
            case R.id.wan_item_ll4:

                startActivity(new Intent(getActivity(), LetterListActivity.class));
                break;


        }

    }

    @Override
    public void initViews() {
        date_tv.setText(getNowDate());
        // BIND_AUTO_CREATE creates the service if needed. bindService returns before
        // onServiceConnected sets mMyBinder.
        MediaServiceIntent = new Intent(getActivity(), MediaService.class);
        getActivity().bindService(MediaServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // ram is 0 to 11, so any of the twelve quotes can be shown.
        int ram = (int) (Math.random() * yulu.length);
        yuluTv.setText(yulu[ram]);
        // Only the four rows get this listener. The image and text views only display state.
        wanItem1.setOnClickListener(this);
        wanItem2.setOnClickListener(this);
        wanItem3.setOnClickListener(this);
        wanItem4.setOnClickListener(this);
    }

    /**
     * 当月份和天数小于10时，前面添了个0
     */
    public String getNowDate() {

        // SimpleDateFormat uses the default time zone. Its dashed output has the dashes turned
        // into dots before the label is prepended.
        final DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = dateformat.format(new Date()).replace("-", ".");
        return "日期：" + strDate;

    }

    @Override
    public void onDestroy() {

        // super.onDestroy runs first, and the cleanup after it is wrapped so that a failure while
        // closing or unbinding does not propagate.
        super.onDestroy();
        try {
            // Media is closed first, while the binder is still held; with no binder yet the
            // service is only unbound.
            if (mMyBinder != null) {
                mMyBinder.closeMedia();
            }
            getActivity().unbindService(mServiceConnection);
        } catch (Exception e) {

        }


    }

    private MediaService.MyBinder mMyBinder;//实例化binder
    /**
     * onServiceDisconnected does nothing, so mMyBinder keeps its value after a disconnect.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //在绑定成功后被调用
            mMyBinder = (MediaService.MyBinder) service;
        }
    };
}
