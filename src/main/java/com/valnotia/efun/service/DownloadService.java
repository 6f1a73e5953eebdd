package com.valnotia.efun.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;

import com.valnotia.efun.base.BaseService;
import com.valnotia.efun.config.AppPaths;
import com.valnotia.efun.utils.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the update package named by the "apkUrl" extra over HTTP into
 * <sd>/efun/efun<versionName>.apk, the name the install step looks for. Clients start the service,
 * bind to it, add a callback through the DownloadBinder and call start(); progress reaches the
 * callbacks on the main thread, 100 only once the file is complete.
 */
public class DownloadService extends BaseService {

    private static final int MSG_PROGRESS = 1;

    private final DownloadBinder binder = new DownloadBinder();
    private final List<DownloadCallback> callbacks = new ArrayList<>();
    private String apkUrl;
    private volatile boolean downloading;

    public class DownloadBinder extends Binder {

        public void addCallback(DownloadCallback callback) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        /**
         * Starts the download unless one is already running, so repeated taps do not start it twice.
         */
        public void start() {
            if (downloading || apkUrl == null) {
                return;
            }
            downloading = true;
            final String url = apkUrl;
            final File file = new File(AppPaths.getSDPath() + "/efun/", "efun" + DeviceUtils.getVersionName(DownloadService.this) + ".apk");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url, file);
                }
            }).start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("apkUrl")) {
            apkUrl = intent.getStringExtra("apkUrl");
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent.hasExtra("apkUrl")) {
            apkUrl = intent.getStringExtra("apkUrl");
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        callbacks.clear();
        return super.onUnbind(intent);
    }

    @Override
    protected void onMessage(Message msg) {
        if (msg.what == MSG_PROGRESS) {
            for (DownloadCallback callback : new ArrayList<>(callbacks)) {
                callback.OnBackResult(msg.arg1);
            }
            if (msg.arg1 >= 100) {
                stopSelf();
            }
        }
    }

    /**
     * Runs on the download thread. A failed download deletes the partial file and reports nothing,
     * so the next start() tries again.
     */
    private void download(String url, File file) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        boolean done = false;
        try {
            file.getParentFile().mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long received = 0;
            int last = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                received += n;
                int percent = total > 0 ? (int) Math.min(99, received * 100 / total) : 0;
                if (percent != last) {
                    last = percent;
                    handler.obtainMessage(MSG_PROGRESS, percent, 0).sendToTarget();
                }
            }
            out.close();
            out = null;
            done = true;
            handler.obtainMessage(MSG_PROGRESS, 100, 0).sendToTarget();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (!done) {
                file.delete();
            }
            downloading = false;
        }
    }
}
