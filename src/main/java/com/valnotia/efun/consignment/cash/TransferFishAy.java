/*
 * Second step of a transfer. It reads the recipient as a TransUserInfo extra and the cashType from
 * the intent, then takes an amount. It opens TransferPopupWindowAty with the recipient's mobile,
 * the cashType and the amount as a double. It stays open behind that screen and closes on EventBus
 * code 6578.
 */
package com.valnotia.efun.consignment.cash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转让（第二步）
 */
public class TransferFishAy extends BaseAty {
    @BindView(R.id.img_login)
    ImageView img_login;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_money)
    EditText et_money;

    /**
     * Defaults to 2 if missing, the same default TransferAty uses. It is only forwarded.
     */
    private int cashType;
    private TransUserInfo transUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_transfer_fisth);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(MessageEvent event) {
        // 6578 is the same code TransferAty finishes on, so a single post closes both steps.
        switch (event.code) {
            case 6578:
                finish();
                break;
        }
    }

    @Override
    public void init() {
        cashType = getIntent().getIntExtra("cashType", 2);
        // Needs the "module" extra. The submit branch calls getMobile on this object, so it must
        // be present before the user taps submit.
        transUserInfo = (TransUserInfo) getIntent().getSerializableExtra("module");
    }

    @OnClick({R.id.tv_transfer_fish})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_transfer_fish:
                // Only emptiness and number format are checked here. The amount is not compared with any balance.
                if (TextUtils.isEmpty(et_money.getText().toString().trim())) {
                    CommonUtils.showToast(this, "请输入转账金额");
                    return;
                }
                double money;
                try {
                    // Double.parseDouble accepts forms such as "12.5", "1e2" (100.0) and negative
                    // values. Any text it rejects gets the same toast as an empty field.
                    money = Double.parseDouble(et_money.getText().toString().trim());
                } catch (NumberFormatException e) {
                    CommonUtils.showToast(this, "请输入转账金额");
                    return;
                }
                //转账
                startActivity(new Intent(this, TransferPopupWindowAty.class).
                        putExtra("mobile", transUserInfo.getMobile()).
                        putExtra("cashType", cashType).
                        putExtra("money", money));
                break;
        }
    }
}
