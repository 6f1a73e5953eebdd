/*
 * Shows a payment sheet anchored to the bottom of the screen for the orders passed in the Intent
 * extras. The user can pick a bank card and, for a card of type 2, enter its expiry and security
 * code; the activity then opens QuickPayIngAty or QuickPayIng2Aty with the payment data and
 * finishes. onCreate sizes the window and calls initData, which copies the extras into fields that
 * onClickView and goToPayPage later branch on. The chosen card arrives as an EventBus MessageEvent
 * with code 5022 after CardListAty is opened. For orderType 0 with no quick_ment flag,
 * requestQuickPay first posts the order ids to a stock-lock endpoint and then proceeds, lists the
 * out-of-stock products, or shows the server message.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.home.WebViewHomeAty;
import com.valnotia.efun.activity.indent.NoStockAdapter;
import com.valnotia.efun.activity.indent.OverStockProductInfo;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.consignment.cash.CardInfo;
import com.valnotia.efun.consignment.cash.CardListAty;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.views.ListConfirmDialog;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickPayMentAty extends Activity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_card_no)
    TextView tv_card_no;

    /**
     * Holds the expiry and security-code inputs; onMainEventBus shows it only after a card of type
     * 2 is chosen.
     */
    @BindView(R.id.layout_sign_shouw)
    LinearLayout layout_sign_shouw;
    @BindView(R.id.layout_cash)
    LinearLayout layout_cash;
    /**
     * Expiry input; read only when quickType is not 2 and the selected card's type is 2.
     */
    @BindView(R.id.et_time)
    EditText et_time;
    @BindView(R.id.et_cvn)
    EditText et_cvn;
    /**
     * Card-choice row, visible only when quickType is 1; tapping it opens CardListAty.
     */
    @BindView(R.id.layout_pay_cash)
    LinearLayout layout_pay_cash;
    /**
     * Agreement checkbox; it must be checked before paying when quickType is 1.
     */
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.layout_xieyi)
    LinearLayout layout_xieyi;

    private boolean chooseType;
    private String[] orderIds;
    private int month;
    private String shopId;
    private String money;
    /**
     * Null until a 5022 event delivers a card. goToPayPage dereferences it whenever quickType is
     * not 2, and onClickView reaches those paths only after checking it is non-null.
     */
    private CardInfo cardInfo;
    private String totalMoney;
    private String payee;
    /**
     * Boolean reading of the quick_ment extra; for orderType 0 it chooses direct navigation over
     * the stock check.
     */
    private boolean quickMent = false;
    private int orderType = 0;
    /**
     * Int reading of the same quick_ment extra; the value 1 takes the first path in goToPayPage
     * and ignores orderType and quickMent.
     */
    private int quickMentMode = 0;
    /**
     * Value 1 requires the agreement and a chosen card before paying; value 2 pays straight away
     * through QuickPayIngAty. It defaults to 2 when the extra is absent.
     */
    private int quickType = 2;
    /**
     * Kept so that a new stock dialog can dismiss any earlier one.
     */
    ListConfirmDialog stockDialog;
    private String packId;
    public LoadingDialog dialogHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the user can open CardListAty, so the 5022 card event is received;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        AppHelper.getAppManager().addActivity(this);
        setContentView(R.layout.aty_qucik_detail);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        // A transparent background, full width, wrap-content height and bottom gravity make the
        // activity look like a sheet at the bottom of the screen.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Sets the window width to the display width in pixels, overriding the MATCH_PARENT width
        // set just above via the same attributes.
        p.width = d.getWidth();
        getWindow().setAttributes(p);

        dialogHelper = new LoadingDialog(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so that no further events are delivered to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * If any step throws, the remaining steps are skipped and the exception is only printed.
     */
    private void initData() {
        try {

            quickType = getIntent().getIntExtra("quick_type", 2);
            chooseType = getIntent().getBooleanExtra("chosetype",false);
            orderIds = getIntent().getStringArrayExtra("orderIds");
            orderType = getIntent().getIntExtra("orderType",0);
            money = getIntent().getStringExtra("money");
            month = getIntent().getIntExtra("month",0);
            shopId = getIntent().getStringExtra("shopId");
            totalMoney = getIntent().getStringExtra("totalmoney");
            payee = getIntent().getStringExtra("payee");
            packId = getIntent().getStringExtra("PACKID");

            // The same key is read as an int and as a boolean. Intent returns the supplied default
            // when the stored value has the other type, so at most one of the two fields reflects
            // the caller's value.
            quickMentMode = getIntent().getIntExtra("quick_ment",0);
            quickMent = getIntent().getBooleanExtra("quick_ment",false);

            // Concatenating with an empty string shows "null" when the money extra is absent.
            tv_money.setText(""+money);

            // Only quickType 1 shows the card row and the agreement; any other value hides both.
            if (quickType == 1){
                layout_pay_cash.setVisibility(View.VISIBLE);
                layout_xieyi.setVisibility(View.VISIBLE);
            }else{
                layout_pay_cash.setVisibility(View.GONE);
                layout_xieyi.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent messageEvent) {
        // Only code 5022 is handled; its data is the card picked in CardListAty.
        switch (messageEvent.code){
            case 5022://换卡
                cardInfo  = (CardInfo) messageEvent.data;
                if (cardInfo != null){
                    // Shows the bank name followed by the last four digits when the number is
                    // longer than five characters. For example, account "6222001234" has length
                    // 10, so substring(6, 10) gives "1234"; a number of five characters or fewer
                    // adds nothing.
                    tv_card_no.setText(cardInfo.getBank_name()+(cardInfo.getAccount_no().length()>5?cardInfo.getAccount_no().substring(cardInfo.getAccount_no().length()-4,cardInfo.getAccount_no().length()):""));
                    // A type 2 card needs expiry and security code in goToPayPage, so the input
                    // block is shown; any other type hides it.
                    if (cardInfo.getType() == 2){
                        layout_cash.setVisibility(View.VISIBLE);
                    }else{
                        layout_cash.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * Every listed view reaches this method through the debounced listener set up in the binding
     * class.
     */
    @OnClick({R.id.btn_paly,R.id.layout_pay_cash,R.id.img_time,R.id.img_cvn,R.id.tv_xieyi})
    public void onClickView(View view) {

        switch (view.getId()) {
            case R.id.btn_paly:
                // Any quickType other than 1 or 2 makes the pay button do nothing.
                switch (quickType){
                    case 1://需勾选协议并选择银行卡
                        // The agreement is checked first, then the card, so a missing card is
                        // reported only once the box is ticked.
                        if (!rb_1.isChecked()){
                            CommonUtils.showToast(this,"请勾选用户支付服务协议");
                        }else{
                            if (cardInfo == null){
                                CommonUtils.showToast(this,"请选择支付银行卡");
                            }else
                            goToPayPage();
                        }
                        break;
                    case 2://直接发起支付
                        goToPayPage();
                        break;
                }
                break;
            case R.id.layout_pay_cash:
                // The selected card comes back as a 5022 EventBus event, not as an activity
                // result.
                startActivity(new Intent(QuickPayMentAty.this,CardListAty.class).putExtra("card_come",1));
                break;
            case R.id.img_time://有效期说明
                // Any open tip dialog is dismissed before a new one is built, so only one is ever
                // shown.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    tipDialog = null;
                }
                tipDialog = CommonUtils.getCardTipDialog(this, "有效期说明", "有效期是打印在信用卡正面卡号下方，标注格式为月份在前，年份在后的一组数字", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
                break;
            case R.id.img_cvn://安全码说明
                if (tipDialog != null) {
                    tipDialog.dismiss();
                    tipDialog = null;
                }
                tipDialog = CommonUtils.getCardTipDialog(this, "安全码说明", "安全码是打印在信用卡背面签名区的一组数字，一般是后3位数字", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                });
                tipDialog.show();
                break;
            // Opens the payment agreement page in the in-app web view with the refresh control
            // hidden.
            case R.id.tv_xieyi://用户服务协议免责连连
                Intent intent = new Intent(QuickPayMentAty.this, WebViewHomeAty.class);
                intent.putExtra("url", "https://static.lianlianpay.com/agreement/agreement.html");
                intent.putExtra("isShowRefresh", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shared by both tip buttons; the listeners read this field when tapped, so they dismiss
     * whichever dialog is current.
     */
    Dialog tipDialog;


    /**
     * Picks one of four paths: quickMentMode 1; orderType 0 without quickMent, which runs the
     * stock check first; orderType 0 with quickMent; and any other orderType. On each path,
     * quickType 2 targets QuickPayIngAty, and otherwise QuickPayIng2Aty receives the card number,
     * expiry and CVV. A type 2 card must have non-empty expiry and code, and the expiry is
     * converted by expiredTimeToYYYYMM before being stored on cardInfo. Each path that gets
     * through starts the next screen and finishes this one.
     */
    private void goToPayPage(){
                    if (quickMentMode == 1){
                        Intent intent=new Intent();
                        if (quickType == 2){
                            intent.setClass(QuickPayMentAty.this, QuickPayIngAty.class);
                        }else{
                            String time = et_time.getText().toString().trim();
                            String cvn = et_cvn.getText().toString().trim();
                            if (cardInfo.getType() == 2){
                                if (TextUtils.isEmpty(time)){
                                    CommonUtils.showToast(QuickPayMentAty.this,"请输入信用卡有效期日期");
                                    return;
                                }
                                if (TextUtils.isEmpty(cvn)){
                                    CommonUtils.showToast(QuickPayMentAty.this,"请输入安全码");
                                    return;
                                }
                                cardInfo.setExpireTime(CommonUtils.expiredTimeToYYYYMM(QuickPayMentAty.this,time));
                                cardInfo.setCvvCode(cvn);
                            }
                            intent.setClass(QuickPayMentAty.this, QuickPayIng2Aty.class);
                            // For cards that are not type 2, these are whatever values cardInfo
                            // already holds.
                            intent.putExtra("expireTime", cardInfo.getExpireTime());
                            intent.putExtra("cvvCode", cardInfo.getCvvCode());
                            intent.putExtra("bankNo", cardInfo.getAccount_no());
                        }
                        intent.putExtra("orderType",orderType);
                        intent.putExtra("orderIds", orderIds);
                        intent.putExtra("money", money);
                        startActivity(intent);
                        finish();
                    }else{
                        if (orderType == 0) {
                            if (!quickMent){
                                // Only checks that the fields are filled here; requestQuickPay
                                // converts and stores them after the stock check succeeds.
                                if (quickType != 2 && cardInfo.getType() == 2){
                                    if (TextUtils.isEmpty(et_time.getText().toString().trim())){
                                        CommonUtils.showToast(QuickPayMentAty.this,"请输入信用卡有效期日期");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(et_cvn.getText().toString().trim())){
                                        CommonUtils.showToast(QuickPayMentAty.this,"请输入安全码");
                                        return;
                                    }
                                }
                                requestQuickPay();
                            }else{
                                Intent intent=new Intent();
                                if (quickType == 2){
                                    intent.setClass(QuickPayMentAty.this, QuickPayIngAty.class);
                                }else{
                                    String time = et_time.getText().toString().trim();
                                    String cvn = et_cvn.getText().toString().trim();
                                    if (cardInfo.getType() == 2){
                                        if (TextUtils.isEmpty(time)){
                                            CommonUtils.showToast(QuickPayMentAty.this,"请输入信用卡有效期日期");
                                            return;
                                        }
                                        if (TextUtils.isEmpty(cvn)){
                                            CommonUtils.showToast(QuickPayMentAty.this,"请输入安全码");
                                            return;
                                        }
                                        cardInfo.setExpireTime(CommonUtils.expiredTimeToYYYYMM(QuickPayMentAty.this,time));
                                        cardInfo.setCvvCode(cvn);
                                    }
                                    intent.setClass(QuickPayMentAty.this, QuickPayIng2Aty.class);
                                    intent.putExtra("bankNo", cardInfo.getAccount_no());
                                    intent.putExtra("expireTime", cardInfo.getExpireTime());
                                    intent.putExtra("cvvCode", cardInfo.getCvvCode());
                                }
                                // Marks the next screen with chosetype true and always sends
                                // orderType 0.
                                intent.putExtra("chosetype",true);
                                intent.putExtra("orderType",0);
                                intent.putExtra("orderIds", orderIds);
                                intent.putExtra("money", money);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            // Reached for every orderType other than 0.
                            Intent intent=new Intent();

                            if (quickType == 2){
                                intent.setClass(QuickPayMentAty.this, QuickPayIngAty.class);
                            }else{
                                String time = et_time.getText().toString().trim();
                                String cvn = et_cvn.getText().toString().trim();
                                if (cardInfo.getType() == 2){
                                    if (TextUtils.isEmpty(time)){
                                        CommonUtils.showToast(QuickPayMentAty.this,"请输入信用卡有效期日期");
                                        return;
                                    }
                                    if (TextUtils.isEmpty(cvn)){
                                        CommonUtils.showToast(QuickPayMentAty.this,"请输入安全码");
                                        return;
                                    }
                                    cardInfo.setExpireTime(CommonUtils.expiredTimeToYYYYMM(QuickPayMentAty.this,time));
                                    cardInfo.setCvvCode(cvn);
                                }
                                intent.setClass(QuickPayMentAty.this, QuickPayIng2Aty.class);
                                intent.putExtra("expireTime", cardInfo.getExpireTime());
                                intent.putExtra("cvvCode", cardInfo.getCvvCode());
                                intent.putExtra("bankNo", cardInfo.getAccount_no());
                            }

                            // The extras depend on orderType: 4 and 10 add the order ids, money
                            // and pack id; the types in the second test also add payee and total
                            // money; 1 sends only the money. Any other type sends only the card
                            // data, if there is any.
                            if (4 == orderType || 10 == orderType){
                                intent.putExtra("orderType",orderType);
                                intent.putExtra("orderIds", orderIds);
                                intent.putExtra("money", money);
                                intent.putExtra("PACKID",packId);
                            }else if (orderType == 0 || 7 == orderType || 9 == orderType || 11 == orderType){
                                intent.putExtra("orderType",orderType);
                                intent.putExtra("orderIds", orderIds);
                                intent.putExtra("money", money);
                                intent.putExtra("payee",payee);
                                intent.putExtra("totalmoney",totalMoney);
                                intent.putExtra("PACKID",packId);
                            }else if (1 == orderType){
                                intent.putExtra("orderType",1);
                                intent.putExtra("money", money);
                            }
                            startActivity(intent);
                            finish();
                        }
                    }
    }

    /**
     * Sends the token and the order id array to the stock-lock endpoint. When the response allows
     * it, the callback navigates the same way as the quickMent path in goToPayPage, but without
     * the chosetype extra.
     */
    private void requestQuickPay() {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("token", BaseApplication.getInstance().token);
        StringBuffer strBuff = new StringBuffer();
        for (int i = 0; i < orderIds.length; i++) {
            strBuff.append(orderIds[i]);
            if (i != orderIds.length - 1) {
                strBuff.append(",");
            }
        }
        paramMap.put("orderIds", orderIds);
        //实时库存查询
        RequestHelper.postFormData(this, ApiUrls.addLockCountUrl, paramMap, new ResultCallback() {
            @Override
            public void onCallback(JsonResult result) {
                // Status "0" means the stock is locked and payment can proceed; "1" carries the
                // products that are out of stock; any other status shows the server message.
                if ("0".equals(result.getStatus())) {
                    Intent intent=new Intent();
                    if (quickType == 2){
                        intent.setClass(QuickPayMentAty.this, QuickPayIngAty.class);
                    }else{
                        // The inputs are read again when the response arrives, so any edits made
                        // while the request was pending are used.
                        String time = et_time.getText().toString().trim();
                        String cvn = et_cvn.getText().toString().trim();
                        // Expiry and CVV are checked again here; goToPayPage already checked
                        // them before the request was made.
                        if (cardInfo.getType() == 2){
                            if (TextUtils.isEmpty(time)){
                                CommonUtils.showToast(QuickPayMentAty.this,"请输入信用卡有效期日期");
                                return;
                            }
                            if (TextUtils.isEmpty(cvn)){
                                CommonUtils.showToast(QuickPayMentAty.this,"请输入安全码");
                                return;
                            }
                            cardInfo.setExpireTime(CommonUtils.expiredTimeToYYYYMM(QuickPayMentAty.this,time));
                            cardInfo.setCvvCode(cvn);
                        }
                        intent.setClass(QuickPayMentAty.this, QuickPayIng2Aty.class);
                        intent.putExtra("bankNo", cardInfo.getAccount_no());
                        intent.putExtra("expireTime", cardInfo.getExpireTime());
                        intent.putExtra("cvvCode", cardInfo.getCvvCode());
                    }
                    intent.putExtra("orderType",0);
                    intent.putExtra("orderIds", orderIds);
                    intent.putExtra("money", money);
                    startActivity(intent);
                    finish();
                } else if (result.getStatus().equals("1")) {
                    showOverStockDialog(result.getData());
                } else {
                    CommonUtils.showToast(QuickPayMentAty.this,result.getMsg());
                }
            }
        });
    }

    /**
     * Parses the string form of data as a JSON array of OverStockProductInfo. Both dialog buttons
     * only dismiss it, so the user stays on this sheet.
     */
    private void showOverStockDialog(Object data) {
        if (stockDialog!=null) {
            stockDialog.dismiss();
            stockDialog = null;
        }
        List<OverStockProductInfo> infos = JSONArray.parseArray(data.toString(), OverStockProductInfo.class);
        NoStockAdapter adapter = new NoStockAdapter(this,infos);
        stockDialog = new ListConfirmDialog(this,
                getString(R.string.those_good_no_stock), adapter, getString(R.string.waitting_for_stock),
                new ListConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        stockDialog.dismiss();
                    }

                    @Override
                    public void onConcel() {
                        stockDialog.dismiss();
                    }
                });
        stockDialog.show();
    }
}
