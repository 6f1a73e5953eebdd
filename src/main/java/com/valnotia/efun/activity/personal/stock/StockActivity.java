/*
 * Shows the user's remaining stock balance. Every onResume calls loadRemainStock, which shows the
 * loading dialog and starts RemainStockTask with the account/myStock URL and the stored token. The
 * task does the request off the main thread. Its handleResult closes the dialog and, when the JSON
 * reply has status "0", maps the data to RemainStockBean and writes the remaining value into
 * tvIntegral. The BindView fields are filled by StockActivity_ViewBinding, and the back image only
 * finishes the activity.
 */
package com.valnotia.efun.activity.personal.stock;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.RemainStockBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.HttpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的积分
 */
public class StockActivity extends BaseActivity {
    /**
     * Holds the last reply that parsed with status "0"; it is only assigned in handleResult.
     */
    private RemainStockBean stockBean;
    @BindView(R.id.tv_me_cash_integral_show)
    TextView tvIntegral;
    @BindView(R.id.bt_login_back)
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_stock);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen refreshes the figure; each call
        // starts a separate task.
        this.loadRemainStock();
    }
    private void loadRemainStock() {
        String url = AppConfig.getServer()+  "account/myStock" ;
        Map<String, Object> params = new HashMap<>();
        // String.valueOf on the Object from dataMap turns a missing token into the text "null"
        // rather than throwing.
        params.put("token", String.valueOf(BaseApplication.getInstance().dataMap.get("token")));
        // Shown before the task starts; only handleResult dismisses it.
        loadingDialog.show();
        new RemainStockTask(this).execute(url, params);
    }

    public class RemainStockTask extends WeakAsyncTask<Object, Integer, String, Context> {
        public RemainStockTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                // params[0] is the URL and params[1] the map, in the order passed to execute; a
                // failed request leaves the result as "".
                result = HttpUtil.getByMap(StockActivity.this, params[0].toString(), (Map<String, Object>) params[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                // Dismissed before parsing, so the dialog closes even when the reply cannot be
                // parsed.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                JsonResult jr = JSON.parseObject(result, JsonResult.class);
                // Any other status, or a parse failure caught below, leaves the previous text in
                // place with no message.
                if ("0".equals(jr.getStatus())) {
                    // getData gives an untyped object, so it is written back to JSON and parsed
                    // again as RemainStockBean.
                    stockBean = JSON.parseObject(JSON.toJSONString(jr.getData()), RemainStockBean.class);
                    tvIntegral.setText(stockBean.getRemainStock());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
