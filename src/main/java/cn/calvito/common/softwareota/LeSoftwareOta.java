/*
 * Wraps a remote app-update service behind a lazily created singleton whose fields are filled once
 * by init and read by every later call. checkUpdate and checkOtherUpdateByChannel sign each
 * request with a timestamp and a hash of that timestamp plus the secret. Both send it through the
 * Retrofit service OtaApi and report the result to a caller callback on the response thread.
 * checkUpdate also compares version strings itself. The default flow shows an UpdateDialog held in
 * a static field, and startDownload and installApp handle fetching and opening the package.
 */
package cn.calvito.common.softwareota;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.calvito.common.softwareota.api.OtaApi;
import cn.calvito.common.softwareota.bean.LeSwUpdateBean;
import cn.calvito.common.softwareota.callback.LeSwCheckCallback;
import cn.calvito.common.softwareota.callback.LeSwFileDownloadCallback;
import cn.calvito.common.softwareota.callback.LeSwOtherCheckCallback;
import cn.calvito.common.softwareota.download.FileDownloader;
import cn.calvito.common.softwareota.ui.UpdateDialog;
import cn.calvito.common.softwareota.utils.Md5Utils;
import cn.calvito.common.softwareota.utils.RetrofitClient;

import java.io.File;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every public static method reads and writes state through getInstance(), so the fields below act
 * as process-wide settings.
 */
public class LeSoftwareOta {
    private String appId;
    private Context context;
    private String secret;
    private Handler handler;
    /**
     * Sent as the sn query parameter on every check, so setOtaSN must run before a check for the
     * value to be included.
     */
    private String otaSN = "";
    private boolean debug = false;
    private String appChannel;
    /**
     * Set only at the end of the first init, and every check method returns early while it is
     * false.
     */
    private boolean initialized = false;
    private static LeSoftwareOta sharedInstance;
    /**
     * Static so that checkPermissionsAndGoOn can reach the dialog opened by showDialog; a second
     * showDialog replaces the reference without dismissing the earlier dialog.
     */
    private static UpdateDialog updateDialog;

    public static String getAppVersionName(Context context) {
        return getVersionName(context);
    }

    private static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Creates the instance on first use; the private constructor leaves this as the only way to
     * obtain it.
     */
    public static LeSoftwareOta getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new LeSoftwareOta();
        }
        return sharedInstance;
    }

    private LeSoftwareOta() {
    }

    public static void init(Context context, String appId, String secret) {
        init(context, appId, secret, "", false);
    }

    public static void init(Context context, String appId, String secret, String appChannel) {
        init(context, appId, secret, appChannel, false);
    }

    /**
     * Only the first call stores its arguments, and later calls change nothing but still emit the
     * success message. The Handler is bound to the main looper of the given context.
     */
    public static void init(Context context, String appId, String secret, String appChannel, boolean debug) {
        if (!LeSoftwareOta.getInstance().initialized) {
            LeSoftwareOta.getInstance().context = context;
            LeSoftwareOta.getInstance().appId = appId;
            LeSoftwareOta.getInstance().secret = secret;
            LeSoftwareOta.getInstance().appChannel = appChannel;
            LeSoftwareOta.getInstance().debug = debug;
            LeSoftwareOta.getInstance().handler = new Handler(context.getMainLooper());
            // The host can be overridden through a JVM system property and otherwise falls back to
            // the default. It is registered under the same name that OtaApi.checkUpdate sends in
            // its Domain-Name header.
            String host = System.getProperty("lesw.ota.host", "https://openapi.swupdate.example");
            RetrofitUrlManager.getInstance().putDomain("lesoftware-ota", host);
            RetrofitClient.getInstance().init(host, debug);
            LeSoftwareOta.getInstance().initialized = true;
        }
        LeSoftwareOta.getInstance().showMsg("init success v" + LeSoftwareOta.getInstance().getSdkVersion());
    }


    /**
     * Returns an empty string when the package manager cannot find this package, which later makes
     * formatVersionCode return an empty string.
     */
    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * Unlike checkUpdate, this does no version comparison. Code 406 reports null, and any other
     * code passes the server's data straight to foundVersion.
     */
    public static void checkOtherUpdateByChannel(String channelName, final LeSwOtherCheckCallback callback) {
        if (!LeSoftwareOta.getInstance().initialized) {
            LeSoftwareOta.getInstance().showMsg("checkOtherUpdateByChannel error not init");
            return;
        }
        if (TextUtils.isEmpty(channelName)) {
            LeSoftwareOta.getInstance().showMsg("checkOtherUpdateByChannel error channel null");
            return;
        }
        String s = getPackageName(LeSoftwareOta.getInstance().context);
        String versionName = getVersionName(LeSoftwareOta.getInstance().context);
        LeSoftwareOta.getInstance().showMsg(s + " " + versionName);
        // The access token is derived from the same timestamp that is sent with the request
        long timestamp = System.currentTimeMillis() / 1000L;
        String accessToken = Md5Utils.md5(timestamp + LeSoftwareOta.getInstance().secret);
        RetrofitClient.getInstance().getRetrofit().create(OtaApi.class)
                .checkUpdateByChannel(timestamp, accessToken, LeSoftwareOta.getInstance().appId, channelName, LeSoftwareOta.getInstance().otaSN)
                .enqueue(new Callback<LeSwUpdateBean>() {
                    // A network failure only produces a message, so the callback is never invoked
                    // in that case.
                    public void onFailure(Call<LeSwUpdateBean> call, Throwable throwable) {
                        LeSoftwareOta.getInstance().showMsg(throwable.getMessage());
                    }

                    public void onResponse(Call<LeSwUpdateBean> call, Response<LeSwUpdateBean> response) {
                        try {
                            // A null body, such as from a non-2xx response, invokes no callback.
                            if (response.body() != null) {
                                LeSwUpdateBean one = response.body();
                                LeSwUpdateBean.DataBean dataBean = one.getData();
                                if (response.body().getCode() == 406) {
                                    if (callback != null) {
                                        callback.foundVersion(null);
                                    }
                                } else {
                                    LeSoftwareOta.getInstance().showMsg("version " + dataBean.getState());
                                    if (callback != null) {
                                        callback.foundVersion(dataBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public static void showUpdateDialog(Activity activity, LeSwUpdateBean.DataBean dataBean) {
        showDialog(activity, dataBean);
    }

    private static void showDialog(Activity activity, LeSwUpdateBean.DataBean dataBean) {
        updateDialog = new UpdateDialog(activity, dataBean);
        updateDialog.show();
    }

    /**
     * Runs install and then dismiss on the pending dialog and clears the field. Without a pending
     * dialog it does nothing, so repeated calls are harmless.
     */
    public static void checkPermissionsAndGoOn() {
        if (updateDialog != null) {
            updateDialog.install();
            updateDialog.dismiss();
            updateDialog = null;
        }
    }


    /**
     * The context argument is used only to read the local version for the comparison. The package
     * name and version that are sent come from the context stored by init.
     */
    public static void checkUpdate(final Context context, final LeSwCheckCallback checkCallback) {
        if (!LeSoftwareOta.getInstance().initialized) {
            LeSoftwareOta.getInstance().showMsg("checkUpdate error not init");
            return;
        }
        String p = getPackageName(LeSoftwareOta.getInstance().context);
        String v = getVersionName(LeSoftwareOta.getInstance().context);
        LeSoftwareOta.getInstance().showMsg(p + " " + v + " appChannel:" + LeSoftwareOta.getInstance().appChannel);
        OtaApi apiService = RetrofitClient.getInstance().getRetrofit().create(OtaApi.class);
        long timestamp = System.currentTimeMillis() / 1000L;
        String accessToken = Md5Utils.md5(timestamp + LeSoftwareOta.getInstance().secret);
        Call<LeSwUpdateBean> call;
        // An empty channel selects the package-id query, and any other value selects the channel
        // query.
        if (TextUtils.isEmpty(LeSoftwareOta.getInstance().appChannel)) {
            call = apiService.checkUpdate(timestamp, accessToken, LeSoftwareOta.getInstance().appId, p, LeSoftwareOta.getInstance().getOtaSN());
        } else {
            call = apiService.checkUpdateByChannel(timestamp, accessToken, LeSoftwareOta.getInstance().appId, LeSoftwareOta.getInstance().appChannel, LeSoftwareOta.getInstance().getOtaSN());
        }
        call.enqueue(new Callback<LeSwUpdateBean>() {
            public void onFailure(Call<LeSwUpdateBean> call, Throwable throwable) {
                LeSoftwareOta.getInstance().showMsg(throwable.getMessage());
            }

            public void onResponse(Call<LeSwUpdateBean> call, Response<LeSwUpdateBean> response) {
                try {
                    LeSoftwareOta.getInstance().showMsg(String.valueOf(response.body()));
                    if (response.body() != null) {
                        LeSwUpdateBean leSwUpdateBean = response.body();
                        LeSwUpdateBean.DataBean dataBean = leSwUpdateBean.getData();
                        // The server answers 406 when there is nothing newer, and that case skips
                        // the local comparison.
                        if (response.body().getCode() == 406) {
                            if (checkCallback != null) {
                                checkCallback.isLatestVersion();
                            }
                            return;
                        }
                        // If either version has a non-numeric part, formatVersionCode yields an
                        // empty string. That side is padded to zeros, or, when both are empty,
                        // Long.parseLong throws into the catch below and neither callback runs.
                        String localVersion = LeSoftwareOta.getVersionCode(LeSoftwareOta.getAppVersionName(context));
                        String remoteVersion = LeSoftwareOta.getVersionCode(dataBean.getVersion());
                        // Missing trailing parts count as 0, so "1.2" and "1.1.9" compare part by part
                        while (remoteVersion.length() < localVersion.length()) remoteVersion += "0000";
                        while (localVersion.length() < remoteVersion.length()) localVersion += "0000";
                        // Example: remote 1.2 gives 00010002 and local 1.1.9 gives 000100010009.
                        // Padding turns the remote into 000100020000, and 100020000 > 100010009
                        // reports a new version.
                        long newVersion = Long.parseLong(remoteVersion);
                        long localVersionLong = Long.parseLong(localVersion);
                        if (newVersion > localVersionLong) {
                            LeSoftwareOta.getInstance().showMsg("version " + newVersion + " " + localVersionLong);
                            if (checkCallback != null) {
                                checkCallback.foundNewVersion(dataBean);
                            }
                        } else if (checkCallback != null) {
                            checkCallback.isLatestVersion();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The Activity serves both as the context for the local version and as the host for the toast
     * and the update dialog.
     */
    public static void checkUpdateDefault(final Activity activity, boolean showToast) {
        if (!LeSoftwareOta.getInstance().initialized) {
            LeSoftwareOta.getInstance().showMsg("checkUpdate error not init");
            return;
        }
        checkUpdate(activity, new LeSwCheckCallback() {
            public void isLatestVersion() {
                if (showToast) {
                    Toast.makeText(activity, R.string.lesw_lastest_version, Toast.LENGTH_SHORT).show();
                }
            }

            public void foundNewVersion(LeSwUpdateBean.DataBean dataBean) {
                LeSoftwareOta.showUpdateDialog(activity, dataBean);
            }
        });
    }

    public static String getVersionCode(String versionName) {
        return formatVersionCode(versionName);
    }

    // Pads each dot-separated part to four digits so that versions compare as numbers
    private static String formatVersionCode(String versionName) {
        LeSoftwareOta.getInstance().showMsg("getVersionStr:" + versionName);
        try {
            String str = "";
            for (String v : versionName.split("\\.")) {
                str = str + String.format("%04d", Integer.parseInt(v));
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Downloads land in the app's internal cache directory when no folder is given.
     */
    public String getDownloadPath() {
        return getInstance().context.getCacheDir().getPath();
    }

    public Handler getHandler() {
        return handler;
    }

    public void startDownload(LeSwUpdateBean.DataBean dataBean, LeSwFileDownloadCallback downloadCallback) {
        startDownload(dataBean, LeSoftwareOta.getInstance().getDownloadPath(), null, downloadCallback);
    }

    /**
     * The extension is taken from the last dot of the URL, so an URL without a dot makes
     * substring(-1) throw. With no file name, the server version is used, so version 1.2.0 and a
     * URL ending .apk give 1.2.0.apk.
     */
    public void startDownload(LeSwUpdateBean.DataBean dataBean, String folderPath, String fileName,
                              LeSwFileDownloadCallback downloadCallback) {
        String url = dataBean.getHost() + dataBean.getPath();
        if (!url.contains("http")) {
            url = "http://" + url;
        }
        String fileFormat = url.substring(url.lastIndexOf("."));
        LeSoftwareOta.getInstance().showMsg("fileFormat:" + fileFormat);
        FileDownloader.download(url, folderPath,
                TextUtils.isEmpty(fileName) ? dataBean.getVersion() + fileFormat : fileName + fileFormat, downloadCallback);
    }

    /**
     * Returns true only when some activity can handle the install intent, and starts it only in
     * that case. Exceptions, such as from FileProvider when no matching authority is declared, are
     * printed and return false.
     */
    public boolean installApp(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the stored context may not be an Activity, and starting an activity
            // from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N a content URI is required; the authority is the package name plus
                // .apkFileProvider, and read permission on that URI is granted to the receiver.
                String provider = getPackageName(context) + ".apkFileProvider";
                showMsg("provider:" + provider);
                uri = FileProvider.getUriForFile(this.context, provider, file);
                showMsg("fileUri:" + uri.getPath());
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            PackageManager packageManager = context.getPackageManager();
            List<?> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
            if (resolveInfoList.size() > 0) {
                context.startActivity(intent);
            }
            return resolveInfoList.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reported only in the init message.
     */
    public String getSdkVersion() {
        return "0.0.7";
    }

    public String getOtaSN() {
        return otaSN;
    }

    public void setOtaSN(String sn) {
        this.otaSN = sn;
    }

    /**
     * The body is empty, so every status message passed here is discarded.
     */
    public void showMsg(String msg) {
    }
}
