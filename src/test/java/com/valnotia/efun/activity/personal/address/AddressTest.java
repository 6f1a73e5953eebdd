/*
 * Drives the address manager screen end to end. Each address is entered on the add screen, with
 * its area chosen through the city picker by Me.pickArea, and then the manager is paused and
 * resumed so it reloads its list. shown turns each list row into contact, address and a trailing
 * star when the default label is visible, so whole lists can be compared as strings. seen treats
 * text inside a hidden part of the row as empty. Each test sets controller before add, resume,
 * row, shown or pullUp run, because they all reach the manager through it, and the server side is
 * then read straight from Store.
 */
package com.valnotia.efun.activity.personal.address;

import static com.valnotia.efun.activity.login.AccountTest.click;
import static com.valnotia.efun.activity.login.AccountTest.text;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.Me;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;

/**
 * The delivery addresses of the personal page against the backend stand-in: add, set default,
 * edit and delete, each seen in the list and held by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Each test sets this first, and every helper below reads the manager screen through it, so
     * none of them may run before it is built.
     */
    private ActivityController<AddressManagerActivity> controller;

    @Test
    public void addressesAreAddedMadeDefaultEditedAndDeleted() throws Exception {
        JSONObject user = Me.newUser();
        controller = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        AddressManagerActivity manager = controller.get();
        AccountTest.settle();
        // A new user has no addresses yet, so the list starts empty.
        assertEquals(Arrays.asList(), shown());

        // As the asserted strings show, picker rows (0, 0, 0) and (0, 1, 0) give two different
        // areas. The first address added carries the star and stays in first place.
        add(manager, "张三", "13911112222", "体育西路1号", 0, 0, 0);
        add(manager, "李四", "13933334444", "科技园2号", 0, 1, 0);
        assertEquals(Arrays.asList("张三 广东省 广州市 天河区 体育西路1号 *", "李四 广东省 深圳市 南山区 科技园2号"), shown());

        // Making the second row default moves it to the top with the star and takes the star from
        // the other, so the default address is listed first.
        row(1).findViewById(R.id.bt_address_list_set_default).performClick();
        AccountTest.settle();
        assertEquals(manager.getString(R.string.str_address_default), toast());
        assertEquals(Arrays.asList("李四 广东省 深圳市 南山区 科技园2号 *", "张三 广东省 广州市 天河区 体育西路1号"), shown());

        // After the reorder, row 1 holds the first address, and its edit screen opens with that
        // address's area already filled in.
        row(1).findViewById(R.id.bt_address_list_edit).performClick();
        UpdateAddressActivity edit = Me.open(manager, UpdateAddressActivity.class);
        assertEquals("广东省 广州市 天河区  ", ((TextView) edit.findViewById(R.id.et_area)).getText().toString());
        text(edit, R.id.et_contact, "张三丰");
        click(edit, R.id.layout_address_area);
        // Picker rows (1, 0, 1) replace the area, and the detail line is not touched, so only the
        // contact and the area change in the list.
        Me.pickArea(edit, 1, 0, 1);
        click(edit, R.id.bt_new_add_save);
        assertTrue(edit.isFinishing());
        // The edit screen finishing does not refresh the manager by itself; pausing and resuming
        // it makes it reload.
        resume();
        assertEquals(Arrays.asList("李四 广东省 深圳市 南山区 科技园2号 *", "张三丰 北京市 北京市 海淀区 体育西路1号"), shown());

        // Deleting row 0 removes the default address. The one left over is then checked in the
        // store: its area code follows the last pick, and its mobile is still the one first typed,
        // since the edit changed only the contact and the area.
        row(0).findViewById(R.id.bt_address_list_delete).performClick();
        AccountTest.settle();
        assertEquals(Arrays.asList("张三丰 北京市 北京市 海淀区 体育西路1号"), shown());
        JSONObject left = Store.get().find("addresses", "userId", user.get("userId"));
        assertEquals("110108", left.getString("areaCode"));
        assertEquals("13911112222", left.getString("mobile"));
    }

    @Test
    public void anAddressWithAWrongMobileIsRefusedAndNotKept() throws Exception {
        JSONObject user = Me.newUser();
        controller = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        click(controller.get(), R.id.btn_add_address);
        AddNewAddressActivity add = Me.open(controller.get(), AddNewAddressActivity.class);
        text(add, R.id.et_contact, "张三");
        // A seven-digit mobile is refused on save with a toast. The screen stays open, and the
        // store gets no address for this user.
        text(add, R.id.et_mobile, "1391111");
        text(add, R.id.et_address, "体育西路1号");
        click(add, R.id.layout_address_area);
        Me.pickArea(add, 0, 0, 0);
        click(add, R.id.bt_new_add_save);
        assertEquals("手机号格式不正确", toast());
        assertFalse(add.isFinishing());
        assertNull(Store.get().find("addresses", "userId", user.get("userId")));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void anAddressAddedAfterTheSecondPageListsFromTheFirstPageAgain() throws Exception {
        Me.newUser();
        controller = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        AddressManagerActivity manager = controller.get();
        AccountTest.settle();
        // Eleven addresses fill more than one page. Because the list reloads after each add, a
        // pull-up is needed before all eleven rows show.
        for (int i = 1; i <= 11; i++) {
            // For example, i = 11 formats to the eleven-digit mobile 13900000011.
            add(manager, "收件人" + i, String.format("139%08d", i), "体育西路" + i + "号", 0, 0, 0);
        }
        pullUp();
        assertEquals(11, shown().size());

        // An add made after the second page has loaded reloads only the first page: ten rows,
        // starting again from 收件人1. One more pull-up brings the count to 12.
        add(manager, "收件人12", "13900000012", "体育西路12号", 0, 0, 0);
        assertEquals(10, shown().size());
        assertTrue(shown().get(0), shown().get(0).startsWith("收件人1 "));
        pullUp();
        assertEquals(12, shown().size());
    }

    /** A finger pulls the address list up, as for the next page. */
    private void pullUp() {
        View refresh = controller.get().findViewById(R.id.refresh_manage_address);
        // The finger goes down at y 2000, moves to 1980 and then to 0, which drags upward across
        // the refresh view.
        float[] fingerY = {2000, 1980, 0};
        // There are four events: index 0 is DOWN, index 3 is UP, and 1 and 2 are MOVE. Math.min
        // gives the UP the same y of 0 as the last MOVE.
        for (int i = 0; i < 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, fingerY[Math.min(i, 2)], 0));
        }
        // Advancing the main looper clock by 500 ms lets the work the gesture posted run before
        // the caller counts rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Adds an address through the add screen, the area picked as the picker's rows p, c, a. */
    private void add(AddressManagerActivity manager, String contact, String mobile, String detail, int p, int c, int a) {
        click(manager, R.id.btn_add_address);
        AddNewAddressActivity add = Me.open(manager, AddNewAddressActivity.class);
        text(add, R.id.et_contact, contact);
        text(add, R.id.et_mobile, mobile);
        text(add, R.id.et_address, detail);
        click(add, R.id.layout_address_area);
        Me.pickArea(add, p, c, a);
        click(add, R.id.bt_new_add_save);
        // Every add here is expected to succeed, so the success toast and the finishing screen are
        // asserted. The manager is then resumed so that the next step sees the reloaded list.
        assertEquals(add.getString(R.string.str_address_new), toast());
        assertTrue(add.isFinishing());
        resume();
    }

    private void resume() {
        // Replaying pause and resume makes the manager fetch its list again.
        controller.pause().resume();
        AccountTest.settle();
    }

    private View row(int i) {
        ListView list = controller.get().findViewById(R.id.lv_address);
        // The row is built from the adapter with no recycled view, so any position can be read
        // wherever the list is scrolled.
        return list.getAdapter().getView(i, null, list);
    }

    /** Each row as its shown "contact address", with " *" when it shows the default label. */
    private List<String> shown() {
        List<String> out = new ArrayList<>();
        ListView list = controller.get().findViewById(R.id.lv_address);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(i);
            out.add(seen(row, R.id.tv_address_list_title) + " " + seen(row, R.id.tv_address_list_address)
                    + (seen(row, R.id.bt_address_list_default).isEmpty() ? "" : " *"));
        }
        return out;
    }

    /** The text of view id in the row, "" when it or a view around it in the row is hidden. */
    private static String seen(View row, int id) {
        View v = row.findViewById(id);
        // Walks from the view up through its parents until it reaches row. The first one that is
        // not VISIBLE makes the text count as empty, as with the default label in a row that is
        // not the default.
        for (View p = v; p != row; p = (View) p.getParent()) if (p.getVisibility() != View.VISIBLE) return "";
        return ((TextView) v).getText().toString();
    }
}
