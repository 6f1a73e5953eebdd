package com.valnotia.efun;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.valnotia.efun.database.DatabaseHelper;
import com.valnotia.efun.utils.SpUtils;

import java.io.IOException;

import server.StubServer;

/**
 * Test helper: starts the backend stand-in once per JVM (the app's URL classes keep the host they
 * first joined) and points the app at it through its own server settings, as views/ChooseUrlDialog
 * saves them. The app then starts again in a debuggable build, which reads those settings.
 */
public final class Backend {
    private Backend() {
    }

    public static int port() throws IOException {
        return StubServer.start(0);
    }

    public static void pointAppAtIt(Application app) throws IOException {
        port();
        SpUtils.putString(app, "spMainHostMallKey", StubServer.host("mall"));
        SpUtils.putString(app, "spMainHostEatKey", StubServer.host("eat"));
        SpUtils.putString(app, "spMainHostPlusKey", StubServer.host("plus"));
        SpUtils.putString(app, "spMainHostEmbeddedPagesKey", StubServer.host("cac"));
        SpUtils.putString(app, "spTingImagePathKey", StubServer.host("mall") + "file/images/");
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // A new process on a device: the shared database helper of an earlier test's app is gone.
        DatabaseHelper.instance = null;
        app.onCreate();
    }
}
