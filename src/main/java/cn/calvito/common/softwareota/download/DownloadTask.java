/*
 * Runs the blocking write of a successful response body on an AsyncTask background thread. It
 * takes the directory, file name and callback from the owning DownloadResponseCallback.
 */
package cn.calvito.common.softwareota.download;

import android.os.AsyncTask;

import okhttp3.ResponseBody;

import retrofit2.Response;

class DownloadTask extends AsyncTask<Void, Long, Void> {
    final DownloadResponseCallback owner;
    final Response response;

    public DownloadTask(DownloadResponseCallback owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public Void doInBackground(Void... voids) {
        FileDownloader.writeResponseBody((ResponseBody) response.body(), owner.dir, owner.fileName, owner.callback);
        return null;
    }
}
