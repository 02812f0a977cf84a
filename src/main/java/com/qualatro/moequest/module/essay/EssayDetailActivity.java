/*
 * Essay detail screen that fetches one report by the intent extra "id" and shows its title and
 * HTML body. The request runs on the io scheduler and its result arrives on the main thread. There
 * the JSON is parsed and written into the two text views, and any failure shows the shared error
 * message in a snackbar.
 */
package com.qualatro.moequest.module.essay;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.zd.wananyulu.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 美文详情：按extra "id"加载
 */
public class EssayDetailActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView leftIv;
    TextView essayTitleTv;
    TextView essayContentTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_essay_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("晚安美文");
        leftIv.setOnClickListener(this);
        RetrofitHelper.getEssayApi()
                .getEssayDetailApi(getIntent().getStringExtra("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // Expects a body shaped like {"report":{"title":...,"text":...}}. A
                            // missing key, malformed JSON or an IOException while reading the body
                            // all land in the catch below.
                            JSONObject report = new JSONObject(responseBody.string()).getJSONObject("report");
                            essayTitleTv.setText(report.getString("title"));
                            // The text field holds HTML, so Html.fromHtml renders its tags as
                            // styled text instead of showing them raw.
                            essayContentTv.setText(Html.fromHtml(report.getString("text")));
                        } catch (Exception e) {
                            SnackbarUtil.showMessage(essayContentTv, getString(R.string.error_message));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network failures and non-2xx HTTP responses from the Retrofit RxJava
                        // adapter arrive here, not in the success callback.
                        SnackbarUtil.showMessage(essayContentTv, getString(R.string.error_message));
                    }
                });
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
