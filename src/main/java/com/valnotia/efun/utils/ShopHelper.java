package com.valnotia.efun.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.efunplus.api.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Shop checks made before a shop page or payment opens. Each calls onStart, sends its request
 * and calls onEnd on the main thread with the outcome.
 */
public class ShopHelper {

    public interface ShopProCallback {
        void onStart();

        /**
         * isSuccess is true only for status "0"; otherwise the server's message was shown.
         */
        void onEnd(boolean isSuccess);
    }

    public interface ShopPlusCallback {
        void onStart();

        void onEnd(JsonResult result);
    }

    public interface ShopTypeCallback {
        void onStart();

        /**
         * shopType is the shop type as an Integer, -1 when it could not be read.
         */
        void onEnd(Object shopType);
    }

    /**
     * Asks whether the shop of this type can be entered.
     */
    public static void checkShopPro(final Context context, int shopType, String shopId, final ShopProCallback callback) {
        callback.onStart();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("shopType", shopType);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(context, EatUrls.EatCartUrls.checkShopPro, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                boolean ok = "0".equals(result.getStatus());
                if (!ok && result.getMsg() != null) {
                    CommonUtils.showToast(context, result.getMsg());
                }
                callback.onEnd(ok);
            }
        });
    }

    /**
     * Status check of a plus shop; the caller reads the status ("0" and "12" mean usable).
     */
    public static void checkShopPlusStatus(Context context, String shopId, final ShopPlusCallback callback) {
        callback.onStart();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(context, ApiUrls.OrderListApi.checkShopStatusUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                callback.onEnd(result);
            }
        });
    }

    /**
     * Reads the shop's type (the "type" field of the shop info; above 2 is a plus shop).
     */
    public static void getShopType(Context context, String shopId, final ShopTypeCallback callback) {
        callback.onStart();
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        RequestHelper.postFormData(context, EatUrls.EatCartUrls.shopInfo, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                int type = -1;
                try {
                    if ("0".equals(result.getStatus())) {
                        JSONObject data = JSONObject.parseObject(JSON.toJSONString(result.getData()));
                        type = data.getIntValue("type");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onEnd(type);
            }
        });
    }
}
