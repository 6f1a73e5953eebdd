/*
 * Drives the settings screens for a logged-in user in Robolectric. The update test publishes a
 * newer version into the Store's appVersions list. It follows the update screen's download through
 * a DownloadService bound and started by hand. In finally it restores the list and the session's
 * versionInfo, so the other tests see version 1.0. The other tests check the version text, the
 * agreement links, and a share sheet button that must toast and close the sheet.
 */
package com.valnotia.efun.activity.personal.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.AppVersion;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Personal;
import com.valnotia.efun.application.AppSession;
import com.valnotia.efun.service.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.Store;
import server.StubServer;

/**
 * The settings' update check and the download it starts, what the settings tell
 * about the app (its version, the agreements), and sharing the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void updateCheckShowsTheNewVersionAndStartsItsDownload() throws Exception {
        Personal.newUserLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Saved so that finally can put back whatever the update check leaves in the session.
        AppVersion before = AppSession.getInstance().versionInfo;
        JSONObject published = new JSONObject();
        published.put("appType", 1);
        // Version 1.1 with appType 1 is what the update screen and the settings must then offer.
        published.put("versionNo", "1.1");
        published.put("publishTime", "2099-01-01");
        published.put("forceUpdate", 0);
        published.put("content", "修复了已知问题");
        // The link points at StubServer's mall host; the same string must arrive as the apkUrl
        // extra of the download intent.
        published.put("link", StubServer.host("mall") + "file/app/efun-1.1.apk");
        Store.get().list("appVersions").add(published);
        try {
            SettingMainActivity settings = open(SettingMainActivity.class);
            AccountTest.click(settings, R.id.ll_personal_download);
            UpdateAty update = Robolectric.buildActivity(UpdateAty.class, AccountTest.started(settings, UpdateAty.class)).setup().get();
            // The title is the app name followed by a space, V and the version, giving V1.1 here.
            assertEquals(app.getString(R.string.app_name) + " V1.1", text(update, R.id.tv_app));
            assertEquals("修复了已知问题", text(update, R.id.tv_msg));
            // Android's part: the service, bound when the screen binds it, started with the screen's intent.
            ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
            // Registers this service's binder for DownloadService, so the update screen's
            // bindService receives this instance.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                    service.get().onBind(new Intent()));
            update.findViewById(R.id.tv_download).performClick();
            // The button text switches to the downloading string as soon as it is clicked.
            assertEquals(app.getString(R.string.downloadding), text(update, R.id.tv_download));
            Intent download = shadowOf(app).getNextStartedService();
            assertEquals(published.getString("link"), download.getStringExtra("apkUrl"));
            // Robolectric records the started service without running it, so the recorded intent
            // is fed to the service by hand with flags 0 and start id 1.
            service.withIntent(download).startCommand(0, 1);
            // Polls for up to 10 seconds of wall time, settling 20 at a time, until the button
            // shows the finished text; the assertion after the loop fails if that never happens.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                    && !app.getString(R.string.main_update_download).equals(text(update, R.id.tv_download)); ) {
                Personal.settle(20);
            }
            assertEquals(app.getString(R.string.main_update_download), text(update, R.id.tv_download));

            // Back in the settings, the version found is offered.
            settings = open(SettingMainActivity.class);
            assertEquals(app.getString(R.string.str_setting_new_code) + "1.1", text(settings, R.id.tv_app_name));
            assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_update_new).getVisibility());
        } finally {
            // Removes the published version and restores the session's versionInfo even when an
            // assertion fails, so other tests start from version 1.0.
            Store.get().list("appVersions").remove(published);
            AppSession.getInstance().versionInfo = before;
        }
    }

    @Test
    public void theSettingsTellTheVersionInUseAndOpenTheAgreements() throws Exception {
        Personal.newUserLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        UpdateAty update = open(UpdateAty.class);
        // With no newer version stored, the update screen shows the latest-version text, and the
        // settings show the old-code label with 1.0 and hide the new badge.
        assertEquals(app.getString(R.string.lastest_version), text(update, R.id.tv_msg));
        SettingMainActivity settings = open(SettingMainActivity.class);
        assertEquals(app.getString(R.string.str_setting_old_code) + "1.0", text(settings, R.id.tv_app_name));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_update_new).getVisibility());

        TextView agreements = settings.findViewById(R.id.tv_msg);
        ClickableSpan[] links = ((Spanned) agreements.getText()).getSpans(0, agreements.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected; the second must open a web page whose url
        // extra contains privacy-policy.
        assertEquals(2, links.length);
        links[1].onClick(agreements);
        Intent page = AccountTest.started(settings, WebViewHomeAty.class);
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").contains("privacy-policy"));
    }

    @Test
    public void shareTheAppOffersTheShareSheet() throws Exception {
        Personal.newUserLoggedIn();
        SettingMainActivity settings = open(SettingMainActivity.class);
        AccountTest.click(settings, R.id.tv_personal_share);
        ShareApkActivity share = Robolectric.buildActivity(ShareApkActivity.class,
                AccountTest.started(settings, ShareApkActivity.class)).setup().get();
        AccountTest.click(share, R.id.tv_tab_right);
        // The sheet is found as the application's latest popup window, not through the share
        // screen.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.lin_share_wechat).performClick();
        assertEquals(share.getString(R.string.about_cs_wechat_install), AccountTest.toast());
        // The click must both show the toast and dismiss the sheet.
        assertTrue(!sheet.isShowing());
    }

    /**
     * Builds and sets up a screen from a plain intent with no extras.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
