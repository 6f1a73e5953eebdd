/*
 * Runs the profile screen of a fresh user through three flows in Robolectric. Each flow opens the
 * follow-up screen from what the profile started, then checks the user's JSONObject and what the
 * profile shows after a pause and resume. The rename flow checks the empty-name toast, the saved
 * name, and that the name row opens nothing afterwards. The avatar flow feeds a picked file back
 * through EventBus and checks the stored image path. The area flow walks the picker's three city
 * lists, returns its result and checks the saved codes and address.
 */
package com.valnotia.efun.activity.personal.profile;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.text;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.imageselect.MultiImageSelectorActivity;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Me;
import com.valnotia.efun.base.CitySelectActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The profile of the personal page against the backend stand-in: the user name is changed once,
 * the head picture is uploaded, and the area is picked from the cities that the picker downloads into the local table.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void theUserNameChangesOnceAndTheProfileShowsIt() throws Exception {
        JSONObject user = Me.newUser();
        ActivityController<ProfileMainActivity> controller = Robolectric.buildActivity(ProfileMainActivity.class).setup();
        ProfileMainActivity profile = controller.get();
        AccountTest.settle();
        // The profile must first show the name the new user was created with, so the later change
        // is visible.
        assertEquals(user.getString("userName"), shown(profile, R.id.tv_profile_username));

        click(profile, R.id.layout_personal_userName);
        UpdateUserNameActivity rename = Me.open(profile, UpdateUserNameActivity.class);
        // An empty name must be refused with the non-null message, leaving the rename screen open.
        text(rename, R.id.et_update_username, "");
        click(rename, R.id.tv_tab_right);
        assertEquals(profile.getString(R.string.str_update_username_msg_nonnull), toast());

        // Derives a name unique to this user from the mobile: substring(7) keeps the characters
        // from index 7 on, so an 11-digit mobile ending 5678 gives name5678.
        String name = "name" + user.getString("mobile").substring(7);
        text(rename, R.id.et_update_username, name);
        click(rename, R.id.tv_tab_right);
        assertTrue(rename.isFinishing());
        // A successful rename both finishes the rename screen and writes the new name into the
        // user's JSONObject.
        assertEquals(name, user.getString("userName"));

        // Pausing and resuming the profile makes it show the name now held by the user, as
        // asserted next.
        controller.pause().resume();
        AccountTest.settle();
        assertEquals(name, shown(profile, R.id.tv_profile_username));
        // A name may be changed once: the row opens nothing any more.
        click(profile, R.id.layout_personal_userName);
        // A null here means the click started no screen at all.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void theHeadPictureTakenFromTheAlbumIsUploadedAndKept() throws Exception {
        JSONObject user = Me.newUser();
        ProfileMainActivity profile = Robolectric.buildActivity(ProfileMainActivity.class).setup().get();
        AccountTest.settle();
        click(profile, R.id.layout_personal_avatar);
        // The popup's first button picks from the album, which must start the image selector read
        // on the next line.
        Mall.popup().getContentView().findViewById(R.id.btn_dialog_pop_select_general_1).performClick();
        Intent album = AccountTest.started(profile, MultiImageSelectorActivity.class);
        File photo = new File(profile.getCacheDir(), "head.jpg");
        // An empty file is enough: only its path travels in the event, and its name head.jpg ends
        // up in the stored path.
        new FileOutputStream(photo).close();
        // The album hands back the picked picture under the event the profile asked for.
        EventBus.getDefault().post(new MessageEvent("", album.getIntExtra("return_event", 0),
                new ArrayList<>(Arrays.asList(photo.getPath()))));
        AccountTest.settle();
        assertEquals(profile.getString(R.string.str_profile_success), toast());
        // The stored path is avatar/, the user id, a dash and the file name; user 42 would give
        // avatar/42-head.jpg.
        assertEquals("avatar/" + user.getIntValue("userId") + "-head.jpg", user.getString("avatarImg"));
    }

    @Test
    public void theAreaIsPickedFromTheDownloadedCitiesAndSaved() throws Exception {
        JSONObject user = Me.newUser();
        ActivityController<ProfileMainActivity> controller = Robolectric.buildActivity(ProfileMainActivity.class).setup();
        ProfileMainActivity profile = controller.get();
        AccountTest.settle();
        click(profile, R.id.layout_personal_address);
        UpdatePersonalArea area = Me.open(profile, UpdatePersonalArea.class);
        // The area screen's title must be the update-address string.
        assertEquals(area.getString(R.string.str_update_address), shown(area, R.id.tv_tab_title));

        click(area, R.id.layout_personal_area);
        // The picker is started for a result, so its intent is taken from the result queue and
        // reused both to build the picker and to deliver the result back.
        Intent pick = shadowOf(area).getNextStartedActivityForResult().intent;
        CitySelectActivity picker = Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
        AccountTest.settle();
        ListView provinces = picker.findViewById(R.id.lv_city_select_province);
        // All three lists show their names in the rb_province view; the provinces are expected in
        // exactly this order.
        assertEquals(Arrays.asList("广东省", "北京市"), Me.rows(provinces, R.id.rb_province));
        // Tapping row 0, then row 1, then row 1 picks the first province, second city and second
        // district, which tv_area_area joins with single spaces.
        Me.tapRow(provinces, 0);
        ListView cities = picker.findViewById(R.id.lv_city_select_city);
        assertEquals(Arrays.asList("广州市", "深圳市"), Me.rows(cities, R.id.rb_province));
        Me.tapRow(cities, 1);
        ListView areas = picker.findViewById(R.id.lv_city_select_area);
        assertEquals(Arrays.asList("南山区", "福田区"), Me.rows(areas, R.id.rb_province));
        Me.tapRow(areas, 1);
        // Picking a district finishes the picker.
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver the picker's result on its own; receiveResult hands the
        // area screen the picker's result intent with RESULT_OK.
        shadowOf(area).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("广东省 深圳市 福田区", shown(area, R.id.tv_area_area));

        text(area, R.id.et_area_address, "科技园1号");
        click(area, R.id.btn_city_save);
        assertEquals(area.getString(R.string.str_updateArea_success), toast());
        assertTrue(area.isFinishing());
        // The saved codes are those the test expects for the picked district and its city.
        assertEquals("440304", user.getString("areaCode"));
        assertEquals("0755", user.getString("cityCode"));
        assertEquals("科技园1号", user.getString("userAddress"));

        controller.pause().resume();
        AccountTest.settle();
        // The profile joins the area text and the street address with two spaces.
        assertEquals("广东省 深圳市 福田区  科技园1号", shown(profile, R.id.tv_profile_address));
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
