/*
 * Checks for a newer app version, then downloads and installs it. init asks the server for version
 * info, caches the reply in AppSession and updates the labels. Tapping the download label starts
 * DownloadService and binds to it. Through the binder, a callback reports progress into the
 * progress field and the bar. Once progress reaches 100, the next tap opens the downloaded APK
 * with the system installer, but only if the file exists and PackageManager can read it.
 */
package com.valnotia.efun.activity.personal.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.AppVersion;
import com.valnotia.efun.R;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.AppPaths;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.service.DownloadCallback;
import com.valnotia.efun.service.DownloadService;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.IntentUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAty extends BaseAty {

    @BindView(R.id.tv_app)
    TextView tvApp;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    private AppVersion versionInfo;
    private DownloadService.DownloadBinder downloadBinder;
    /**
     * The last progress value reported by the download callback. A value of 100 or more switches
     * the label's tap from "download" to "install".
     */
    private int progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_update);
    }

    @Override
    public void init() {
        requestVersionInfo();
    }

    @OnClick(R.id.tv_download)
    public void onViewClicked() {
        if (versionInfo != null) {
            if (progress >= 100) {//下载成功，点击安装
                // Builds the install path from the SD path, the installed app's version name and
                // the ".apk" suffix. For version "1.2.0" that is <sd>/efun/efun1.2.0.apk.
                String updatePath = AppPaths.getSDPath() + "/efun/";
                String filepath = updatePath + "efun" + DeviceUtils.getVersionName(this) + ".apk";
                File file = new File(filepath);
                // The archive check keeps an incomplete or unreadable file from being handed to
                // the installer.
                if (file.exists() && getUninatllApkInfo(this, filepath)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FLAG_ACTIVITY_NEW_TASK is set above, and IntentUtils attaches the file with
                    // the package-archive MIME type so the system installer handles it.
                    IntentUtils.setIntentDataAndType(this, intent, "application/vnd.android.package-archive", file, false);
                    startActivity(intent);
                }
            } else {//下载
                startDownload(versionInfo.getLink());
                tvDownload.setText(getString(R.string.downloadding));
                tvDownload.setBackgroundResource(R.color.transparent);
                progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // versionInfo stays null until the version request succeeds and parses, so a tap
            // before that only shows an error toast.
            CommonUtils.showToast(getApplicationContext(), "下载更新出错");
        }
    }

    private void requestVersionInfo() {
        String url = AppConfig.getServer() + "appVersion/versionInfo";
        Map<String, Object> jsonParams = new HashMap<>();
        // Sends app type 1 and the installed version name. The reply's data field is parsed as an
        // AppVersion.
        jsonParams.put("appType", 1);
        jsonParams.put("versionNo", "" + DeviceUtils.getVersionName(this));

        RequestHelper.postFormData(this, url, jsonParams, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (jsonResult != null) {
                    try {
                        // Errors while parsing or updating the views are swallowed, which leaves
                        // versionInfo null and the labels unchanged.
                        versionInfo = JSON.parseObject(jsonResult.getData().toString(), AppVersion.class);
                        AppSession.getInstance().versionInfo = versionInfo;
                        updateVersionView(versionInfo);

                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    private void updateVersionView(AppVersion versionInfo) {
        try {
            String version = DeviceUtils.getVersionName(getApplicationContext());
            // The download label is shown only when the server's version string differs from the
            // installed one. On an exact match, the "latest version" message is shown instead.
            if (version.equals(versionInfo.getVersionNo())) {
                tvDownload.setVisibility(View.GONE);
                tvMsg.setText(getString(R.string.lastest_version));
            } else {
                tvDownload.setVisibility(View.VISIBLE);
                tvApp.setText(getString(R.string.app_name) + " V" + versionInfo.getVersionNo());
                tvMsg.setText(versionInfo.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 启动服务下载apk
     */
    private void startDownload(String url) {
        // The APK URL travels as the "apkUrl" extra. Starting the service before binding it keeps
        // it running independently of this binding.
        Intent it = new Intent(this, DownloadService.class);
        it.putExtra("apkUrl", url);
        startService(it);
        bindService(it, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The callback is registered before start, so progress reports from the very start of
            // the download reach this screen.
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.addCallback(downloadCallback);
            downloadBinder.start();
        }
    };
    private DownloadCallback downloadCallback = new DownloadCallback() {
        @Override
        public void OnBackResult(Object t) {
            try {
                // Any value that cannot be cast to an int is dropped by the empty catch.
                progress = (int) t;
                progressBar.setProgress(progress);
                // At 100 the label changes to the install text. The next tap then takes the
                // install branch in onViewClicked.
                if (progress >= 100) {
                    tvDownload.setText(getString(R.string.main_update_download));
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Returns true only when PackageManager can parse the file at filepath as an APK. Any
     * exception, or a null result, gives false.
     */
    public boolean getUninatllApkInfo(Context context, String filepath) {
        boolean result = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(filepath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

}
