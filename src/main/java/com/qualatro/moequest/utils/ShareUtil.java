package com.qualatro.moequest.utils;

import android.content.Context;
import android.content.Intent;

public class ShareUtil {

    /**
     * 分享链接，由用户在选择器中选应用
     */
    public static void shareLink(String url, String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url + text);
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
