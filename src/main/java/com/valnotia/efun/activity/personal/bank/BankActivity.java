/*
 * Shows the user's bound bank card and sends them to the edit screen or the change-record screen.
 * Each onResume starts a two-step load. BankListTask fetches the bank list and stores it both in a
 * field and in the application dataMap. Only after that succeeds does BankInfoTask fetch the card
 * info. The info handler then sets hasBank, fills the card fields, looks up the bank name in the
 * stored list and sets the button text by audit status. The edit screen reads the list from
 * dataMap and takes the card's jfinal_token as an extra.
 */
package com.valnotia.efun.activity.personal.bank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.BankInfoBean;
import com.valnotia.efun.bean.BankSelectListBean;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankActivity extends BaseActivity {
    /**
     * Set by BankListTask. BankInfoTask uses it to turn the card's numeric bankId into a bank
     * name.
     */
    private List<BankSelectListBean> bankSelectList;
    /**
     * Set only when the info response carries data. Its jfinal_token is forwarded when the edit
     * screen opens.
     */
    private BankInfoBean bankInfo;
    /**
     * Drives checkBankAlive. It is reset on every info response, so its starting value of true
     * only lasts until the first response arrives.
     */
    private boolean hasBank = true;//是否有绑定银行卡

    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;

    @BindView(R.id.tv_bank_setting_no_bank)
    TextView tvNoBank;//暂未绑定银行卡

    @BindView(R.id.layout_bank_bank_alive)
    LinearLayout layoutBankAlive;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_subbranch)
    EditText etSubbranch;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.bt_update_bank)
    Button btUpdateBank;
    @BindView(R.id.tv_tab_right)
    TextView tvRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getResources().getString(R.string.str_bank_title));
        tvRecord.setText(getResources().getString(R.string.str_bank_record));
    }

    @Override
    protected void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btUpdateBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankActivity.this, BankUpdateActivity.class);
                // The token is forwarded only if info has loaded and the token is non-empty.
                // Otherwise the edit screen starts without the extra and sends no jfinal_token.
                if (bankInfo!= null && !TextUtils.isEmpty(bankInfo.getJfinal_token())){
                    intent.putExtra("jfinal_token", bankInfo.getJfinal_token());
                }
                startActivity(intent);
            }
        });

        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BankActivity.this, BankUpdateRecordActivity.class));
            }
        });

    }

    /**
     * Exactly one of the two views is visible afterwards: the card details when hasBank is true,
     * the no-card text when it is false.
     */
    public void checkBankAlive() {
        if (hasBank) {
            tvNoBank.setVisibility(View.GONE);
            layoutBankAlive.setVisibility(View.VISIBLE);
        } else {
            tvNoBank.setVisibility(View.VISIBLE);
            layoutBankAlive.setVisibility(View.GONE);
        }
    }

    /**
     * 获取绑定的银行卡信息
     */
    private void loadBankInfo() {
        String url = AppConfig.getServer() + "bankCard/info";
        Map<String, String> param = new HashMap<>();
        param.put("token", String.valueOf(BaseApplication.getInstance().token));
        // The task receives the URL as params[0] and the parameter map as params[1], which is how
        // runInBackground unpacks them.
        new BankInfoTask(this).execute(url, param);

        // The dialog is dismissed in handleResult, whatever the response turns out to be.
        progressDialog.show();
    }

    /**
     * 绑定银行卡信息
     */
    public class BankInfoTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public BankInfoTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String json = "";
            try {
                // If the request throws, json stays empty. handleResult then gets an empty string,
                // and any parse failure there lands in its catch.
                json = HttpUtil.getByMap(BankActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context cxt, String responseInfo) {
            super.handleResult(cxt, responseInfo);
            try {
                // The dialog is dismissed before parsing, so it closes even when a later step
                // throws.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                JsonResult result = JSON.parseObject(responseInfo, JsonResult.class);
                // Only status "0" changes the screen. Any other status leaves the views as they
                // were.
                if ("0".equals(result.getStatus())) {
                    // No data means no bound card: the no-card text is shown and the button is
                    // enabled to add one.
                    if (result.getData() == null) {
                        hasBank = false;
                        checkBankAlive();
                        btUpdateBank.setEnabled(true);
                        btUpdateBank.setText(getResources().getString(R.string.str_bank_add_bank));
                    } else {
                        // The data is re-serialized and parsed into BankInfoBean because getData
                        // does not return that type directly.
                        bankInfo = JSON.parseObject(JSON.toJSONString(result.getData()), BankInfoBean.class);

                        // A bankId of 0 counts as no card, the same as missing data.
                        if (bankInfo.getBankId() == 0) {
                            hasBank = false;
                            checkBankAlive();
                            btUpdateBank.setEnabled(true);
                            btUpdateBank.setText(getResources().getString(R.string.str_bank_add_bank));
                        } else {
                            hasBank = true;
                            checkBankAlive();
                            etSubbranch.setText(bankInfo.getSubBranch());
                            etAccount.setText(bankInfo.getAccountName());
                            etCard.setText(bankInfo.getAccountNo());

                            //设置按钮文字
                            switch (bankInfo.getAuditStatus()) {
                                case "0":
                                    //审核中
                                    hasBank = false;
                                    checkBankAlive();
                                    btUpdateBank.setEnabled(false);
                                    btUpdateBank.setText(getResources().getString(R.string.str_bank_auditing_tips));
                                    break;
                                case "1":
                                    btUpdateBank.setEnabled(true);
                                    btUpdateBank.setText(getResources().getString(R.string.str_bank_edit_bank));
                                    break;
                                case "2":
                                    btUpdateBank.setEnabled(true);
                                    btUpdateBank.setText(getResources().getString(R.string.str_bank_edit_bank));
                                    break;
                            }

                            //显示选择的银行
                            for (BankSelectListBean bankSelectListBean : bankSelectList) {
                                if (String.valueOf(bankInfo.getBankId()).equals(bankSelectListBean.getBankId())){
                                    etBank.setText(bankSelectListBean.getBankName());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reloading on every resume refreshes the card and audit state after returning from the edit
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadBankList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This starts the load chain, and loadBankInfo runs only from this task's success path.
     */
    private void loadBankList() {
        String url = AppConfig.getServer() + "bankCard/bankList";
        Map<String, String> param = new HashMap<>();
        param.put("token", String.valueOf(BaseApplication.getInstance().token));
        new BankListTask(this).execute(url, param);

        progressDialog.show();
    }

    /**
     * 获取银行列表
     */
    public class BankListTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public BankListTask(Context activity) {
            super(activity);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String json = "";
            try {
                json = HttpUtil.getByMap(BankActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        protected void handleResult(Context cxt, String responseInfo) {
            super.handleResult(cxt, responseInfo);
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                JsonResult result = JSON.parseObject(responseInfo, JsonResult.class);
                if ("0".equals(result.getStatus())) {
                    bankSelectList = JSON.parseArray(JSON.toJSONString(result.getData()), BankSelectListBean.class);
                    // BankUpdateActivity reads the list under this same key, so it has a bank list
                    // only after this screen has loaded one.
                    BaseApplication.getInstance().dataMap.put("bankSelectList", bankSelectList);

                    //数据回传完之后 在获取数据
                    loadBankInfo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
