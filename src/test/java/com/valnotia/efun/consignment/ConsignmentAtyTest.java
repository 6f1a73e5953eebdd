/*
 * Robolectric test that puts consignment records straight into the server Store, opens the
 * consignment list for one part, and checks the rows, the detail screen and the take-back flow
 * against both the screen and the stored records. A logged-in user is made before each test and
 * every record is tied to that user, so the list needs only the "type" extra to choose which part
 * it shows.
 */
package com.valnotia.efun.consignment;

import static com.valnotia.efun.activity.login.AccountTest.started;
import static com.valnotia.efun.activity.login.AccountTest.toast;
import static com.valnotia.efun.consignment.cash.Cash.rows;
import static com.valnotia.efun.consignment.cash.Cash.settle;
import static com.valnotia.efun.consignment.cash.Cash.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.consignment.cash.Cash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

/**
 * The user's consigned goods (ConsignmentAty, as the personal page opens it), a detail, and taking
 * goods back through the agreement and the address dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsignmentAtyTest {
    /**
     * The logged-in user from Cash.loggedInUser; consign reads its userId, and the address dialog
     * is checked against its userAddress and mobile.
     */
    private JSONObject user;

    @Before
    public void setUp() throws Exception {
        user = Cash.loggedInUser();
    }

    /**
     * Adds one consignment of the user to the store's "consignments" list and returns that object,
     * so later asserts can read what the server wrote into it. The id is the store's next free id,
     * and the trade number joins the user id and that id, so user 7 with id 3 gives "T7-3".
     */
    private JSONObject consign(int part, int status, String name, String time) {
        JSONObject c = new JSONObject();
        c.put("id", Store.get().nextId("consignments", "id"));
        c.put("tradeNo", "T" + user.get("userId") + "-" + c.get("id"));
        c.put("userId", user.get("userId"));
        c.put("part", part);
        c.put("productName", name);
        c.put("productImg", "goods/" + name + ".png");
        c.put("money", "88.00");
        c.put("num", "1");
        c.put("status", status);
        c.put("createTime", time);
        Store.get().list("consignments").add(c);
        return c;
    }

    @Test
    public void consignedGoodsOfThePartAreListedNewestFirstAndOneIsTakenBack() throws Exception {
        // Status 3 shows as selling with a take-back button and status 4 shows as sold; the part-2
        // entry must not appear in the part-1 list.
        JSONObject selling = consign(1, 3, "teapot", "2026-01-02 10:00:00");
        JSONObject sold = consign(1, 4, "lamp", "2026-01-03 10:00:00");
        consign(2, 2, "rice", "2026-01-04 10:00:00");

        // The "type" extra chooses the part, here 1.
        ConsignmentAty list = Robolectric.buildActivity(ConsignmentAty.class, new Intent(RuntimeEnvironment.getApplication(),
                ConsignmentAty.class).putExtra("type", 1)).setup().get();
        settle();
        RecyclerView rows = list.findViewById(R.id.list_order);
        // Lamp has the later createTime, so it sits above teapot; only the selling row has the 领取
        // button.
        assertEquals("[lamp, 88.00元, 已售出, teapot, 88.00元, 销售中, 领取]", rows(rows).toString());

        rows.getChildAt(0).performClick();
        // The detail screen is built from the intent that the row click started, so the first row
        // must be the sold lamp.
        ConsignmentDetailAty detail = Robolectric.buildActivity(ConsignmentDetailAty.class,
                started(list, ConsignmentDetailAty.class)).setup().get();
        assertEquals(sold.getString("tradeNo"), textOf(detail, R.id.tv_no));
        assertEquals("已售出", textOf(detail, R.id.tv_status));
        assertEquals("2026-01-03 10:00:00", textOf(detail, R.id.tv_time));

        // Taking the selling one back: the agreement, then the address the goods go back to.
        rows.getChildAt(1).findViewById(R.id.tv_get).performClick();
        settle();
        // Confirming the agreement opens the address dialog, which then becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        settle();
        Dialog address = ShadowDialog.getLatestDialog();
        assertEquals(user.getString("userAddress"), ((android.widget.TextView) address.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(user.getString("mobile"), ((android.widget.TextView) address.findViewById(R.id.tv_num)).getText().toString());
        // The dialog's second button cancels the consignment.
        address.findViewById(R.id.tv_cancel).performClick();
        settle();
        assertTrue(toast().startsWith("提货申请已提交"));
        // The server marks the record with status 5 and stores the address the goods are sent to.
        assertEquals(5, selling.getIntValue("status"));
        assertEquals(user.getString("userAddress"), selling.getString("retrieveAddress"));
        // Status 5 shows as 已退回 and the row loses its button.
        assertEquals("[lamp, 88.00元, 已售出, teapot, 88.00元, 已退回]", rows(rows).toString());
        // The empty view stays hidden because the list still has rows.
        assertEquals(View.GONE, list.findViewById(R.id.view_empty).getVisibility());
    }
}
