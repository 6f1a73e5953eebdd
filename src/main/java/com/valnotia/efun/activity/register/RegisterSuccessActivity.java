/*
 * Final registration screen with a single confirmation button. Pressing it posts a MessageEvent
 * with code 933, which makes RegisterSecondStepActivity finish, then closes this screen and opens
 * LoginActivity.
 */
package com.valnotia.efun.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_register_bind_ok)
    Button btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.code = 933;
                // The event closes the earlier registration screen, and this screen then finishes
                // itself, so neither stays open behind the login screen.
                EventBus.getDefault().post(messageEvent);
                finish();
                Intent intent = new Intent(RegisterSuccessActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Left empty: this screen sets no title, and its only listener is attached in onCreate.
     */
    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListeners() {

    }

}
