/*
 * Checks the location select screen against EventBus events. The screen shows the application's
 * current place, redraws when told the location changed, opens the search screen, and closes when
 * a pick is announced. Before each event the test writes BaseApplication's location field
 * directly, and the screen shows what that field holds.
 */
package com.valnotia.efun.efuneat.activity.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.application.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationSelectAtyTest {

    @Test
    public void showsThePlaceFollowsNewLocationsAndClosesOnAPick() {
        AMapLocation here = new AMapLocation("gps");
        // With a POI name set, the name is shown rather than the address, as the first assertion
        // checks.
        here.setPoiName("天河城");
        here.setAddress("广东省广州市天河区天河路208号");
        BaseApplication.getInstance().location = here;
        LocationSelectAty screen = Robolectric.buildActivity(LocationSelectAty.class,
                new Intent(RuntimeEnvironment.getApplication(), LocationSelectAty.class)).setup().get();
        TextView place = screen.findViewById(R.id.tv_location);
        assertEquals("天河城", place.getText().toString());

        // A new location without a POI (event 987 from the application) shows its address.
        AMapLocation moved = new AMapLocation("gps");
        moved.setAddress("广东省广州市越秀区北京路88号");
        BaseApplication.getInstance().location = moved;
        // The assertion right after needs the event to be handled during post, with no frame
        // settled in between.
        EventBus.getDefault().post(new MessageEvent(987));
        assertEquals("广东省广州市越秀区北京路88号", place.getText().toString());

        AccountTest.click(screen, R.id.tv_search);
        assertEquals(LocationSearchAty.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // An address picked in the search screen (event 985) closes this one too.
        EventBus.getDefault().post(new MessageEvent(985));
        // Only the event is posted; the started search screen is never built, so the close comes
        // from this screen's own handler.
        assertTrue(screen.isFinishing());
    }
}
