/*
 * Downloads a file by URL and streams it to disk with progress. download calls onBefore at once,
 * then enqueues a Retrofit call whose DownloadResponseCallback starts a DownloadTask, and that
 * task calls writeResponseBody off the main thread. writeToFile copies the body in 4096-byte
 * chunks. It posts progress, completion and errors to LeSoftwareOta's handler, so the callback
 * methods run on that handler's thread, not the writing one.
 */
package cn.calvito.common.softwareota.download;

import cn.calvito.common.softwareota.LeSoftwareOta;
import cn.calvito.common.softwareota.api.OtaApi;
import cn.calvito.common.softwareota.callback.LeSwFileDownloadCallback;
import cn.calvito.common.softwareota.utils.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileDownloader {

    /**
     * mkdirs returns false both when the directory already exists and when creation fails.
     * createNewFile is then attempted, and it does nothing if a directory with that path already
     * exists.
     */
    private static void ensureDirectory(String path) throws IOException {
        File f = new File(path);
        // 目录创建失败时尝试创建同名文件
        if (!f.mkdirs()) {
            f.createNewFile();
        }

    }

    public static void download(String url, final String dir, final String fileName, final LeSwFileDownloadCallback callback) {
        if (callback != null) callback.onBefore();
        // The Call is enqueued, so this method returns at once and every later event arrives
        // asynchronously.
        RetrofitClient.getInstance().getRetrofit().create(OtaApi.class)
                .downloadFile(url)
                .enqueue(new DownloadResponseCallback(dir, fileName, callback));
    }

    public static boolean writeResponseBody(ResponseBody body, String dir, String fileName, LeSwFileDownloadCallback callback) {
        return writeToFile(body, dir, fileName, callback);
    }

    private static boolean writeToFile(ResponseBody body, final String dir, String fileName, final LeSwFileDownloadCallback callback) {
        InputStream is = null;
        OutputStream os = null;
        try {
            LeSoftwareOta.getInstance().showMsg("download 1:" + dir);
            ensureDirectory(dir);
            LeSoftwareOta.getInstance().showMsg("download2:" + dir + File.separator + fileName);
            final File file = new File(dir + File.separator + fileName);
            byte[] buf = new byte[4096];
            int len = 0;
            final long total = body.contentLength();
            is = body.byteStream();
            os = new FileOutputStream(file);
            long current = 0;
            while (true) {
                len = is.read(buf);
                if (len == -1) {
                    break;
                } else {
                    os.write(buf, 0, len);
                    current += len;
                    LeSoftwareOta.getInstance().showMsg("file download:" + current + " of " + total);
                    // The percentage is truncated to an int before posting, so onProgress moves in
                    // whole-percent steps. For example, 1,536,000 of 4,096,000 bytes gives 37.5,
                    // which is cast to 37 and reported as 0.37.
                    final int percent = (int) ((1.0f * current / total) * 100);
                    // percent and total are final locals, so each posted Runnable keeps the values
                    // from its own chunk. One post is made per chunk read.
                    LeSoftwareOta.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onProgress(percent / 100.0f, total);
                            }
                        }
                    });
                }
            }
            os.flush();
            LeSoftwareOta.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResponse(file);
                    }
                }
            });
            return true;
        } catch (final Exception e) {
            e.printStackTrace();
            LeSoftwareOta.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                }
            });
            return false;
        } finally {
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
