/*
 * Confirmation screen after a successful reset. Its confirm button posts event 933 so that
 * ResetPwdActivity finishes, then opens LoginActivity and closes itself. Its back button only
 * closes this screen. The title is set in initData, and the listeners are attached in initViews.
 */
package com.valnotia.efun.activity.login.resetpasswd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotia.efun.MessageEvent;
import com.valnotia.efun.R;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class ResetPwdSucceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.btn_login_bind_ok)
    Button btnLoginOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_succe);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_tab_title);
        tvTitle.setText(R.string.str_reset_next_getpwd);
    }

    @Override
    protected void initViews() {
        btnLoginOk.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_bind_ok:
                // The event is posted before LoginActivity starts, so ResetPwdActivity, which
                // receives code 933 on the main thread, finishes and is not left in the back
                // stack. The back button skips this event.
                MessageEvent event = new MessageEvent();
                event.code = 933;
                EventBus.getDefault().post(event);
                startActivity(new Intent(ResetPwdSucceActivity.this,LoginActivity.class));
                finish();
                break;
            case R.id.tv_tab_back:
                finish();
                break;
            default:
                break;
        }
    }
}
