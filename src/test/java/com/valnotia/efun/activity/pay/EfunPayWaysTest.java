/*
 * Runs two pay paths for a VIP order left unpaid in the Store. The embedded page's JavaScript
 * bridge opens the pay popup, a pay way is clicked, and each following screen is built from the
 * intent its predecessor started. The order stays unpaid until the stub payer pays the trade and a
 * payment result reaches the app. The order state then becomes unsent and the final screen opens.
 * Mall.start runs before each test, and the main looper is drained after each one.
 */
package com.valnotia.efun.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.home.WebViewHomeAtyTest;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.quick.EfunQuickPayIng2Aty;
import com.valnotia.efun.activity.pay.quick.QuickPayEfunMentAty;
import com.valnotia.efun.activity.pay.wechat.WeChatPayEfunAty;
import com.valnotia.efun.activity.personal.indent.MyIndentActivity;
import com.valnotia.efun.consignment.cash.CardListAty;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PayApi;
import server.Store;
import server.StubServer;

/**
 * The pay screens of the embedded pages' pay popup that no other test runs: a VIP order
 * paid by WeChat, and a VIP upgrade paid by bank card with its SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class EfunPayWaysTest {

    @Before
    public void setUp() throws Exception {
        Mall.start();
    }

    @After
    public void tearDown() {
        // Drains tasks still queued on the main looper so that none of them run into the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVipOrderPaidByWechatOpensMyOrders() throws Exception {
        JSONObject user = Mall.login();
        JSONObject order = vipOrder(user);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The WeChat package is registered with the shadow package manager so the app finds it
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WebViewHomeAty page = vipPage();
        // The bridge call carries the amount and the id of the order made by vipOrder.
        WebViewHomeAtyTest.js(page, "toPayWithOrderType", "199.00", order.getString("orderId"), "999");
        Mall.idle(10);
        EatOrders.click(Mall.popup().getContentView().findViewById(R.id.lin_select_pay_way_wechat));
        WeChatPayEfunAty wxPay = Robolectric.buildActivity(WeChatPayEfunAty.class, AccountTest.started(page, WeChatPayEfunAty.class)).setup().get();
        Mall.idle(10);
        // Opening the pay screen does not pay anything: the order stays unpaid until the payer
        // pays below.
        assertEquals("unpaid", order.getString("state"));

        // The stub payer settles the user's newest trade, the one the pay screen asked for. The
        // app learns of the payment only through the answer that follows.
        PayApi.payerPays(Buy.lastTrade(user));
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        // A PayResp with ERR_OK is written into a Bundle and delivered as extras to
        // WXPayEntryActivity, the entry the WeChat SDK answers through.
        paid.toBundle(answer);
        Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer)).setup();
        Mall.idle(600);
        // The default of 0 differs from the expected -1, so a missing extra fails the check.
        assertEquals(-1, AccountTest.started(wxPay, MyIndentActivity.class).getIntExtra("ORDER_STATUS", 0));
        assertEquals("unsent", order.getString("state"));
    }

    @Test
    public void aVipUpgradePaidByCardOpensItsBuySuccessPage() throws Exception {
        JSONObject user = Mall.login();
        JSONObject order = vipOrder(user);
        // The user gets a bound bank card, which the card list later offers.
        JSONObject card = QuickPayPageTest.card(user);
        WebViewHomeAty page = vipPage();
        WebViewHomeAtyTest.js(page, "toPayWithOrderType", "199.00", order.getString("orderId"), "2");
        Mall.idle(10);
        EatOrders.click(Mall.popup().getContentView().findViewById(R.id.lin_select_pay_way_qucik));
        QuickPayEfunMentAty confirm = Robolectric.buildActivity(QuickPayEfunMentAty.class,
                AccountTest.started(page, QuickPayEfunMentAty.class)).setup().get();
        // Picking the option and then tapping the pay-cash row starts the card list screen.
        AccountTest.click(confirm, R.id.rb_1);
        AccountTest.click(confirm, R.id.layout_pay_cash);
        CardListAty cards = Robolectric.buildActivity(CardListAty.class, AccountTest.started(confirm, CardListAty.class)).setup().get();
        Mall.idle(10);
        RecyclerView list = cards.findViewById(R.id.recycler_list);
        // The RecyclerView has child views only after layout, so it is laid out before its first
        // card is clicked.
        Mall.layout(list);
        list.getChildAt(0).performClick();
        AccountTest.click(confirm, R.id.btn_paly);
        EfunQuickPayIng2Aty sms = Robolectric.buildActivity(EfunQuickPayIng2Aty.class,
                AccountTest.started(confirm, EfunQuickPayIng2Aty.class)).setup().get();
        Mall.idle(10);
        // Reaching the SMS screen has not paid the order yet.
        assertEquals("unpaid", order.getString("state"));

        // The code entered is the one the stub server issued for the card's mobile number.
        AccountTest.text(sms, R.id.et_code, StubServer.smsCode(card.getString("mobile")));
        AccountTest.click(sms, R.id.btn_paly);
        Mall.idle(10);
        assertEquals("支付成功", AccountTest.toast());
        // Card payment ends on the web view's buy-success page, not on the order list.
        assertTrue(AccountTest.started(sms, WebViewHomeAty.class).getStringExtra("url").contains("pages/buy-success/buy-success?gradeType=2"));
        assertEquals("unsent", order.getString("state"));
    }

    /** An unpaid VIP upgrade package of the user, as the VIP page leaves it. */
    private static JSONObject vipOrder(JSONObject user) {
        // Built for goods 1, SKU 101 and one piece, then marked kind vip. Since that kind is not
        // efun, Buy.order still finds it by its id.
        JSONObject order = Buy.unpaidOrder(user, 1, 101, 1);
        order.put("kind", "vip");
        return order;
    }

    /** The CA center page, where VIP upgrades are bought, as the personal page opens it. */
    private static WebViewHomeAty vipPage() {
        // The url comes from the Store's caEntries.caIndex entry, so the page opened is the one
        // the seed names.
        String url = Store.get().data.getJSONObject("caEntries").getJSONObject("caIndex").getString("url");
        return Robolectric.buildActivity(WebViewHomeAty.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewHomeAty.class).putExtra("url", url)).setup().get();
    }
}
