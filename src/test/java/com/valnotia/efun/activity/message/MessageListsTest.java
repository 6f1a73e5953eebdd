/*
 * Drives the message centre against the stub server's Store. Messages and pushed activities are
 * added to the Store's lists, each list screen is opened from the centre and waited on until its
 * text shows, and the Store's read records are checked afterwards. The open helper ties the steps
 * together: it clicks a centre row, builds the screen from the intent that click started, and
 * asserts the text is among the list's texts. The link test takes the activities it adds out of
 * the Store again in a finally block.
 */
package com.valnotia.efun.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.personal.indent.IndentDetialsAty;
import com.valnotia.efun.activity.personal.indent.Orders;
import com.valnotia.efun.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.Store;

/** The message centre's lists, their read state, and where a message leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageListsTest {

    @Test
    public void eachListShowsItsMessagesAndAnOrderMessageOpensTheOrder() throws Exception {
        // The cancelled order gets an after-sale record holding the cancel reason, which the
        // detail screen shows at the end.
        JSONObject user = Orders.loggedInUser();
        JSONObject o = Orders.order(user, "cancelled", 3, 1);
        Orders.afterSale(o, "cancel", "买家取消订单", 0);
        // Three messages for this user alone, of types 3, 4 and 5. They are expected in the rows
        // opened below at positions 1, 2 and 3, and the order message carries the order id as its
        // target.
        JSONObject order = message(user, 3, "订单已取消", "order_close", o.getString("orderId"));
        message(user, 4, "余额到账10.00元", null, null);
        message(user, 5, "坚果礼盒降价了", null, "3");

        MessageAty centre = Robolectric.buildActivity(MessageAty.class).setup().get();
        // Rows 0 and 4 show messages the stub already holds, since none with these texts is added
        // here.
        open(centre, 0, "系统维护通知");
        open(centre, 2, "余额到账10.00元");
        // The message helper sets content to the title plus a full stop, and this row's list is
        // expected to show that content.
        open(centre, 3, "坚果礼盒降价了。");
        open(centre, 4, "欢迎使用易凡");

        // The order messages: the user's own only, read once shown; the detail opens the order.
        Activity orders = open(centre, 1, "订单已取消");
        ListView list = orders.findViewById(R.id.list_personal_goods_store);
        assertEquals("[订单已取消]", Orders.column(list, R.id.tv_order_title).toString());
        // Opening the list was enough to write the read record for this user and this message id.
        assertTrue(read(user, order));
        // The detail button starts the order detail screen, which is then built from the intent it
        // started.
        list.getChildAt(0).findViewById(R.id.tv_order_detail).performClick();
        IndentDetialsAty detail = Robolectric.buildActivity(IndentDetialsAty.class,
                AccountTest.started(orders, IndentDetialsAty.class)).setup().get();
        Orders.await(detail, "已取消");
        assertEquals("取消原因：买家取消订单", ((android.widget.TextView) detail.findViewById(R.id.tv_indent_detials_status_tips)).getText().toString());
    }

    @Test
    public void activitiesAreReadAndTheirJumpOpensTheScreenTheyName() throws Exception {
        JSONObject user = Orders.loggedInUser();
        MessageAty centre = Robolectric.buildActivity(MessageAty.class).setup().get();
        // Row 5 is the last of the six rows, the activities list.
        shadowOf((ListView) centre.findViewById(R.id.listview)).performItemClick(5);
        Activity activities = Robolectric.buildActivity(MsgWonderfulActivitiesAty.class,
                AccountTest.started(centre, MsgWonderfulActivitiesAty.class)).setup().get();
        Orders.await(activities, "数码节：蓝牙耳机限时特价");
        ListView list = activities.findViewById(R.id.list_personal_goods_store);
        assertEquals("[数码节：蓝牙耳机限时特价, 新年红包活动进行中]", Orders.column(list, R.id.tv_sytem_title).toString());
        // Every pushed activity in the Store gains one read record for this user, so the user's
        // read count equals the number of activities.
        assertEquals(Store.get().list("pushActivities").size(), pushReads(user));

        // Jump 4/7: the goods page of the goods it names.
        list.getChildAt(0).performClick();
        Intent goods = AccountTest.started(activities, EfunGoodsAty.class);
        assertEquals(1, goods.getIntExtra("PRODUCT_ID", 0));
    }

    @Test
    public void anActivityLinkOpensTheAppsPageWithTheTokenAndAnOutsideSiteInTheBrowser() throws Exception {
        Orders.loggedInUser();
        // This link lies on the app's own stub host, while the second link points to an outside
        // site.
        String own = server.StubServer.host("cac") + "activity/newer";
        // This link's createTime is an hour later than the other's, and it is expected in row 0,
        // with the outside link in row 1.
        JSONObject ownLink = activity("新人专享", own, "2026-02-01 10:00:00");
        JSONObject outsideLink = activity("合作商家活动", "https://www.example.com/sale", "2026-02-01 09:00:00");
        // The finally block removes both activities from the Store list again, even when an
        // assertion fails.
        try {
            Activity activities = Robolectric.buildActivity(MsgWonderfulActivitiesAty.class).setup().get();
            Orders.await(activities, "合作商家活动");
            ListView list = activities.findViewById(R.id.list_personal_goods_store);
            list.getChildAt(0).performClick();
            // The app's own page opens in the in-app web view, with the application's current
            // token appended as a token query parameter.
            assertEquals(own + "?token=" + BaseApplication.getInstance().token,
                    AccountTest.started(activities, WebViewHomeAty.class).getStringExtra("url"));
            list.getChildAt(1).performClick();
            // The outside link goes out as a plain ACTION_VIEW intent whose data is the unchanged
            // url.
            Intent browser = shadowOf(activities).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals("https://www.example.com/sale", browser.getDataString());
        } finally {
            Store.get().list("pushActivities").remove(ownLink);
            Store.get().list("pushActivities").remove(outsideLink);
        }
    }

    @Test
    public void noticesAreNotRepeatedWhenTheScreenComesBack() throws Exception {
        Orders.loggedInUser();
        ActivityController<MsgNoticeAty> notices = Robolectric.buildActivity(MsgNoticeAty.class).setup();
        Orders.await(notices.get(), "欢迎使用易凡");
        ListView list = notices.get().findViewById(R.id.list_personal_goods_store);
        int rows = list.getAdapter().getCount();
        // After a pause and a resume, the main looper is idled so that any reload finishes. A
        // reload that appended rows would raise the count, so the count must stay unchanged.
        notices.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(rows, list.getAdapter().getCount());
    }

    /** Opens row position of the centre; its list screen shows the text. */
    private static Activity open(MessageAty centre, int position, String text) throws Exception {
        shadowOf((ListView) centre.findViewById(R.id.listview)).performItemClick(position);
        Intent intent = shadowOf(centre).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        Orders.await(screen, text);
        // The text doubles as the failure message, so a failed check names the missing text.
        assertTrue(text, Orders.texts(screen.findViewById(R.id.list_personal_goods_store)).contains(text));
        return screen;
    }

    private static boolean read(JSONObject user, JSONObject message) {
        // Scans every read record and returns true on the first one matching both the user id and
        // the message id. An empty list gives false.
        for (Object o : Store.get().list("messageReads")) {
            JSONObject r = (JSONObject) o;
            if (r.getIntValue("userId") == user.getIntValue("userId") && r.getIntValue("msgId") == message.getIntValue("id")) return true;
        }
        return false;
    }

    private static int pushReads(JSONObject user) {
        int n = 0;
        // Counts the records of this user across all pushed activities.
        for (Object o : Store.get().list("pushReads")) n += ((JSONObject) o).getIntValue("userId") == user.getIntValue("userId") ? 1 : 0;
        return n;
    }

    /** A pushed activity whose jump opens the url. */
    private static JSONObject activity(String content, String url, String time) {
        JSONObject a = new JSONObject();
        a.put("id", Store.get().nextId("pushActivities", "id"));
        a.put("content", content);
        a.put("img", "");
        a.put("jumpType", "1");
        // With jumpTo empty, the url sits in item, which is where the link is taken from.
        a.put("jumpTo", "");
        a.put("item", url);
        a.put("createTime", time);
        Store.get().list("pushActivities").add(a);
        return a;
    }

    /** A message of the type for the user alone. */
    private static JSONObject message(JSONObject user, int type, String title, String msgCode, String target) {
        JSONObject m = new JSONObject();
        // Ids come from the Store's counter for messages, so each call adds a new entry.
        m.put("id", Store.get().nextId("messages", "id"));
        m.put("type", type);
        m.put("userId", user.getIntValue("userId"));
        m.put("title", title);
        m.put("content", title + "。");
        m.put("time", "2026-02-01 10:00:00");
        m.put("msgCode", msgCode);
        m.put("typeTargetId", target);
        // The target goes into both typeTargetId and orderId. For the order message that is the
        // order id, and for the others it is null or the plain value given.
        m.put("orderId", target);
        Store.get().list("messages").add(m);
        return m;
    }
}
