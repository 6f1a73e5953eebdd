/*
 * Shows the points rules as HTML fetched from the server. initData starts RuleLoadTask through
 * loadRule. The task's handleResult closes the loading dialog and toasts the server message when
 * the status is not "0". Otherwise it stores the rule HTML in ruleText and calls initHandler,
 * which configures the web view and loads that text. ruleText is the only state the task and the
 * view setup share, so initHandler must run after ruleText is set.
 */
package com.valnotia.efun.activity.personal.integral;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.base.BaseHandlerActivity;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.IntegralRuleBean;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.StringUtils;
import com.valnotia.efun.views.ProgressWebView;

public class IntegralGzActivity extends BaseHandlerActivity implements View.OnClickListener {
    @BindView(R.id.wv_me_integral_gz)
    ProgressWebView mWebView;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;
    @BindView(R.id.tv_tab_title)TextView tvTitle;
    /**
     * Rule HTML from the last successful load; null until then.
     */
    private String ruleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_integral_gz);
    }

    /**
     * Ignores every message, since this screen sends none.
     */
    @Override
    protected void onMessage(Message msg) {

    }


    @Override
    protected void initData() {
        // The load is asynchronous, so the title below is set right away, before the rules arrive.
        loadRule();
        tvTitle.setText(getResources().getString(R.string.str_personal_my_wallet_integral_gz));

    }

    private void initHandler()
    {
        // With no rule text there is nothing to show, so the web view is left unconfigured.
        if(StringUtils.isEmpty(ruleText))
            return;
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDefaultFontSize(18);
        //下载链接交给外部浏览器打开
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // Only URLs that begin with "http", which covers https too, are handed to
                // ACTION_VIEW. Downloads with any other scheme are ignored.
                if (url != null && url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
        // A null base URL and an explicit UTF-8 encoding render the HTML string as a standalone
        // page.
        mWebView.loadDataWithBaseURL(null, ruleText, "text/html", "UTF-8", null);
    }
    private void loadRule()
    {
        loadingDialog.show();
        String url= AppConfig.getServer()+"integral/rule";
        // The null second argument fills params[1], which runInBackground never reads.
        new RuleLoadTask(IntegralGzActivity.this).execute(url,null);
    }
    @Override
    protected void initListeners() {
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tab_back:
                finish();
                break;
        }
    }

    public class RuleLoadTask extends WeakAsyncTask<Object,Integer,String,Context> {

        public RuleLoadTask(Context mWeakReference) {
            super(mWeakReference);
        }

        @Override
        protected String runInBackground(Context mWeakReference, Object... params) {
            String result="";
            try
            {
                // Failures are logged and an empty string is returned. Any parse exception that
                // follows in handleResult is caught and logged there.
                result= HttpUtil.get(IntegralGzActivity.this,params[0].toString());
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
                if(loadingDialog.isShowing())
                    loadingDialog.dismiss();
                JsonResult jr= JSON.parseObject(json,JsonResult.class);
                // On any status other than "0", the server's message is toasted and ruleText stays
                // as it was.
                if(!"0".equals(jr.getStatus()))
                {
                    CommonUtils.showToast(IntegralGzActivity.this,jr.getMsg());
                    return;
                }
                IntegralRuleBean bean= JSON.parseObject(JSON.toJSONString(jr.getData()),IntegralRuleBean.class);
                ruleText=bean.getIntegralRule();
                initHandler();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
