/*
 * Drives DownloadService the way its screens use it: the service is started with the apkUrl extra,
 * bound to get its binder, given a progress callback and told to start. The file is served by the
 * stub server, and the test pumps the main looper until the callback reports 100. It then checks
 * the saved file, the order of the progress values and that the service stopped itself.
 */
package com.valnotia.efun.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valnotia.efun.Backend;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.config.AppPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * DownloadService as UpdateAty and MainActivity drive it: started and bound with the "apkUrl"
 * extra, a callback added and start() called through the binder.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void downloadsTheUpdateIntoAppPathsAndReportsProgressUpTo100() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        Intent intent = new Intent(app, DownloadService.class);
        // Points the download at the stub server's APK file.
        intent.putExtra("apkUrl", StubServer.host("mall") + "file/app/efun-1.0.apk");
        // Creates the service and sends its start command with flags 0 and startId 1, which is the
        // path that reads the apkUrl extra.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        // onBind is called directly to get the binder that screens receive when they bind.
        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service.get().onBind(intent);

        final List<Integer> progress = new ArrayList<>();
        binder.addCallback(new DownloadCallback() {
            @Override
            public void OnBackResult(Object result) {
                // Progress arrives as Integer percentages, so each value is cast and stored in
                // order.
                progress.add((Integer) result);
            }
        });
        binder.start();
        // A second start() is called on purpose; the strictly rising check below shows it did not
        // begin a second download.
        binder.start();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 s, pumping the main looper so progress posted to it reaches the callback.
        while (!progress.contains(100) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        File apk = new File(AppPaths.getSDPath() + "/efun/efun1.0.apk");
        // The stub file is 64 KiB, so the saved file must be exactly 65,536 bytes long.
        assertEquals(64 * 1024, apk.length());
        // Rising, with steps on the way, and 100 once, at the end; a second start() did not download twice.
        assertEquals(progress.toString(), Integer.valueOf(100), progress.get(progress.size() - 1));
        assertTrue(progress.toString(), progress.size() > 2);
        for (int i = 1; i < progress.size(); i++) {
            // Each value must be larger than the one before it. Two downloads would repeat or
            // reset values, and a second 100 would break the order.
            assertTrue(progress.toString(), progress.get(i) > progress.get(i - 1));
        }
        // Once the download is done the service stops itself, with no caller stopping it.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
