/*
 * Drives the app's payment screens under Robolectric against the stub server's store, in the order
 * a payer would go through them. Most tests make an unpaid order or join, build each next screen
 * from the intent the previous one started, and check the order's state in the store after each
 * step. A payment is completed by first marking the trade paid with PayApi.payerPays and only then
 * delivering the provider's answer. That answer goes either as a message to the Alipay screen's
 * private handler or as a PayResp bundle through WXPayEntryActivity. setUp calls Mall.start before
 * every test, and tearDown drains the main looper after it.
 */
package com.valnotia.efun.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.EfunPayAty;
import com.valnotia.efun.activity.efunbuy.ExpendInfo;
import com.valnotia.efun.activity.efunjoin.JoinAty;
import com.valnotia.efun.activity.efunjoin.JoinSucceedAty;
import com.valnotia.efun.activity.goods.Mall;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.home.WebViewHomeAtyTest;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;
import com.valnotia.efun.activity.pay.ali.AliPayEfunActivity;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.activity.pay.quick.QuickPayIng2Aty;
import com.valnotia.efun.activity.pay.quick.QuickPayMentAty;
import com.valnotia.efun.activity.personal.wallet.ChargeActivity;
import com.valnotia.efun.consignment.cash.CardListAty;
import com.valnotia.efun.activity.pay.wechat.WeChatPayAty;
import com.valnotia.efun.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import server.PayApi;
import server.Store;
import server.StubServer;

/** The payment: Alipay, WeChat pay, quick pay, a charge; paid only when the payer pays. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void setUp() throws Exception {
        Mall.start();
    }

    @After
    public void tearDown() {
        // Runs whatever the screens left queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alipayPaysAnOrderOnlyOnceThePayerHasPaid() throws Exception {
        JSONObject user = Mall.login();
        JSONObject order = Buy.unpaidOrder(user, 3, 301, 2);
        // ExpendInfo is what EfunPayAty reads from its expend_Info extra: the order ids, the order
        // total and the amount still to pay, both 256.0 here.
        ExpendInfo info = new ExpendInfo();
        info.setOrderIds(new String[]{order.getString("orderId")});
        info.setOrderTotal(256.0);
        info.setNeedPay(256.0);
        // As the Efun buy screen opens it for an order left to pay.
        EfunPayAty ways = Robolectric.buildActivity(EfunPayAty.class,
                new Intent(RuntimeEnvironment.getApplication(), EfunPayAty.class).putExtra("expend_Info", info)).setup().get();
        Mall.idle(10);
        // Alipay is picked before pay is pressed, and the pay button starts AliPayActivity.
        AccountTest.click(ways, R.id.lin_select_pay_way_alipay);
        AccountTest.click(ways, R.id.bt_pay);
        // Robolectric only records a started intent and does not launch it, so each next screen is
        // built by hand from the intent that AccountTest.started reads back.
        AliPayActivity alipay = Robolectric.buildActivity(AliPayActivity.class, AccountTest.started(ways, AliPayActivity.class)).setup().get();
        Mall.idle(2100);
        // Opening the Alipay screen has already made a trade for the full 256.0, which is found
        // here by its number.
        String trade = Buy.lastTrade(user);
        assertEquals(256.0, Store.get().find("trades", "tradeNo", trade).getDoubleValue("amount"), 0);
        // Alipay's answer alone proves nothing: the check finds the trade unpaid.
        assertEquals("unpaid", order.getString("state"));
        // Until the trade is paid, the Alipay screen starts no result screen.
        assertTrue(shadowOf(alipay).getNextStartedActivity() == null);

        // The trade is marked paid on the stub server before the answer is sent, because the app
        // checks the trade once Alipay answers and that check has to find it paid.
        PayApi.payerPays(trade);
        // Delivers Alipay's answer the way the screen's handler receives it: a message with what
        // set to 1 and the raw result string in the format PayResultTest parses, with the status
        // 9000 used in that test's paid case.
        handler(alipay).obtainMessage(1, "resultStatus={9000};memo={};result={}").sendToTarget();
        Mall.idle(2100);
        // Once the trade is paid, the answer leads to PaySucceedAty and moves the order from
        // unpaid to unsent.
        Intent done = AccountTest.started(alipay, PaySucceedAty.class);
        assertEquals("unsent", order.getString("state"));
        PaySucceedAty result = Robolectric.buildActivity(PaySucceedAty.class, done).setup().get();
        Mall.idle(10);
        // Only prints the tip text to the log; nothing about it is asserted.
        System.out.println("SHOWN " + Mall.text(result, R.id.tv_pay_succeed_tips));
        // For an order payment the over-stock tip stays hidden, the order-list button shows and
        // the balance button does not; the charge test expects the opposite buttons.
        assertEquals(View.GONE, result.findViewById(R.id.tv_over_stock_tips).getVisibility());
        assertTrue(result.findViewById(R.id.bt_pay_succeed_orderlist).isShown() && !result.findViewById(R.id.bt_pay_succeed_balance).isShown());
    }

    @Test
    public void wechatPaysWhatTheBalanceLeftOfAJoinFromTheCart() throws Exception {
        JSONObject user = Mall.login();
        // The user holds 5.00 of balance, and the join spends all of it.
        user.put("remainCash", new BigDecimal("5.00"));
        JSONObject item = new JSONObject();
        // The cart entry is written straight into the store's carts list: one unit of sku 101 of
        // goods 1.
        item.put("cartId", Store.get().nextId("carts", "cartId"));
        item.put("userId", user.getIntValue("userId"));
        item.put("skuId", 101);
        item.put("proId", 1);
        item.put("count", 1);
        Store.get().list("carts").add(item);
        // Installing a package under WeChat's package name lets the app find WeChat installed on
        // the shadow package manager.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        // As the cart settles the chosen items.
        JoinAty join = Robolectric.buildActivity(JoinAty.class, new Intent(RuntimeEnvironment.getApplication(), JoinAty.class)
                .putExtra("TURN_TYPE", 2).putExtra("CART_IDS", new int[]{item.getIntValue("cartId")})).setup().get();
        Mall.idle(10);
        // With the balance switched on, 14.90 is left to pay; since the whole 5.00 is used, the
        // join's full price is 19.90.
        AccountTest.click(join, R.id.sw_use_cash);
        assertEquals("14.90", Mall.text(join, R.id.tv_need_to_pay));
        AccountTest.click(join, R.id.lin_select_pay_way_wechat);
        AccountTest.click(join, R.id.bt_pay);
        // Pay first opens a confirmation dialog, and its OK button goes on to WeChatPayAty.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        Mall.idle(10);
        WeChatPayAty wxPay = Robolectric.buildActivity(WeChatPayAty.class, AccountTest.started(join, WeChatPayAty.class)).setup().get();
        Mall.idle(10);
        // Before any payment the join is already the user's first order, in the efunUnpaid state.
        JSONObject e = Mall.of("orders", user).get(0);
        assertEquals("efunUnpaid", e.getString("state"));
        // The balance is already taken down before payment. Both sides use setScale(2) because
        // BigDecimal.equals compares scale, so 0 and 0.00 would not be equal.
        assertEquals(BigDecimal.ZERO.setScale(2), user.getBigDecimal("remainCash").setScale(2));

        // As with Alipay, the trade is paid on the stub server before WeChat's answer arrives.
        PayApi.payerPays(Buy.lastTrade(user));
        // WeChat's answer is built as a PayResp with ERR_OK, written into a Bundle by toBundle,
        // and given to WXPayEntryActivity as its intent extras.
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        paid.toBundle(answer);
        Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer)).setup();
        Mall.idle(10);
        // The answer reaches the still-open WeChatPayAty, which is expected to start the
        // join-succeeded screen.
        AccountTest.started(wxPay, JoinSucceedAty.class);
        // Once paid, the join moves to doing and the bought item leaves the user's cart.
        assertEquals("doing", e.getString("state"));
        assertEquals(0, Mall.of("carts", user).size());
    }

    @Test
    public void quickPayTakesTheCardsSmsCodeAndAWrongOneIsRefused() throws Exception {
        JSONObject user = Mall.login();
        JSONObject order = Buy.unpaidOrder(user, 2, 201, 1);
        // JSONObject(true) keeps keys in insertion order. Type 2 is the card kind that asks for
        // the expiry and CVN2 typed below.
        JSONObject card = new JSONObject(true);
        card.put("id", Store.get().nextId("bankCards", "id"));
        card.put("userId", user.getIntValue("userId"));
        card.put("bank_name", "招商银行");
        card.put("account_no", "6225880212345678");
        card.put("mobile", user.getString("mobile"));
        card.put("type", 2);
        Store.get().list("bankCards").add(card);
        // As the pay-way popup opens quick pay for an order.
        QuickPayMentAty confirm = Robolectric.buildActivity(QuickPayMentAty.class, new Intent(RuntimeEnvironment.getApplication(), QuickPayMentAty.class)
                .putExtra("quick_type", 1).putExtra("orderType", 0).putExtra("orderIds", new String[]{order.getString("orderId")})
                .putExtra("money", "89.0")).setup().get();
        // Pressing pay before rb_1 is checked is refused with a toast, and nothing else happens.
        AccountTest.click(confirm, R.id.btn_paly);
        assertEquals("请勾选用户支付服务协议", AccountTest.toast());
        AccountTest.click(confirm, R.id.rb_1);
        // layout_pay_cash opens the card list, and picking a row there fills in the card on this
        // screen.
        AccountTest.click(confirm, R.id.layout_pay_cash);
        CardListAty cards = Robolectric.buildActivity(CardListAty.class, AccountTest.started(confirm, CardListAty.class)).setup().get();
        Mall.idle(10);
        RecyclerView list = cards.findViewById(R.id.recycler_list);
        // A RecyclerView has no child views until it is laid out, so the list is laid out before
        // getChildAt(0) is used.
        Mall.layout(list);
        list.getChildAt(0).performClick();
        // The picked card shows as its bank name followed by the last four digits of
        // 6225880212345678.
        assertEquals("招商银行5678", Mall.text(confirm, R.id.tv_card_no));
        // A credit card asks for its expiry as the four digits MMYY, and its CVN2.
        AccountTest.type(confirm, "有效期 MMYY", "0828");
        AccountTest.type(confirm, "CVN2", "123");
        AccountTest.click(confirm, R.id.btn_paly);
        Mall.idle(10);
        Intent toSms = AccountTest.started(confirm, QuickPayIng2Aty.class);
        // The typed MMYY value 0828 is passed on as 08/28, with a slash after the two month
        // digits.
        assertEquals("08/28", toSms.getStringExtra("expireTime"));
        QuickPayIng2Aty sms = Robolectric.buildActivity(QuickPayIng2Aty.class, toSms).setup().get();
        Mall.idle(10);
        // The stub server holds the SMS code sent to the user's mobile, and a wrong variant of it
        // is typed first.
        String code = StubServer.smsCode(user.getString("mobile"));
        AccountTest.text(sms, R.id.et_code, AccountTest.wrong(code));
        AccountTest.click(sms, R.id.btn_paly);
        Mall.idle(10);
        // A wrong code is refused with a toast, and the order stays unpaid.
        assertEquals("验证码错误", AccountTest.toast());
        assertEquals("unpaid", order.getString("state"));

        // The second try uses a fresh SMS screen built from the same intent, and reads the code
        // from the stub server again.
        sms = Robolectric.buildActivity(QuickPayIng2Aty.class, sms.getIntent()).setup().get();
        Mall.idle(10);
        AccountTest.text(sms, R.id.et_code, StubServer.smsCode(user.getString("mobile")));
        AccountTest.click(sms, R.id.btn_paly);
        Mall.idle(10);
        // payTotal carries the money extra exactly as it was given, 89.0, whereas the quick-pay
        // page in QuickPayPageTest gives 89.00.
        assertEquals("89.0", AccountTest.started(sms, PaySucceedAty.class).getStringExtra("payTotal"));
        assertEquals("unsent", order.getString("state"));
    }

    @Test
    public void aChargeByAlipayRaisesTheBalance() throws Exception {
        JSONObject user = Mall.login();
        // Starting from 10.00, a charge of 50 has to leave 60.00.
        user.put("remainCash", new BigDecimal("10.00"));
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        Mall.idle(10);
        AccountTest.text(charge, R.id.et_me_cash_recharge_money, "50");
        AccountTest.click(charge, R.id.bt_me_cash_recharge_submit);
        Mall.idle(10);
        // Submit opens a popup of pay ways, and Alipay is picked from its content view.
        EatOrders.click(Mall.popup().getContentView().findViewById(R.id.lin_select_pay_way_alipay));
        AliPayActivity alipay = Robolectric.buildActivity(AliPayActivity.class, AccountTest.started(charge, AliPayActivity.class)).setup().get();
        Mall.idle(10);
        PayApi.payerPays(Buy.lastTrade(user));
        handler(alipay).obtainMessage(1, "resultStatus={9000};memo={};result={}").sendToTarget();
        Mall.idle(2100);
        PaySucceedAty done = Robolectric.buildActivity(PaySucceedAty.class, AccountTest.started(alipay, PaySucceedAty.class)).setup().get();
        // The result screen titles itself for a charge and shows the balance button instead of the
        // order list.
        assertEquals("充值完成", Mall.text(done, R.id.tv_tab_title));
        assertTrue(done.findViewById(R.id.bt_pay_succeed_balance).isShown() && !done.findViewById(R.id.bt_pay_succeed_orderlist).isShown());
        // 10.00 plus the charged 50 gives 60.00, and setScale(2) makes the comparison not depend
        // on the scale the app stores.
        assertEquals(new BigDecimal("60.00"), user.getBigDecimal("remainCash").setScale(2));
    }

    @Test
    public void theEfunPagesPayPopupPaysAJoinByAlipay() throws Exception {
        JSONObject user = Mall.login();
        // The join owes 12.8, which the page passes to toPay as the string 12.80.
        JSONObject join = Buy.unpaidJoin(user, 3, 301, 12.8);
        WebViewHomeAty page = Robolectric.buildActivity(WebViewHomeAty.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewHomeAty.class).putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin")).setup().get();
        // Makes the join-list page call toPay, as its script would, with the amount and the ids of
        // the joins to pay.
        WebViewHomeAtyTest.js(page, "toPay", "12.80", new String[]{join.getString("efunOrderId")});
        Mall.idle(10);
        EatOrders.click(Mall.popup().getContentView().findViewById(R.id.lin_select_pay_way_alipay));
        Mall.idle(10);
        AliPayEfunActivity alipay = Robolectric.buildActivity(AliPayEfunActivity.class, AccountTest.started(page, AliPayEfunActivity.class)).setup().get();
        Mall.idle(10);
        // Opening the Alipay join screen leaves the join efunUnpaid.
        assertEquals("efunUnpaid", join.getString("state"));

        PayApi.payerPays(Buy.lastTrade(user));
        handler(alipay).obtainMessage(1, "resultStatus={9000};memo={};result={}").sendToTarget();
        Mall.idle(10);
        // A paid join ends with a toast and a web page for paymentSuccess carrying the join's
        // efunOrderId, not with PaySucceedAty, and the join moves to doing.
        assertEquals("支付成功", AccountTest.toast());
        assertTrue(AccountTest.started(alipay, WebViewHomeAty.class).getStringExtra("url").contains("efun/paymentSuccess?orderId=" + join.getString("efunOrderId")));
        assertEquals("doing", join.getString("state"));
    }

    @Test
    public void aPaymentEndsWithoutATradeWhenTheStockIsShortOrWechatIsLeft() throws Exception {
        JSONObject user = Mall.login();
        // 60 units at the 128 each seen in the first test (256.0 for 2) gives the 7680.00 sent as
        // money; orderType 6 selects this order kind.
        JSONObject order = Buy.unpaidOrder(user, 3, 301, 60);
        AliPayActivity alipay = Robolectric.buildActivity(AliPayActivity.class, new Intent(RuntimeEnvironment.getApplication(), AliPayActivity.class)
                .putExtra("orderType", 6).putExtra("orderIds", new String[]{order.getString("orderId")}).putExtra("money", "7680.00")).setup().get();
        Mall.idle(10);
        // The stock check refuses before any trade is made: a toast appears, the screen finishes,
        // and the user has no trade.
        assertEquals("部分商品库存不足", AccountTest.toast());
        assertTrue(alipay.isFinishing());
        assertEquals(null, Buy.lastTrade(user));

        // WeChat is installed but the payer leaves it: the join stays unpaid.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        JSONObject join = Buy.unpaidJoin(user, 2, 201, 8.9);
        WeChatPayAty wxPay = Robolectric.buildActivity(WeChatPayAty.class, new Intent(RuntimeEnvironment.getApplication(), WeChatPayAty.class)
                .putExtra("orderType", 5).putExtra("orderIds", new String[]{join.getString("efunOrderId")})).setup().get();
        Mall.idle(10);
        // ERR_USER_CANCEL is WeChat's answer when the payer leaves without paying.
        PayResp left = new PayResp();
        left.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle answer = new Bundle();
        left.toBundle(answer);
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(answer)).setup();
        Mall.idle(10);
        // On that answer the WeChat screen finishes and the join stays efunUnpaid.
        assertTrue(wxPay.isFinishing());
        assertEquals("efunUnpaid", join.getString("state"));
        // Because the stock check made no trade, lastTrade here can only be WeChat's trade; it
        // exists but is not paid.
        assertTrue(!Store.get().find("trades", "tradeNo", Buy.lastTrade(user)).getBooleanValue("paid"));
    }

    /**
     * Reads the screen's private handler field by reflection so the test can post Alipay's answer
     * to it. getDeclaredField looks only at the runtime class, so both AliPayActivity and
     * AliPayEfunActivity, which are passed in here, must declare the field themselves.
     */
    private static Handler handler(Object alipay) throws Exception {
        Field f = alipay.getClass().getDeclaredField("handler");
        f.setAccessible(true);
        return (Handler) f.get(alipay);
    }
}
