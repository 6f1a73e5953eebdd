/*
 * Asks the user to update the app and, on request, downloads and opens the new APK. onCreate fills
 * the text and buttons from the AppVersion; the first OK tap starts and binds DownloadService,
 * whose binder gets the progress callback once connected. The callback writes the shared progress
 * field and updates the bar; at 100 the OK button becomes an install button, and the next tap
 * checks the downloaded file against this app's package name and signatures before handing it to
 * the package installer. onStop unbinds the service if the bind succeeded.
 */
package com.valnotia.efun.views;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnotia.efun.AppVersion;
import com.valnotia.efun.R;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.config.AppPaths;
import com.valnotia.efun.service.DownloadCallback;
import com.valnotia.efun.service.DownloadService;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.IntentUtils;
import com.valnotia.efun.utils.SpUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class ForceUpdateDialog extends Dialog {
    private Context context;
    private AppVersion updateInfo;
    private TextView contentView, okButton, cancelButton, laterButton;

    private ProgressBar progressBar;
    /**
     * Last percentage reported by the download callback, 0 until the first report; the OK tap
     * reads it to choose between starting the download and installing.
     */
    private int progress;

    public ForceUpdateDialog(Context context, AppVersion updateInfo) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
        this.updateInfo = updateInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题框
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER); //居中显示
        dialogWindow.setContentView(R.layout.dialog_update_force);
        contentView = (TextView) dialogWindow.findViewById(R.id.tv_alert_gialog_tips);
        okButton = (TextView) dialogWindow.findViewById(R.id.bt_alert_gialog_ok);
        cancelButton = (TextView) dialogWindow.findViewById(R.id.bt_alert_gialog_cancal);
        laterButton = (TextView) dialogWindow.findViewById(R.id.bt_update_latter);
        progressBar = (ProgressBar) dialogWindow.findViewById(R.id.progress);
        if (!TextUtils.isEmpty(updateInfo.getContent())) {
            contentView.setText(updateInfo.getContent());
        } else {
            contentView.setVisibility(View.GONE);
        }
        // A forceUpdate of exactly 1 hides the later button and keeps the dialog uncancelable,
        // leaving only update or exit; any other value lets the back key cancel it, while outside
        // touches stay ignored.
        if (1 == updateInfo.getForceUpdate()) {
            laterButton.setVisibility(View.GONE);
        } else {
            setCancelable(true);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (progress >= 100) {
                    String path = AppPaths.getSDPath() + "/efun/";
                    // The install branch only finds the package at this path, built from the
                    // running app's version name, e.g. version name 2.1 gives efun/efun2.1.apk
                    // under the SD path.
                    String fileName = path + "efun" + DeviceUtils.getVersionName(context) + ".apk";//下载包命名规则
                    File file = new File(fileName);
                    // Install is offered only when the file exists or parses as a package and its
                    // package name and signature set match the installed app; otherwise the tap
                    // does nothing.
                    if ((file.exists() || getUninatllApkInfo(context, fileName))
                            && isSignedLikeInstalledApp(context, fileName)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        IntentUtils.setIntentDataAndType(context, intent, "application/vnd.android.package-archive",
                                file, false);
                        context.startActivity(intent);
                    }
                } else {
                    // Before progress reaches 100 the tap starts the download from the AppVersion
                    // link and shows the bar.
                    downloadApk(updateInfo.getLink());
                    okButton.setText(context.getString(R.string.downloadding));
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exits the whole app through AppHelper, not just this dialog; for a forced update
                // this and updating are the only ways out.
                AppHelper.getAppManager().AppExit(context.getApplicationContext());
                dismiss();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stores a per-version flag, e.g. key updateFlag12 for version 12, then closes the
                // dialog.
                SpUtils.putBoolean(context, "updateFlag" + updateInfo.getVersionNo(), true);
                dismiss();
            }
        });
    }

    private void downloadApk(String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("apkUrl", url);
        context.startService(intent);
        // Starting as well as binding means unbinding in onStop doesn't by itself end the service;
        // serviceBound records whether there is a binding to release.
        if (context.bindService(intent, serviceConnection, context.BIND_AUTO_CREATE)) {
            serviceBound = true;
        }
    }

    private boolean serviceBound;

    @Override
    protected void onStop() {
        super.onStop();
        if (serviceBound) {
            serviceBound = false;
            context.unbindService(serviceConnection);
        }
    }

    private DownloadService.DownloadBinder serviceBinder;

    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers the callback before calling start, so the first reports already have a
            // receiver.
            serviceBinder = (DownloadService.DownloadBinder) service;
            serviceBinder.addCallback(callback);
            serviceBinder.start();

        }
    };

    private DownloadCallback callback = new DownloadCallback() {
        @Override
        public void OnBackResult(Object result) {
            try {
                // Results that aren't an Integer fail the cast and are dropped by the empty catch,
                // as are errors touching the views.
                progress = (int) result;
                progressBar.setProgress(progress);
                // At 100 or more the bar and later button are hidden and OK is relabelled, so the
                // next OK tap takes the install branch.
                if (progress >= 100) {
                    progressBar.setVisibility(View.GONE);
                    laterButton.setVisibility(View.GONE);
                    okButton.setText(context.getString(R.string.main_update_download));
                }
            } catch (Exception e) {
            }
        }
    };

    private boolean isSignedLikeInstalledApp(Context context, String filePath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(filePath, PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archive.signatures;
            Signature[] installedSigs = installed.signatures;
            // An archive without signatures never matches; the arrays are compared as sets, so
            // order and duplicates are ignored.
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveSigs))
                    .equals(new HashSet<Signature>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            // Any failure, including the installed package not being found, counts as a mismatch.
            return false;
        }
    }

    /**
     * True when the package manager can parse the file as an APK; a missing or unreadable file
     * gives false.
     */
    public boolean getUninatllApkInfo(Context context, String filePath) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
