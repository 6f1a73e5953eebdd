/*
 * Builds the message centre screen and checks its list: six rows, the second row labelled with the
 * order-message string, and a click on each row starting that row's list screen, in the order of
 * the array.
 */
package com.valnotia.efun.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.valnotia.efun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageAtyTest {

    @Test
    public void eachRowOpensItsMessageList() {
        // setup() takes the activity through create, start and resume, so the list's adapter is
        // filled before it is read.
        MessageAty centre = Robolectric.buildActivity(MessageAty.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageAty.class)).setup().get();
        ListView rows = centre.findViewById(R.id.listview);
        Class<?>[] lists = {MsgSystemAty.class, MsgOrderAty.class, MsgAssetsAty.class,
                MsgReductionAty.class, MsgNoticeAty.class, MsgWonderfulActivitiesAty.class};
        assertEquals(lists.length, rows.getAdapter().getCount());
        assertEquals(centre.getString(R.string.order_message), rows.getAdapter().getItem(1));
        for (int i = 0; i < lists.length; i++) {
            // Each click queues one started intent, and getNextStartedActivity takes it off the
            // queue, so each pass checks only its own row's intent.
            shadowOf(rows).performItemClick(i);
            Intent started = shadowOf(centre).getNextStartedActivity();
            assertEquals(lists[i].getName(), started.getComponent().getClassName());
        }
    }
}
