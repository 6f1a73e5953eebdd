package com.valnotia.efun.activity.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.Backend;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.base.CitySelectActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * Test helper of the personal page's tests: a fresh user of the backend stand-in, logged in through
 * the login screen, and the screens that one screen opens.
 */
public final class Me {
    private Me() {
    }

    /** Points the app at the stand-in, makes a fresh user with password "secret1" and logs it in. */
    public static JSONObject newUser() throws Exception {
        Backend.pointAppAtIt(RuntimeEnvironment.getApplication());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String mobile = AccountTest.mobile();
        JSONObject user = new JSONObject();
        user.put("userId", Store.get().nextId("users", "userId"));
        user.put("userName", "efun" + mobile.substring(7));
        user.put("mobile", mobile);
        user.put("password", Store.md5("secret1"));
        user.put("isTemporary", 0);
        user.put("updateNameFlag", 0);
        user.put("sex", 2);
        user.put("avatarImg", "");
        Store.get().list("users").add(user);
        AccountTest.login(mobile, "secret1");
        AccountTest.toast();
        return user;
    }

    /** Opens the screen that from started last of that class, as Android would. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        T next = Robolectric.buildActivity(screen, AccountTest.started(from, screen)).setup().get();
        AccountTest.settle();
        return next;
    }

    /** The text of the view id in each row of the list (footers have none). */
    public static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /**
     * Picks province p, city c and area a in the city picker that screen started for its result
     * last, and hands the pick back to screen.
     */
    public static void pickArea(Activity screen, int p, int c, int a) {
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
        AccountTest.settle();
        tapRow((ListView) picker.findViewById(R.id.lv_city_select_province), p);
        tapRow((ListView) picker.findViewById(R.id.lv_city_select_city), c);
        tapRow((ListView) picker.findViewById(R.id.lv_city_select_area), a);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Clicks row i of a list as a tap on it would. */
    public static void tapRow(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        AccountTest.settle();
    }
}
