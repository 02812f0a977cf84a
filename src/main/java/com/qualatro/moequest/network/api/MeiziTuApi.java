/*
 * Declares one Retrofit GET request to the relative path reportlist, with four string query
 * parameters, and returns the raw response body through an RxJava Observable.
 */
package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface MeiziTuApi {

    @GET("reportlist")
    Observable<ResponseBody> getWanAnApi(@Query("typeId") String typeId, @Query("page") String page,
                                         @Query("pageNum") String pageNum, @Query("flag") String flag);
}
