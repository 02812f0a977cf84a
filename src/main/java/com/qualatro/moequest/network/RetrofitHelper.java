/*
 * Builds Retrofit service interfaces against one base URL and shares a single OkHttpClient with a
 * 10-second connect timeout and a 20-second read timeout. It also keeps user fields as static
 * strings shared across screens.
 */
package com.qualatro.moequest.network;

import com.qualatro.moequest.network.api.EssayApi;
import com.qualatro.moequest.network.api.MeiziTuApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit帮助类
 */
public class RetrofitHelper {

    /**
     * 后台地址：系统属性 moequest.api，默认指向本机
     */
    public static final String BASE_URL = System.getProperty("moequest.api", "http://127.0.0.1:8089/");

    /**
     * Shared mutable state: EditLetterActivity sends whatever userid holds at the moment it posts
     * a letter.
     */
    public static String userid = "";
    public static String username = "";
    public static String headimage = "";
    public static String personalSign = "";

    private static OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static EssayApi getEssayApi() {
        return createApi(EssayApi.class);
    }

    public static MeiziTuApi getMeiziTuApi() {
        return createApi(MeiziTuApi.class);
    }

    /**
     * A new Retrofit instance and service proxy are built on every call, but all of them reuse
     * mOkHttpClient. Relative paths such as "reportlist" resolve against BASE_URL, which Retrofit
     * requires to end with a slash.
     */
    private static <T> T createApi(Class<T> clazz) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
