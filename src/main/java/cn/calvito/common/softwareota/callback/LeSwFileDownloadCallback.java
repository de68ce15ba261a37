/*
 * Receives download events: start, fractional progress, then the saved file or an error text.
 */
package cn.calvito.common.softwareota.callback;

import java.io.File;

public interface LeSwFileDownloadCallback {
    //开始下载

    void onBefore();

    //进度
    void onProgress(float progress, long total);

    void onResponse(File file);

    void onError(String e);
}
