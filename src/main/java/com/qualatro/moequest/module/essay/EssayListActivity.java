/*
 * Shows a list of reports fetched from the server and opens one when tapped. Subclasses change the
 * title, the request and the tap action through getListTitle, loadReports and openReport.
 * initViews wires an adapter over essays and subscribes to the request on the io scheduler, and
 * the response is parsed on the main thread. Each report adds its raw JSON to reports and an Essay
 * built from it to essays, so both lists share positions and a clicked row maps to its own JSON.
 */
package com.qualatro.moequest.module.essay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.adapter.LetterAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.zd.wananyulu.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 美文列表，点击打开详情
 */
public class EssayListActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Sent as typeId when this screen lists essays.
     */
    public static final String ESSAY_TYPE = "1331";

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    TextView titleTv;
    ImageView leftIv;

    /**
     * 每条的原始数据，点击时取用
     */
    protected List<JSONObject> reports = new ArrayList<>();

    /**
     * Handed to LetterAdapter by reference; its rows appear only after notifyDataSetChanged.
     */
    private List<Essay> essays = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(getListTitle());
        leftIv.setOnClickListener(this);
        // Pull-to-refresh is switched off, so the list loads only once, when the screen is
        // created.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        final LetterAdapter adapter = new LetterAdapter(mRecyclerView, essays);
        adapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                // The position indexes reports, which stays aligned with essays because the loop
                // below appends to both together.
                openReport(reports.get(position));
            }
        });
        mRecyclerView.setAdapter(adapter);
        // observeOn moves the callbacks to the main thread, which they need because they touch the
        // adapter and the views.
        loadReports()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // Expects {"reportlist":[{"id","title","text","createTime"},...]}; a
                            // missing key throws and is caught below.
                            JSONArray jsonArray = new JSONObject(responseBody.string()).getJSONArray("reportlist");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                Essay essay = new Essay();
                                essay.setEssayId(json.getString("id"));
                                essay.setEssayTitle(json.getString("title"));
                                // The HTML text is flattened to plain text and trimmed for the row
                                // preview; for example "<p>Good night</p>" becomes "Good
                                // night\n\n" and then "Good night".
                                essay.setEssayContent(Html.fromHtml(json.getString("text")).toString().trim());
                                essay.setEssayTime(json.getString("createTime"));
                                // Both adds come after every getString call. An entry that fails
                                // to parse is therefore missing from both lists, so they stay the
                                // same length, and the entries parsed before it are kept.
                                reports.add(json);
                                essays.add(essay);
                            }
                        } catch (Exception e) {
                            SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                        }
                        // This runs even after a parse error, so entries added before the failure
                        // still appear.
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        SnackbarUtil.showMessage(mRecyclerView, getString(R.string.error_message));
                    }
                });
    }

    protected String getListTitle() {
        return "晚安美文";
    }

    protected Observable<ResponseBody> loadReports() {
        // The arguments go to typeId, page, pageNum and flag, so this requests page 1 with 20
        // entries.
        return RetrofitHelper.getEssayApi().getEssayApi(ESSAY_TYPE, "1", "20", "0");
    }

    /**
     * Default tap action, which opens EssayDetailActivity with the report id. optString does not
     * throw when the id is absent.
     */
    protected void openReport(JSONObject report) {
        Intent intent = new Intent(this, EssayDetailActivity.class);
        intent.putExtra("id", report.optString("id"));
        startActivity(intent);
    }

    @Override
    public void initToolBar() {
    }

    /**
     * Only the back arrow registers this listener.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
