/*
 * Turns a clicked ad into navigation, based on its jump type. Jump type 1 opens a web page, except
 * for the ad named 签到, which posts an EventBus event instead. Jump type 2 picks a screen from
 * locationTo and passes typeInfo as that screen's id. Any other jump type, or a locationTo outside
 * 1 to 14, does nothing. AdClickListener and SliderClickListener both delegate here, and the view
 * argument is never read, so passing null is fine.
 */
package com.valnotia.efun.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.efunbuy.ShoppingMainAty;
import com.valnotia.efun.activity.goods.GoodsListActivity;
import com.valnotia.efun.activity.goods.efungoods.EfunGoodsAty;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.store.StoreListActivity;
import com.valnotia.efun.activity.store.StoreMainActivity;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.activity.EfunEatMainAty;
import com.valnotia.efun.efuneat.activity.discounted.DiscountedZoneAty;
import com.valnotia.efun.efuneat.activity.shop.DishDetialsAty;
import com.valnotia.efun.efuneat.activity.shop.EatShopMainAty;
import com.valnotia.efun.efunplus.activity.shop.EfunPlusShopAty;
import com.valnotia.efun.qrcode.zxing.ZxingScannerAty;

import org.greenrobot.eventbus.EventBus;

public class AdJumpHandler {
    private Activity activity;
    private AdInfo ad;

    public AdJumpHandler(Activity activity, AdInfo ad) {
        this.ad = ad;
        this.activity = activity;
    }

    /**
     * ad must not be null, because its jump type is read first on every click.
     */
    public void onClick(View v) {
        if (1 == ad.getJumpType()) {
            // Only an ad named exactly 签到 posts event code 315 with the ad attached, and no page
            // is opened; what follows is up to whoever subscribes to MessageEvent.
            if (!TextUtils.isEmpty(ad.getAdName()) && "签到".equals(ad.getAdName())) {
                EventBus.getDefault().post(new MessageEvent("", 315, ad));
            } else {
                Intent intent = new Intent(activity, WebViewHomeAty.class);
                // typeInfo is preferred, and wapurl is used when it is empty. With both empty the
                // click does nothing.
                String url = ad.getTypeInfo();
                if (TextUtils.isEmpty(url)) {
                    url = ad.getWapurl();
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // A value not starting with "http" is treated as a path on AppConfig.serverUrl.
                // For example, "/act/a.html" becomes serverUrl + "/act/a.html", while both http
                // and https URLs pass unchanged.
                if (!url.startsWith("http")) {
                    url = AppConfig.serverUrl + url;
                }
                // Only the ad named 天天抢钱 gets "?flag=1" appended, so ".../page" becomes
                // ".../page?flag=1".
                intent.putExtra("url", (!TextUtils.isEmpty(ad.getAdName()) && "天天抢钱".equals(ad.getAdName())) ? url + "?flag=1" : url);
                activity.startActivity(intent);
            }

        } else if (2 == ad.getJumpType()) {
            // typeInfo means something different in each case: a product id, store id, food type
            // id, shop id or dish id.
            switch (ad.getLocationTo()) {
                case 1: //商品分类
                    Intent intent = new Intent(activity, GoodsListActivity.class);
                    // The ad id goes out as a String here, but case 3 sends the getter's own type,
                    // so each receiving screen must read the extra with the matching type.
                    intent.putExtra("AdId", "" + ad.getAdId());
                    activity.startActivity(intent);
                    break;
                case 2: //商品链接
                    Intent intent1 = new Intent(activity, EfunGoodsAty.class);
                    // A typeInfo that is not an integer, such as "abc", leaves proId at -1, and
                    // the goods screen still opens with -1.
                    int proId = -1;
                    try {
                        proId = Integer.parseInt(ad.getTypeInfo());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent1.putExtra("PRODUCT_ID", proId);
                    intent1.putExtra("TURN_FROM", "首页Banner");
                    activity.startActivity(intent1);
                    break;
                case 3: //品牌链接
                    Intent intent2 = new Intent(activity, StoreListActivity.class);
                    intent2.putExtra("AdId", ad.getAdId());
                    activity.startActivity(intent2);
                    break;
                case 4: //门店链接
                    Intent intent3 = new Intent(activity, StoreMainActivity.class);
                    intent3.putExtra("STORE_ID", ad.getTypeInfo());
                    activity.startActivity(intent3);
                    break;
                case 5: //Efun吃
                    Intent intent4 = new Intent(activity, EfunEatMainAty.class);
                    activity.startActivity(intent4);
                    break;
                case 6: //Efun购
                    Intent intent5 = new Intent(activity, ShoppingMainAty.class);
                    activity.startActivity(intent5);
                    break;
                case 7: //Efun吃-菜品分类
                    Intent intent6 = new Intent(activity, EfunEatMainAty.class);
                    try {
                        // If typeInfo does not parse, the extra is left out and the eat main
                        // screen opens with no food type.
                        intent6.putExtra("eatFoodTypeId", Integer.parseInt(ad.getTypeInfo()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.startActivity(intent6);
                    break;
                case 8: //Efun吃-商户详情
                    Intent intent7 = new Intent(activity, EatShopMainAty.class);
                    intent7.putExtra("SHOP_ID", ad.getTypeInfo());
                    activity.startActivity(intent7);
                    break;
                case 9:
                    // Cases 9 and 12 open no screen; they only post event codes 1027 and 105.
                    EventBus.getDefault().post(new MessageEvent(1027));
                    break;
                case 10: //扫一扫
                    Intent intent8 = new Intent(activity, ZxingScannerAty.class);
                    intent8.putExtra("turnFrom", 110);
                    activity.startActivity(intent8);
                    break;
                case 11://Efun吃-菜品详情
                    Intent intent9 = new Intent(activity, DishDetialsAty.class);
                    try {
                        // The parse comes first inside the try, so a non-integer typeInfo skips
                        // both extras, including SHOP_ID. The dish screen then opens with neither.
                        int pId = Integer.parseInt(ad.getTypeInfo());
                        intent9.putExtra("proId", pId);
                        intent9.putExtra("SHOP_ID", ad.getShopId());
                    } catch (Exception e) {
                    }
                    activity.startActivity(intent9);
                    break;
                case 12:
                    EventBus.getDefault().post(new MessageEvent(105));
                    break;
                case 13://efun+商户详情
                    Intent intent10 = new Intent(activity, EfunPlusShopAty.class);
                    intent10.putExtra("SHOP_ID", ad.getTypeInfo());
                    activity.startActivity(intent10);
                    break;
                case 14://折扣专区
                    Intent intent11 = new Intent(activity, DiscountedZoneAty.class);
                    activity.startActivity(intent11);
                    break;
            }
        }
    }
}
