/*
 * Logout screen: one button removes the logged-in member and token from the application data map
 * and from preferences, then shows a toast and closes the screen. The button's listener is
 * attached in initListener, with the activity itself as the handler.
 */
package com.valnotia.efun.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.SpUtils;

public class RetreatLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.un_login)
    Button unLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retreatlogin);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // The activity is the only click handler, and onClick reacts only to the un_login id.
        unLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.un_login:


                // Stores null under both keys rather than removing them, so readers of the map see
                // null.
                BaseApplication.getInstance().dataMap.put("member", null);
                BaseApplication.getInstance().dataMap.put("token", null);

                // Overwrites the saved values with empty strings so the stored login is cleared.
                SpUtils.putString(this, "member", "");
                SpUtils.putString(this, "token", "");
                CommonUtils.showToast(this, getString(R.string.str_retreatloging_ulogin));
                finish();
                break;
        }

    }
}
