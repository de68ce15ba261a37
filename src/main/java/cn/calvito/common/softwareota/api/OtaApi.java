/*
 * Declares the Retrofit endpoints used for update checks and downloads. Both check methods call
 * the same path with the signed timestamp, app id and serial number. They differ in passing a
 * package id or a channel, and only checkUpdate carries the Domain-Name header that
 * RetrofitUrlManager resolves to the host registered in init.
 */
package cn.calvito.common.softwareota.api;

import cn.calvito.common.softwareota.bean.LeSwUpdateBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public abstract interface OtaApi {
    @GET("/v1/app-relation-pushes/check-update")
    @Headers({"Domain-Name: lesoftware-ota"})
    public abstract Call<LeSwUpdateBean> checkUpdate(@Query("timestamp") Long timestamp,
                                                     @Query("access_token") String accessToken,
                                                     @Query("appid") String appId,
                                                     @Query("package_id") String packageId,
                                                     @Query("sn") String otaSN);

    @GET("/v1/app-relation-pushes/check-update")
    public abstract Call<LeSwUpdateBean> checkUpdateByChannel(@Query("timestamp") Long timestamp,
                                                              @Query("access_token") String accessToken,
                                                              @Query("appid") String appId,
                                                              @Query("channel") String channel,
                                                              @Query("sn") String otaSN);

    /**
     * Streaming leaves the body unbuffered so large files can be read incrementally, and the full
     * URL replaces the base URL.
     */
    @Streaming
    @GET
    public abstract Call<ResponseBody> downloadFile(@Url String fileUrl);

}
