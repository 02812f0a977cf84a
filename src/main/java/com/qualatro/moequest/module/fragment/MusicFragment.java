/*
 * Shows a night-themed screen with three grids of items, and a moon icon that switches between two
 * looks. The first grid plays short audio clips through a binder from MediaService: tapping an
 * item starts or pauses it and spins its icon. The second grid opens MusicVideoActivity with the
 * item's text, URL, title and a type code. The third grid opens VideoShowActivity with a
 * raw-resource URI. initViews binds the service and fills the grids, and the binder arrives later
 * through mServiceConnection. onDestroy closes the media and unbinds. The refresh icon steps
 * through one of three message arrays picked at random in initViews.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualatro.moequest.adapter.MusicGridAdapter;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.qualatro.moequest.module.MusicVideoActivity;
import com.qualatro.moequest.module.VideoShowActivity;
import com.qualatro.moequest.module.essay.EssayListActivity;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.widget.MyGridView;
import com.zd.wananyulu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import butterknife.Bind;

public class MusicFragment extends RxBaseFragment implements View.OnClickListener {
    @Bind(R.id.gridview_music1)
    MyGridView gridviewMusic1;
    @Bind(R.id.gridview_music2)
    MyGridView gridviewMusic2;
    @Bind(R.id.gridview_music3)
    MyGridView gridviewMusic3;
    @Bind(R.id.music_bg_ll)
    LinearLayout music_bg_ll;
    @Bind(R.id.music_banner_rl)
    RelativeLayout music_banner_rl;
    @Bind(R.id.music_moon_iv)
    ImageView music_moon_iv;
    @Bind(R.id.music_moon_tv)
    TextView music_moon_tv;
    @Bind(R.id.voice_refresh_iv)
    ImageView voice_refresh_iv;
    @Bind(R.id.music_read_ll)
    LinearLayout music_read_ll;
    /**
     * Item lists behind the three grids: each is filled in initViews, handed to that grid's
     * adapter, and read by position in the grid's click listener.
     */
    private List<MeiziTu> meizis1 = new ArrayList<MeiziTu>();
    private List<MeiziTu> meizis2 = new ArrayList<MeiziTu>();
    private List<MeiziTu> meizis3 = new ArrayList<MeiziTu>();
    /**
     * 0 means the first look and 1 the second; onClick flips it on each moon tap.
     */
    int light = 0;
    String waninfo1 = "你好啊，欢迎来到这里。";
    String waninfo2 = "是不是有时觉得很迷茫呢？";
    String waninfo3 = "不要慌，";
    String waninfo4 = "月亮也正在大海某处迷茫呢。";
    String waninfo5 = "现实世界有时会很糟糕，";
    String waninfo6 = "但你会爱上它的。";
    String waninfo7 = "对待自己温柔一点儿，";
    String waninfo8 = "你只不过是宇宙的孩子，";
    String waninfo9 = "与植物星辰没什么两样。";
    String waninfo10 = "如果你来访我，我不在，";
    String waninfo11 = "请在这里多转转，";
    String waninfo12 = "这里很温暖。";
    /**
     * Twelve messages, shown in order by the refresh icon when random is 1.
     */
    String[] waninfoarray1 = {waninfo1, waninfo2, waninfo3, waninfo4, waninfo5, waninfo6, waninfo7, waninfo8, waninfo9, waninfo10,
            waninfo11, waninfo12,};

    String wan2info0 = "你好啊，欢迎来到这里。";
    String wan2info1 = "如果累了，就停下来片刻吧。";
    String wan2info2 = "放松点，";
    String wan2info3 = "不用和每个人都要好，";
    String wan2info4 = "也不用被每个人都喜欢。";
    String wan2info5 = "学会沉淀自己，";
    String wan2info6 = "体会孤独，";
    String wan2info7 = "未来不见得更好，";
    String wan2info8 = "但我们会更从容。";
    String wan2info9 = "晚安，善待好自己！";
    /**
     * Ten messages, used when random is 2.
     */
    String[] waninfoarray2 = {wan2info0, wan2info1, wan2info2, wan2info3, wan2info4, wan2info5, wan2info6, wan2info7, wan2info8, wan2info9,};

    String wan3info0 = "你好啊，欢迎来到这里。";
    String wan3info1 = "不必太纠结于当下，";
    String wan3info2 = "也不必太忧虑未来,";
    String wan3info3 = "当你经历过一些事情的时候,";
    String wan3info4 = "眼前的风景已经和从前不一样了。";
    String wan3info5 = "做一个温暖的人，";
    String wan3info6 = "浅浅笑，轻轻爱，稳稳走。";
    String wan3info7 = "不要活在谁的期待里，";
    String wan3info8 = "为自己而活吧。";
    /**
     * Nine messages, used when random is 3.
     */
    String[] waninfoarray3 = {wan3info0, wan3info1, wan3info2, wan3info3, wan3info4, wan3info5, wan3info6, wan3info7, wan3info8,};


    /**
     * Stays null until onServiceConnected runs, so the first grid's listener and onDestroy both
     * check it before use.
     */
    private MediaService.MyBinder mMyBinder;
    /**
     * Selects the message array, 1 to 3; the initial 1 is replaced in initViews.
     */
    private int random = 1;
    Intent MediaServiceIntent;

    /**
     * 实例化Fragment
     */
    public static MusicFragment newInstance() {
        return new MusicFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music;
    }

    /**
     * Index of the next message to show. It is shared by the three arrays, wraps to 0 past the
     * end, and is not reset when the look is toggled.
     */
    int i=0;
    @Override
    public void initViews() {
        Random random = new Random();
        // nextInt(3) yields 0 to 2, so adding 1 gives 1 to 3; for example, 2 becomes 3 and selects
        // waninfoarray3.
        this.random = random.nextInt(3)+1;
        System.out.println("随机数:"+this.random);
        //初始化服务
        MediaServiceIntent = new Intent(getActivity(), MediaService.class);
        //绑定服务
        getActivity().bindService(MediaServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        music_moon_iv.setOnClickListener(this);
        voice_refresh_iv.setOnClickListener(this);
        music_read_ll.setOnClickListener(this);

        // Parallel arrays of eight entries each, joined by index in the loop; mgroupid and url
        // must be at least as long as mitle, or the loop throws.
        int[] mgroupid = {R.mipmap.girl1, R.mipmap.girl2, R.mipmap.girl3, R.mipmap.girl4, R.mipmap.boy1, R.mipmap.boy2, R.mipmap.boy3, R.mipmap.boy4};
        String[] mitle = {"晚安", "按时睡觉", "过得怎样", "晚上好", "盖好被子", "等你睡着", "不想你太累", "喜欢你"};
        String[] url = {"http://media.example/wanan/wangirl3.mp3",
                "http://media.example/wanan/wangirl6.mp3",
                "http://media.example/wanan/wangirl5.mp3",
                "http://media.example/wanan/wangirl4.mp3",
                "http://media.example/wanan/wanboy5.mp3",
                "http://media.example/wanan/wanboy4.mp3",
                "http://media.example/wanan/wanboy2.mp3",
                "http://media.example/wanan/wanboy1.mp3"};
        for (int i = 0; i < mitle.length; i++) {
            MeiziTu meizi = new MeiziTu();
            meizi.setGroupid(mgroupid[i]);
            meizi.setTitle(mitle[i]);
            meizi.setUrl(url[i]);
            // In this grid count works as a play flag: 0 is stopped, 1 is playing.
            meizi.setCount(0);
            meizis1.add(meizi);
        }
        MusicGridAdapter musicGridAdapter = new MusicGridAdapter(meizis1, getActivity());
        // 为GridView设置数据源
        gridviewMusic1.setAdapter(musicGridAdapter);
        gridviewMusic1.setFocusable(false);

        // One-element arrays let the anonymous listener keep the last tapped icon view and
        // position between taps, since captured locals must be effectively final.
        final View[] jview = new View[1];
        final int[] j = {0};
        gridviewMusic1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Before the service connects there is no binder, and the tap does nothing.
                if (mMyBinder == null) {
                    return;
                }
                try {
                    // When a different item is tapped, the previous item's flag is reset, so
                    // tapping it again later starts playback instead of pausing.
                    if (position != j[0]) {
                        meizis1.get(j[0]).setCount(0);
                    }
                } catch (Exception ex) {
                }
                // On the first tap jview[0] is still null and the call throws, which the catch
                // absorbs; on later taps it stops the previous item's spin.
                try {
                    jview[0].clearAnimation();
                } catch (Exception ex) {
                }
                j[0] = position;
                jview[0] = view.findViewById(R.id.item_tone_cv);
                // Example: tapping item 2 sets its count 0→1, plays and spins it. Tapping item 2
                // again sets 1→0 and pauses. Tapping item 5 next resets item 2, clears its spin
                // and starts item 5.
                if (meizis1.get(position).getCount() == 0) {
                    meizis1.get(position).setCount(1);
                    //播放网络音乐
                    MusicVideoActivity.mediaurl = meizis1.get(position).getUrl();
                    mMyBinder.prepareMusic();
                    mMyBinder.loopMusic(false);
                    mMyBinder.playMusic();
                    Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_rotate2);
                    jview[0].startAnimation(operatingAnim);
                } else {
                    meizis1.get(position).setCount(0);
                    mMyBinder.pauseMusic();
                    jview[0].clearAnimation();
                }
            }
        });

        int[] mgroupid2 = {R.mipmap.fengjing1, R.mipmap.fengjing2, R.mipmap.fengjing3, R.mipmap.fengjing4,
                R.mipmap.fengjing5, R.mipmap.fengjing6, R.mipmap.fengjing7,};
        String[] mitle2 = {"错位时空", "陪你看星星", "PLANET", "奔赴星空", "微笑的你", "别焦虑", "谢谢自己",};
        String[] mcontent2 = {"我吹过你吹过的晚风\n那我们算不算相拥\n可如梦初醒般的两手空空 心也空",
                "想陪你翻山越岭\n想陪你追着日落看星星\n永远不落幕的电影\n阐述着我们的关系",
                "让我变成行星守护你\n可以躲在云层偷偷照亮你\n让我变成行星守护你\n揭开寂寞星河中你的谜底",
                "你落在了星空而我在人海中\n抬头看到的你\n就是我眼里的苍穹",
                "我还是喜欢\n那个笑的很甜的你",
                "别让焦虑\n拖垮了自己",
                "谢谢你\n愈加强大的自己"};
        String[] url2 = {"http://media.example/jianya/gequ1.mp3",
                "http://media.example/jianya/gequ2.mp3",
                "http://media.example/jianya/gequ3.mp3",
                "http://media.example/jianya/gequ4.mp3",
                "http://media.example/wanan/wantai1.mp3",
                "http://media.example/wanan/wantai2.mp3",
                "http://media.example/wanan/wantai3.mp3",};
        for (int i = 0; i < mitle2.length; i++) {
            MeiziTu meizi = new MeiziTu();
            meizi.setGroupid(mgroupid2[i]);
            meizi.setTitle(mitle2[i]);
            meizi.setUrl(url2[i]);
            meizi.setContent(mcontent2[i]);
            // Here count holds a type code, not a play flag: indices 0–3 get 5 and indices 4–6 get
            // 4. The value is sent as the "type" extra.
            if (i < 4) {
                meizi.setCount(5);
            } else {
                meizi.setCount(4);
            }
            meizis2.add(meizi);
        }
        MusicGridAdapter musicGridAdapter2 = new MusicGridAdapter(meizis2, getActivity());
        // 为GridView设置数据源
        gridviewMusic2.setAdapter(musicGridAdapter2);
        gridviewMusic2.setFocusable(false);
        gridviewMusic2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getContext(), MusicVideoActivity.class);
                intent.putExtra("content", meizis2.get(position).getContent());
                intent.putExtra("imgbg", "");
                intent.putExtra("url", meizis2.get(position).getUrl());
                intent.putExtra("title", meizis2.get(position).getTitle());
                intent.putExtra("type", meizis2.get(position).getCount());
                getContext().startActivity(intent);
            }
        });


        int[] mgroupid3 = {R.mipmap.toneicon1, R.mipmap.toneicon2, R.mipmap.toneicon3, R.mipmap.toneicon4};
        String[] mitle3 = {"星空", "自然", "美景", "生活"};
        String[] url3 = {"android.resource://" + getActivity().getPackageName() + "/" + R.raw.qujing1,
                "android.resource://" + getActivity().getPackageName() + "/" + R.raw.qujing2,
                "android.resource://" + getActivity().getPackageName() + "/" + R.raw.qujing3,
                "android.resource://" + getActivity().getPackageName() + "/" + R.raw.qujing4,};
        for (int i = 0; i < mitle3.length; i++) {
            MeiziTu meizi = new MeiziTu();
            meizi.setGroupid(mgroupid3[i]);
            meizi.setTitle(mitle3[i]);
            meizi.setUrl(url3[i]);
            // count is left unset for these items; the third grid's listener only reads the URL.
            meizis3.add(meizi);
        }
        MusicGridAdapter musicGridAdapter3 = new MusicGridAdapter(meizis3, getActivity());
        // 为GridView设置数据源
        gridviewMusic3.setAdapter(musicGridAdapter3);
        gridviewMusic3.setFocusable(false);
        gridviewMusic3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), VideoShowActivity.class);
                intent.putExtra("videouri", meizis3.get(position).getUrl());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.music_moon_iv:
                // Flips between the two looks: the second shows the refresh icon, and the first
                // hides it with INVISIBLE, which keeps its layout space.
                if (light == 0) {
                    music_bg_ll.setBackgroundColor(getResources().getColor(R.color.music_bg2));
                    music_banner_rl.setBackgroundResource(R.mipmap.music_bg2);
                    music_moon_iv.setImageResource(R.mipmap.music_moon2);
                    light = 1;
                    music_moon_tv.setText(R.string.music_info2);
                    voice_refresh_iv.setVisibility(View.VISIBLE);
                } else {
                    music_bg_ll.setBackgroundColor(getResources().getColor(R.color.music_bg1));
                    music_banner_rl.setBackgroundResource(R.mipmap.music_bg1);
                    music_moon_iv.setImageResource(R.mipmap.music_moon1);
                    light = 0;
                    music_moon_tv.setText(R.string.music_info1);
                    voice_refresh_iv.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.voice_refresh_iv:
                // Example with random 2 (ten messages): taps show entries 0 through 9. On the
                // eleventh tap i is 10, so it resets to 0, shows entry 0, and the increment below
                // leaves it at 1.
                if (random == 1) {
                    if (i<waninfoarray1.length){
                        music_moon_tv.setText(waninfoarray1[i]);
                    }else {
                        i=0;
                        music_moon_tv.setText(waninfoarray1[i]);
                    }
                } else if (random == 2) {
                    if (i<waninfoarray2.length){
                        music_moon_tv.setText(waninfoarray2[i]);
                    }else {
                        i=0;
                        music_moon_tv.setText(waninfoarray2[i]);
                    }
                } else if (random == 3) {
                    if (i<waninfoarray3.length){
                    music_moon_tv.setText(waninfoarray3[i]);
                    }else {
                        i=0;
                        music_moon_tv.setText(waninfoarray3[i]);
                    }
                }
                // Advances after display, so i always points to the next entry.
                i++;
                break;
            case R.id.music_read_ll:
                startActivity(new Intent(getActivity(), EssayListActivity.class));
                break;
        }
    }

    /**
     * Stores the binder by casting it, which requires MediaService to return a
     * MediaService.MyBinder. onServiceDisconnected leaves the old reference in mMyBinder.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMyBinder = (MediaService.MyBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onDestroy() {
        // Media is closed only if the service connected. unbindService throws if this connection
        // was never bound, so the catch keeps destruction from failing either way.
        super.onDestroy();
        // closeMedia runs before unbinding, when the service has connected. Any exception is
        // ignored so destruction still completes.
        try {
            if (mMyBinder != null) {
                mMyBinder.closeMedia();
            }
            getActivity().unbindService(mServiceConnection);
        } catch (Exception ex) {
        }
    }
}
