package com.valnotia.efun.efuneat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.valnotia.efun.Backend;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.utils.CommonUtils;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/** Test helper of the Efun Eat tests: the backend, a location as Android gives it, the screens' texts. */
public final class Eat {
    private Eat() {
    }

    /** Points the app at the backend stand-in; the screens' request tasks run at once. */
    public static Application start(Application app) throws Exception {
        Backend.pointAppAtIt(app);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return app;
    }

    /** The fix the location service reports. */
    public static AMapLocation locate(String city, double latitude, double longitude) {
        AMapLocation here = new AMapLocation("gps");
        here.setCity(city);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        BaseApplication.getInstance().location = here;
        return here;
    }

    /** A fresh user on the server, logged in through the login screen; returns the user's id. */
    public static int login() {
        String mobile = AccountTest.mobile();
        JSONObject user = new JSONObject();
        user.put("userId", Store.get().nextId("users", "userId"));
        user.put("userName", "eat" + mobile.substring(7));
        user.put("mobile", mobile);
        user.put("password", Store.md5("secret1"));
        Store.get().list("users").add(user);
        AccountTest.login(mobile, "secret1");
        if (!CommonUtils.isLogin()) throw new AssertionError("not logged in");
        return user.getIntValue("userId");
    }

    /** Runs the main looper for the given time (delayed posts, animations). */
    public static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the activity started, of the given class (others are skipped). */
    public static Intent started(Activity activity, Class<?> screen) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " did not start " + screen.getSimpleName());
    }

    /** The texts of the shown text views under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** A finger dragging over view from y0 to y1. */
    public static void drag(View view, float y0, float y1) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, y1, 0));
        settle(500);
    }
}
