package com.valnotia.efun.activity.goods;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.Backend;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.application.BaseApplication;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * Test helper of the mall tests: the app pointed at the backend stand-in with its request
 * tasks run at once, a fresh logged-in user, and what a screen or popup shows.
 */
public final class Mall {
    private Mall() {
    }

    /** Points the app at the stand-in, logged out; request tasks run on the calling thread. */
    public static void start() throws Exception {
        Backend.pointAppAtIt(RuntimeEnvironment.getApplication());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BaseApplication.getInstance().token = null;
        BaseApplication.getInstance().dataMap.put("member", null);
        BaseApplication.getInstance().dataMap.put("token", null);
    }

    /** Registers a new user on the server, logs in through the login screen and returns the user. */
    public static JSONObject login() {
        String mobile = AccountTest.mobile();
        JSONObject user = new JSONObject();
        user.put("userId", Store.get().nextId("users", "userId"));
        user.put("userName", "efun" + mobile.substring(7));
        user.put("mobile", mobile);
        user.put("password", Store.md5("secret1"));
        Store.get().list("users").add(user);
        AccountTest.login(mobile, "secret1");
        return user;
    }

    /** Runs the main looper for the given time (posted and delayed work, animations). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Items of the server list of the user (by userId). */
    public static List<JSONObject> of(String list, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Store.get().list(list)) {
            if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) out.add((JSONObject) o);
        }
        return out;
    }

    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of view id in each shown child of list, e.g. "[a, b]". */
    public static String texts(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out.toString();
    }

    /** Lays the list out at a phone's size so that a RecyclerView or ListView makes its rows. */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
    }

    /** The texts of the TextView children of group. */
    public static String children(ViewGroup group) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) out.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return out.toString();
    }
}
