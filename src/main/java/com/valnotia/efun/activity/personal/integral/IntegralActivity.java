/*
 * Shows the user's remaining points and opens the rules and record screens. Each time the screen
 * resumes, loadIntegral shows the inherited loading dialog and starts IntegralLoadTask, which
 * fetches the balance with the stored token off the main thread. handleResult then closes the
 * dialog and writes the balance into tvIntegral, but only when the reply's status is "0". The back
 * button, the rules text and the record row all go through the single onClick.
 */
package com.valnotia.efun.activity.personal.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.RemainIntegralBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class IntegralActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_me_cash_integral_show)TextView tvIntegral;
    @BindView(R.id.tv_me_cash_integral_gz)TextView tvGz;
    @BindView(R.id.rl_me_cash_integral)RelativeLayout rlIntegralDel;
    @BindView(R.id.bt_back)ImageView imgBack;
    /**
     * Holds the last parsed balance and is replaced on each successful load.
     */
    private RemainIntegralBean remainBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_integral);
    }

    @Override
    protected void initData() {
        remainBean=new RemainIntegralBean();
        // "0" is the placeholder balance until a load succeeds.
        tvIntegral.setText("0");
    }

    @Override
    protected void initListeners() {
        tvGz.setOnClickListener(this);
        rlIntegralDel.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.tv_me_cash_integral_gz:
                startActivity(new Intent(IntegralActivity.this, IntegralGzActivity.class));
                break;
            case R.id.rl_me_cash_integral:
                startActivity(new Intent(IntegralActivity.this, IntegralRecordActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not once at creation, refreshes the balance after the user
        // returns from the rules or record screens.
        loadIntegral();
    }

    private void loadIntegral()
    {
        String url= AppConfig.getServer()+"integral/myIntegral";
        Map map=new HashMap();
        // The token is read from the application's shared data map. String.valueOf turns a missing
        // entry into the text "null" instead of failing.
        map.put("token",String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        // The dialog shown here is closed in handleResult, whatever the reply.
        loadingDialog.show();
        new IntegralLoadTask(IntegralActivity.this).execute(url,map);
    }

    public class IntegralLoadTask extends WeakAsyncTask<Object,Integer,String,Context> {

        public IntegralLoadTask(Context mWeakReference) {
            super(mWeakReference);
        }

        @Override
        protected String runInBackground(Context mWeakReference, Object... params) {
            String result="";
            try
            {
                // params[1] is the map built in loadIntegral. A network or cast failure is logged,
                // and an empty string is passed on to handleResult.
                Map map=(Map<String,Object>)params[1];
                result= HttpUtil.getByMap(IntegralActivity.this,params[0].toString(),map);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context mWeakReference, String json) {
            super.handleResult(mWeakReference, json);
            try
            {
                // The dialog is closed before parsing, so it is dismissed even when parsing
                // throws.
                if(loadingDialog.isShowing())
                    loadingDialog.dismiss();
                JsonResult jr= JSON.parseObject(json,JsonResult.class);
                if("0".equals(jr.getStatus()))
                {
                    // The data payload is serialized back to JSON and reparsed to get a typed
                    // RemainIntegralBean. Any status other than "0", or a parse exception, leaves
                    // the displayed balance unchanged.
                    remainBean=JSON.parseObject(JSON.toJSONString(jr.getData()),RemainIntegralBean.class);
                    tvIntegral.setText(remainBean.getRemainIntegral());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
