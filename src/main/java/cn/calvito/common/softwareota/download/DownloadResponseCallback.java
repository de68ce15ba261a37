/*
 * Bridges a Retrofit download call to file writing. A successful HTTP response is handed to a
 * DownloadTask, which writes the body to dir/fileName on a background thread. Transport failures
 * and non-2xx codes go straight to the caller's callback as text. The callback may be null, in
 * which case errors are dropped.
 */
package cn.calvito.common.softwareota.download;

import cn.calvito.common.softwareota.LeSoftwareOta;
import cn.calvito.common.softwareota.callback.LeSwFileDownloadCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadResponseCallback implements Callback<ResponseBody> {
    final String dir;
    final LeSwFileDownloadCallback callback;
    final String fileName;

    public DownloadResponseCallback(String dir, String fileName, LeSwFileDownloadCallback callback) {
        this.dir = dir;
        this.fileName = fileName;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callback != null) callback.onError(t.getMessage());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            LeSoftwareOta.getInstance().showMsg("onResponse isSuccessful");
            new DownloadTask(this, response).execute();  //使用异步任务下载
        } else {
            if (callback != null) {
                // The error text is the status code after a prefix; a 404 reply, for example,
                // reports fail:404.
                callback.onError("fail:" + response.code());
            }
        }
    }
}
