/*
 * Covers the after-sale screens of orders: refund and return requests, sending goods back with a
 * parcel number, following a parcel, and the server refusing requests that the order's state no
 * longer allows. Each test makes orders for a new user through Orders, opens each screen as the
 * previous one started it, and waits for its text with Orders.await. It then checks the toasts and
 * the store objects for the order and its return record, which the server changes in place. paid
 * moves an order from unpaid to unsent through the detail screen's pay button, and the refund
 * cases start from such an order.
 */
package com.valnotia.efun.activity.personal.indent;

import static com.valnotia.efun.activity.personal.indent.MyOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.activity.pay.Buy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Refund, return and sending back, kept on the server; the logistics screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AfterSaleTest {

    /** An order of the user left to pay (one piece of goods proId), paid from its detail by Alipay once the payer has paid. */
    private static JSONObject paid(JSONObject user, int proId) throws Exception {
        // o is the store's own order object, so its state can be read after payment without asking
        // the server.
        JSONObject o = Orders.order(user, "unpaid", proId, 1);
        IndentDetialsAty detail = Robolectric.buildActivity(IndentDetialsAty.class, new Intent()
                .putExtra("orderId", o.getString("orderId")).putExtra("orderNo", o.getString("orderId")).putExtra("orderType", 1)).setup().get();
        Orders.await(detail, "待付款");
        detail.findViewById(R.id.btn_userorder_item_pay).performClick();
        Buy.alipay();
        // Paying moves the order to unsent.
        assertEquals("unsent", o.getString("state"));
        return o;
    }

    @Test
    public void aRefundNeedsAReasonAndIsKeptWithIt() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject o = paid(user, 3);

        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class, new Intent()).setup().get();
        Orders.await(orders, "坚果礼盒");
        // Goods 3 is the gift box awaited above. Its row's refund button asks for confirmation in
        // a dialog before the refund screen starts.
        Orders.row((ListView) orders.findViewById(R.id.lv_userorder), 0).findViewById(R.id.btn_userorder_item_refund_list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_alert_gialog_ok).performClick();
        RefundAty refund = Robolectric.buildActivity(RefundAty.class, AccountTest.started(orders, RefundAty.class)).setup().get();
        Orders.await(refund, o.getString("orderId"));
        // Goods 128 and freight 10 come back whole.
        assertEquals("退款金额：¥138.00（含运费¥10.00）", text(refund, R.id.tv_indent_refund_money));

        // Submitting with no reason is refused on the screen, and the order stays unsent.
        refund.findViewById(R.id.btn_indent_refund).performClick();
        assertEquals("请选择退款原因", AccountTest.toast());
        assertEquals("unsent", o.getString("state"));

        AccountTest.click(refund, R.id.tv_indent_refund_reason);
        // Row 1 of the reason popup is picked and confirmed with the popup's button.
        Orders.pick(refund, R.id.lv_pop_select_refund_reason, 1, R.id.btn_pop_select_paywway);
        assertEquals("信息填写错误，重新拍", text(refund, R.id.tv_indent_refund_reason));
        refund.findViewById(R.id.btn_indent_refund).performClick();
        Orders.settle();
        assertEquals("退款申请已提交", AccountTest.toast());
        assertTrue(refund.isFinishing());
        // The server records the refund: the order's state becomes refunding, and a returns entry
        // holds the chosen reason.
        assertEquals("refunding", o.getString("state"));
        assertEquals("信息填写错误，重新拍", Orders.held("returns", "orderId", o.getString("orderId")).getString("reason"));
    }

    @Test
    public void aReturnFromTheDetailShowsThereAsApplied() throws Exception {
        JSONObject user = Orders.loggedInUser();
        // An order waiting to be received can be returned from its detail screen.
        JSONObject o = Orders.order(user, "unreceived", 4, 1);
        ActivityController<IndentDetialsAty> detail = Robolectric.buildActivity(IndentDetialsAty.class, new Intent()
                .putExtra("orderId", o.getString("orderId")).putExtra("orderNo", o.getString("orderId")).putExtra("orderType", 1)).setup();
        Orders.await(detail.get(), "待收货");

        detail.get().findViewById(R.id.btn_userorder_item_apply_retun).performClick();
        ReturnAty back = Robolectric.buildActivity(ReturnAty.class, AccountTest.started(detail.get(), ReturnAty.class)).setup().get();
        Orders.await(back, o.getString("orderId"));
        // The freight stays with the seller: goods 59 come back.
        assertEquals("退款金额：¥59.00（含运费¥10.00）", text(back, R.id.tv_indent_refund_money));
        AccountTest.click(back, R.id.tv_indent_refund_reason);
        Orders.pick(back, R.id.lv_pop_select_refund_reason, 0, R.id.btn_pop_select_paywway);
        back.findViewById(R.id.btn_indent_refund).performClick();
        Orders.settle();
        assertEquals("退货申请已提交", AccountTest.toast());
        assertTrue(back.isFinishing());
        assertEquals("returning", o.getString("state"));
        assertEquals("商品质量问题", Orders.held("returns", "orderId", o.getString("orderId")).getString("reason"));

        // Resuming the detail makes it reload, and the order now reads as returning, with the
        // return still at the applied stage.
        detail.pause().resume();
        Orders.await(detail.get(), "退货中");
        assertEquals("退货进度：申请中", text(detail.get(), R.id.tv_indent_detials_status_tips));
    }

    @Test
    public void approvedGoodsAreSentBackAndTheirParcelFollowedAndChanged() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject o = Orders.order(user, "returning", 1, 1);
        // The last argument 1 makes a return the seller has approved. The final test makes one
        // with 0, which cannot be sent back.
        JSONObject r = Orders.afterSale(o, "return", "发错货", 1);

        // The after-sale tab of my orders.
        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class, new Intent().putExtra("ORDER_STATUS", 4)).setup().get();
        Orders.await(orders, "退货中");
        ListView list = orders.findViewById(R.id.lv_userorder);
        Orders.row(list, 0).findViewById(R.id.btn_userorder_item_sent_back).performClick();
        SentBackAty send = Robolectric.buildActivity(SentBackAty.class, AccountTest.started(orders, SentBackAty.class)).setup().get();
        Orders.settle();
        AccountTest.click(send, R.id.tv_indent_sentback_company);
        LogisticSelectAty companies = Robolectric.buildActivity(LogisticSelectAty.class,
                AccountTest.started(send, LogisticSelectAty.class)).setup().get();
        Orders.await(companies, "顺丰速运");
        android.support.v7.widget.RecyclerView grid = companies.findViewById(R.id.gv_logistics);
        // Choosing the first company in the grid finishes the picker and hands its name back to
        // the send screen.
        grid.getChildAt(0).findViewById(R.id.tv_logistic_default).performClick();
        assertTrue(companies.isFinishing());
        assertEquals("顺丰速运", text(send, R.id.tv_indent_sentback_company));
        ((EditText) send.findViewById(R.id.et_indent_sentback_logistics_no)).setText("SF1234567");
        send.findViewById(R.id.btn_indent_sentback_confirm).performClick();
        Orders.settle();
        assertEquals("寄回信息已提交", AccountTest.toast());
        // Sending back sets returnStatus 2 on that same record and keeps the number and the chosen
        // company's id.
        assertEquals(2, r.getIntValue("returnStatus"));
        assertEquals("SF1234567", r.getString("logisticsNo"));
        assertEquals(3, r.getIntValue("logisticsId"));

        // The list now follows the parcel going back, which can be changed while on its way.
        orders = Robolectric.buildActivity(MyIndentActivity.class, new Intent().putExtra("ORDER_STATUS", 4)).setup().get();
        Orders.await(orders, "查看物流");
        Orders.row((ListView) orders.findViewById(R.id.lv_userorder), 0).findViewById(R.id.btn_userorder_item_logistics).performClick();
        LogisticsAty parcel = Robolectric.buildActivity(LogisticsAty.class, AccountTest.started(orders, LogisticsAty.class)).setup().get();
        Orders.await(parcel, "SF1234567");
        assertEquals("顺丰速运", text(parcel, R.id.tv_company));
        assertEquals("已寄回", text(parcel, R.id.tv_status));
        // The commit button reopens the send screen in change mode, filled with the kept number.
        parcel.findViewById(R.id.bt_commit).performClick();
        SentBackAty change = Robolectric.buildActivity(SentBackAty.class, AccountTest.started(parcel, SentBackAty.class)).setup().get();
        Orders.settle();
        assertEquals("更改物流", text(change, R.id.tv_tab_title));
        assertEquals("SF1234567", text(change, R.id.et_indent_sentback_logistics_no));
        ((EditText) change.findViewById(R.id.et_indent_sentback_logistics_no)).setText("SF7654321");
        change.findViewById(R.id.btn_indent_sentback_confirm).performClick();
        Orders.settle();
        assertEquals("更改成功", AccountTest.toast());
        // The change overwrites the number on the same record.
        assertEquals("SF7654321", r.getString("logisticsNo"));
    }

    @Test
    public void aParcelIsFollowedInTheAppOrOnItsCompanysPage() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject inApp = Orders.order(user, "unreceived", 2, 1);
        // inApp gets one track step, so its in-app page has a line to wait for. onPage's parcel is
        // given company id 3, which sends it to the company's web page.
        JSONObject track = new JSONObject();
        track.put("time", "2026-01-21 08:00:00");
        track.put("context", "【广州市】快件派送中");
        inApp.getJSONObject("express").getJSONArray("track").add(track);
        JSONObject onPage = Orders.order(user, "unevaluated", 4, 1);
        onPage.getJSONObject("express").put("logisticsId", 3);

        MyIndentActivity orders = Robolectric.buildActivity(MyIndentActivity.class, new Intent()).setup().get();
        Orders.await(orders, "纯棉T恤");
        ListView list = orders.findViewById(R.id.lv_userorder);
        // Companies from id 65 on are followed in the app.
        Orders.row(list, 1).findViewById(R.id.btn_userorder_item_logistics).performClick();
        LogisticsAty parcel = Robolectric.buildActivity(LogisticsAty.class, AccountTest.started(orders, LogisticsAty.class)).setup().get();
        Orders.await(parcel, "【广州市】快件派送中");
        assertEquals("中通快递", text(parcel, R.id.tv_company));
        assertEquals(inApp.getJSONObject("express").getString("no"), text(parcel, R.id.tv_no));
        assertEquals("运输中", text(parcel, R.id.tv_status));

        // The others on the company's page.
        Orders.row(list, 0).findViewById(R.id.btn_userorder_item_logistics).performClick();
        IndentLogisticsAty page = Robolectric.buildActivity(IndentLogisticsAty.class,
                AccountTest.started(orders, IndentLogisticsAty.class)).setup().get();
        String no = onPage.getJSONObject("express").getString("no");
        Orders.await(page, "物流公司：顺丰速运");
        // The page shows the number and the company on one line and loads the company's page with
        // the number as its nu parameter.
        assertEquals("运单号码：" + no + "        物流公司：顺丰速运", text(page, R.id.tv_logistics));
        String url = "https://m.kuaidi100.com/result.jsp?com=shunfeng&nu=" + no;
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_logistics)).getLastLoadedUrl());

        // A web page of the app opens such a page by its address (WebViewHomeAty's toLogistic).
        com.valnotia.efun.activity.home.LogisticsAty web = Robolectric.buildActivity(com.valnotia.efun.activity.home.LogisticsAty.class,
                new Intent().putExtra("url", url)).setup().get();
        // The home screen's logistics page loads the url it is given as it is.
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_logistics)).getLastLoadedUrl());
    }

    @Test
    public void copyingTheNumberOfAParcelNotYetSentDoesNothing() throws Exception {
        JSONObject user = Orders.loggedInUser();
        JSONObject o = Orders.order(user, "unsent", 2, 1);
        // With no parcel yet, opening the page says so, and copying the empty number then shows no
        // toast at all.
        LogisticsAty parcel = Robolectric.buildActivity(LogisticsAty.class, new Intent().putExtra("orderId", o.getString("orderId"))).setup().get();
        Orders.settle();
        assertEquals("该订单暂无物流信息", AccountTest.toast());
        parcel.findViewById(R.id.tv_copy).performClick();
        assertEquals(null, AccountTest.toast());
    }

    @Test
    public void requestsTheOrderNoLongerAllowsAreRefusedWithTheServersMessage() throws Exception {
        JSONObject user = Orders.loggedInUser();
        // The refund screen is open when the seller ships the order.
        JSONObject o = paid(user, 2);
        RefundAty refund = Robolectric.buildActivity(RefundAty.class, new Intent().putExtra("orderId", o.getString("orderId"))).setup().get();
        Orders.await(refund, o.getString("orderId"));
        // The state changes on the server after the screen has loaded, so the screen still offers
        // the refund and only the server refuses it.
        o.put("state", "unreceived");
        AccountTest.click(refund, R.id.tv_indent_refund_reason);
        Orders.pick(refund, R.id.lv_pop_select_refund_reason, 0, R.id.btn_pop_select_paywway);
        refund.findViewById(R.id.btn_indent_refund).performClick();
        Orders.settle();
        assertEquals("该订单当前不能申请退款", AccountTest.toast());
        assertTrue(!refund.isFinishing());
        assertEquals("unreceived", o.getString("state"));
        // Nothing changes: the state stays as it is, and no return record is made.
        assertEquals(null, Orders.held("returns", "orderId", o.getString("orderId")));

        // Goods whose return the seller has not approved yet cannot be sent back; the scanned
        // number names its company.
        JSONObject returning = Orders.order(user, "returning", 1, 1);
        // Status 0 is a return the seller has not approved yet.
        JSONObject r = Orders.afterSale(returning, "return", "发错货", 0);
        SentBackAty send = Robolectric.buildActivity(SentBackAty.class, new Intent().putExtra("orderId", r.getString("returnId"))).setup().get();
        send.findViewById(R.id.bt_scan).performClick();
        com.valnotia.efun.qrcode.zxing.ZxingScannerAty scanner = Robolectric.buildActivity(com.valnotia.efun.qrcode.zxing.ZxingScannerAty.class,
                AccountTest.started(send, com.valnotia.efun.qrcode.zxing.ZxingScannerAty.class)).setup().get();
        // handleDecode is given a scanned code directly. The send screen then fills in the number
        // and the company that number names.
        scanner.handleDecode(new com.google.zxing.Result("YT20260001", null, null, com.google.zxing.BarcodeFormat.QR_CODE), null, 1f);
        Orders.settle();
        assertEquals("YT20260001", text(send, R.id.et_indent_sentback_logistics_no));
        assertEquals("圆通速递", text(send, R.id.tv_indent_sentback_company));
        send.findViewById(R.id.btn_indent_sentback_confirm).performClick();
        Orders.settle();
        assertEquals("该退货单当前不能寄回", AccountTest.toast());
        // The refused send leaves the record at status 0 with no number.
        assertEquals(0, r.getIntValue("returnStatus"));
        assertEquals(null, r.getString("logisticsNo"));
    }
}
