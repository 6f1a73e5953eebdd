/*
 * Runs the integral screen and the main screen so that requests get logged and the debug
 * notification is posted, then opens the log screen from that notification's intent. The list is
 * laid out tall enough to find the row of the integral/myIntegral request. Clicking that row leads
 * to the details screen, where the test waits for the reply to load. Finally the test calls the
 * list's swipe callback directly and checks that both the adapter and the database lost that row.
 */
package com.valnotia.efun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Personal;
import com.valnotia.efun.activity.personal.integral.IntegralActivity;
import com.valnotia.efun.database.dao.GetDatasFormatDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In a debug build the main screen posts a notification; tapping it lists the
 * requests HttpUtil logged, one opens formatted, and a swipe deletes one.
 */
@RunWith(RobolectricTestRunner.class)
public class GetDatasFormatAtyTest {

    @Test
    public void theDebugNotificationListsTheLoggedRequestsOneOpensFormattedASwipeDeletes() throws Exception {
        Personal.newUserLoggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Started before the main screen so that its integral/myIntegral request is among the
        // logged rows the list shows later.
        Robolectric.buildActivity(IntegralActivity.class, new Intent(app, IntegralActivity.class)).setup();
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Personal.settle(200);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 is the one the main screen posts in a debug build.
        Notification debug = shadowOf(notifications).getNotification(1);
        // The intent saved in the PendingIntent stands for the tap and starts the log screen.
        Intent tapped = shadowOf(debug.contentIntent).getSavedIntent();
        GetDatasFormatAty log = Robolectric.buildActivity(GetDatasFormatAty.class, tapped).setup().get();
        RecyclerView rows = log.findViewById(R.id.recycler);
        int logged = new GetDatasFormatDao(app).queryForAll().size();
        // The list shows one row per stored request; the expected count is read from the DAO, not
        // assumed.
        assertEquals(logged, rows.getAdapter().getItemCount());
        // Tall enough to lay out every logged request.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 20000);
        RecyclerView.ViewHolder row = null;
        // The loop stops at the first match. If no row matches, row stays null and the click below
        // fails the test.
        for (int i = 0; row == null && i < rows.getChildCount(); i++) {
            TextView url = rows.getChildAt(i).findViewById(R.id.tv1);
            if (url.getText().toString().endsWith("integral/myIntegral")) row = rows.getChildViewHolder(rows.getChildAt(i));
        }

        row.itemView.performClick();
        GetDatasFormatDetailsAty details = Robolectric.buildActivity(GetDatasFormatDetailsAty.class,
                AccountTest.started(log, GetDatasFormatDetailsAty.class)).setup().get();
        assertTrue(((EditText) details.findViewById(R.id.ed1)).getText().toString().endsWith("integral/myIntegral"));
        assertTrue(((EditText) details.findViewById(R.id.ed2)).getText().toString().startsWith("?token="));
        EditText reply = details.findViewById(R.id.ed3);
        // Polls for up to 3 s of wall time, letting the main looper run every 20 ms, until the
        // reply field has text.
        for (long end = System.currentTimeMillis() + 3000; reply.length() == 0 && System.currentTimeMillis() < end; ) {
            Personal.settle(20);
        }
        // Indented, one field a line.
        assertTrue(reply.getText().toString(), reply.getText().toString().contains("\n    \"status\": \"0\","));

        // The row swiped away, as the list's ItemTouchHelper reports it.
        assertTrue(rows.getItemDecorationAt(0) instanceof ItemTouchHelper);
        // The callback is called as the ItemTouchHelper would call it after a right swipe, without
        // a touch gesture.
        new ItemTouchCallback(log).onSwiped(row, ItemTouchHelper.RIGHT);
        assertEquals(logged - 1, rows.getAdapter().getItemCount());
        // A fresh DAO query shows that the row is gone from the database, not only from the list.
        assertEquals(logged - 1, new GetDatasFormatDao(app).queryForAll().size());
    }
}
