/*
 * Drives the Plus pay flow under Robolectric, from a typed amount through payment, the draw and
 * the evaluation. Each test opens the shop page with Plus.shop, logs in with Eat.login, then
 * chains screens: it takes the intent a screen started (Eat.started) and builds that screen with
 * Plus.open. Between steps, Eat.settle runs the queued work, so the asserts only hold after a
 * settle. Checks compare screen texts with the orders, users, trades and comments in the Store.
 * Order records fetched once are read again after later actions, so the tests rely on Store
 * handing back live records that the app's requests change.
 */
package com.valnotia.efun.efunplus.activity.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.MessageEvent;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.valnotia.efun.activity.pay.Buy;
import com.valnotia.efun.activity.pay.ali.AliPayActivity;
import com.valnotia.efun.activity.pay.wechat.WeChatPayAty;
import com.valnotia.efun.wxapi.WXPayEntryActivity;
import com.valnotia.efun.R;
import com.flyco.tablayout.CommonTabLayout;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.valnotia.efun.efuneat.Eat;
import com.valnotia.efun.efuneat.EatOrders;
import com.valnotia.efun.efunplus.Plus;
import com.valnotia.efun.efunplus.activity.order.EfunPlusEvaluateAty;
import com.valnotia.efun.efunplus.activity.order.PayCancelDeatilNewAty;
import com.valnotia.efun.efunplus.activity.order.PayFinishDeatilAty;
import com.valnotia.efun.efunplus.activity.order.PayWaitDeatilNewAty;
import com.valnotia.efun.efunplus.activity.order.ShareGitHongBaoAty;
import com.valnotia.efun.efunplus.activity.order.WaitPublishPlusAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopHongBaoAty;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import server.PayApi;
import server.Store;

/** Paying a typed amount at a Plus shop (online too), and the order it makes, to its draw and evaluation. */
@RunWith(RobolectricTestRunner.class)
public class PlusPayTest {
    /**
     * The application from Eat.start; intents are built against it, and its shadow holds the
     * latest popup window.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so every test starts from a fresh Eat setup.
        app = Eat.start(RuntimeEnvironment.getApplication());
        // Fixes the city and coordinates before any screen opens, so every test sees the same
        // location.
        Eat.locate("广州市", 23.1291, 113.2701);
    }

    @After
    public void tearDown() {
        // Lets work left by a test's last step run before the test ends.
        Eat.settle(100);
    }

    /** The pay screen as the shop page's pay button opens it. */
    private static EfunPlusPayAty payAt(EfunPlusShopAty shop) {
        // The click only records the started intent; Plus.open then builds the pay screen from it
        // and settles so it loads.
        shop.findViewById(R.id.tv_pay).performClick();
        return Plus.open(EfunPlusPayAty.class, Eat.started(shop, EfunPlusPayAty.class));
    }

    /**
     * Sets the amount field directly, as typing would.
     */
    private static void type(EfunPlusPayAty pay, String amount) {
        ((EditText) pay.findViewById(R.id.et_money)).setText(amount);
        // The screen recalculates the packet, balance and amount to pay after the change, so
        // asserts must follow this settle.
        Eat.settle(100);
    }

    @Test
    public void anAmountCoveredByTheRedPacketAndTheBalanceIsPaidAndDrawnAndEvaluated() {
        // The shop page is opened before login, and the user is logged in for every step after it.
        EfunPlusShopAty shop = Plus.shop();
        int userId = Eat.login();
        // A balance of 50 is more than the 34 left after the packet, so the balance pays the rest
        // and nothing is left for online payment.
        Store.get().find("users", "userId", userId).put("remainCash", 50.0);
        EfunPlusShopHongBaoAty packet = Plus.open(EfunPlusShopHongBaoAty.class, Eat.started(shop, EfunPlusShopHongBaoAty.class));
        // Claims the shop's packet from its page, so the pay screen has one to apply.
        EatOrders.click(packet.findViewById(R.id.img_get));
        Eat.settle(100);

        // 40 typed: the red packet (6, from 30) comes off, the balance pays the 34 left.
        EfunPlusPayAty pay = payAt(shop);
        type(pay, "40");
        // 40 typed, minus the packet of 6, leaves 34.
        assertEquals("-¥6.00", Plus.text(pay, R.id.tv_hongbao_cut));
        // Of the balance of 50, only 34 is usable.
        assertEquals("共 ¥50.00，可用 ¥34.00", Plus.text(pay, R.id.tv_my_cash));
        // Nothing is left to pay online.
        assertEquals("0.00", Plus.text(pay, R.id.tv_need_pay));
        EatOrders.click(pay.findViewById(R.id.tv_hongbao_cut));
        PlusHongBaoSelectListAty packets = Plus.open(PlusHongBaoSelectListAty.class, Eat.started(pay, PlusHongBaoSelectListAty.class));
        // Only the one claimed packet is listed as available; confirming it closes the list and
        // keeps the same 6 off.
        assertEquals(1, ((RecyclerView) packets.findViewById(R.id.recycler_available)).getAdapter().getItemCount());
        packets.findViewById(R.id.bt_select_coupon).performClick();
        Eat.settle(100);
        assertTrue(packets.isFinishing());
        assertEquals("-¥6.00", Plus.text(pay, R.id.tv_hongbao_cut));

        // With 0.00 left, confirming pays at once and opens the success screen with no pay-way
        // popup.
        pay.findViewById(R.id.bt_confirm).performClick();
        Eat.settle(300);
        PusPaySucceedAty paid = Plus.open(PusPaySucceedAty.class, Eat.started(pay, PusPaySucceedAty.class));
        // The success screen shows the typed 40, not the 34 taken from the balance.
        assertEquals("40.00", Plus.text(paid, R.id.tv_money));
        assertEquals("易凡便利店", Plus.text(paid, R.id.tv_payee));
        JSONObject order = Plus.lastOrder(userId);
        assertEquals(1, order.getIntValue("status"));
        assertEquals(6.0, order.getDoubleValue("redPrice"), 0);
        assertEquals(34.0, order.getDoubleValue("cash"), 0);
        // The balance drops from 50 by the 34 it paid, leaving 16.
        assertEquals(16.0, Store.get().find("users", "userId", userId).getDoubleValue("remainCash"), 0);
        // The packet's usedBy ties it to this order's orderBuyId.
        assertEquals(order.getString("orderBuyId"), Store.get().find("eatHongBaos", "redpackId", order.get("redpackId")).getString("usedBy"));

        // The success screen leads to the countdown of the draw, then to the finished order.
        paid.findViewById(R.id.bt_hongbao).performClick();
        Eat.settle(100);
        WaitPublishPlusAty wait = Plus.open(WaitPublishPlusAty.class, Eat.started(paid, WaitPublishPlusAty.class));
        assertEquals("0959", Plus.text(wait, R.id.tv_time));
        // Setting publishTime on the live record to now, then settling ten minutes of clock, ends
        // the countdown, which opens the finished order.
        order.put("publishTime", System.currentTimeMillis()); // the draw time comes
        Eat.settle(10 * 60 * 1000);
        PayFinishDeatilAty finished = Plus.open(PayFinishDeatilAty.class, Eat.started(wait, PayFinishDeatilAty.class));
        assertEquals("易凡便利店", Plus.text(finished, R.id.tv_shop_name));
        // The finished detail shows the 34 paid, with the packet of 6 shown apart.
        assertEquals("¥34.00", Plus.text(finished, R.id.tv_money));
        assertEquals("-¥6.00", Plus.text(finished, R.id.tv_hongbao));

        // Its red packet to share shows once; a user without WeChat is asked to bind it.
        ShareGitHongBaoAty share = Plus.open(ShareGitHongBaoAty.class, Eat.started(finished, ShareGitHongBaoAty.class));
        // Tapping the shared packet shows a dialog instead of going on.
        share.findViewById(R.id.img_main).performClick();
        Eat.settle(100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The evaluation with a word of the rating becomes a comment of the shop.
        finished.findViewById(R.id.tv_share).performClick();
        EfunPlusEvaluateAty evaluate = Plus.open(EfunPlusEvaluateAty.class, Eat.started(finished, EfunPlusEvaluateAty.class));
        TagFlowLayout tags = evaluate.findViewById(R.id.flowlayout);
        assertEquals(Arrays.asList("服务热情", "环境整洁", "买单方便"), Eat.texts(tags));
        // Selects the first tag, whose word is put before the typed text, joined by "，", in the
        // saved comment.
        tags.getChildAt(0).performClick();
        ((EditText) evaluate.findViewById(R.id.et_connet)).setText("牛奶很新鲜");
        evaluate.findViewById(R.id.tv_comment).performClick();
        Eat.settle(100);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(evaluate.isFinishing());
        // Submitting the evaluation moves the order from 1 to status 6.
        assertEquals(6, order.getIntValue("status"));
        JSONObject comment = (JSONObject) Store.get().list("eatComments").get(Store.get().list("eatComments").size() - 1);
        assertEquals("服务热情，牛奶很新鲜", comment.getString("content"));
        // The comment's userExperience is 5.
        assertEquals(5, comment.getIntValue("userExperience"));
    }

    @Test
    public void aPhotoRemovedAfterAnEarlierOneFailedToUploadIsNotSentWithTheEvaluation() throws Exception {
        // Builds an order of status 5 straight in the Store, so the evaluate screen opens without
        // a payment; its orderBuyId is "PE" followed by the user id.
        JSONObject order = new JSONObject();
        order.put("userId", Eat.login());
        order.put("orderBuyId", "PE" + order.get("userId"));
        order.put("shopId", "P2001");
        order.put("status", 5);
        Store.get().list("plusOrders").add(order);
        EfunPlusEvaluateAty evaluate = Plus.open(EfunPlusEvaluateAty.class,
                new Intent(app, EfunPlusEvaluateAty.class).putExtra("orderBuyId", order.getString("orderBuyId")));
        // The first photo picked can no longer be read, so its upload fails; the second uploads.
        File gone = new File(app.getCacheDir(), "gone.jpg");
        File kept = new File(app.getCacheDir(), "kept.jpg");
        // Only kept.jpg is written to disk; gone.jpg is never created, so reading it fails.
        Files.write(kept.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        for (File photo : new File[]{gone, kept}) {
            // Each photo reaches the screen as a posted MessageEvent carrying a one-path list; the
            // settle lets its upload end before the next is posted.
            EventBus.getDefault().post(new MessageEvent("", 534, new ArrayList<>(Arrays.asList(photo.getPath()))));
            Eat.settle(100);
        }
        // The user removes the uploaded photo again and submits.
        GridView photos = evaluate.findViewById(R.id.grid_comment_item);
        // Builds the view at the grid's last position and taps its close icon, removing that
        // photo.
        photos.getAdapter().getView(photos.getCount() - 1, null, photos).findViewById(R.id.img_colse).performClick();
        ((EditText) evaluate.findViewById(R.id.et_connet)).setText("不错");
        evaluate.findViewById(R.id.tv_comment).performClick();
        Eat.settle(100);
        JSONObject comment = (JSONObject) Store.get().list("eatComments").get(Store.get().list("eatComments").size() - 1);
        // An empty imgs list means neither the failed photo nor the removed one is sent.
        assertEquals("[]", comment.getString("imgs"));
    }

    @Test
    public void anAmountLeftToPayIsHandedToThePayScreensAndTheUnpaidOrderIsCancelledInTheOrdersTab() {
        EfunPlusShopAty shop = Plus.shop();
        int userId = Eat.login();
        EfunPlusPayAty pay = payAt(shop);
        // No amount typed: refused on the screen.
        pay.findViewById(R.id.bt_confirm).performClick();
        Eat.settle(100);
        // An empty amount is refused by a toast, before any order exists.
        assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Plus.lastOrder(userId));

        // Without balance or red packet the whole amount is paid online: the pay-way popup takes it.
        type(pay, "25");
        // This user has no packet and no balance, so the whole 25 is left to pay.
        assertEquals("无可用红包", Plus.text(pay, R.id.tv_hongbao_cut));
        assertEquals("25.00", Plus.text(pay, R.id.tv_need_pay));
        pay.findViewById(R.id.bt_confirm).performClick();
        Eat.settle(300);
        // Confirming with an amount left opens the pay-way popup.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        JSONObject order = Plus.lastOrder(userId);
        // The order already exists with status 0 and needPay 25 before any payment is chosen.
        assertEquals(0, order.getIntValue("status"));
        assertEquals(25.0, order.getDoubleValue("needPay"), 0);

        // The Eat orders tab lists it unpaid; its detail, then cancelling it.
        EfunEatMainAty eat = ordersTab();
        RecyclerView orders = eat.findViewById(R.id.rv_eat_order);
        // The row's texts run name, state, time, price, then the buttons; withoutTime drops the
        // time, so the list can be compared exactly.
        assertEquals(Arrays.asList("易凡便利店", "待付款", "¥25.00", "取消订单", "继续支付"), withoutTime(Eat.texts(orders.getChildAt(0))));
        orders.getChildAt(0).findViewById(R.id.item_plus_order).performClick();
        PayWaitDeatilNewAty unpaid = Plus.open(PayWaitDeatilNewAty.class, Eat.started(eat, PayWaitDeatilNewAty.class));
        assertEquals("易凡便利店", Plus.text(unpaid, R.id.tv_shop_name));
        assertEquals(order.getString("no"), Plus.text(unpaid, R.id.tv_wait_number));
        assertEquals("¥25.00", Plus.text(unpaid, R.id.tv_wait_pay));

        orders.getChildAt(0).findViewById(R.id.tv_play_order_cancel).performClick();
        // Cancelling asks for confirmation in a dialog; only its OK button sends the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        Eat.settle(300);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The cancelled order's status becomes -1.
        assertEquals(-1, order.getIntValue("status"));
        // A cancelled row keeps only three texts, with no buttons left.
        assertEquals(Arrays.asList("易凡便利店", "已取消", "¥25.00"), withoutTime(Eat.texts(orders.getChildAt(0))));
        orders.getChildAt(0).findViewById(R.id.item_plus_order).performClick();
        PayCancelDeatilNewAty cancelled = Plus.open(PayCancelDeatilNewAty.class, Eat.started(eat, PayCancelDeatilNewAty.class));
        assertEquals(order.getString("no"), Plus.text(cancelled, R.id.tv_wait_number));
        assertEquals("¥25.00", Plus.text(cancelled, R.id.tv_wait_original_price));
    }

    /** Efun Eat's orders tab, pulled to refresh. */
    private EfunEatMainAty ordersTab() {
        EfunEatMainAty eat = Plus.open(EfunEatMainAty.class, new Intent(app, EfunEatMainAty.class));
        CommonTabLayout tabs = eat.findViewById(R.id.commontab_main);
        // The child at index 2 of the tab layout is tapped to open the orders tab.
        tabs.getChildAt(2).performClick();
        Eat.settle(200);
        // Dragging down from 100 to 900 on the refresh layout pulls it to refresh, so the list
        // reloads with the latest orders.
        Eat.drag(eat.findViewById(R.id.refresh_collect), 100, 900);
        Eat.settle(500);
        return eat;
    }

    /** 25 typed, of which the balance pays what it holds; the rest waits for the pay-way popup. */
    private static View payWays(EfunPlusPayAty pay) {
        // With no balance the whole 25 goes to the popup; with a balance, the popup shows only
        // what the balance leaves.
        type(pay, "25");
        pay.findViewById(R.id.bt_confirm).performClick();
        Eat.settle(300);
        // The popup is read from the application's shadow, which keeps the latest popup window
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Alipay's app hands its result string to the pay screen. */
    private static void alipayAnswers(AliPayActivity alipay) throws Exception {
        // The private handler field is reached by reflection so the test can post the result
        // message to it.
        Field f = AliPayActivity.class.getDeclaredField("handler");
        f.setAccessible(true);
        ((Handler) f.get(alipay)).obtainMessage(1, "resultStatus={9000};memo={};result={}").sendToTarget();
        // Settles for the same time as after opening, so the screen acts on the answer before the
        // asserts.
        Eat.settle(2100);
    }

    @Test
    public void theAmountLeftToPayIsPaidByAlipayOnlyOnceThePayerHasPaid() throws Exception {
        EfunPlusShopAty shop = Plus.shop();
        int userId = Eat.login();
        EfunPlusPayAty pay = payAt(shop);
        payWays(pay).findViewById(R.id.lin_select_pay_way_alipay).performClick();
        AliPayActivity alipay = Plus.open(AliPayActivity.class, Eat.started(pay, AliPayActivity.class));
        // Opening the Alipay screen creates the trade before any answer comes.
        Eat.settle(2100);
        JSONObject order = Plus.lastOrder(userId);
        String trade = Buy.lastTrade(Store.get().find("users", "userId", userId));
        // The trade is for the full 25, since this user has no balance.
        assertEquals(25.0, Store.get().find("trades", "tradeNo", trade).getDoubleValue("amount"), 0);

        // Alipay's answer alone proves nothing: the order stays unpaid, the pay screen stays.
        alipayAnswers(alipay);
        // The order stays at status 0 after the first answer, because the trade has not yet been
        // paid on the server side.
        assertEquals(0, order.getIntValue("status"));
        assertTrue(!alipay.isFinishing());

        // PayApi.payerPays marks the trade paid; the same answer now leads to the success screen
        // and status 1.
        PayApi.payerPays(trade);
        alipayAnswers(alipay);
        PusPaySucceedAty paid = Plus.open(PusPaySucceedAty.class, Eat.started(alipay, PusPaySucceedAty.class));
        assertEquals("25.00", Plus.text(paid, R.id.tv_money));
        assertEquals("易凡便利店", Plus.text(paid, R.id.tv_payee));
        assertEquals(1, order.getIntValue("status"));
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheOrdersTabByWechatAndCannotBePaidTwice() {
        EfunPlusShopAty shop = Plus.shop();
        int userId = Eat.login();
        JSONObject user = Store.get().find("users", "userId", userId);
        // A balance of 10 against 25 typed leaves 15 for the online pay ways.
        user.put("remainCash", 10.0);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm through the package manager shadow makes
        // WeChat present on the device.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Dismissing the popup leaves the order created but unpaid.
        payWays(payAt(shop)).findViewById(R.id.img_pop_dismiss).performClick();
        JSONObject order = Plus.lastOrder(userId);

        // "继续支付" hands what is left (15 of 25, the balance paying 10) to the pay ways.
        EfunEatMainAty eat = ordersTab();
        RecyclerView orders = eat.findViewById(R.id.rv_eat_order);
        // The unpaid row's continue button reopens the pay ways for the same order.
        orders.getChildAt(0).findViewById(R.id.tv_play_order_continue).performClick();
        Eat.settle(300);
        View ways = shadowOf(app).getLatestPopupWindow().getContentView();
        // 25 minus the balance of 10 leaves 15 to pay online.
        assertEquals("15.00", EatOrders.text(ways, R.id.tv_pop_pay_way_total));
        assertEquals("¥10.00", EatOrders.text(ways, R.id.tv_cash));
        ways.findViewById(R.id.lin_select_pay_way_wechat).performClick();
        WeChatPayAty wxPay = Plus.open(WeChatPayAty.class, Eat.started(eat, WeChatPayAty.class));
        // The WeChat trade is for the 15 only.
        assertEquals(15.0, Store.get().find("trades", "tradeNo", Buy.lastTrade(user)).getDoubleValue("amount"), 0);

        // WeChat's side tells the backend, then WeChat hands its answer to the app.
        PayApi.payerPays(Buy.lastTrade(user));
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        answer.toBundle(extras);
        // Starting the entry activity with the response's bundle delivers ERR_OK to the app, as
        // WeChat's app would.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class).putExtras(extras)).setup();
        Eat.settle(300);
        PusPaySucceedAty paid = Plus.open(PusPaySucceedAty.class, Eat.started(wxPay, PusPaySucceedAty.class));
        assertEquals("25.00", Plus.text(paid, R.id.tv_money));
        assertEquals(1, order.getIntValue("status"));
        // The balance of 10 is spent as well, so 10 and 15 make the 25 shown as paid.
        assertEquals(0.0, user.getDoubleValue("remainCash"), 0);

        // Tapped again in the popup left open, the paid order is refused.
        ways.findViewById(R.id.lin_select_pay_way_alipay).performClick();
        Plus.open(AliPayActivity.class, Eat.started(eat, AliPayActivity.class));
        // Opening Alipay for that order ends in a refusal toast instead of a new payment.
        assertEquals("订单已支付或已关闭", ShadowToast.getTextOfLatestToast());
    }

    private static java.util.List<String> withoutTime(java.util.List<String> texts) {
        // Removes index 2, the time text, from the given list in place; the list needs at least
        // three entries.
        texts.remove(2);
        return texts;
    }

    /** An amount typed and cleared before the shop's pay data has come leaves the screen open, unpriced. */
    @Test
    public void anAmountClearedBeforeTheShopHasAnsweredLeavesThePayScreenOpen() {
        EfunPlusShopAty shop = Plus.shop();
        Eat.login();
        shop.findViewById(R.id.tv_pay).performClick();
        // The controller is kept so the screen's life steps can be run one at a time.
        ActivityController<EfunPlusPayAty> opened = Robolectric.buildActivity(EfunPlusPayAty.class, Eat.started(shop, EfunPlusPayAty.class));
        // Created, started and resumed but not yet visible or settled, so the shop's pay data has
        // not come when the amount changes.
        EfunPlusPayAty pay = opened.create().start().resume().get();
        EditText money = pay.findViewById(R.id.et_money);
        money.setText("5");
        // The amount is cleared again before the shop answers.
        money.setText("");
        // Only now is the screen made visible and settled, so the shop's answer comes after the
        // empty amount.
        opened.visible();
        Eat.settle(300);
        // The screen stays open.
        assertTrue(!pay.isFinishing());
        // The balance line shows only the total of 0.00, with no usable part.
        assertEquals("共 ¥0.00", Plus.text(pay, R.id.tv_my_cash));
    }

    /** An amount typed with a leading zero becomes 1, and 1 is what is priced. */
    @Test
    public void anAmountWithALeadingZeroIsPricedAsTheOneItBecomes() {
        EfunPlusShopAty shop = Plus.shop();
        Eat.login();
        EfunPlusPayAty pay = payAt(shop);
        // "05" typed is rewritten by the screen to "1".
        type(pay, "05");
        assertEquals("1", Plus.text(pay, R.id.et_money));
        // The amount to pay is computed from the rewritten 1.
        assertEquals("1.00", Plus.text(pay, R.id.tv_need_pay));
    }
}
