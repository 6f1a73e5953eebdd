/*
 * Shows the registration agreement, fetched from the server, as HTML in a web view. initTitle
 * starts the request: a loading dialog appears and ProtocolTask fetches the agreement with a GET.
 * On status 0 the task stores the HTML in protocolHtml and sends message 610 through the base
 * class's handler. onMessage answers that code by configuring the web view and loading the stored
 * HTML. Any other status, or an exception, shows a toast instead.
 */
package com.valnotia.efun.activity.register;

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
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.bean.RegistProtocolBean;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.views.ProgressWebView;

/**
 * RegisterProtocolActivity
 */
public class RegisterProtocolActivity extends BaseHandlerActivity {
    @BindView(R.id.webView)
    ProgressWebView mWebView;
    @BindView(R.id.tv_tab_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_back)
    TextView tvBack;

    /**
     * ProtocolTask fills this before it sends message 610, so loadProtocolHtml reads it only after
     * it has been set.
     */
    private String protocolHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_protocol);
    }

    @Override
    protected void onMessage(Message msg) {
        switch (msg.what) {
            case 610:
                loadProtocolHtml();
                break;
        }
    }

    @Override
    protected void initTitle() {
        // The fetch starts here as part of title setup; setting the title text does not wait for
        // it.
        requestProtocol();
        tvTitle.setText(R.string.str_register_msg);
    }

    @Override
    protected void initListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadProtocolHtml() {
        // JavaScript is on and zoom is off; the single-column layout and default font size of 18
        // fit the text to the screen width.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDefaultFontSize(18);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Download links are handed to an ACTION_VIEW intent when they start with "http", which
        // also covers https; other schemes are ignored.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (url != null && url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }
            }
        });
        // With a null base URL the HTML is loaded as data against the default about:blank base.
        mWebView.loadDataWithBaseURL(null, protocolHtml, "text/html", "UTF-8", null);
    }

    private void requestProtocol() {
        loadingDialog.show();
        String url = AppConfig.getServer() + "reg/registProtocol";
        // The second argument is null because this GET sends no form.
        new ProtocolTask(this).execute(url, null);
    }

    public class ProtocolTask extends WeakAsyncTask<Object, Integer, String, Context> {

        public ProtocolTask(Context context) {
            super(context);
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                //get请求，获取注册协议
                result = HttpUtil.get(RegisterProtocolActivity.this, params[0].toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String jsonStr) {
            super.handleResult(context, jsonStr);
            try {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
                JsonResult jsonResult = JSON.parseObject(jsonStr, JsonResult.class);
                // Any status other than "0" shows the server message and leaves the web view
                // empty.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(RegisterProtocolActivity.this, jsonResult.getMsg());
                    return;
                }
                // getData is turned back into JSON and parsed as RegistProtocolBean, which turns
                // the untyped data object into a typed one.
                RegistProtocolBean registProtocolBean = JSON.parseObject(JSON.toJSONString(jsonResult.getData()), RegistProtocolBean.class);
                protocolHtml = registProtocolBean.getRegistProtocol();
                // The HTML is loaded through the handler rather than here; onMessage picks up code
                // 610.
                handler.sendEmptyMessage(610);
            } catch (Exception e) {
                e.printStackTrace();
                // The exception's message becomes the toast text.
                CommonUtils.showToast(context,e.getMessage());
            }
        }

    }

}
