/*
 * Runs HttpUtil's form POST and query GET against the local backend that setUp points the app at.
 * It checks four things: characters with special meaning in forms and URLs survive both encodings;
 * a non-200 reply surfaces as an IOException; debug mode decides whether GetDatasFormatDao logs a
 * request; and the request signature treats an array the same as its comma-joined values.
 */
package com.valnotia.efun.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.Backend;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.database.dao.GetDatasFormatDao;
import com.valnotia.efun.database.table.GetDatasFormatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StubServer;

/**
 * HttpUtil, the client under every request task, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

    private BaseApplication app;

    @Before
    public void setUp() throws Exception {
        // Kept as BaseApplication so the log test can read and clear its debugMode field.
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Runs before each test so AppConfig.getServer() names the local backend, from which every
        // URL below is built.
        Backend.pointAppAtIt(app);
    }

    private static String freshMobile() {
        // Takes System.nanoTime() modulo 10^8, zero-padded to eight digits, after 137, so each run
        // registers a new number; a time ending in 00012345 gives 13700012345.
        return "137" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** Registers with a password of Chinese text and form characters (POST), then logs in with its digest (GET query). */
    @Test
    public void formAndQueryValuesRoundTripThroughTheServer() throws Exception {
        String mobile = freshMobile();
        // Chinese text plus &, =, space and +, each of which changes meaning if form or query
        // encoding is skipped, so a successful login shows both directions encoded it.
        String password = "密码&x=1 +";
        Map<String, Object> form = new HashMap<>();
        form.put("mobile", mobile);
        // The send must come before StubServer.smsCode can give back the code for this mobile.
        assertEquals("0", status(HttpUtil.postFormData(app, AppConfig.getServer() + "sms/sendRegisterSms", form)));
        form.put("code", StubServer.smsCode(mobile));
        form.put("password", password);
        assertEquals("0", status(HttpUtil.postFormData(app, AppConfig.getServer() + "reg/register", form)));

        Map<String, String> query = new HashMap<>();
        query.put("userName", mobile);
        // Login takes the digest of the password's UTF-8 bytes as the query value, not the plain
        // text.
        query.put("password", DigestUtils.getMessageDigest(password.getBytes("UTF-8")));
        JSONObject reply = JSON.parseObject(HttpUtil.getByMap(app, AppConfig.getServer() + "login/login", query));
        // The reply's msg is the assertion message, so a failed login shows the server's reason.
        assertEquals(reply.getString("msg"), "0", reply.getString("status"));
        assertEquals("登录成功", reply.getString("msg"));
    }

    @Test
    public void aReplyOtherThan200IsAnIOException() throws Exception {
        try {
            HttpUtil.postFormData(app, AppConfig.getServer() + "no/such/path", new HashMap<String, Object>());
            fail("404 read as a reply");
        } catch (IOException expected) {
            // Passes only if HttpUtil puts the status code in the exception message.
            assertTrue(expected.getMessage(), expected.getMessage().contains("404"));
        }
    }

    /** Each request is logged for GetDatasFormatAty, newest first, in debug mode only. */
    @Test
    public void requestsAreLoggedOnlyInDebugMode() throws Exception {
        // Without debug mode no row is written and rows.get(0) below would fail.
        assertTrue(app.debugMode);
        Map<String, String> query = new HashMap<>();
        query.put("type", "2");
        String reply = HttpUtil.getByMap(app, AppConfig.getServer() + "ad/banner", query);
        GetDatasFormatDao dao = new GetDatasFormatDao(app);
        // Index 0 is the banner request just made only because the rows come back newest first.
        List<GetDatasFormatInfo> rows = dao.getDatasAndDeleteOverDatas();
        GetDatasFormatInfo row = rows.get(0);
        assertEquals(AppConfig.getServer() + "ad/banner", row.getUrl());
        // The sent data is stored as the Map's toString, so a one-entry map reads {type=2}.
        assertEquals("{type=2}", row.getUploatDatas());
        assertEquals(reply, row.getDownloatDatas());

        // A request that debug mode would log; the row count and the newest row's id staying the
        // same shows nothing was written.
        app.debugMode = false;
        HttpUtil.postFormData(app, AppConfig.getServer() + "ad/banner", new HashMap<String, Object>());
        assertEquals(rows.size(), dao.getDatasAndDeleteOverDatas().size());
        assertEquals(row.getId(), dao.getDatasAndDeleteOverDatas().get(0).getId());
    }

    /** An array is sent as its key repeated, which the server reads as the values joined by commas. */
    @Test
    public void anArrayIsSignedAsTheServerReadsIt() throws Exception {
        Map<String, Object> sent = new HashMap<>();
        sent.put("ids", new int[]{3, 14});
        sent.put("names", new String[]{"蓝牙耳机", "移动电源"});
        Map<String, Object> read = new HashMap<>();
        read.put("ids", "3,14");
        read.put("names", "蓝牙耳机,移动电源");
        // An int array {3, 14} must sign like the string "3,14", and a String array like its
        // values joined in order.
        assertEquals(CommonUtils.getSignPostRequestData(read), CommonUtils.getSignPostRequestData(sent));
    }

    private static String status(String json) {
        return JSON.parseObject(json).getString("status");
    }
}
