/*
 * Shows an update prompt for one version entry and drives its download and install. The
 * constructor sizes the window and fills in the title and remark. Pressing OK starts a download
 * through LeSoftwareOta and swaps the button for a progress bar; on completion the dialog installs
 * the file and closes. On Android O and later, if the app lacks permission to install packages,
 * the user is sent to the unknown-sources settings screen and the file waits in pendingFile.
 * install later checks the permission again and uses that file.
 */
package cn.calvito.common.softwareota.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.calvito.common.softwareota.LeSoftwareOta;
import cn.calvito.common.softwareota.R;
import cn.calvito.common.softwareota.bean.LeSwUpdateBean;
import cn.calvito.common.softwareota.callback.LeSwFileDownloadCallback;
import cn.calvito.common.softwareota.utils.DisplayUtils;
import cn.calvito.common.softwareota.view.NumberProgressBar;

import java.io.File;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private TextView updateInfoView;
    private TextView titleView;
    private TextView okButton;
    private TextView closeView;
    private NumberProgressBar progressBar;
    private Activity activity;
    private LinearLayout closeLayout;
    private TextView ignoreView;
    private LeSwUpdateBean.DataBean updateBean;
    /**
     * Set only when the install permission is missing. install uses it once and clears it
     * whichever way the check goes.
     */
    File pendingFile;

    /**
     * Only this constructor sets activity, which install and installFile both dereference. The
     * three-argument constructor leaves it null.
     */
    public UpdateDialog(Activity context, LeSwUpdateBean.DataBean updateBean) {
        this(context, 0, updateBean);
        activity = context;
    }

    /**
     * theme is ignored, and the style is always LeSw_CustomDialog. updateBean is assigned before
     * initView because initView reads it at once, so it must not be null.
     */
    public UpdateDialog(Context context, int theme, LeSwUpdateBean.DataBean updateBean) {
        super(context, R.style.LeSw_CustomDialog);
        this.updateBean = updateBean;
        initView();
    }

    /**
     * Because pendingFile is cleared after one try, a refusal is shown as a toast only once. Later
     * calls do nothing until installFile parks another file.
     */
    public void install() {
        if (pendingFile != null) {
            boolean allow = true;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                allow = activity.getPackageManager().canRequestPackageInstalls();
            }
            if (allow) {
                LeSoftwareOta.getInstance().installApp(pendingFile);
            } else {
                Toast.makeText(activity, R.string.no_right_to_install, Toast.LENGTH_SHORT).show();
            }
            pendingFile = null;
        }
    }

    private void installFile(File file) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (!activity.getPackageManager().canRequestPackageInstalls()) {
                LeSoftwareOta.getInstance().showMsg("请求安装未知应用来源的权限");
                pendingFile = file;
                Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                // startActivityForResult hands 20000 back to the activity's onActivityResult as
                // the request code for this settings screen.
                activity.startActivityForResult(intent, 20000);
            } else {
                LeSoftwareOta.getInstance().installApp(file);
            }
        } else {
            LeSoftwareOta.getInstance().installApp(file);
        }
    }

    private void bindListeners() {
        okButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }


    private void initView() {
        setContentView(R.layout.lesw_update_dialog);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        float cw = DisplayUtils.getScreenWidth(getContext());
        float ch = DisplayUtils.getScreenHeight(getContext());

        // In landscape the height is 7/8 of the screen height and the width is scaled from it. On
        // a 2560x1600 screen the height is 1400 and the width is 1400*0.85 = 1190. Screens under
        // 1280 pixels tall use a factor of 1.1 instead. Portrait uses 7/8 of the width and the
        // full height.
        if (cw > ch) {//横屏模式
            lp.height = (int) (7 * ch / 8);
            lp.width = (int) (lp.height * (ch >= 1280 ? 0.85f : 1.1f));//调整比例
        } else {
            lp.width = (int) (7 * cw / 8);
            lp.height = (int) ch;
        }

        getWindow().setAttributes(lp);
        updateInfoView = findViewById(R.id.tv_update_info);
        titleView = findViewById(R.id.tv_title);
        okButton = findViewById(R.id.btn_ok);
        progressBar = findViewById(R.id.npb);
        closeView = findViewById(R.id.iv_close);
        closeLayout = findViewById(R.id.ll_close);
        ImageView topIv = findViewById(R.id.iv_top);

        ignoreView = findViewById(R.id.tv_ignore);

        // For a forcible version, the close row is hidden, the ignore text shows the
        // update-or-exit hint, and cancellation is blocked. Otherwise the layout's defaults stand.
        if (this.updateBean.isIs_forcible()) {
            closeLayout.setVisibility(View.GONE);
            ignoreView.setVisibility(View.VISIBLE);
            ignoreView.setText(getContext().getString(R.string.lesw_hint_update_or_exit));
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        updateInfoView.setText(this.updateBean.getRemark());
        titleView.setText(String.format(getContext().getString(R.string.lsws_hint_is_update_app), this.updateBean.getVersion()));
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ok) {
            final String appDownDir = LeSoftwareOta.getInstance().getDownloadPath();
            // onProgress, onResponse and onError repost their UI work through progressBar.post, so
            // it runs on the thread that owns the view.
            LeSoftwareOta.getInstance().startDownload(updateBean, appDownDir, null, new LeSwFileDownloadCallback() {
                @Override
                public void onBefore() {
                    // Blocks back-key dismissal while the download runs, even for versions that
                    // are not forcible.
                    setCancelable(false);
                }

                @Override
                public void onProgress(final float progress, long total) {
                    progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            // progress is a fraction from 0 to 1, so 0.37 becomes 37 on the
                            // 100-step bar.
                            progressBar.setProgress(Math.round(progress * 100));
                            progressBar.setMax(100);
                        }
                    });
                }

                @Override
                public void onResponse(final File file) {
                    progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            LeSoftwareOta.getInstance().showMsg("download success " + file.getAbsolutePath());
                            // installFile may only park the file and open settings, yet dismiss
                            // still runs right after. Any retry therefore goes through install on
                            // this same object.
                            installFile(file);
                            dismiss();
                        }
                    });
                }

                @Override
                public void onError(final String e) {
                    LeSoftwareOta.getInstance().showMsg("download onError " + e);
                    progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), getContext().getString(R.string.lesw_download_fail) + e, Toast.LENGTH_SHORT).show();
                            dismiss();
                        }
                    });
                }

            });


            // The controls are swapped right after the request is queued, before any progress
            // arrives. The close view keeps whatever state it had.
            ignoreView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
        } else if (id == R.id.iv_close) {
            // Close only dismisses the dialog and starts no cleanup.
            dismiss();
        }
    }
}
