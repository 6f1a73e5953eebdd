package com.valnotia.efun.views;

import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnotia.efun.R;

/**
 * Tip shown once after an eat order is paid: "支付成功" and, when the order has one, the pickup
 * code to wait for. Closed by its button or Back.
 */
public class PaySuccessTipsDialog extends DialogFragment {

    private String code;

    /** The pickup code; call before show(). Empty or null hides the code row. */
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            code = savedInstanceState.getString("code");
        }
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("code", code);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_success_tips, container, false);
        if (TextUtils.isEmpty(code)) {
            view.findViewById(R.id.lin_code).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.tv_code)).setText(code);
        }
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
