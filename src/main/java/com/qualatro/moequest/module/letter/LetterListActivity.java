/*
 * Shows a paged list of essays from the essay API: getData fetches one page, parses its JSON into
 * datas and lets finishTask notify LetterAdapter, which sits inside a footer adapter. The first
 * load is posted 500 ms after setup; a pull to refresh or a broadcast resets to page 1, and
 * reaching the list end loads the next page. Every load path sets mIsRefreshing, which the touch
 * listener reads, and the receiver lives from onCreate to onDestroy.
 */
package com.qualatro.moequest.module.letter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.adapter.LetterAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.widget.loadmore.EndlessRecyclerOnScrollListener;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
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

/**
 * @Description: 信箱列表
 */

public class LetterListActivity extends RxBaseActivity implements View.OnClickListener
{

    RecyclerView          mRecyclerView;
    SwipeRefreshLayout    mSwipeRefreshLayout;
    TextView              titleTv;
    TextView              publishTv;
    ImageView             leftIv;

    /**
     * Built over datas in initRecycleView; every change to datas in this class is followed by a
     * notify call on it.
     */
    private LetterAdapter               mAdapter;
    /**
     * Wraps mAdapter so footView can follow the rows; this wrapper, not mAdapter, is the
     * RecyclerView's adapter.
     */
    private HeaderViewRecyclerAdapter   mHeaderViewRecyclerAdapter;
    /**
     * Load-more footer: shown when a later page is requested, hidden when a page brings fewer than
     * pageNum rows or the request fails.
     */
    private View                        footView;

    /**
     * 1-based page sent with each request; finishTask also uses it with pageNum to find where the
     * new rows start.
     */
    private int     page     = 1;
    private int     pageNum  = 20;

    private List<Essay> datas   = new ArrayList<>();
    /**
     * True while a load is running. The touch listener swallows list touches while it is set, and
     * finishTask or a failed request clears it.
     */
    private boolean        mIsRefreshing = false;
    private int            flag;
    MBroadCastReceiver myBroadCastReceiver;
    @Override
    public int getLayoutId()
    {

        return R.layout.activity_letter_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver reloads from page 1 whenever an intent with the action below is broadcast
        // while this activity lives.
        myBroadCastReceiver=new MBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zd.wananyulu.letter");
        registerReceiver(myBroadCastReceiver, intentFilter);
    }
    @Override
    public void initToolBar()
    {
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText("信箱");
        publishTv.setText("创作");
        // Both toolbar views share onClick, which tells them apart by view id.
        publishTv.setOnClickListener(this);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        // initRefreshLayout runs first, yet its first load is posted 500 ms later, so mAdapter and
        // footView from initRecycleView exist by then.
        initRefreshLayout();
        initRecycleView();
    }
    @Override
    public void onClick(View view)
    {
        switch (view.getId()){
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                startActivity(new Intent(LetterListActivity.this, EditLetterActivity.class));
                break;
            default:break;
        }
    }

    public void getData()
    {
        // page and pageNum go out as decimal strings; the request runs on the io scheduler and
        // both callbacks on the main thread, so they may touch views.
        RetrofitHelper
                .getEssayApi()
                .getEssayApi("1332", "" + page, "" + pageNum, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        List<Essay> essaysList = new ArrayList<>();
                        try
                        {
                            // Reads the whole body at once; if that throws IOException, the outer
                            // catch only prints it, and neither the footer check nor finishTask
                            // runs.
                            String jsonString = responseBody.string();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // The rows must sit in a "reportlist" array of a top-level object;
                                // a missing key throws JSONException into the catch below.
                                JSONArray jsonArray = jsonObject.getJSONArray("reportlist");
                                if (jsonArray.length() > 0)
                                {
                                    for (int i = 0; i < jsonArray.length(); i++)
                                    {
                                        JSONObject json = jsonArray.getJSONObject(i);
                                        Essay essay = new Essay();
                                        // getString throws when a key is absent, so one incomplete
                                        // item ends parsing of the whole page.
                                        String id = json.getString("id");
                                        String title = json.getString("title");
                                        String text = json.getString("text");
                                        json.getString("url");
                                        String createTime = json.getString("createTime");
                                        essay.setEssayId(id);
                                        essay.setEssayTitle(title);
                                        essay.setEssayContent(text);
                                        // The time is stored with a leading slash: createTime
                                        // "12:00" becomes "/12:00".
                                        essay.setEssayTime("/" + createTime);
                                        essaysList.add(essay);
                                    }
                                    // Items reach datas only after the whole array has parsed. On
                                    // any JSON error the catch below leaves datas unchanged and
                                    // shows the error message; the footer check and finishTask
                                    // still run.
                                    datas.addAll(essaysList);
                                }
                            }
                            catch (Exception e)
                            {
                                SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                            }
                            // A page shorter than pageNum counts as the last: 12 rows with pageNum
                            // 20, or an empty reportlist, hide the footer.
                            if (essaysList.size() < pageNum) footView.setVisibility(View.GONE);
                            finishTask();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a failed request no rows are added; the footer is hidden,
                        // mIsRefreshing is cleared so touches reach the list again, and the
                        // spinner is stopped.
                        footView.setVisibility(View.GONE);
                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                        mIsRefreshing = false;
                        mSwipeRefreshLayout.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                });
    }
    /**
     * Reports new rows to the adapter and ends the refreshing state. Rows of a later page are
     * inserted from page * pageNum - pageNum up to the end of datas: page 3 with pageNum 20 starts
     * at 40. Page 1, or a page that did not land there, falls back to a full refresh.
     */
    private void finishTask()
    {
        int start = page * pageNum - pageNum;
        if (start > 0 && datas.size() > start)
        {
            mAdapter.notifyItemRangeInserted(start, datas.size() - start);
        } else
        {
            mAdapter.notifyDataSetChanged();
        }
        if (mSwipeRefreshLayout.isRefreshing())
        {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mIsRefreshing = false;
        // A new listener with an empty body is set after every load, so row taps do nothing here.
        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder)
            {
            }
        });
    }


    public void initRecycleView()
    {
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new LetterAdapter(mRecyclerView, datas);
        mHeaderViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        // Must follow creation of mHeaderViewRecyclerAdapter, since the footer is added to it.
        createFootView();
        mRecyclerView.setAdapter(mHeaderViewRecyclerAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager)
        {
            // currentPage from the listener is ignored; this class keeps its own page counter.
            @Override
            public void onLoadMore(int currentPage)
            {
                // the first load-more callback is ignored
                if(flag==0){
                    flag=1;
                }else {
                    // Raised before getData so the request and finishTask both use it: page 2 asks
                    // for rows 21 to 40, inserted from index 20.
                    page++;
                    footView.setVisibility(View.VISIBLE);
                    getData();
                }
            }
        });
        setRecycleScrollBug();
    }

    private void createFootView()
    {
        // Inflated with the RecyclerView as parent for layout params but not attached; the header
        // adapter places it.
        footView = LayoutInflater.from(this).inflate(R.layout.load_more_foot_layout, mRecyclerView, false);
        mHeaderViewRecyclerAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
    }

    private void initRefreshLayout()
    {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Clears rows and notifies at once, so no row outlives its data, then reloads page
                // 1 with touches blocked.
                page = 1;
                datas.clear();
                mAdapter.notifyDataSetChanged();
                mIsRefreshing = true;
                getData();
            }
        });
        showRefreshProgress();
    }
    public void showRefreshProgress()
    {
        // After 500 ms the spinner is shown and page 1 loads; this is the screen's first request.
        mSwipeRefreshLayout.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mSwipeRefreshLayout.setRefreshing(true);
                mIsRefreshing = true;
                getData();
            }
        }, 500);
    }
    // swallow touches on the list while a refresh is running
    private void setRecycleScrollBug()
    {
        mRecyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning true consumes the event, so the list can't be scrolled or flung while
                // a load runs.
                if (mIsRefreshing)
                {
                    return true;
                } else
                {
                    return false;
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered;
        // any exception here is swallowed.
        try{
            unregisterReceiver(myBroadCastReceiver);
        }catch (Exception e){}
    }
    /**
     * Non-static, so onReceive can reset this activity's page and datas; it runs on the main
     * thread.
     */
    public  class  MBroadCastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The cleared list is reported at once, as onRefresh does, so no row outlives its data.
            page = 1;
            datas.clear();
            mAdapter.notifyDataSetChanged();
            mIsRefreshing = true;
            getData();
        }
    }
}
