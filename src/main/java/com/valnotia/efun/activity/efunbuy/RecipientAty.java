/*
 * Collects a recipient name and phone number, filled in first from the member stored in the
 * application's data map. On save it checks both values, posts them as a MessageEvent with code
 * 449 (name in data, phone in tag) and closes the screen. An empty name or phone stops the save
 * with a toast.
 */
package com.valnotia.efun.activity.efunbuy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.bean.Member;
import com.valnotia.efun.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

public class RecipientAty extends BaseAty {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_save)
    Button btSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_recipient);
    }

    @Override
    public void init() {
        try {
            // Any failure here, such as no "member" entry or a null user, is swallowed. Whatever
            // was not filled in yet stays empty for the user to type.
            Member member = (Member) BaseApplication.getInstance().dataMap.get("member");
            etName.setText(member.getUser().getUserName());
            etPhone.setText(member.getUser().getMobile());
        } catch (Exception e){}
        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString();
                // The name is checked before the phone, so only the first missing value is
                // reported.
                if (TextUtils.isEmpty(name)) {
                    CommonUtils.showToast(getApplicationContext(), R.string.recipient_hint);
                    return;
                }
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtils.showToast(getApplicationContext(), R.string.str_add_address_phone);
                    return;
                }
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 449;
                messageEvent.data = name;
                messageEvent.tag = phone;
                // Subscribers recognise this event by code 449; the screen closes right after
                // posting.
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        });
    }
}
