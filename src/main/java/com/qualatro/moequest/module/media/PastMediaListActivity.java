/*
 * Reuses the essay list screen for past media. It changes the title, loads reports through the
 * other API interface, and on tap opens MediaPlayActivity with the report's title, text, image and
 * URL as extras.
 */
package com.qualatro.moequest.module.media;

import android.content.Intent;

import com.qualatro.moequest.module.essay.EssayListActivity;
import com.qualatro.moequest.network.RetrofitHelper;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;

/**
 * 往期聆听列表，点击进入播放页
 */
public class PastMediaListActivity extends EssayListActivity {

    @Override
    protected String getListTitle() {
        return "往期";
    }

    @Override
    protected Observable<ResponseBody> loadReports() {
        return RetrofitHelper.getMeiziTuApi().getWanAnApi("1339", "1", "20", "9");
    }

    @Override
    protected void openReport(JSONObject report) {
        // optString keeps an absent field from throwing, so a tap always reaches the player.
        Intent intent = new Intent(this, MediaPlayActivity.class);
        intent.putExtra("title", report.optString("title"));
        intent.putExtra("content", report.optString("text"));
        intent.putExtra("img", report.optString("headimage"));
        intent.putExtra("mediaurl", report.optString("url"));
        startActivity(intent);
    }
}
