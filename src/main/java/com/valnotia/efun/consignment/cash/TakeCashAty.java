/*
 * Withdraws cash to a bank card that the user picks on another screen. init reads the withdraw
 * type and the available amount from the intent. The card arrives later as an EventBus event with
 * code 4022, which sets selectedCard and shows the bank name, the end of the account number and a
 * logo. The submit button needs a selected card, then posts the amount, card id, type and token.
 * On status "0" it posts event 6541 and closes.
 */
package com.valnotia.efun.consignment.cash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */
public class TakeCashAty extends BaseAty {
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_take_all)
    TextView tv_take_all;

    @BindView(R.id.ed_money)
    EditText ed_money;
    @BindView(R.id.tv_can_cash)
    TextView tv_can_cash;
    @BindView(R.id.img_logo)
    ImageView img_logo;

    /**
     * Null until a 4022 event delivers a card. Submit stops with a toast while it is null.
     */
    private CardInfo selectedCard;
    /**
     * Replaced in init by the "momey" extra. It is shown as the available amount and copied into
     * the amount box by the take-all button.
     */
    private String cashAmount = "0.00";
    /**
     * -1 when the intent carries no cashType. It is sent to the server unchanged.
     */
    private int cashType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_take_cash);
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        cashType = getIntent().getIntExtra("cashType", -1);
        cashAmount = getIntent().getStringExtra("momey");
        tv_can_cash.setText(cashAmount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onMainEventBus(MessageEvent event) {
        switch (event.code) {
            case 4022:
                // The cast treats every 4022 payload as a CardInfo. A null payload clears the
                // selection but leaves the previous text and logo on screen.
                selectedCard = (CardInfo) event.data;
                if (selectedCard != null) {
                    // Only account numbers longer than five characters get a suffix, made of their
                    // last four characters. An account of length 16 gives substring(12, 16); one
                    // of length 5 or less shows just the bank name.
                    tv_card.setText(selectedCard.getBank_name() + (selectedCard.getAccount_no().length() > 5 ? selectedCard.getAccount_no().
                            substring(selectedCard.getAccount_no().length() - 4, selectedCard.getAccount_no().length()) : ""));
                    ImageLoader.showImgFit(this, "https://apimg.alipay.com/combo.png?d=cashier&t=" + selectedCard.getBank_code(), img_logo);
                }
                break;
        }
    }

    @OnClick({R.id.layout_add_card, R.id.tv_take_all, R.id.tv_take_connect})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_add_card:
                // Opens the card list. The chosen card comes back only through onMainEventBus, not
                // as an activity result.
                startActivity(new Intent(this, CardDialogListAty.class));
                break;
            case R.id.tv_take_all:
                ed_money.setText("" + cashAmount);
                break;
            case R.id.tv_take_connect:
                //提现
                if (selectedCard == null) {
                    CommonUtils.showToast(this, "请选择提现银行卡");
                    return;
                }
                // The amount is passed as typed, only trimmed. No numeric or balance check is made
                // before the request.
                submitCash(ed_money.getText().toString().trim(), selectedCard.getId() + "", cashType);
                break;
        }
    }

    private void submitCash(String money, String cardId, int cashType) {
        if (TextUtils.isEmpty(money)) {
            CommonUtils.showToast(this, "请输入提现金额");
        } else if (TextUtils.isEmpty(cardId)) {
            CommonUtils.showToast(this, "请选择提现银行卡");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("cash", money);
            params.put("bankId", cardId);
            params.put("cashType", cashType);
            params.put("token", BaseApplication.getInstance().token);
            // The dialog is shown before the request and dismissed first in the callback, whatever
            // the status.
            loadingDialog.show();
            RequestHelper.postFormData(this, ApiUrls.ConsignUrls.drawCashUrl, params, new ResultCallback() {
                @Override
                public void onCallback(JsonResult json) {
                    loadingDialog.dismiss();
                    if (json.getStatus().equals("0")) {
                        CommonUtils.showToast(TakeCashAty.this, json.getMsg());
                        // Posted only on status "0", before this screen closes, so registered
                        // screens can react to the completed request.
                        EventBus.getDefault().post(new MessageEvent(6541));
                        finish();
                    } else {
                        CommonUtils.showToast(TakeCashAty.this, json.getMsg());
                    }
                }
            });
        }
    }
}
