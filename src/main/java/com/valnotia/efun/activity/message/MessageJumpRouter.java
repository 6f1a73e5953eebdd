/*
 * Turns a message's type codes into launching one app screen. The single entry point `onclick`
 * branches first on `type`, then on `itemType`, then on `productIds`, and builds an Intent for the
 * chosen screen. Every Intent carries FLAG_ACTIVITY_NEW_TASK, so the launch also works when
 * `context` is not an Activity. The wallet and order-detail launches are shared, through two
 * private helpers, by the type "1" path and by the `productIds` checks at the end. Any combination
 * of codes that matches no branch launches nothing.
 */
package com.valnotia.efun.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.valnotia.efun.MainActivity;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.personal.indent.IndentDetialsAty;
import com.valnotia.efun.activity.personal.wallet.StatementActivity;
import com.valnotia.efun.activity.personal.wallet.WalletActivity;
import com.valnotia.efun.activity.store.StoreListActivity;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;

import org.greenrobot.eventbus.EventBus;

public class MessageJumpRouter {

    /**
     * 消息推送跳转
     */
    public static void onclick(Context context, String type, String itemType, String productIds, String itemValue) {
        // Type "1" is an in-app jump described by `itemType`, and type "2" opens the notice list.
        // Any other type falls through to the `productIds` checks at the end. When type is "1",
        // `itemType` must be non-null, and so must `productIds` in cases "4" to "6", because
        // switching on a null String throws NullPointerException.
        if ("1".equals(type)) {
            switch (itemType) {
                case "1":// 跳转url
                    // Links not on the app's own server go to the external browser without the
                    // token. The break leaves the switch, so the in-app WebView is not opened as
                    // well.
                    if (!WebViewHomeAty.isAppServerUrl(itemValue)) {// 不是自己服务器的网址,不带token,交给浏览器
                        WebViewHomeAty.openInBrowser(context, itemValue);
                        break;
                    }
                    Intent intent = new Intent(context, WebViewHomeAty.class);
                    // The session token is appended as a query parameter: "&token=" when the URL
                    // already has a query, "?token=" otherwise. For example, "/a?x=1" becomes
                    // "/a?x=1&token=T", and "/a" becomes "/a?token=T".
                    intent.putExtra("url", itemValue.contains("?") ? itemValue + "&token=" + BaseApplication.getInstance().token : itemValue + "?token=" + BaseApplication.getInstance().token);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "3":
                    // itemType "3" returns to the main screen with the welcome page suppressed.
                    context.startActivity(new Intent(context, MainActivity.class).putExtra("isNeedShowWelcome", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "4":// 跳转到功能界面
                    // The `intent` variable declared in case "1" is in scope for the whole switch
                    // block, so it is reassigned here rather than redeclared.
                    intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    switch (productIds) {
                        case "6":
                            intent.setClass(context, GoodsListActivity.class);
                            intent.putExtra("productIds", itemValue);
                            context.startActivity(intent);
                            break;
                        case "7":
                            // `productId` stays -1 when `itemValue` is not a whole number or is
                            // null. In that case EfunGoodsAty still opens, with -1.
                            int productId = -1;
                            try {
                                productId = Integer.parseInt(itemValue);
                            } catch (Exception e) {
                            }
                            intent.setClass(context, EfunGoodsAty.class);
                            intent.putExtra("PRODUCT_ID", productId);
                            intent.putExtra("TURN_FROM", "推送");
                            context.startActivity(intent);
                            break;
                        case "8":
                            intent.setClass(context, StoreListActivity.class);
                            intent.putExtra("shopIds", itemValue);
                            context.startActivity(intent);
                            break;
                        case "9"://单个商店
                            intent.setClass(context, StoreMainActivity.class);
                            intent.putExtra("STORE_ID", itemValue);
                            context.startActivity(intent);
                            break;
                        case "13":// 钱包
                            openWallet(context);

                            break;
                        case "15":// 订单详情
                            openOrderDetail(context, itemValue);
                            break;
                    }
                    break;
                // itemType "5" has its own `productIds` codes: "8" opens EfunEatMainAty, "9" opens
                // a shop by SHOP_ID, and "11" opens the main screen and then posts event 105.
                case "5":
                    intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    switch (productIds) {
                        case "8":
                            intent.setClass(context, EfunEatMainAty.class);
                            context.startActivity(intent);
                            break;
                        case "9":
                            intent.setClass(context, EatShopMainAty.class);
                            intent.putExtra("SHOP_ID", itemValue);
                            context.startActivity(intent);
                            break;
                        case "11":
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("isNeedShowWelcome", false);
                            context.startActivity(intent);
                            // The event is posted one second after MainActivity is started,
                            // because a plain EventBus post reaches only subscribers already
                            // registered. `new Handler()` binds to the calling thread's Looper, so
                            // `onclick` must be called on a Looper thread such as the main thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new MessageEvent(105));
                                }
                            }, 1000);
                            break;
                    }
                    break;
                case "6"://E+
                    intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    switch (productIds) {
                        case "8":
                        // Codes "8" and "12" share the same main-screen-plus-event-105 path as
                        // itemType "5" with code "11".
                        case "12":
                            intent.setClass(context, MainActivity.class);
                            intent.putExtra("isNeedShowWelcome", false);
                            context.startActivity(intent);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new MessageEvent(105));
                                }
                            }, 1000);
                            break;
                        case "9"://单个店铺
                            intent.setClass(context, EfunPlusShopAty.class);
                            intent.putExtra("SHOP_ID", itemValue);
                            context.startActivity(intent);
                            break;
                    }
                    break;
                default:
                    break;
            }
        } else if ("2".equals(type)) {
            // Type "2" opens MsgNoticeAty whatever the other arguments are.
            context.startActivity(new Intent(context, MsgNoticeAty.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } else if ("13".equals(productIds)) {//再次判断一下，钱包
            // Reached only when type is neither "1" nor "2". Here `productIds` alone picks the
            // target: "13" the wallet, "10" the statement, "15" an order's details. Any other
            // value does nothing.
            openWallet(context);
        } else if ("10".equals(productIds)) {//再做一次判断消息界面跳转到账流水
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, StatementActivity.class);
            context.startActivity(intent);
        } else if ("15".equals(productIds)) {
            openOrderDetail(context, itemValue);
        }

    }

    /**
     * Opens WalletActivity with TYPE 1. Both the itemType "4" path and the `productIds` fallback
     * use this helper.
     */
    private static void openWallet(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, WalletActivity.class);
        intent.putExtra("TYPE", 1);
        context.startActivity(intent);
    }

    /**
     * The same `itemValue` is passed under both "orderId" and "orderNo", so IndentDetialsAty can
     * read either key.
     */
    private static void openOrderDetail(Context context, String itemValue) {
        Intent intent;
        intent = new Intent();// 订单详情
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, IndentDetialsAty.class);
        intent.putExtra("orderId", itemValue);
        intent.putExtra("orderNo", itemValue);
        context.startActivity(intent);
    }
}
