package com.valnotia.efun.consignment.cash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.Backend;
import com.valnotia.efun.activity.login.AccountTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * Test helper of the consignment and cash account tests: a fresh user logged in through the
 * screens, with the data that the tests give it, and reading what a screen shows.
 */
public final class Cash {
    private Cash() {
    }

    /** A new user with an address, logged in; the request tasks run at once. */
    public static JSONObject loggedInUser() throws Exception {
        Backend.pointAppAtIt(RuntimeEnvironment.getApplication());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        JSONObject user = newUser();
        AccountTest.login(user.getString("mobile"), "secret1");
        return user;
    }

    public static JSONObject newUser() {
        String mobile = AccountTest.mobile();
        JSONObject user = new JSONObject();
        user.put("userId", Store.get().nextId("users", "userId"));
        user.put("userName", "efun" + mobile.substring(7));
        user.put("mobile", mobile);
        user.put("password", Store.md5("secret1"));
        user.put("avatarImg", "");
        user.put("userAddress", "广东省广州市天河区" + mobile);
        Store.get().list("users").add(user);
        return user;
    }

    /** The user's real name on the server, as an earlier verification left it. */
    public static JSONObject realName(JSONObject user, String name, String idcard) {
        JSONObject r = new JSONObject();
        r.put("userId", user.get("userId"));
        r.put("nationalityValue", "CN");
        r.put("cardType", 1);
        r.put("applyName", name);
        r.put("idcard", idcard);
        Store.get().list("realNames").add(r);
        return r;
    }

    public static void balance(JSONObject user, int type, String cash) {
        JSONObject a = new JSONObject();
        a.put("userId", user.get("userId"));
        a.put("type", type);
        a.put("cash", new BigDecimal(cash));
        Store.get().list("cashAccounts").add(a);
    }

    /** The balance on the server of the user's account of that type ("0" when it has none). */
    public static String balanceOf(JSONObject user, int type) {
        for (Object o : Store.get().list("cashAccounts")) {
            JSONObject a = (JSONObject) o;
            if (a.getIntValue("userId") == user.getIntValue("userId") && a.getIntValue("type") == type) {
                return a.getBigDecimal("cash").stripTrailingZeros().toPlainString();
            }
        }
        return "0";
    }

    /** The entries of a list of the store that belong to the user. */
    public static List<JSONObject> of(String list, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : Store.get().list(list)) {
            if (((JSONObject) o).getIntValue("userId") == user.getIntValue("userId")) out.add((JSONObject) o);
        }
        return out;
    }

    /** Delivers the replies and lets the lists lay out their rows. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static String textOf(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts that a list shows, row after row. */
    public static List<String> rows(ViewGroup list) {
        settle();
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
