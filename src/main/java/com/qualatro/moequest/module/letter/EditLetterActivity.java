/*
 * Compose screen for a letter, where the toolbar's right text sends and the back arrow closes.
 * Sending posts the typed title and content together with the shared user id. On success it
 * broadcasts a fixed action so listeners can reload, then finishes. On failure it shows the error
 * snackbar and keeps the typed text.
 */
package com.qualatro.moequest.module.letter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.zd.wananyulu.R;

import okhttp3.ResponseBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 写信：发到信箱后通知信箱列表刷新
 */
public class EditLetterActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView leftIv;
    TextView publishTv;
    EditText titleEt;
    EditText contentEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_letter;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("写信");
        publishTv.setText("发送");
        publishTv.setOnClickListener(this);
        leftIv.setOnClickListener(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onClick(View view) {
        // Both toolbar views share this listener, so the view id picks the action; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                publish();
                break;
            default:
                break;
        }
    }

    private void publish() {
        // "1332" goes as typeId, a different type from the essay list's "1331". Both fields are
        // read when the user taps send and are posted without any check, even when empty.
        RetrofitHelper.getEssayApi()
                .publishLetterApi("1332", titleEt.getText().toString(), contentEt.getText().toString(), RetrofitHelper.userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        // The broadcast carries no extras; only its action tells receivers that a
                        // letter was sent.
                        sendBroadcast(new Intent("com.zd.wananyulu.letter"));
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and HTTP errors land here, and the screen stays open so the user
                        // can send again.
                        SnackbarUtil.showMessage(contentEt, getString(R.string.error_message));
                    }
                });
    }
}
