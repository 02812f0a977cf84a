/*
 * Retrofit interface for the report endpoints. Every method returns the raw body as an RxJava
 * Observable, so callers parse the JSON themselves. The GET methods send their arguments as query
 * parameters.
 */
package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface EssayApi {

    @GET("version")
    Observable<ResponseBody> checkVersionApi(@Query("type") String type, @Query("project") String project);

    @GET("reportlist")
    Observable<ResponseBody> getEssayApi(@Query("typeId") String typeId, @Query("page") String page,
                                         @Query("pageNum") String pageNum, @Query("flag") String flag);

    @GET("report")
    Observable<ResponseBody> getEssayDetailApi(@Query("id") String id);

    /**
     * Sends the four fields as a URL-encoded form body rather than as query parameters.
     */
    @FormUrlEncoded
    @POST("report")
    Observable<ResponseBody> publishLetterApi(@Field("typeId") String typeId, @Field("title") String title,
                                              @Field("text") String text, @Field("userid") String userid);
}
