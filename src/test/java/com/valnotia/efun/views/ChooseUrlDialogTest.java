/*
 * Follows the server chooser end to end in one test. A faked accelerometer shake on MainActivity
 * opens a ChooseUrlDialog, where a list preset is picked and a mall host is typed. Saving kills
 * the process, and calling the application's onCreate again plays the next start. The test then
 * logs in through the typed host and finds that URL in the request log, whose menu reopens the
 * chooser with the saved host filled in. The Before and After methods both point the app back at
 * the local backend, so the saved choice does not reach later tests.
 */
package com.valnotia.efun.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.Backend;
import com.valnotia.efun.GetDatasFormatAty;
import com.valnotia.efun.MainActivity;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.config.EatConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;

import server.Store;

/**
 * The server chooser: shaking the debug build's main screen opens it; a preset picked and a
 * server typed are saved, the app closes, and from its next start it talks to that server, as the
 * request log (which opens the chooser too) shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseUrlDialogTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Backend.pointAppAtIt(app);
        // AsyncTasks run at once on the calling thread, so a request finishes inside the click
        // that starts it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void pointBack() throws Exception {
        Backend.pointAppAtIt(app);
    }

    @Test
    public void serverPickedAndTypedServesTheNextStart() throws Exception {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager has no accelerometer until one is added, and MainActivity
        // must find it while being set up, so this comes before buildActivity.
        shadowOf(sensors).addSensor(accelerometer);
        Robolectric.buildActivity(MainActivity.class).setup();
        // An x reading of 25 with gravity on z is enough of a jolt for MainActivity's shake
        // handling to open the chooser.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{25, 0, 9.8f}).build());
        // Runs whatever the shake handling posted, so the dialog exists before getLatestDialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ChooseUrlDialog chooser = (ChooseUrlDialog) ShadowDialog.getLatestDialog();

        // Clicks list position 1 with id 1 and a null view; which preset that is comes from the
        // dialog's own list.
        chooser.<android.widget.ListView>findViewById(R.id.lv_url).performItemClick(null, 1, 1);
        String typed = "http://localhost:" + Backend.port() + "/mall/";
        ((EditText) chooser.findViewById(R.id.et_main_host_mall)).setText(typed);
        chooser.findViewById(R.id.bt_save).performClick();
        // The shadow records the kill instead of ending the test JVM, so the test can go on to the
        // next start.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // Running onCreate again reads back the saved choice as a fresh process would.
        app.onCreate();
        assertEquals(typed, AppConfig.getServer());
        // Only the mall server takes the typed host; EatConfig.serverUrl takes the value of the
        // picked preset.
        assertEquals("https://eat-tapp.shop.example/", EatConfig.serverUrl);
        String mobile = AccountTest.mobile();
        JSONObject user = new JSONObject();
        // The user goes straight into the backend's users list with the MD5 of the password,
        // skipping registration.
        user.put("userId", Store.get().nextId("users", "userId"));
        user.put("mobile", mobile);
        user.put("password", Store.md5("secret1"));
        Store.get().list("users").add(user);
        assertTrue(AccountTest.login(mobile, "secret1").isFinishing());

        GetDatasFormatAty log = Robolectric.buildActivity(GetDatasFormatAty.class).setup().get();
        RecyclerView rows = log.findViewById(R.id.recycler);
        // A RecyclerView makes no child rows until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(typed + "login/login", ((TextView) rows.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        shadowOf(log).clickMenuItem(R.id.change_environment);
        ChooseUrlDialog again = (ChooseUrlDialog) ShadowDialog.getLatestDialog();
        assertEquals(typed, ((EditText) again.findViewById(R.id.et_main_host_mall)).getText().toString());
    }
}
