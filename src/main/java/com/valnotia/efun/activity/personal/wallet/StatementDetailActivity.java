/*
 * Shows one cash record: its amount, description, time and remaining balance. The record is read
 * from the intent extra "cashStatement", which StatementActivity fills when a row is tapped.
 */
package com.valnotia.efun.activity.personal.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.CashStatement;

/**
 * 流水详情
 *
 */
public class StatementDetailActivity extends BaseActivity {

    CashStatement statement;

    @BindView(R.id.tv_tab_back)
    TextView btBack;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;

    @BindView(R.id.tv_statement_detail_money)
    TextView tvMoney;
    @BindView(R.id.tv_statement_detail_event)
    TextView tvEvent;
    @BindView(R.id.str_cash_statement_date)
    TextView tvDate;
    @BindView(R.id.str_cash_statement_balance)
    TextView tvBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_statement_detail);
    }

    @Override
    protected void initData() {
        try {
            // If the extras or the entry are missing, the exception is caught and an empty
            // CashStatement is used, so the fields below always have an object to read.
            statement = (CashStatement) getIntent().getExtras().getSerializable("cashStatement");
        } catch (Exception e) {
            statement = new CashStatement();
        }

        tvTitle.setText(getResources().getString(R.string.str_me_cash_cashstatement_detail));

        // Both money fields are built by string concatenation after a "¥" prefix, with no number
        // formatting applied.
        tvMoney.setText("¥" + statement.getCash());
        tvEvent.setText(statement.getRemark());
        tvDate.setText(statement.getHappenTime());
        tvBalance.setText("¥" + statement.getRemainCash());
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
