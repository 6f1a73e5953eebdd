/*
 * Displays one recharge record passed in the extras under "chargeRecord", as ChargeRecordActivity
 * sends it. initView sets the title, reads the record and writes its amount, platform bill number,
 * trade platform, recharge type and trade bill number into the bound text views. The back label
 * closes the screen.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.ChargeRecordBean;

public class ChargeRecordDetailActivity extends BaseActivity {

    @BindView(R.id.tv_charge_detail_money)
    TextView tvMoney;
    @BindView(R.id.tv_charge_detail_id)
    TextView tvId;
    @BindView(R.id.tv_charge_detail_preform)
    TextView tvPlaform;
    @BindView(R.id.tv_charge_detail_type)
    TextView tvType;
    @BindView(R.id.tv_charge_detail_applyid)
    TextView tvApplyId;

    ChargeRecordBean record;

    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_back)
    TextView btBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_cash_charge_record_detail);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getResources().getString(R.string.str_me_cash_cashrecharge_record_detail));

        // The catch covers extras that are absent or hold a value of another type, and falls back
        // to a fresh ChargeRecordBean so the text views below still get values.
        try{
            record = (ChargeRecordBean) getIntent().getExtras().getSerializable("chargeRecord");
        }catch (Exception e){
            record =new ChargeRecordBean();
        }
        // Concatenating with a string turns any getter result into text, and a null result appears
        // as "null".
        tvMoney.setText("¥"+record.getRechargeCash());
        tvId.setText(""+record.getPlaformBillNo());
        tvPlaform.setText(""+record.getTradePlaform());
        tvType.setText(""+record.getRechargeType());
        tvApplyId.setText(""+record.getTradeBillNo());
    }


    @Override
    protected void initListener() {
        this.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
