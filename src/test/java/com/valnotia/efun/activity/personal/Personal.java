package com.valnotia.efun.activity.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper of the personal extras: a fresh user logged in through the login screen,
 * and the texts a screen shows.
 */
public final class Personal {
    private Personal() {
    }

    /** Points the app at the backend, runs request tasks at once and logs in a new user. */
    public static JSONObject newUserLoggedIn() throws Exception {
        return Me.newUser();
    }

    /** Runs the main looper for a while, for replies that come from other threads. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /** The visible texts under view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The row, as its list's adapter makes it (wherever the list is scrolled), of the innermost
     * list under root that shows text in its view textId; null when there is none.
     */
    public static View row(View root, int textId, String text) {
        if (root instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View item = list.getAdapter().getView(i, null, list);
                View inner = nested(item, textId, text);
                if (inner != null || shows(item, textId, text)) {
                    return inner != null ? inner : item;
                }
            }
            return null;
        }
        return nested(root, textId, text);
    }

    private static View nested(View view, int textId, String text) {
        if (view instanceof AdapterView) {
            return row(view, textId, text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = nested(((ViewGroup) view).getChildAt(i), textId, text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static boolean shows(View view, int textId, String text) {
        View v = view.findViewById(textId);
        return v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    /** Lists contribute the rows their adapter makes, so rows scrolled out of view count too. */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
