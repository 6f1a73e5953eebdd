/*
 * Shows a shop's server-priced cart summary, lets the user pick a red packet, enter or scan a
 * table number, and then submits the order. onCreate reads the shop id, an optional table number
 * and the entry source from the intent, then registers for EventBus events. init starts two
 * independent requests: one for the pricing, which showPrepaidInfo renders, and one for the submit
 * token. redpackId and redpackType are shared by pricing, the red packet screen and submission.
 * submitOrder posts the order; the reply either opens the web order page or shows the pay popup,
 * and every path ends by finishing the activity.
 */
package com.valnotia.efun.efuneat.activity.buy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.efuneat.api.EatUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.qrcode.zxing.ZxingScannerAty;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.UrlUtils;
import com.valnotia.efun.views.CircleImageView;
import com.valnotia.efun.views.MessageDialog;
import com.valnotia.efun.views.SelectPayWayPopup;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EatBuyNoPrepaidAty extends BaseAty {
    @BindView(R.id.img_dead)
    CircleImageView imgDead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.recycler_dish)
    RecyclerView recyclerDish;
    @BindView(R.id.et_tableNumber)
    EditText etTableNumber;
    @BindView(R.id.img_scanner)
    ImageView imgScanner;
    @BindView(R.id.lin_table)
    LinearLayout linTable;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_use_hongbao)
    TextView tvUseHongbao;
    @BindView(R.id.tv_integral_discount)
    TextView tvIntegralDiscount;
    @BindView(R.id.tv_cash_discount)
    TextView tvCashDiscount;
    @BindView(R.id.tv_cash_root)
    TextView tvCashRoot;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_confirm_discount)
    TextView tvConfirmDiscount;
    @BindView(R.id.lin_confirm)
    LinearLayout linConfirm;
    @BindView(R.id.lin_main)
    LinearLayout linMain;

    /**
     * -1 means no red packet is chosen yet. After each successful pricing call, showPrepaidInfo
     * replaces it with the id the server actually applied.
     */
    private int redpackId = -1;
    private int redpackType = -1;
    private String shopId;
    /**
     * Stays null until the first pricing call returns status "0". Click handlers and submitOrder
     * read it, so they depend on that call having succeeded.
     */
    private EatBuyNoPrePaidInfo prepaidInfo;
    /**
     * tableId and keruyunTableId are set only from a scanned code. They stay null when the table
     * number is typed in by hand.
     */
    private String tableId;
    private String tableNumber;
    private String keruyunTableId;
    /**
     * Comes from loadToken and is sent as jfinal_token. It is still null if the user submits
     * before that reply arrives.
     */
    private String token;
    private SelectPayWayPopup payPop;
    /**
     * A value of 22 makes submitOrder always send isOffLineOrder=true.
     */
    private int turnFrom = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("SHOP_ID");
        tableNumber = getIntent().getStringExtra("tableNumber");
        // Defaults to 0 when the extra is absent, which leaves the offline decision to the stored
        // shop timestamp.
        turnFrom = getIntent().getIntExtra("TURN_FROM", 0);
        setContentView(R.layout.aty_eat_buy_no_prepaid);
        // Registration is what lets onMainEventBus receive the red packet, close and scan events
        // handled below.
        EventBus.getDefault().register(this);

    }

    @Override
    public void init() {
        // The two requests are not ordered against each other. Pricing shows a loading dialog, but
        // the token request does not.
        loadPrepaidInfo();
        loadToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 166:
                // The event data is cast to HongBaoInfo. Its id and type replace the current
                // choice, and the pricing is reloaded so every displayed amount reflects the new
                // red packet.
                HongBaoInfo hongBao = (HongBaoInfo) event.data;
                redpackId = hongBao.getRedpackId();
                redpackType = hongBao.getRedpackType();
                loadPrepaidInfo();
                break;
            case 3437:
                finish();
                break;
            case 7108:
                // 7108 is the eventReturn value passed to the scanner, so event.tag holds the
                // scanned text. Text without "tableNumber" leaves the table fields unchanged.
                if (event.tag.contains("tableNumber")) {
                    try {
                        String tag = event.tag;
                        // Line breaks are stripped before every parameter lookup so they don't end
                        // up in the values.
                        String parameter = UrlUtils.getParameter(tag.replaceAll("\r|\n", ""), "tableNumber");
                        // The parameter's bytes are taken as SJIS and decoded as UTF-8. If
                        // UrlUtils.isMessyCode flags the result, the raw parameter is used
                        // instead.
                        String tableNum = new String(parameter.getBytes("SJIS"), "UTF-8");
                        if (UrlUtils.isMessyCode(tableNum)) {
                            tableNum = parameter;
                        }
                        etTableNumber.setText(tableNum);
                        // These values overwrite any earlier scan and are sent with the order only
                        // when non-empty.
                        tableId = UrlUtils.getParameter(tag.replaceAll("\r|\n", ""), "tableId");
                        keruyunTableId = UrlUtils.getParameter(tag.replaceAll("\r|\n", ""), "keruyunTableId");
                    } catch (Exception e) {
                        // A failed decode or lookup is only logged. Any field set before the
                        // failure keeps its new value.
                        e.printStackTrace();
                    }
                } else {
                    CommonUtils.showToast(getApplicationContext(), "二维码不正确!");
                }
                break;
        }
    }

    /**
     * Posts with no parameters and stores the reply's data as a string. The status is not checked,
     * so a null data field would throw inside the callback.
     */
    private void loadToken() {
        RequestHelper.postFormData(getApplicationContext(), EatUrls.submitToken, null, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                token = jsonResult.getData().toString();
            }
        });
    }

    /**
     * Sends the shop id, the current red packet id and type (-1 on first load) and the app's user
     * token. Status "0" parses and renders the result; any other status shows the server message
     * and closes the screen.
     */
    private void loadPrepaidInfo() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", shopId);
        map.put("redpackId", redpackId);
        map.put("redpackType", redpackType);
        map.put("token", BaseApplication.getInstance().token);
        RequestHelper.postFormData(this, EatUrls.EatOrderUrls.calculateFromCartForEatNew, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if ("0".equals(jsonResult.getStatus())) {
                    // The generic data object is serialised back to JSON and parsed into the typed
                    // bean.
                    prepaidInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), EatBuyNoPrePaidInfo.class);
                    showPrepaidInfo();
                } else {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    finish();
                }
            }
        });
    }

    private void showPrepaidInfo() {
        // The server's applied red packet becomes the current choice, so the next submission or
        // red packet selection uses it.
        redpackId = CommonUtils.strToInt(prepaidInfo.getRedpackId());
        redpackType = prepaidInfo.getRedpackType();
        // The logo loads asynchronously; a null bitmap falls back to the placeholder image.
        ImageLoader.getInstance().getBitmapByUrl(this, AppConfig.getImageUrl() + prepaidInfo.getShopLogo(), new ImageLoader.ImageLoadCallback() {
            @Override
            public void onSucceed(Bitmap bitmap) {
                if (bitmap == null) {
                    imgDead.setImageResource(R.mipmap.efun_plus_noneimg);
                } else {
                    imgDead.setImageBitmap(bitmap);
                }
            }
        });
        tvShopName.setText(prepaidInfo.getShopName());

        recyclerDish.setLayoutManager(new LinearLayoutManager(this));
        recyclerDish.setAdapter(new EatBuyNoPrePaidDishAdapter(this, prepaidInfo.getProList()));
        // A table number passed in the intent always shows the table row and pre-fills it.
        // Otherwise the row is shown only when isUseTableNum is 1.
        if (TextUtils.isEmpty(tableNumber)) {
            if (prepaidInfo.getIsUseTableNum() == 1) {
                linTable.setVisibility(View.VISIBLE);
            } else {
                linTable.setVisibility(View.GONE);
            }
        } else {
            linTable.setVisibility(View.VISIBLE);
            etTableNumber.setText(tableNumber);
        }

        tvPrice.setText("¥" + CommonUtils.priceFormat(prepaidInfo.getTotalPrice()));

        // A count above 1 shows the number available in red, for example 3 gives "3个可用". Exactly 1
        // shows that packet's discount. 0 shows "无可用红包" in the auxiliary colour.
        if (prepaidInfo.getRedpackCount() > 1) {
            tvUseHongbao.setTextColor(ContextCompat.getColor(this, R.color.ff4444));
            tvUseHongbao.setText(prepaidInfo.getRedpackCount() + "个可用");
        } else if (prepaidInfo.getRedpackCount() == 1) {
            tvUseHongbao.setTextColor(ContextCompat.getColor(this, R.color.ff4444));
            tvUseHongbao.setText("-¥" + CommonUtils.priceFormat(prepaidInfo.getRedpackDiscount()));
        } else {
            tvUseHongbao.setTextColor(ContextCompat.getColor(this, R.color.colorAuxiliary));
            tvUseHongbao.setText("无可用红包");
        }
        tvIntegralDiscount.setText("-¥" + CommonUtils.priceFormat(prepaidInfo.getCanUseIntegralDiscount()));
        tvCashDiscount.setText("-¥" + CommonUtils.priceFormat(prepaidInfo.getCanUseCash()));
        // The pay button shows needPayCost. The discount note appears only when totalDiscount is
        // above 0 and is blanked otherwise.
        tvConfirm.setText("立即支付¥" + CommonUtils.priceFormat(prepaidInfo.getNeedPayCost()));
        if (prepaidInfo.getTotalDiscount() > 0) {
            tvConfirmDiscount.setText("（已优惠¥" + CommonUtils.priceFormat(prepaidInfo.getTotalDiscount()) + "）");
        } else {
            tvConfirmDiscount.setText("");
        }
    }


    private void submitOrder() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("jfinal_token", token);
        // The table number is read from the field at submit time, so it includes manual edits and
        // scans. It is saved per shop under "tableNumber" plus the shop id, for example
        // "tableNumber12" for shop "12".
        tableNumber = etTableNumber.getText().toString();
        map.put("tableNumber", tableNumber);
        SpUtils.put(this, "tableNumber" + shopId, tableNumber);
        map.put("shopId", shopId);
        // Optional fields are added only when present, so an unscanned table sends no tableId or
        // keruyunTableId.
        if (!TextUtils.isEmpty(tableId)) {
            map.put("tableId", tableId);
        }
        if (!TextUtils.isEmpty(tableNumber)) {
            map.put("tableNumber", tableNumber);
        }
        if (!TextUtils.isEmpty(keruyunTableId)) {
            map.put("keruyunTableId", keruyunTableId);
        }
        if (!TextUtils.isEmpty(prepaidInfo.getSnap())) {
            map.put("snap", prepaidInfo.getSnap());
        }
        // The check uses the server's red packet id, but the value sent is the redpackId field
        // that showPrepaidInfo set from that same id.
        if (CommonUtils.strToInt(prepaidInfo.getRedpackId()) > 0) {
            map.put("redpackId", redpackId);
        }
        if (redpackType > 0) {
            map.put("redpackType", redpackType);
        }
        //TURN_FROM 为 22，或 20 分钟内记录过该店的时间戳时，按离线订单提交
        if (22 == turnFrom) {
            map.put("isOffLineOrder", true);
        } else {
            // The timestamp is stored under the bare shop id. For example, a value 900,000 ms old
            // is within 1,200,000 ms (20 minutes) and sends true; one 1,500,000 ms old sends
            // false; 0 means none was stored.
            long time = SpUtils.getLong(EatBuyNoPrepaidAty.this, shopId, 0);
            if (time > 0 && (System.currentTimeMillis() - time) <= 20 * 60 * 1000) {
                map.put("isOffLineOrder", true);
            } else {
                map.put("isOffLineOrder", false);
            }
        }
        map.put("token", BaseApplication.getInstance().token);
        // Status "0" means the order is placed, status "16" means payment is needed, and any other
        // status shows the server message and closes the screen.
        RequestHelper.postFormData(this, EatUrls.EatCartUrls.otherOrderSubmit, map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                loadingDialog.dismiss();
                if ("0".equals(jsonResult.getStatus())) {
                    // Both placed and pay-needed results reset the stored timestamp to 0, so it no
                    // longer marks the next order as offline.
                    if (SpUtils.getLong(EatBuyNoPrepaidAty.this, shopId, 0) > 0) {
                        SpUtils.putLong(EatBuyNoPrepaidAty.this, shopId, 0);
                    }
                    Intent i = new Intent(EatBuyNoPrepaidAty.this, WebViewHomeAty.class);
                    // The reply's data is appended to the order page URL, which opens in the web
                    // view. Event 6107 is posted before this screen finishes.
                    i.putExtra("url", EatUrls.EatOrderUrls.efunProductListForOrder + jsonResult.getData().toString());
                    i.putExtra("isShowRefresh", true);
                    startActivity(i);
                    EventBus.getDefault().post(new MessageEvent(6107));
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else if (jsonResult.getStatus().equals("16")) {//发起支付
                    if (SpUtils.getLong(EatBuyNoPrepaidAty.this, shopId, 0) > 0) {
                        SpUtils.putLong(EatBuyNoPrepaidAty.this, shopId, 0);
                    }
                    // The reply's data is parsed as a single pay-info string and wrapped in a
                    // one-element array for the popup.
                    String payInfo = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), String.class);
                    showPayPop(new String[]{payInfo});
                } else {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                    finish();
                }

            }
        });
    }

    /**
     * Builds the payment popup with the formatted needPayCost. However the popup is dismissed, the
     * dim is restored to full alpha, events 6107 and 6404 are posted and the activity finishes.
     */
    public void showPayPop(String[] bizInfo) {
        payPop = new SelectPayWayPopup(EatBuyNoPrepaidAty.this, CommonUtils.priceFormat(prepaidInfo.getNeedPayCost()), bizInfo, 4);
        payPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommonUtils.backgroundAlpha(EatBuyNoPrepaidAty.this, 1F);
                EventBus.getDefault().post(new MessageEvent(6107));
                EventBus.getDefault().post(new MessageEvent(6404));
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        // The popup is anchored at the bottom of lin_main, and the window is dimmed to 0.6 alpha
        // until dismissal restores it to 1.
        payPop.showAtLocation((View) $(R.id.lin_main), Gravity.BOTTOM, 0, 0);
        CommonUtils.backgroundAlpha(this, 0.6f);
    }

    /**
     * Every branch except the scanner reads prepaidInfo, so these clicks rely on a pricing load
     * having succeeded.
     */
    @OnClick({R.id.tv_cash_root, R.id.img_scanner, R.id.tv_use_hongbao, R.id.lin_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cash_root:
                // Shows the server's integral and cash rule text in a dialog with a single confirm
                // button.
                MessageDialog msgDialog = new MessageDialog(EatBuyNoPrepaidAty.this, getString(R.string.cash_root), prepaidInfo.getIntegralCashUseRule(), getString(R.string.got_it), null, null);
                msgDialog.show();
                break;
            case R.id.img_scanner://扫码输入桌号
                Intent intent = new Intent(this, ZxingScannerAty.class);
                // The scanner is given 7108 as eventReturn, which is the code that onMainEventBus
                // handles for table data.
                intent.putExtra("eventReturn", 7108);
                startActivity(intent);
                break;
            case R.id.tv_use_hongbao:
                // The red packet screen receives the shop id from the pricing result, the
                // currently applied red packet id and type, and an interface value of 2.
                Intent i = new Intent(EatBuyNoPrepaidAty.this, HongBaoSelectListAty.class);
                i.putExtra("packId", prepaidInfo.getShopId());
                i.putExtra("redpackId", CommonUtils.strToInt(prepaidInfo.getRedpackId()));
                i.putExtra("redpackType", prepaidInfo.getRedpackType());
                i.putExtra("interface", 2);
                startActivity(i);
                break;
            case R.id.lin_confirm:
                submitOrder();
                break;
        }
    }
}
