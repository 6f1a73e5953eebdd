/*
 * Exercises the Efun goods page and its SKU dialog against the server's seeded data. It covers
 * picking SKU values and quantities, adding to the cart, collecting, the winners and joins
 * records, and the comments page. Pages open through open(), which gives them 100 ms of
 * main-looper time to fill in. The SKU dialog is taken as the latest PopupWindow after bt_add_cart
 * is tapped. Results are checked on the server with Mall.of and on screen by reading laid-out
 * rows. Two tests build SelectSkuDialog directly from hand-made SellProperties, each fixing one
 * case of its buy and stock rules.
 */
package com.valnotia.efun.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.efunbuy.EfunBuyAty;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.goods.efungoods.SelectSkuDialog;
import com.valnotia.efun.activity.login.AccountTest;
import com.valnotia.efun.bean.GoodsSku;
import com.valnotia.efun.bean.Properties;
import com.valnotia.efun.bean.SellProperties;
import com.valnotia.efun.bean.Value;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.Store;

/** The goods page - SKU, quantity, cart, collect, comments, join and win records. */
@RunWith(RobolectricTestRunner.class)
public class EfunGoodsAtyTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts logged out, with requests answered synchronously on the calling thread.
        Mall.start();
    }

    private static EfunGoodsAty open(int proId) {
        // As a row of the goods list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EfunGoodsAty.class)
                .putExtra("PRODUCT_ID", proId).putExtra("TURN_FROM", "商品列表");
        // The activity is built from the intent a goods list row sends: PRODUCT_ID picks the
        // goods, and TURN_FROM names the list as its source.
        EfunGoodsAty goods = Robolectric.buildActivity(EfunGoodsAty.class, intent).setup().get();
        // 100 ms of looper time lets the results of all the page's requests reach its views before
        // the test reads them.
        Mall.idle(100);
        return goods;
    }

    @Test
    public void aPickedSkuAndQuantityGoIntoTheCartAndTheVisitIsKept() {
        JSONObject user = Mall.login();
        EfunGoodsAty goods = open(4);
        assertEquals("纯棉T恤", Mall.text(goods, R.id.tv_good_name));
        // Opening the page while logged in records one footprint for the user on the server.
        assertEquals(1, Mall.of("footprints", user).size());

        AccountTest.click(goods, R.id.bt_add_cart);
        PopupWindow popup = Mall.popup();
        assertTrue(popup instanceof SelectSkuDialog && popup.isShowing());
        ListView properties = popup.getContentView().findViewById(R.id.lv_properties);
        Mall.layout(properties);
        // Each property row holds its own grid of values. That grid must also be laid out before
        // its value cells exist.
        AdapterView<?> values = properties.getChildAt(0).findViewById(R.id.absgv_goods_property_item);
        Mall.layout(values);
        assertEquals("[M, L]", Mall.texts((ViewGroup) values, R.id.tv_goods_property_item_value));
        // Position 1 is L, the second value. The page's selected-SKU text follows the pick, with a
        // space after the value.
        values.performItemClick(values.getChildAt(1), 1, 1);
        Mall.idle(10);
        assertEquals("L ", Mall.text(goods, R.id.tv_selected_sku));
        // tv_add raises the quantity from 1 to 2 before adding; the cart count of 2 below confirms
        // it.
        popup.getContentView().findViewById(R.id.tv_add).performClick();
        popup.getContentView().findViewById(R.id.bt_add_cart).performClick();
        Mall.idle(10);
        assertEquals("加入购物车成功", AccountTest.toast());

        List<JSONObject> cart = Mall.of("carts", user);
        assertEquals(1, cart.size());
        // The cart entry carries the id of the SKU picked as L, which is 402, and the chosen
        // quantity.
        assertEquals(402, cart.get(0).getIntValue("skuId"));
        assertEquals(2, cart.get(0).getIntValue("count"));
    }

    @Test
    public void collectingAndUncollectingTheGoods() {
        JSONObject user = Mall.login();
        EfunGoodsAty goods = open(2);
        assertEquals("收藏", Mall.text(goods, R.id.img_collect));
        // While logged in, the collect view itself toggles: its text changes from 收藏 to 已收藏 and
        // the server gains an entry.
        AccountTest.click(goods, R.id.img_collect);
        assertEquals("收藏成功", AccountTest.toast());
        assertEquals("已收藏", Mall.text(goods, R.id.img_collect));
        assertEquals(2, Mall.of("goodsCollections", user).get(0).getIntValue("proId"));

        // A freshly opened page reads the collected state back from the server, not from the
        // previous page.
        goods = open(2);
        assertEquals("已收藏", Mall.text(goods, R.id.img_collect));
        AccountTest.click(goods, R.id.img_collect);
        assertEquals("取消收藏成功", AccountTest.toast());
        // Uncollecting removes the user's server entry outright.
        assertEquals(0, Mall.of("goodsCollections", user).size());
    }

    @Test
    public void theRecordsTabListsWinnersAndJoins() {
        // The records tabs need no login.
        EfunGoodsAty goods = open(1);
        ListView records = goods.findViewById(R.id.lv_record);
        Mall.layout(records);
        // The default tab lists the winners, and goods 1 has one.
        assertEquals("[小林]", Mall.texts(records, R.id.tv_user));
        AccountTest.click(goods, R.id.tv_join_record);
        Mall.layout(records);
        // Newest first: the seed's joins come after those of the users who joined since.
        List<String> joined = new ArrayList<>();
        for (Object o : Store.get().list("efunJoins")) {
            // Inserting each match at index 0 reverses the server's order, giving newest first.
            if (((JSONObject) o).getIntValue("proId") == 1) joined.add(0, ((JSONObject) o).getString("userName"));
        }
        // At most ten joins are expected, so the tab's first page holds ten rows or fewer.
        assertEquals(joined.subList(0, Math.min(10, joined.size())).toString(), Mall.texts(records, R.id.tv_user));
    }

    @Test
    public void theCommentsPageCountsAndFiltersByRating() {
        // As an order's details open it for the goods ordered.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsCommentActivity.class).putExtra("proId", 1);
        // The comments page is built on its own, with proId naming the goods.
        GoodsCommentActivity comments = Robolectric.buildActivity(GoodsCommentActivity.class, intent).setup().get();
        Mall.idle(10);
        // All three counts come from the server's comments for goods 1: three in all, one good and
        // one bad.
        assertEquals("3", Mall.text(comments, R.id.tv_evaluate_all_num));
        assertEquals("1", Mall.text(comments, R.id.tv_evaluate_good_reputation_num));
        assertEquals("1", Mall.text(comments, R.id.ll_goods_evaluate_band_reputation_num));
        ListView list = comments.findViewById(R.id.lv_goods_evaluate);
        Mall.layout(list);
        assertEquals("[音质很好，续航给力, 一般般，佩戴有点紧, 用了三天就断连]", Mall.texts(list, R.id.tv_comment_item_content));

        // The bad-rating tab filters the list down to the single bad comment.
        AccountTest.click(comments, R.id.ll_goods_evaluate_bad_reputation);
        Mall.layout(list);
        assertEquals("[用了三天就断连]", Mall.texts(list, R.id.tv_comment_item_content));
    }

    /** Opens the SKU dialog of the goods page and returns it. */
    private static PopupWindow skuDialog(EfunGoodsAty goods) {
        AccountTest.click(goods, R.id.bt_add_cart);
        return Mall.popup();
    }

    @Test
    public void anOutOfStockSkuCannotBePickedAndTheStockBoundsTheCart() {
        JSONObject user = Mall.login();
        EfunGoodsAty goods = open(1);
        PopupWindow popup = skuDialog(goods);
        ListView properties = popup.getContentView().findViewById(R.id.lv_properties);
        Mall.layout(properties);
        AdapterView<?> values = properties.getChildAt(0).findViewById(R.id.absgv_goods_property_item);
        Mall.layout(values);
        // 白色 has no stock: a tap on it leaves 黑色 picked (库存20件).
        values.performItemClick(values.getChildAt(1), 1, 1);
        Mall.idle(10);
        // The dialog's stock label is still that of 黑色 after the tap.
        assertEquals("库存20件", ((android.widget.TextView) popup.getContentView().findViewById(R.id.tv_sku_count_dlg)).getText().toString());

        // More than the stock is refused on the screen, before any request.
        for (int i = 0; i < 20; i++) popup.getContentView().findViewById(R.id.tv_add).performClick();
        // From 1, twenty tv_add taps make 21, one over the stock of 20. The dialog refuses
        // locally, so the cart stays empty.
        popup.getContentView().findViewById(R.id.bt_add_cart).performClick();
        assertEquals("该商品库存不足", AccountTest.toast());
        assertEquals(0, Mall.of("carts", user).size());

        // What the cart already holds counts too: the server refuses the 21st piece.
        popup.getContentView().findViewById(R.id.tv_sub).performClick();
        // One tv_sub brings the quantity back to 20, which fits the stock and is added.
        popup.getContentView().findViewById(R.id.bt_add_cart).performClick();
        Mall.idle(10);
        assertEquals("加入购物车成功", AccountTest.toast());
        // Nineteen more tv_sub taps bring the quantity down to 1. With the 20 already in the cart
        // that would make 21, which the server refuses, and the cart count stays at 20.
        for (int i = 0; i < 19; i++) popup.getContentView().findViewById(R.id.tv_sub).performClick();
        popup.getContentView().findViewById(R.id.bt_add_cart).performClick();
        Mall.idle(10);
        assertEquals("该商品库存不足", AccountTest.toast());
        assertEquals(20, Mall.of("carts", user).get(0).getIntValue("count"));
    }

    @Test
    public void theSkuDialogWithoutTheGoodsDetailsBuysTheSku() {
        Mall.login();
        EfunGoodsAty goods = open(3);
        // The single SKU of goods 3, as its sale properties give it.
        GoodsSku sku = new GoodsSku();
        sku.setSkuCode("301");
        sku.setProCount(50);
        sku.setSkuPrice(128.0);
        SellProperties sell = new SellProperties();
        sell.setSkuList(Collections.singletonList(sku));
        // The SellProperties has a SKU list but no properties, so the single SKU is the only
        // choice when buying.
        SelectSkuDialog dialog = new SelectSkuDialog(goods, sell, "2");
        // bt_buy_dlg starts EfunBuyAty with that SKU's code as its skuCode extra.
        dialog.getContentView().findViewById(R.id.bt_buy_dlg).performClick();
        assertEquals("301", AccountTest.started(goods, EfunBuyAty.class).getStringExtra("skuCode"));
    }

    @Test
    public void withoutALoginTheCartAndCollectSendToTheLoginScreen() {
        EfunGoodsAty goods = open(4);
        PopupWindow popup = skuDialog(goods);
        // With no token, the add is not sent: the login tip shows and LoginActivity is started.
        popup.getContentView().findViewById(R.id.bt_add_cart).performClick();
        assertEquals("请先登录", AccountTest.toast());
        AccountTest.started(goods, com.valnotia.efun.activity.login.LoginActivity.class);
        // The dialog is dismissed before the page's own collect view is tapped.
        popup.dismiss();
        AccountTest.click(goods, R.id.img_collect);
        // Collecting while logged out takes the same path as the cart: the tip and then the login
        // screen.
        assertEquals("请先登录", AccountTest.toast());
        AccountTest.started(goods, com.valnotia.efun.activity.login.LoginActivity.class);
    }

    @Test
    public void thePageAndTheSkuDialogShowTheEfunPriceBesideTheStruckGoodsPrice() {
        EfunGoodsAty goods = open(1);
        // The recommended goods above have price views of the same id; the page's is the one
        // just before the struck price.
        TextView old = goods.findViewById(R.id.tv_price_old);
        ViewGroup prices = (ViewGroup) old.getParent();
        // The Efun price 19.90 sits just before the struck goods price. The page shows the struck
        // price with ¥ (¥199.00), while the dialog shows both bare.
        assertEquals("19.90", ((TextView) prices.getChildAt(prices.indexOfChild(old) - 1)).getText().toString());
        assertEquals("¥199.00", old.getText().toString());
        PopupWindow popup = skuDialog(goods);
        assertEquals("19.90", ((TextView) popup.getContentView().findViewById(R.id.tv_eq_price_dlg)).getText().toString());
        assertEquals("199.00", ((TextView) popup.getContentView().findViewById(R.id.tv_sku_price_dlg)).getText().toString());
    }

    @Test
    public void aClosedSkuDialogNoLongerTakesEvents() {
        EfunGoodsAty goods = open(4);
        PopupWindow popup = skuDialog(goods);
        // After img_close, the dialog must be off the default EventBus, so later events no longer
        // reach a closed popup.
        popup.getContentView().findViewById(R.id.img_close).performClick();
        assertFalse(EventBus.getDefault().isRegistered(popup));
    }

    @Test
    public void anOutOfStockValueDoesNotBlockAValueWhoseIdItContains() {
        EfunGoodsAty goods = open(3);
        Value one = new Value(), eleven = new Value();
        one.setValueId("1");
        eleven.setValueId("11");
        Properties size = new Properties();
        size.setValueList(Arrays.asList(one, eleven));
        GoodsSku inStock = new GoodsSku(), soldOut = new GoodsSku();
        // valueIds tie each SKU to its value ids; "11" holds "1" as text, which is the case under
        // test.
        inStock.setValueIds("1");
        inStock.setProCount(5);
        inStock.setSkuPrice(10.0);
        // soldOut is given no proCount, so it has no stock, unlike inStock's 5.
        soldOut.setValueIds("11");
        soldOut.setSkuPrice(10.0);
        SellProperties sell = new SellProperties();
        sell.setProperties(Collections.singletonList(size));
        sell.setSkuList(Arrays.asList(inStock, soldOut));
        SelectSkuDialog dialog = new SelectSkuDialog(goods, sell, "2");
        // Value 1 stays usable and shows its 5 pieces, even though the sold-out value's id "11"
        // contains "1".
        assertEquals("库存5件", ((TextView) dialog.getContentView().findViewById(R.id.tv_sku_count_dlg)).getText().toString());
        // Only the value whose own SKU has no stock is disabled.
        assertFalse(eleven.isEnable());
    }
}
