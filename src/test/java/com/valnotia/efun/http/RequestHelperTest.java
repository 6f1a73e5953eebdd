/*
 * Exercises RequestHelper's POST and GET background tasks against the backend stub, with a real
 * activity as their context. The shared callback adds each JsonResult to a list, and await pumps
 * the main looper until enough results have arrived. The tests cover a successful login with the
 * default fields the task adds, a GET whose map becomes the query, a connection failure that gives
 * an empty result, and the "-4" and "-5" statuses that log the user out and open login.
 */
package com.valnotia.efun.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.Backend;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.activity.personal.wallet.StatementDetailActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RequestHelper's POST and GET tasks as the screens start them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestHelperTest {

    /**
     * The application whose token, dataMap and shared preferences the logout rule clears.
     */
    private BaseApplication app;
    private Activity screen;
    /**
     * Collects every JsonResult in arrival order, so later steps in a test read higher indexes.
     */
    private final List<JsonResult> results = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onCallback(JsonResult result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        // Any built activity works as the context the tasks are started from; its shadow records
        // the activities they launch.
        screen = Robolectric.buildActivity(StatementDetailActivity.class).setup().get();
    }

    /** Runs the main looper until the callback has run or the time is up. */
    private void await(int count, long millis) throws InterruptedException {
        // The requests run on background threads, so the loop sleeps 20 ms between idles to let
        // them finish, then stops once count results are in or the deadline passes.
        long end = System.currentTimeMillis() + millis;
        while (results.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs any callback posted just before the loop ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void postLogsInWithThePasswordDigestAndHandsTheParsedResultToTheCallback() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", "13800000000");
        // The password is sent as its digest, not as plain text.
        params.put("password", DigestUtils.getMessageDigest("123456".getBytes()));
        RequestHelper.postFormData(screen, AppConfig.getServer() + "login/login", params, callback);
        await(1, 5000);

        assertEquals(1, results.size());
        assertEquals("0", results.get(0).getStatus());
        JSONObject member = JSON.parseObject(JSON.toJSONString(results.get(0).getData()));
        assertTrue(member.getString("token").length() > 0);
        assertEquals("efun_demo", member.getJSONObject("user").getString("userName"));
        // The defaults the task adds to the caller's map.
        assertEquals(1, params.get("versionCode"));
        assertEquals("ANDROID", params.get("dataFrom"));
        assertTrue(params.containsKey("machineFlag"));
    }

    @Test
    public void getSendsTheMapAsQuery() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("count", "1");
        RequestHelper.getByMap(screen, AppConfig.getServer() + "ad/banner", params, callback);
        await(1, 5000);

        assertEquals("0", results.get(0).getStatus());
        JSONArray ads = JSON.parseArray(JSON.toJSONString(results.get(0).getData()));
        assertEquals(1, ads.size());
        assertEquals("数码节", ads.getJSONObject(0).getString("adName"));
    }

    /** The task turns the failure into an empty JsonResult, whose null status stops onResult before the callback. */
    @Test
    public void aNetworkFailureReachesTheCallbackAsAnEmptyResultAndOpensNoLogin() throws Exception {
        // A token is set so the test can confirm that a network failure does not log the user out.
        app.token = "kept";
        // Port 1 on localhost refuses the connection, so both requests fail quickly without a
        // server.
        AsyncTask<?, ?, ?> post = RequestHelper.postFormData(screen, "http://127.0.0.1:1/mall/login/login", new HashMap<String, Object>(), callback);
        AsyncTask<?, ?, ?> get = RequestHelper.getByMap(screen, "http://127.0.0.1:1/mall/ad/banner", null, callback);
        long end = System.currentTimeMillis() + 5000;
        while ((post.getStatus() != AsyncTask.Status.FINISHED || get.getStatus() != AsyncTask.Status.FINISHED)
                && System.currentTimeMillis() < end) {
            // await(1, 20) works here as a single pump of about 20 ms, and the loop goes on until
            // both tasks report FINISHED or 5 s pass.
            await(1, 20);
        }
        assertEquals(AsyncTask.Status.FINISHED, get.getStatus());

        assertEquals(2, results.size());
        for (JsonResult result : results) {
            // A failure reaches the callback as a result with status "" and no data.
            assertEquals("", result.getStatus());
            assertNull(result.getData());
        }
        // No login screen was started, and the token is unchanged.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("kept", app.token);
    }

    @Test
    public void anExpiredLoginIsClearedAndLoginOpens() throws Exception {
        // POST without a token: the server answers "-4".
        login("stale-1");
        RequestHelper.postFormData(screen, AppConfig.getServer() + "user/userInfo", new HashMap<String, Object>(), callback);
        await(1, 5000);
        assertEquals("-4", results.get(0).getStatus());
        assertLoggedOutAndLoginOpened();

        // GET with an unknown token: "-5", through the GET task's own copy of the rule.
        login("stale-2");
        Map<String, String> params = new HashMap<>();
        params.put("token", "stale-2");
        RequestHelper.getByMap(screen, AppConfig.getServer() + "user/userInfo", params, callback);
        await(2, 5000);
        assertEquals("-5", results.get(1).getStatus());
        assertLoggedOutAndLoginOpened();
    }

    /**
     * Fills all three places a login is kept (the app field, dataMap and shared preferences), so
     * the logout check can see each one cleared.
     */
    private void login(String token) {
        app.token = token;
        app.dataMap.put("token", token);
        app.dataMap.put("member", "{}");
        SpUtils.putString(app, "token", token);
        SpUtils.putString(app, "member", "{}");
    }

    /**
     * Checks that the token and member are gone from all three places and that login was opened.
     * Reading the next started activity removes it from the queue, so the second call sees only
     * the second launch.
     */
    private void assertLoggedOutAndLoginOpened() {
        assertNull(app.token);
        assertNull(app.dataMap.get("token"));
        assertNull(app.dataMap.get("member"));
        assertEquals("", SpUtils.getString(app, "token"));
        assertEquals("", SpUtils.getString(app, "member"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
