/*
 * Withdrawal application form. initData asks for a form token, fills the labels with 0.00
 * defaults, then overwrites them from the CashRetakeBean extra. While the amount is edited,
 * amountWatcher calls calculateFees, which for 10 to 20000 posts to account/calculateFees;
 * CalculateFeesTask shows the fee and actual cash and drops replies that belong to an older
 * request. The submit button runs submitApply, which checks the fields and range, hashes the pay
 * password, adds the form token if it has arrived, and posts to account/apply. ApplyTask opens the
 * record screen and finishes on status "0".
 */
package com.valnotia.efun.activity.personal.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.CalculateFeesBean;
import com.valnotia.efun.bean.CashRetakeBean;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.ApiUrls;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.PostRequestTask;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DigestUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现申请
 */
public class CashRetakeActivity extends BaseActivity {
    @BindView(R.id.button6)
    Button btnDrawings;
    @BindView(R.id.tv_cash_retake_date)
    TextView tvDate;
    @BindView(R.id.tv_cash_retake_balance)
    TextView tvBalance;
    @BindView(R.id.tv_cash_retake_usableCash)
    TextView tvUseableCash;
    @BindView(R.id.tv_cash_retake_fees)
    TextView tvFees;
    @BindView(R.id.tv_cash_retake_actualcash)
    TextView tvActualCash;
    @BindView(R.id.tv_cash_retake_bank)
    TextView tvBank;
    @BindView(R.id.tv_cash_retake_name)
    TextView tvName;
    @BindView(R.id.tv_cash_retake_card) TextView tvCard;
    @BindView(R.id.et_cash_retake_pwd) EditText etPayPwd;
    @BindView(R.id.et_cash_retake_applycash) EditText etApplyCash;
    /**
     * Last fee breakdown; only set when the fee reply has status "0".
     */
    private CalculateFeesBean feesBean;
    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_right)
    TextView btRecord;
    /**
     * Set later by the fetchFormToken callback; submitApply adds it only when non-empty, so a
     * submit before that reply is sent without it.
     */
    private String jfinalToken;
    /**
     * Handle of the outstanding token request, kept so a new fetch can cancel it first.
     */
    private PostRequestTask pendingRequest;

    private CashRetakeBean retakeBean;
    String applyUrl = AppConfig.getServer()+ "account/apply";
    /**
     * The same map is reused across submits, so put overwrites each key and a jfinal_token from an
     * earlier submit stays in it.
     */
    private Map<String, Object> applyParams = new HashMap<>();

    String calculateFeesUrl = AppConfig.getServer()+ "account/calculateFees";
    /**
     * Replaced by a new map on each in-range calculateFees call; CalculateFeesTask compares its
     * own map with this reference to spot stale replies.
     */
    private Map<String, Object> calculateFeesParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_retake);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        this.fetchFormToken();
        tvTitle.setText(getResources().getString(R.string.str_me_cash_cashwithdraw));
        btRecord.setText(getResources().getString(R.string.str_cash_retake_record));

        // Defaults are written first, so the labels still show 0.00 if the extras below are
        // missing.
        tvBalance.setText(String.format(getResources().getString(R.string.str_cash_retake_balance_value), "0.00"));
        tvUseableCash.setText(String.format(getResources().getString(R.string.str_cash_retake_useable_cash_value), "0.00"));
        // The fee and actual-cash labels reuse the balance format string.
        tvFees.setText(String.format(getResources().getString(R.string.str_cash_retake_balance_value), "0.00"));
        tvActualCash.setText(String.format(getResources().getString(R.string.str_cash_retake_balance_value), "0.00"));
        try {
            // A missing extras bundle or a missing CashRetakeBean ends in a NullPointerException
            // that the catch turns into an empty bean, leaving the defaults on screen.
            retakeBean = (CashRetakeBean)getIntent().getExtras().get("CashRetakeBean");
            tvDate.setText(retakeBean.getApplyDate());

            String strBalance = String.format(getResources().getString(R.string.str_cash_retake_balance_value), retakeBean.getRemainCash());
            tvBalance.setText(strBalance);
            tvBank.setText(retakeBean.getBankName());
            tvName.setText(retakeBean.getAccountName());
            tvCard.setText(retakeBean.getAccountNo());

            String strUseableCash = String.format(getResources().getString(R.string.str_cash_retake_useable_cash_value), retakeBean.getUsableCash());
            tvUseableCash.setText(strUseableCash);
        }catch (Exception e){
            retakeBean = new CashRetakeBean();
        }
    }

    @Override
    protected void initListener() {
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CashRetakeActivity.this, CashRetakeRecordActivity.class));
            }
        });
        etApplyCash.addTextChangedListener(amountWatcher);
        btnDrawings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交
                submitApply();
            }
        });
    }

    TextWatcher amountWatcher = new TextWatcher() {
            private CharSequence lastText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank text goes to calculateFees; clearing the field resets both result
                // labels to 0.00 and shows a toast asking for an amount.
                if (s.toString().trim() != null && s.toString().trim().length() > 0) {
                        calculateFees(s.toString().trim());
                    } else {
                        tvFees.setText(String.format(getResources().getString(R.string.str_cash_retake_balance_value), "0.00"));
                        tvActualCash.setText(String.format(getResources().getString(R.string.str_cash_retake_balance_value), "0.00"));
                        CommonUtils.showToast(CashRetakeActivity.this, getString(R.string.str_cash_retake_momey));
                    }
                }
        };

    /**
     * For "5" it returns with the labels unchanged, for "25000" it only shows the limit toast, and
     * for "100" it sends a fee request.
     */
    private void calculateFees(String value) { // 金额范围在10-20000元
        double requestMoney = 0;
        try {
            // Text that does not parse, such as ".", leaves 0 and is handled by the below-10
            // branch.
            requestMoney = Double.parseDouble(value);
        } catch (Exception e) {
        }

        if (requestMoney < 10) {
            return;
        } else if (requestMoney > 20000) {
            CommonUtils.showToast(this, getString(R.string.str_apply_money_limit));
        } else {
            // A fresh map per call makes its identity the tag of the newest request.
            calculateFeesParams = new HashMap<>();
            calculateFeesParams.put("token", BaseApplication.getInstance().dataMap.get("token"));
            calculateFeesParams.put("applyCash", value);
            new CalculateFeesTask(this).execute(calculateFeesUrl, calculateFeesParams); // 请求接口
        }
    }

    /**
     * The amount is checked before the password, and only the first empty field gets a toast.
     */
    private void submitApply() { // 提交申请
        boolean mlt = true;
        boolean pwd = true;
        if (StringUtils.isEmpty(etApplyCash.getText().toString())) {
            CommonUtils.showToast(this, getString(R.string.str_apply_mony));
            mlt = false;
        } else if (StringUtils.isEmpty(etPayPwd.getText().toString())) {
            CommonUtils.showToast(this, getString(R.string.str_apply_pws));
            pwd = false;
        }
        if(!mlt||!pwd){
            return;
        }
        // 金额范围在10-20000元
        double requestMoney = 0;
        try {
            requestMoney = Double.parseDouble(etApplyCash.getText().toString());
        } catch (Exception e) {
        }
        // Both bounds are inclusive: 10 and 20000 pass, 9.99 fails, and unparseable text counts as
        // 0 and fails.
        if (requestMoney < 10 || requestMoney > 20000) {
            CommonUtils.showToast(this, getString(R.string.str_apply_money_limit));
        }
        else{
            loadingDialog.show();
            applyParams.put("token",BaseApplication.getInstance().token);
            applyParams.put("applyCash", etApplyCash.getText().toString());
            // The pay password is sent as DigestUtils' digest of the text's bytes in the default
            // charset, not as typed.
            applyParams.put("payPassword", DigestUtils.getMessageDigest(etPayPwd.getText().toString().getBytes()));
            if(!TextUtils.isEmpty(this.jfinalToken)) {
              applyParams.put("jfinal_token", this.jfinalToken);
            }

            new ApplyTask(this).execute(applyUrl, applyParams); // 请求接口
        }
    }

    protected class CalculateFeesTask extends WeakAsyncTask<Object, Integer, String, Context> {
        private Map<String, Object> sentParams;

        public CalculateFeesTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                // Kept so handleResult can tell whether this request is still the latest one.
                sentParams = (Map<String, Object>) params[1];
                result = HttpUtil.postFormData(CashRetakeActivity.this, (String) params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Reference check: after typing "100" then "1000", the "100" reply carries the old
                // map and is dropped. A later out-of-range entry does not replace the map, so the
                // last valid reply still shows.
                if (sentParams != calculateFeesParams) {
                    return;
                }

                JsonResult jr = JSON.parseObject(result, JsonResult.class);
                if ("0".equals(jr.getStatus())) {
                    feesBean = JSON.parseObject(JSON.toJSONString(jr.getData()), CalculateFeesBean.class);

                    // Cleared first, so an empty value from the server gives a blank label instead
                    // of stale text.
                    tvFees.setText("");
                    if(StringUtils.isNotEmpty(feesBean.getFees())) {
                        tvFees.setText(feesBean.getFees()+"元");
                    }
                    tvActualCash.setText("");
                    if(StringUtils.isNotEmpty(feesBean.getActualCash())) {
                        tvActualCash.setText(feesBean.getActualCash()+"元");
                    }
                } else {
                    // A non-zero status resets both labels to 0.00 and shows the server's message.
                    tvFees.setText(String.format(getResources().getString(R.string.str_cash_retake_balance_value), "0.00"));
                    tvActualCash.setText(String.format(getResources().getString(R.string.str_cash_retake_balance_value), "0.00"));
                    CommonUtils.showToast(CashRetakeActivity.this, jr.getMsg());
                }
            } catch (Exception e) {

            }
        }
    }

    protected class ApplyTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public ApplyTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(CashRetakeActivity.this, (String)params[0], (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                JsonResult jr = JSON.parseObject(result, JsonResult.class);
                // Opens the record screen and finishes, so going back from there skips this form.
                if ("0".equals(jr.getStatus())) {
                    startActivity(new Intent(CashRetakeActivity.this, CashRetakeRecordActivity.class));
                    finish();
                } else {
                    CommonUtils.showToast(CashRetakeActivity.this, jr.getMsg());
                }
            } catch (Exception e) {
                // Any failure while handling the reply, including an empty result from a failed
                // request, produces this network-failure toast.
                CommonUtils.showToast(CashRetakeActivity.this, "提现申请失败，请检查网络后重试");
            }
        }
    }
    /**
     * Cancels any earlier token request before starting a new one, keeping at most one
     * outstanding; the payload is empty and the callback stores the returned data as a string.
     */
    private void fetchFormToken() {
      HashMap<String, Object> payload = new HashMap<>();
      if(this.pendingRequest != null) {
        pendingRequest.cancel(true);
        this.pendingRequest = null;
      }
      this.pendingRequest = RequestHelper.postFormData(this, ApiUrls.EfunOrderUrls.submitTokenUrl, payload, new ResultCallback() {
        @Override
        public void onCallback(JsonResult result) {
          CashRetakeActivity.this.jfinalToken = result.getData().toString();
        }
      });
    }
}
