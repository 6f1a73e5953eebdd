/*
 * Shows a VIP order's refund detail and offers a customer-service chat from its menu. init() reads
 * the order id and a product id from the launching intent. loadRefundDetail() then posts the order
 * id with the app token to the vipRefundDetail endpoint while the loading dialog is shown. The
 * callback dismisses the dialog and converts the response data into a VipRefundDetailInfo; if that
 * is non-null, showRefundDetail() writes it into the bound views. The menu item starts a Ntalker
 * chat carrying the product id.
 */
package com.valnotia.efun.activity.personal.indent.indent_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class VipReturnDetailAty extends BaseAty {
    /*
    退款编号
     */
    @BindView(R.id.tv_vip_no)
    TextView tv_vip_no;
    /*
    订单时间
     */
    @BindView(R.id.tv_vip_time)
    TextView tv_vip_time;
    /*
    退款金额
     */
    @BindView(R.id.tv_vip_money)
    TextView tv_vip_money;
    /*
    商品总价
     */
    @BindView(R.id.tv_vip_totlaprice)
    TextView tv_vip_totlaprice;
    /*
    实际支付
     */
    @BindView(R.id.tv_vip_price)
    TextView tv_vip_price;


    /**
     * Read from the intent in init(). A null or empty value stops loadRefundDetail() from sending
     * anything.
     */
    private String orderId;

    /**
     * Passed to the chat as the goods id, and stays null if the extra is missing.
     */
    private String goodsId;


    /**
     * 退款实体类
     */
    private VipRefundDetailInfo refundInfo;
    /**
     * Holds the request last started here, so a new load can cancel it.
     */
    private PostRequestTask request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout whose ids the generated binding looks up.
        setContentView(R.layout.aty_vip_return);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        orderId = getIntent().getStringExtra("orderId");
        goodsId = getIntent().getStringExtra("pro_id;");
        loadRefundDetail();
    }

    private void loadRefundDetail() {
        // With no order id nothing is sent and the dialog is not shown, so the views keep the
        // layout's own text.
        if (!TextUtils.isEmpty(orderId)) {
            loadingDialog.show();
            Map<String, Object> params = new HashMap<>();
            params.put("orderId", orderId);
            // The token is read from the application singleton at call time. If it is null, the
            // key is still put with a null value, which HashMap allows.
            params.put("token", BaseApplication.getInstance().token);
            // Asks the earlier request to cancel before a new one replaces it in the field.
            if (request != null) {
                request.cancel(true);
                request = null;
            }
            request = RequestHelper.postFormData(this, AppConfig.serverUrl + "userOrder/vipRefundDetail", params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult jr) {
                    // The dialog is dismissed on every callback, before parsing, so it closes even
                    // when the data is empty.
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }


                    // Serialising getData() back to JSON and parsing it as VipRefundDetailInfo
                    // turns whatever generic form the data arrived in into the typed bean. With
                    // null data fastjson yields null, and the views are left untouched.
                    refundInfo = JSON.parseObject(JSON.toJSONString(jr.getData()), VipRefundDetailInfo.class);
                    if (refundInfo != null) {
                        showRefundDetail();
                    }

                }
            });
        }
    }

    private void showRefundDetail() {
        // Order number and time are shown as given. Both money fields get a ¥ prefix and go
        // through CommonUtils.priceFormat.
        tv_vip_no.setText(refundInfo.getNo());
        tv_vip_time.setText(refundInfo.getOrderTime());
        tv_vip_money.setText("¥" + CommonUtils.priceFormat(refundInfo.getCash()));
        tv_vip_totlaprice.setText("¥" + CommonUtils.priceFormat(refundInfo.getTotlaPrice()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_kefu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the customer-service item is handled here; any other item falls through to the
        // superclass.
        if (id == R.id.action_kefu) {
            // Any exception from starting the chat is printed and swallowed, and the item is still
            // reported as handled.
            try {
                // goodsId + "" turns a null id into the text "null" rather than passing null.
                startKefuChat(goodsId + "", "eq_1000_9999");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * settingid selects the chat configuration passed to Ntalker. goods_id rides in itemparams
     * with type 1, which the inline comment marks as a product id.
     */
    private void startKefuChat(String goods_id, String settingid) {
        ChatParamsBody chatParamsBody = new ChatParamsBody();
        chatParamsBody.startPageTitle = "幸运一折购";// 页面标题
        chatParamsBody.startPageUrl = "";// 页面URL
        chatParamsBody.matchstr = "";// 自定义分流 也叫做标签分流
        chatParamsBody.erpParam = "";// ERP参数
        // 访客携带的商品信息参数
        chatParamsBody.itemparams.appgoodsinfo_type = 1;// 1 商品ID 2 商品URL 3 商品图片URL
        chatParamsBody.itemparams.clientgoodsinfo_type = 1;// 终端显示商品类型
        chatParamsBody.itemparams.itemparam = "WAP";
        chatParamsBody.itemparams.goods_id = goods_id;// 商品id
        // Starts the chat with the application context and the app name as window title; the two
        // empty strings are passed as is.
        Ntalker.getInstance().startChat(BaseApplication.getInstance(), settingid,
                getString(R.string.app_name), // 聊天窗口标题
                "", "", chatParamsBody
        );
    }
}
