/*
 * Shows one transfer record: amount, transfer number, date, and the outgoing and incoming
 * accounts. The record is taken from the intent extra "transferRecord"; if that is absent, a blank
 * record is displayed instead. The back button closes the screen.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.TransferRecordBean;

public class TransferDetailActivity extends BaseActivity {

    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;

    private TransferRecordBean transferRecord;

    @BindView(R.id.tv_transfer_money)
    TextView tvMoney;
    @BindView(R.id.tv_transfer_id)
    TextView tvId;
    @BindView(R.id.tv_transfer_date)
    TextView tvDate;
    @BindView(R.id.tv_transfer_out_account)
    TextView tvOutAccount;
    @BindView(R.id.tv_transfer_in_account)
    TextView tvInAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_transfer_detail);
    }


    @Override
    protected void initData() {
        try {
            // A missing bundle or entry makes this throw, and the catch replaces the record with
            // an empty one so the setText calls below still run.
            transferRecord = (TransferRecordBean) getIntent().getExtras().getSerializable("transferRecord");
        } catch (Exception e) {
            transferRecord = new TransferRecordBean();
        }

        tvTitle.setText(getResources().getString(R.string.str_me_cash_transfer_detail));

        tvMoney.setText("¥" + transferRecord.getTransferCash());
        // String.valueOf gives text for whatever type the transfer number has, so setText never
        // gets a bare int, which TextView would treat as a string resource ID.
        tvId.setText(String.valueOf(transferRecord.getTransferNo()));
        tvDate.setText(transferRecord.getTransferDate());
        tvOutAccount.setText(transferRecord.getOutNo());
        tvInAccount.setText(transferRecord.getInNo());
    }

    @Override
    protected void initListeners() {
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
