/*
 * Pays an order and an Efun join through quick pay while the shared store's payWays quick setting
 * is 2. In that setting the confirm screen starts a paying screen, which starts WebViewHomeAty on
 * a url carrying tradeNo and token. payOnThePage then makes the page's requests to that url and to
 * the confirm route, and the page's payCallBack is called to finish in the app. setUp saves the
 * earlier setting, and tearDown puts it back before draining the main looper.
 */
package com.valnotia.efun.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.EfunPayAty;
import com.valnotia.efun.activity.efunbuy.ExpendInfo;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.home.WebViewHomeAtyTest;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.quick.EfunQuickPayIngAty;
import com.valnotia.efun.activity.pay.quick.QuickPayEfunMentAty;
import com.valnotia.efun.activity.pay.quick.QuickPayIngAty;
import com.valnotia.efun.activity.pay.quick.QuickPayMentAty;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.utils.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import server.Store;
import server.StubServer;

/**
 * The quick pay of type 2, which the server's pay ways turn on: the app asks for the trade
 * and opens the quick pay's own page, where the payer picks the card and types the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPayPageTest {
    /**
     * fastjson's put returns the value it replaced, so this holds the quick setting the store had
     * before setUp.
     */
    private Object quick;

    @Before
    public void setUp() throws Exception {
        Mall.start();
        // The server's setting: quick pay runs on its own page.
        quick = Store.get().data.getJSONObject("payWays").put("quick", 2);
    }

    @After
    public void tearDown() {
        Store.get().data.getJSONObject("payWays").put("quick", quick);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anOrderIsPaidOnTheQuickPayPage() throws Exception {
        JSONObject user = Mall.login();
        JSONObject order = Buy.unpaidOrder(user, 2, 201, 1);
        JSONObject card = card(user);
        ExpendInfo info = new ExpendInfo();
        info.setOrderIds(new String[]{order.getString("orderId")});
        info.setOrderTotal(89.0);
        info.setNeedPay(89.0);
        // As the Efun buy screen opens it for an order left to pay.
        EfunPayAty ways = Robolectric.buildActivity(EfunPayAty.class,
                new Intent(RuntimeEnvironment.getApplication(), EfunPayAty.class).putExtra("expend_Info", info)).setup().get();
        Mall.idle(10);
        AccountTest.click(ways, R.id.cb_select_pay_way_quick);
        AccountTest.click(ways, R.id.bt_pay);
        QuickPayMentAty confirm = Robolectric.buildActivity(QuickPayMentAty.class, AccountTest.started(ways, QuickPayMentAty.class)).setup().get();
        // With quick at 2 the confirm screen hides the card row that opens the card list in
        // PayTest, so no card is picked in the app; the page picks it.
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_pay_cash).getVisibility());
        AccountTest.click(confirm, R.id.btn_paly);
        // QuickPayIngAty opens the quick-pay page as a WebViewHomeAty, and its url is taken from
        // the started intent.
        QuickPayIngAty paying = Robolectric.buildActivity(QuickPayIngAty.class, AccountTest.started(confirm, QuickPayIngAty.class)).setup().get();
        Mall.idle(10);
        Intent open = AccountTest.started(paying, WebViewHomeAty.class);
        WebViewHomeAty page = Robolectric.buildActivity(WebViewHomeAty.class, open).setup().get();

        // Paying on the page alone already moves the order to unsent, before the app hears
        // anything.
        payOnThePage(open.getStringExtra("url"), card, 89.0);
        assertEquals("unsent", order.getString("state"));
        // The page's payCallBack then leads the app to PaySucceedAty, with the total written as
        // 89.00 and the paid order's id.
        WebViewHomeAtyTest.js(page, "payCallBack");
        Intent done = AccountTest.started(page, PaySucceedAty.class);
        assertEquals("89.00", done.getStringExtra("payTotal"));
        assertEquals(order.getString("orderId"), done.getStringArrayExtra("orderIds")[0]);
    }

    @Test
    public void anEfunJoinIsPaidOnTheQuickPayPage() throws Exception {
        JSONObject user = Mall.login();
        JSONObject join = Buy.unpaidJoin(user, 3, 301, 12.8);
        JSONObject card = card(user);
        WebViewHomeAty joins = Robolectric.buildActivity(WebViewHomeAty.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewHomeAty.class).putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin")).setup().get();
        WebViewHomeAtyTest.js(joins, "toPay", "12.80", new String[]{join.getString("efunOrderId")});
        Mall.idle(10);
        // The join list's pay popup offers quick pay under the id lin_select_pay_way_qucik.
        EatOrders.click(Mall.popup().getContentView().findViewById(R.id.lin_select_pay_way_qucik));
        QuickPayEfunMentAty confirm = Robolectric.buildActivity(QuickPayEfunMentAty.class,
                AccountTest.started(joins, QuickPayEfunMentAty.class)).setup().get();
        // The confirm screen shows the join's amount with two decimals, 12.80 for 12.8.
        assertEquals("12.80", Mall.text(confirm, R.id.tv_money));
        AccountTest.click(confirm, R.id.btn_paly);
        EfunQuickPayIngAty paying = Robolectric.buildActivity(EfunQuickPayIngAty.class,
                AccountTest.started(confirm, EfunQuickPayIngAty.class)).setup().get();
        Mall.idle(10);
        Intent open = AccountTest.started(paying, WebViewHomeAty.class);
        WebViewHomeAty page = Robolectric.buildActivity(WebViewHomeAty.class, open).setup().get();

        payOnThePage(open.getStringExtra("url"), card, 12.8);
        // As with an order, paying on the page moves the join to doing before the callback; the
        // callback then ends with a toast and the paymentSuccess page for the join.
        assertEquals("doing", join.getString("state"));
        WebViewHomeAtyTest.js(page, "payCallBack");
        assertEquals("支付成功", AccountTest.toast());
        assertTrue(AccountTest.started(page, WebViewHomeAty.class).getStringExtra("url")
                .contains("efun/paymentSuccess?orderId=" + join.getString("efunOrderId")));
    }

    /** A debit card of the user, its mobile the user's. */
    static JSONObject card(JSONObject user) {
        // Keys stay in insertion order. The account number is 62258802 followed by 10000000 plus
        // the userId, so user 7 gets 6225880210000007. The card uses type 1, where PayTest's
        // credit card uses 2.
        JSONObject card = new JSONObject(true);
        card.put("id", Store.get().nextId("bankCards", "id"));
        card.put("userId", user.getIntValue("userId"));
        card.put("bank_name", "招商银行");
        card.put("account_no", "62258802" + (10000000 + user.getIntValue("userId")));
        card.put("mobile", user.getString("mobile"));
        card.put("type", 1);
        Store.get().list("bankCards").add(card);
        return card;
    }

    /** The payer on the quick pay's page (as its script does): sees the amount, picks the card, sends the SMS code back. */
    private static void payOnThePage(String url, JSONObject card, double amount) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The first GET of the page url returns the trade as JSON, and its data.amount must equal
        // what the app was asked to pay.
        JSONObject shown = JSON.parseObject(HttpUtil.get(app, url));
        assertEquals(amount, shown.getJSONObject("data").getDoubleValue("amount"), 0);
        // The same url with bankNo appended picks the card; the & works because the url already
        // has a query holding tradeNo and token.
        assertEquals("0", JSON.parseObject(HttpUtil.get(app, url + "&bankNo=" + card.getString("account_no"))).getString("status"));
        // The confirm form reuses tradeNo and token from the page url, plus the SMS code sent to
        // the card's mobile, which is the user's mobile.
        Map<String, Object> confirm = new HashMap<>();
        confirm.put("tradeNo", Uri.parse(url).getQueryParameter("tradeNo"));
        confirm.put("token", Uri.parse(url).getQueryParameter("token"));
        confirm.put("smsCode", StubServer.smsCode(card.getString("mobile")));
        // postFormData sends the map as form fields, and the confirm route's msg must report
        // success.
        assertEquals("支付成功", JSON.parseObject(HttpUtil.postFormData(app, AppConfig.getServer() + "lianlianQuickPay/secondComfirePay", confirm)).getString("msg"));
    }
}
