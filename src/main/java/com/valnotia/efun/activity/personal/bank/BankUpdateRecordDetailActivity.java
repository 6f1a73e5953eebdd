/*
 * Shows the details of one bank-card change record. initData takes the BankRecordList passed under
 * "bankRecord" and immediately starts a BankRecordDetailTask, which requests bankCard/recordDetail
 * with the stored token and that record's id. On a response with status "0", the data is converted
 * to a BankRecordDetail. Its bank, branch, card number, account name, apply time and audit state
 * are then written into the bound views, and a rejected record also reveals the audit opinion.
 */
package com.valnotia.efun.activity.personal.bank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.BankRecordDetail;
import com.valnotia.efun.bean.BankRecordList;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换银行卡记录详情
 *
 */
public class BankUpdateRecordDetailActivity extends BaseActivity {

    @BindView(R.id.tv_bank_detail_case)
    TextView tvDetailCase;
    @BindView(R.id.ll_case)
    LinearLayout llCase;
    @BindView(R.id.tv_bank_detail_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_detail_subbranch)
    TextView tvSubbranch;
    @BindView(R.id.tv_bank_detail_card)
    TextView tvCard;
    @BindView(R.id.tv_bank_detail_account)
    TextView tvAccount;
    @BindView(R.id.tv_bank_detail_date)
    TextView tvDate;
    @BindView(R.id.tv_bank_detail_audit)
    TextView tvAudit;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    /**
     * Summary passed in by the list screen; only its record id is used.
     */
    private BankRecordList record;
    /**
     * Set only from a successful response, and the views are filled from it in the same step.
     */
    private BankRecordDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_update_record_detail);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getResources().getString(R.string.str_bank_record_title));
        try {
            // getExtras returns null when nothing was passed, and a wrong type fails the cast.
            // Either exception falls back to an empty BankRecordList, so loadDetail still runs and
            // sends that bean's id.
            record = (BankRecordList) getIntent().getExtras().getSerializable("bankRecord");
        }catch (Exception e){
            record = new BankRecordList();
        }
        loadDetail();
    }

    @Override
    protected void initListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadDetail(){
        String billServer = AppConfig.getServer() + "bankCard/recordDetail";
        Map bankRecordDetailParams = new HashMap();
        bankRecordDetailParams.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        // Concatenating with "" turns whatever getRecordId returns into its string form, including
        // for the empty fallback bean.
        bankRecordDetailParams.put("recordId", ""+record.getRecordId());
        loadingDialog.show();
        // No reference to the task is kept, so each started task's result is handled when it
        // arrives.
        new BankRecordDetailTask(this).execute(billServer, bankRecordDetailParams);
    }

    /**
     * 异步获取更换银行卡记录详情
     *
     */
    public class BankRecordDetailTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public BankRecordDetailTask(Context target) {
            super(target);
        }

        @Override
        protected String runInBackground(Context target, Object... params) {
            // Request failures return the empty string, which handleResult cannot turn into a
            // status "0", so the views keep their layout values.
            String responseJSONString = "";
            try {
                responseJSONString = HttpUtil.getByMap(BankUpdateRecordDetailActivity.this, params[0].toString(), (Map) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return responseJSONString;
        }

        @Override
        protected void handleResult(Context target, String json) {
            super.handleResult(target, json);
            try {
                if (BankUpdateRecordDetailActivity.this.loadingDialog.isShowing()) {
                    BankUpdateRecordDetailActivity.this.loadingDialog.dismiss();
                }

                JsonResult jsonResult = JSON.parseObject(json, JsonResult.class);
                String status = jsonResult.getStatus();
                if ("0".equals(status)) {
                    // Round-tripping through JSON converts the untyped data into a
                    // BankRecordDetail bean.
                    detail = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), BankRecordDetail.class);
                    tvBank.setText(detail.getBankName());
                    tvSubbranch.setText(detail.getSubBranch());
                    tvCard.setText(detail.getAccountNo());
                    tvAccount.setText(detail.getAccountName());
                    tvDate.setText(detail.getApplyTime());
                    // Codes "0", "1" and "2" show str_bank_auditing, str_bank_audit_success or
                    // str_bank_audit_fail2. Any other code leaves tvAudit unchanged. A null code
                    // makes the String switch throw, which the catch below absorbs after the
                    // earlier fields were already set.
                    switch (detail.getAuditStatus()){
                        case "0":
                            tvAudit.setText(getResources().getString(R.string.str_bank_auditing));
                            break;
                        case "1":
                            tvAudit.setText(getResources().getString(R.string.str_bank_audit_success));
                            break;
                        case "2":
                            tvAudit.setText(getResources().getString(R.string.str_bank_audit_fail2));
                            // Only this branch makes the row holding the audit opinion visible.
                            llCase.setVisibility(View.VISIBLE);
                            tvDetailCase.setText(detail.getAuditOpinion());
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
