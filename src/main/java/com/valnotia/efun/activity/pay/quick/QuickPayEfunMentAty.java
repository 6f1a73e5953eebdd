/*
 * Bottom-sheet payment screen that takes an order's details from the launching Intent and sends
 * the user on to one of two payment activities. quickType picks the path: 2 goes straight to
 * EfunQuickPayIngAty, while 1 first requires the agreement box to be ticked and a bank card to be
 * chosen from CardListAty; that card comes back through an EventBus event. startPayFlow checks the
 * card input and forwards different extras depending on orderType. Order type 0 first calls the
 * server to lock the order counts, and only a success reply opens the payment screen. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.valnotia.efun.activity.pay.quick;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.indent.NoStockAdapter;
import com.valnotia.efun.activity.indent.OverStockProductInfo;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.consignment.cash.CardInfo;
import com.valnotia.efun.consignment.cash.CardListAty;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.dialog.LoadingDialog;
import com.valnotia.efun.views.ListConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 快捷支付录单界面
 */
public class QuickPayEfunMentAty extends Activity {
    @BindView(R.id.tv_money) TextView tv_money;
    @BindView(R.id.layout_sign_shouw) LinearLayout layout_sign_shouw;
    @BindView(R.id.layout_cash) LinearLayout layout_cash;
    @BindView(R.id.tv_card_no) TextView tv_card_no;
    @BindView(R.id.et_time) EditText et_time;
    @BindView(R.id.et_cvn) EditText et_cvn;
    @BindView(R.id.layout_pay_cash) LinearLayout layout_pay_cash;
    @BindView(R.id.rb_1) RadioButton rb_1;
    @BindView(R.id.layout_xieyi) LinearLayout layout_xieyi;
    /**
     * These order fields come from the launching Intent in initData and are forwarded unchanged as
     * extras to the next payment screen.
     */
    private String[] orderIds;
    private int orderType = 0;
    private String money;
    private String shopId;
    private int month;
    /**
     * The "0" default is overwritten in initData by getStringExtra, which returns null when the
     * launching Intent has no LEVEL extra.
     */
    private String level = "0";
    public LoadingDialog progressDialog;
    /**
     * Set only by onMainEventBus when CardListAty posts event 5022; it stays null until a card is
     * picked, which is why the type-1 pay button checks it first.
     */
    private CardInfo cardInfo;//银行列表选中的卡
    /**
     * 2 means quick pay and 1 means bank-card pay; with any other value the pay button does
     * nothing, because the switch in onClickView has no other case.
     */
    private int quickType = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        AppHelper.getAppManager().addActivity(this);
        setContentView(R.layout.aty_qucik_detail);
        ButterKnife.bind(this);
        // The window is given a transparent background, full screen width, wrap-content height and
        // bottom gravity, so the screen shows as a sheet over the previous one.
        Window win = getWindow();
        win.setBackgroundDrawableResource(R.color.transparent);
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();  // 获取屏幕宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // This must run after ButterKnife.bind, because initData writes to bound views such as
        // tv_money and the two pay-cash layouts.
        initData();
    }

    /**
     * Reads every extra, creates the loading dialog, and shows the card picker and agreement row
     * only for bank-card pay (quickType 1).
     */
    private void initData() {
        // An exception here is printed and swallowed, so any later steps are skipped:
        // progressDialog can stay null and the layouts keep their XML visibility.
        try {
            quickType = getIntent().getIntExtra("quick_type", 2);
            orderIds = getIntent().getStringArrayExtra("orderIds");
            orderType = getIntent().getIntExtra("orderType", 0);
            money = getIntent().getStringExtra("money");
            month = getIntent().getIntExtra("month", 0);
            shopId = getIntent().getStringExtra("shopId");
            level = getIntent().getStringExtra("LEVEL");
            tv_money.setText(money + "");
            progressDialog = new LoadingDialog(this);
            if (quickType == 1) {//银行卡支付需要选卡并同意协议
                layout_pay_cash.setVisibility(View.VISIBLE);
                layout_xieyi.setVisibility(View.VISIBLE);
            } else {
                layout_pay_cash.setVisibility(View.GONE);
                layout_xieyi.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 5022://选择银行
                cardInfo = (CardInfo) event.data;
                if (cardInfo != null) {
                    // The label is the bank name plus the last four digits when the account number
                    // is longer than 5 characters: "6222020012345678" gives substring(12, 16),
                    // which is "5678". Numbers of 5 characters or fewer add nothing.
                    tv_card_no.setText(cardInfo.getBank_name() + (cardInfo.getAccount_no().length() > 5 ? cardInfo.getAccount_no().substring(cardInfo.getAccount_no().length() - 4, cardInfo.getAccount_no().length()) : ""));
                    // A card of type 2 is treated as a credit card, so the expiry and
                    // security-code inputs are shown for it and hidden for other types.
                    if (cardInfo.getType() == 2) {
                        layout_cash.setVisibility(View.VISIBLE);
                    } else {
                        layout_cash.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
    @OnClick({R.id.btn_paly, R.id.layout_pay_cash, R.id.img_time, R.id.img_cvn, R.id.tv_xieyi})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_paly:
                switch (quickType) {
                    case 1:
                        // Checks run in order: first the agreement box, then the selected card, so
                        // only the first failing check shows a toast.
                        if (!rb_1.isChecked()) {
                            CommonUtils.showToast(this, "请勾选用户支付服务协议");
                        } else if (cardInfo == null) {
                            CommonUtils.showToast(this, "请选择支付银行卡");
                        } else {
                            startPayFlow();
                        }
                        break;
                    case 2:
                        startPayFlow();
                        break;
                }
                break;
            case R.id.layout_pay_cash:
                // card_come=1 opens the card list in selection mode; the chosen card returns
                // through event 5022 instead of an activity result.
                startActivity(new Intent(this, CardListAty.class).putExtra("card_come", 1));
                break;
            case R.id.img_time:
                // The two tip buttons share a single tipDialog field, so any open tip is dismissed
                // and dropped before a new one is built, and only one shows at a time.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    tipDialog = null;
                }
                tipDialog = CommonUtils.getCardTipDialog(this, "有效期说明", "有效期是打印在信用卡正面卡号下方，标注格式为月份在前，年份在后的一组数字", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
                break;
            case R.id.img_cvn:
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    tipDialog = null;
                }
                tipDialog = CommonUtils.getCardTipDialog(this, "安全码说明", "安全码是打印在信用卡背面签名区的一组数字，一般是后3位数字", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
                break;
            case R.id.tv_xieyi:
                Intent tiaokuan = new Intent(this, WebViewHomeAty.class);
                tiaokuan.putExtra("url", "https://static.lianlianpay.com/agreement/agreement.html");
                tiaokuan.putExtra("isShowRefresh", false);
                startActivity(tiaokuan);
                break;
        }
    }

    /**
     * Builds the Intent for the next payment screen, checks the card input, then routes on
     * orderType; for any orderType not listed here nothing is started and the screen stays open.
     */
    private void startPayFlow() {
        Intent quick = new Intent();
        if (quickType == 2) {//快捷支付
            quick.setClass(this, EfunQuickPayIngAty.class);
        } else {//银行卡支付
            String time = et_time.getText().toString().trim();//有效期
            String cvn = et_cvn.getText().toString().trim();//安全码
            // Only credit cards (type 2) need an expiry date and security code; an empty field
            // shows a toast and stops here, before anything is started or finished.
            if (cardInfo.getType() == 2) {//信用卡需要有效期和安全码
                if (TextUtils.isEmpty(time)) {
                    CommonUtils.showToast(this, "请输入信用卡有效期日期");
                    return;
                }
                if (TextUtils.isEmpty(cvn)) {
                    CommonUtils.showToast(this, "请输入安全码");
                    return;
                }
                // The typed expiry is converted by CommonUtils.expiredTimeToYYYYMM and stored back
                // on cardInfo, so the extras below read it from the card object.
                cardInfo.setExpireTime(CommonUtils.expiredTimeToYYYYMM(this, time));
                cardInfo.setCvvCode(cvn);
            }
            quick.setClass(this, EfunQuickPayIng2Aty.class);
            quick.putExtra("expireTime", cardInfo.getExpireTime());
            quick.putExtra("cvvCode", cardInfo.getCvvCode());
            quick.putExtra("bankNo", cardInfo.getAccount_no());
        }
        // Order type 0 must have its counts locked on the server first, so lockOrdersAndPay builds
        // its own Intent once the server replies with success.
        if (orderType == 0) {//需要加销量
            lockOrdersAndPay();
        } else if (1 == orderType || 8 == orderType || 399 == orderType
                || 2000 == orderType || 999 == orderType || 17 == orderType) {
            quick.putExtra("orderType", orderType);
            quick.putExtra("money", money);
            quick.putExtra("orderIds", orderIds);
            // Only order type 399 also forwards the LEVEL value read in initData.
            if (399 == orderType) {
                quick.putExtra("LEVEL", level);
            }
            startActivity(quick);
            finish();
        } else if (2 == orderType) {
            quick.putExtra("orderType", 2);
            quick.putExtra("money", money);
            quick.putExtra("orderIds", orderIds);
            startActivity(quick);
            finish();
        } else if (3 == orderType) {//月结
            quick.putExtra("orderType", 3);
            quick.putExtra("money", money);
            quick.putExtra("shopId", shopId);
            quick.putExtra("month", month);
            startActivity(quick);
            finish();
        }
    }


    /**
     * 锁定订单副本销量
     */
    private void lockOrdersAndPay() {
        // Posts the token and the orderIds array to efunOrder/addLockCount; the reply status
        // decides whether payment can go ahead.
        String url = AppConfig.getServer() + "efunOrder/addLockCount";
        Map<String, Object> params = new HashMap<>();
        params.put("token", BaseApplication.getInstance().token);
        params.put("orderIds", orderIds);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < orderIds.length; i++) {
            sb.append(orderIds[i]);
            if (i != orderIds.length - 1) {
                sb.append(",");
            }
        }
        RequestHelper.postFormData(this, url, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Status "0" means the lock succeeded. The card fields are read and checked again
                // here because the user may have edited them while the request was running.
                if ("0".equals(result.getStatus())) {
                    Intent quick = new Intent();
                    if (quickType == 2) {//快捷支付
                        quick.setClass(QuickPayEfunMentAty.this, EfunQuickPayIngAty.class);
                    } else {//银行卡支付
                        String time = et_time.getText().toString().trim();//有效期
                        String cvn = et_cvn.getText().toString().trim();//安全码
                        if (cardInfo.getType() == 2) {//信用卡需要有效期和安全码
                            if (TextUtils.isEmpty(time)) {
                                CommonUtils.showToast(QuickPayEfunMentAty.this, "请输入信用卡有效期日期");
                                return;
                            }
                            if (TextUtils.isEmpty(cvn)) {
                                CommonUtils.showToast(QuickPayEfunMentAty.this, "请输入安全码");
                                return;
                            }
                            cardInfo.setExpireTime(CommonUtils.expiredTimeToYYYYMM(QuickPayEfunMentAty.this, time));
                            cardInfo.setCvvCode(cvn);
                        }
                        quick.setClass(QuickPayEfunMentAty.this, EfunQuickPayIng2Aty.class);
                        quick.putExtra("bankNo", cardInfo.getAccount_no());
                        quick.putExtra("expireTime", cardInfo.getExpireTime());
                        quick.putExtra("cvvCode", cardInfo.getCvvCode());
                    }
                    quick.putExtra("orderType", 0);
                    quick.putExtra("orderIds", orderIds);
                    quick.putExtra("money", money);
                    startActivity(quick);
                    finish();
                } else if (result.getStatus().equals("1")) {
                    List<OverStockProductInfo> list = new ArrayList<>();
                    OverStockProductInfo bean = JSON.parseObject(JSON.toJSONString(result.getData()), OverStockProductInfo.class);
                    if (bean != null) {
                        list.add(bean);
                    }
                    NoStockAdapter adapter = new NoStockAdapter(QuickPayEfunMentAty.this, list);
                    new ListConfirmDialog(QuickPayEfunMentAty.this, getString(R.string.those_good_no_stock), adapter, getString(R.string.waitting_for_stock), new ListConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            MessageEvent event = new MessageEvent();
                            event.code = 1011;
                            EventBus.getDefault().post(event);
                            Intent home = new Intent(QuickPayEfunMentAty.this, WebViewHomeAty.class);
                            home.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?token=" + BaseApplication.getInstance().token);
                            home.putExtra("can_back", false);
                            startActivity(home);
                        }

                        @Override
                        public void onConcel() {
                            MessageEvent event = new MessageEvent();
                            event.code = 1011;
                            EventBus.getDefault().post(event);
                            Intent home = new Intent(QuickPayEfunMentAty.this, WebViewHomeAty.class);
                            home.putExtra("url", AppConfig.serverUrl + "user/efun/myEfunJoin?token=" + BaseApplication.getInstance().token);
                            home.putExtra("can_back", false);
                            startActivity(home);
                        }
                    }).show();
                } else {
                    // Any other status shows the server's message as a toast and leaves the screen
                    // open so the user can try again.
                    CommonUtils.showToast(QuickPayEfunMentAty.this, result.getMsg());
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The one tip dialog shared by the expiry and security-code help buttons.
     */
    Dialog tipDialog;
}
