/*
 * Cash panel for the order page. It shows the user's cash balance, pre-fills the amount with the
 * smaller of that balance and the order's cash cap, and reports the chosen amount on EventBus.
 * Confirm checks the entry against both limits and posts code 133 with the raw text; back posts
 * code 135. setData writes to views created in onCreateView, so it must be called after that, and
 * before confirm is tapped, since the check unboxes userCash and maxCash.
 */
package com.valnotia.efun.activity.indent;

import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseHandlerFragment;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DecimalInputFilter;

import org.greenrobot.eventbus.EventBus;

public class IndentCashFragment extends BaseHandlerFragment {

    private EditText amountEt;
    private TextView cashMsgTv;

    private Double userCash;
    private Double maxCash;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.activity_indentaffirm_cash, null);

        amountEt = (EditText)view.findViewById(R.id.et_indentaffirm_cash_num);
        TextView backTv = (TextView) view.findViewById(R.id.tv_tab_back);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_tab_title);
        TextView rightTv = (TextView) view.findViewById(R.id.tv_tab_right);

        cashMsgTv = (TextView) view.findViewById(R.id.tv_indent_cash_msg);

        rightTv.setText("确定");
        amountEt.setFilters(new InputFilter[]{new DecimalInputFilter(100, 2)});
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Double use_cash = Double.parseDouble(amountEt.getText().toString());
                    // The balance is checked before the cap, so an amount over both shows only the
                    // not-enough toast; e.g. balance 50, cap 80, entry 90 reports cash_not_enough.
                    if (use_cash > userCash) {
                        CommonUtils.showToast(getActivity(), R.string.cash_not_enough);
                        return;
                    }
                    if (use_cash > maxCash) {
                        CommonUtils.showToast(getActivity(), R.string.cash_too_large);
                        return;
                    }
                } catch (Exception e) {
                    // An empty field still posts; the order page then uses no cash.
                    if (!TextUtils.isEmpty(amountEt.getText())) {
                        return;
                    }
                }
                MessageEvent messageEvent = new MessageEvent();
                // event code: cash amount submitted
                messageEvent.code = 133;
                // The raw field text is sent, not the parsed number, so the receiver gets exactly
                // what was typed, including an empty string.
                messageEvent.data = amountEt.getText().toString();
                EventBus.getDefault().post(messageEvent);
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                // event code: back to the order page
                messageEvent.code = 135;
                EventBus.getDefault().post(messageEvent);
            }
        });

        titleTv.setText("现金");
        return view;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onMessage(Message msg) {

    }

    /**
     * Shows the balance and pre-fills the smaller of the two values; e.g. balance 120.0 with cap
     * 80.0 fills "80.0", balance 30.5 with cap 80.0 fills "30.5", and equal values take the cap
     * branch.
     */
    public void setData(Double userCash, Double maxCash) {
        this.userCash = userCash;
        this.maxCash = maxCash;
        cashMsgTv.setText(""+userCash);
        if (userCash >= maxCash) {
            amountEt.setText("" + maxCash);
        } else {
            amountEt.setText("" + userCash);
        }
    }

}
