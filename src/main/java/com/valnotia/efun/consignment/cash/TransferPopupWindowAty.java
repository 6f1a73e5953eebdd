/*
 * Bottom-sheet style activity that confirms a cash transfer to a mobile number and collects the
 * pay password. It reads the phone, amount and cash type from the launching intent and shows them
 * with a type label. For most types it also shows the amount after a 0.6% fee. A custom keyboard
 * feeds digits into a PayEditText. When that field reports input finished, the password is hashed
 * and posted with the transfer details. A success status broadcasts two EventBus events and closes
 * the screen; every response clears the entry and shows the server message.
 */
package com.valnotia.efun.consignment.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnotia.efun.R;
import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.activity.personal.pay.ChangePwdActivity;
import com.valnotia.efun.application.AppHelper;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.views.Keyboard;
import com.valnotia.efun.views.PayEditText;
import com.valnotia.efun.views.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TransferPopupWindowAty extends Activity {
    @BindView(R.id.KeyboardView_pay)
    Keyboard keyboard;
    @BindView(R.id.PayEditText_pay)
    PayEditText payEditText;
    public LoadingDialog loadingDialog;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_can_money)
    TextView tv_can_money;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private Map<Integer, String> typeNames = new HashMap<>();
    private String mobile;
    private int cashType;
    private double money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.getAppManager().addActivity(this);
        setContentView(R.layout.pop_transfer_dialog);
        // Must follow setContentView so the bound ids resolve; initData below relies on these
        // fields being set.
        ButterKnife.bind(this);

        // Transparent background, full width, wrap-content height and bottom gravity make the
        // activity sit at the bottom of the screen like a sheet.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        //获取屏幕的宽高
        Display d = getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        //设置宽度
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        initData();
        // Created after initData, but it is only used once a password is submitted, so the order
        // is harmless.
        loadingDialog = new LoadingDialog(this);
    }

    private void initData() {
        setupKeyboard();
        setupListeners();
        initTypeNames();
        // Missing extras fall back to type 2 and amount 0; a missing mobile stays null.
        cashType = getIntent().getIntExtra("cashType", 2);
        money = getIntent().getDoubleExtra("money", 0);
        mobile = getIntent().getStringExtra("mobile");
        // String concatenation turns a null mobile into the text "null" rather than failing.
        tv_mobile.setText(mobile + "");
        // Types 1 and 4 show the full amount with no fee line. Any other type shows the net amount
        // and the fee; for example, 100 gives a fee of 100 × 0.006 = 0.6 and a net of 99.4 before
        // priceFormat formats it.
        if (cashType == 1 || cashType == 4) {
            tv_money.setText(CommonUtils.priceFormat(money) + "");
            tv_can_money.setVisibility(View.GONE);
        } else {
            tv_money.setText(formatMoney(money));
            tv_can_money.setVisibility(View.VISIBLE);
            tv_can_money.setText("本次转出扣除" + CommonUtils.priceFormat(CommonUtils.mul(money, 0.006)) + "元手续费");
        }
        try {
            // A cashType with no entry in typeNames, such as 3, gets null from the map.
            tv_type.setText(typeNames.get(cashType));
        } catch (Exception e) {

        }
    }

    /**
     * Maps the cashType codes from the intent to display labels; codes 3 and anything above 7 have
     * no label.
     */
    private void initTypeNames() {
        typeNames.put(1, "余额");
        typeNames.put(2, "趣币");
        typeNames.put(4, "新余额");
        typeNames.put(5, "新趣币");
        typeNames.put(6, "分享");
        typeNames.put(7, "团队");
    }

    /**
     * Returns money minus money × 0.006 using the CommonUtils arithmetic helpers, or an empty
     * string if that throws.
     */
    private String formatMoney(double money) {
        String result = "";
        try {
            result = CommonUtils.priceFormat(CommonUtils.subScan(money, CommonUtils.mul(money, 0.006)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both ids reach this method through the generated binding. The password link opens
     * ChangePwdActivity without closing this screen.
     */
    @OnClick({R.id.tv_close, R.id.tv_flage_pwd})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_flage_pwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
        }
    }

    private void setupKeyboard() {
        // Positions follow keyboardKeys: 0–8 are digits 1–9, 9 is delete, 10 is zero, 11 is done.
        keyboard.setKeyboardKeys(keyboardKeys);
    }

    private void setupListeners() {
        keyboard.setOnClickKeyboardListener(new Keyboard.KeyClickListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Covers positions 0–8 and 10; position 10 adds "0".
                if (position < 11 && position != 9) { // 数字键
                    payEditText.add(value);
                } else if (position == 9) { // 删除键
                    payEditText.remove();
                } else if (position == 11) { // 完成键
                    // The done key closes the screen without submitting; submission happens only
                    // through the input-finished callback.
                    finish();
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.InputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                // Only a digest of the password is sent. getBytes uses the platform default
                // charset, so the hash depends on that encoding.
                postTransfer(mobile, cashType, money, DigestUtils.getMessageDigest(psw.getBytes()));
            }
        });
    }

    private void postTransfer(String mobile, int cashType, double money, String payPassword) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("transInMobile", mobile);
        params.put("cash", money);
        params.put("cashType", cashType);
        params.put("payPassword", payPassword);
        params.put("token", BaseApplication.getInstance().token);
        // Shown before the request and dismissed as the first step of the callback.
        loadingDialog.show();
        RequestHelper.postFormData(this, ApiUrls.ConsignUrls.transCashUrl, params, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // Status "0" means success. The screen posts events 6578 and 6541 for other
                // listeners and then closes.
                if (jsonResult.getStatus().equals("0")) {
                    EventBus.getDefault().post(new MessageEvent(6578));
                    EventBus.getDefault().post(new MessageEvent(6541));
                    finish();
                }
                // Runs on both success and failure, so a rejected password must be typed again
                // from empty. The server message is always toasted.
                payEditText.removeAll();
                CommonUtils.showToast(TransferPopupWindowAty.this, jsonResult.getMsg());
            }
        });
    }

    /**
     * Order matters: each key's index is the position that onKeyClick tests.
     */
    private static final String[] keyboardKeys = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "<<", "0", "完成"
    };
}
