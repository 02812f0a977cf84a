/*
 * Shows a caller-given layout in a dialog without a title bar. Clicks on the listed view ids are
 * forwarded, together with the dialog itself, to one listener. The ids are wired in onCreate, so
 * each one must exist in that layout. A click that comes before any listener is set is dropped.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * 自定义布局的对话框，指定的控件点击后回调给监听
 */
public class ServiceDialog extends Dialog implements View.OnClickListener {

    private int layoutResID;

    /**
     * Ids of views in the layout whose clicks reach the listener; an empty array wires none.
     */
    private int[] listenedItems;

    private OnCenterItemClickListener listener;

    public ServiceDialog(Context context, int layoutResID, int[] listenedItems, boolean cancelable) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        setCancelable(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(ServiceDialog dialog, View view);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
