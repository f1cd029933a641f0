package com.albelio.education.http;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * The API server's calls, relative to Constants.API_ADDRESS.
 */
public interface RetrofitService {

    @GET("api/app/version")
    Observable<BaseEntry<UpdateEntry>> GET_UPDATE();
}
