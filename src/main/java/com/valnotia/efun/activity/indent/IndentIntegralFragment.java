/*
 * Integral panel for the order page. It shows the user's integral balance and the order's integral
 * cost, pre-fills the entry with the smaller of the two, and posts the entered amount on EventBus.
 * Confirm posts code 134 with the field text only when it is a whole number within both limits;
 * back posts code 135. The switch shows or hides the entry row. setIntegralData writes to views
 * made in onCreateView, so it must be called after that, and before confirm, which reads the
 * stored limits.
 */
package com.valnotia.efun.activity.indent;

import android.os.Bundle;
import android.os.Message;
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
import com.kyleduo.switchbutton.SwitchButton;

import org.greenrobot.eventbus.EventBus;

public class IndentIntegralFragment extends BaseHandlerFragment {

    private TextView userIntegralTv;
    private TextView costIntegralTv;
    private EditText integralEt;

    /**
     * Limits for the confirm check; both stay 0 until setIntegralData runs, so any positive entry
     * is rejected before then.
     */
    private int userIntegral;
    private int costIntegral;

    @Override
    protected void onMessage(Message msg) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.activity_indentaffirm_integral, null);
        userIntegralTv = (TextView) view.findViewById(R.id.tv_indentaffirm_integral_userIntegral);
        costIntegralTv = (TextView) view.findViewById(R.id.tv_indentaffirm_intefral_costIntegral);
        integralEt = (EditText) view.findViewById(R.id.et_integral_num);
        TextView backTv = (TextView) view.findViewById(R.id.tv_tab_back);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_tab_title);
        TextView rightTv = (TextView) view.findViewById(R.id.tv_tab_right);
        final View useIntegralLayout = view.findViewById(R.id.rl_indentaffirm_use_integral);
        final SwitchButton switchButton = (SwitchButton) view.findViewById(R.id.sw_default);
        rightTv.setText("确定");
        titleTv.setText("积分");
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                // event code: back to the order page
                messageEvent.code = 135;
                EventBus.getDefault().post(messageEvent);
            }
        });
        // Row visibility follows the state read in the click: checked shows the use-integral row
        // and unchecked hides it, while setChecked applies that same state again.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!switchButton.isChecked()) {
                    switchButton.setChecked(false);
                    useIntegralLayout.setVisibility(View.GONE);
                } else {
                    switchButton.setChecked(true);
                    useIntegralLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing at all, unlike the cash panel, which posts an empty
                // amount.
                if (!TextUtils.isEmpty(integralEt.getText().toString())) {
                    try {
                        // Decimals or numbers beyond int range fail parseInt and land in the
                        // catch; e.g. "12.5" posts nothing.
                        int use_integral = Integer.parseInt(integralEt.getText().toString());
                        // The balance is checked before the cost, so 500 against a balance of 300
                        // and a cost of 200 shows only integral_not_enough.
                        if (use_integral > userIntegral) {
                            CommonUtils.showToast(getActivity(), R.string.integral_not_enough);
                            return;
                        }
                        if (use_integral > costIntegral) {
                            CommonUtils.showToast(getActivity(), R.string.integral_too_large);
                            return;
                        }
                    } catch (Exception e) {
                        // Text that is not a valid integer posts nothing.
                        return;
                    }
                    MessageEvent messageEvent = new MessageEvent();
                    // event code: integral amount submitted
                    messageEvent.code = 134;
                    messageEvent.data = integralEt.getText().toString();
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });
        return view;
    }

    /**
     * Pre-fills the smaller of balance and cost; e.g. balance 300 with cost 200 fills "200",
     * balance 150 with cost 200 fills "150", and equal values take the cost branch.
     */
    public void setIntegralData(int userIntegral, int costIntegral) {
        userIntegralTv.setText("" + userIntegral);
        costIntegralTv.setText("" + costIntegral);

        this.userIntegral = userIntegral;
        this.costIntegral = costIntegral;

        if (userIntegral >= costIntegral) {
            integralEt.setText("" + costIntegral);
        } else {
            integralEt.setText("" + userIntegral);
        }
    }
}
