/*
 * Shows shipping progress for one order. The order id comes from the launching intent. getRecord
 * posts it, with the stored token and a version tag, to the userOrder/logisticsInfo endpoint. On
 * success the returned tracking URL is loaded into a WebView, and the waybill number and carrier
 * are written in a text line. The callback needs webviewLogistics and tvLogistics bound before the
 * response arrives, and initListener needs initView to have run first.
 */
package com.valnotia.efun.activity.personal.indent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.R;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.BaseActivity;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.config.AppConfig;
import com.valnotia.efun.http.RequestHelper;
import com.valnotia.efun.http.ResultCallback;
import com.valnotia.efun.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 物流记录
 */
public class IndentLogisticsAty extends BaseActivity {

    @BindView(R.id.webview_logistics)
    WebView webviewLogistics;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;

    private TextView titleView;
    private TextView backView;
    /**
     * Read once in onCreate from the orderId extra. It is null if the launching intent carried no
     * such extra.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fra_indent_update_record);
        orderId = getIntent().getStringExtra("orderId");
        // The request starts right after setContentView, and the views are only used later, in the
        // response callback.
        getRecord();
    }

    public void getRecord() {
        loadingDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("token", BaseApplication.getInstance().token);
        map.put("orderId", orderId);
        map.put("versionNo", "V1");

        RequestHelper.postFormData(IndentLogisticsAty.this, AppConfig.getServer() + "userOrder/logisticsInfo", map, new ResultCallback() {
            @Override
            public void onCallback(JsonResult jsonResult) {
                // The dialog is dismissed before the status is checked, so it closes on both
                // success and failure responses.
                loadingDialog.dismiss();
                // A non-zero status shows the server's message as a toast, and nothing is loaded
                // into the WebView.
                if (!"0".equals(jsonResult.getStatus())) {
                    CommonUtils.showToast(getApplicationContext(), jsonResult.getMsg());
                } else {
                    // The data object is turned into text and parsed as LogisticsInfo. A null
                    // result is skipped, so the screen stays blank.
                    LogisticsInfo info = JSON.parseObject(jsonResult.getData().toString(), LogisticsInfo.class);
                    if (info != null) {
                        showLogistics(info);
                    }
                }
            }
        });
    }

    /**
     * Loads the tracking URL into the WebView and writes one line holding the labelled waybill
     * number and logistics company, separated by a run of spaces.
     */
    private void showLogistics(LogisticsInfo info) {
        webviewLogistics.loadUrl(info.getLogisticUrl());
        tvLogistics.setText("运单号码：" + info.getLogistics_no() + "        物流公司：" + info.getLogistics_company());
    }

    @Override
    protected void initView() {
        titleView = (TextView) $(R.id.tv_tab_title);
        backView = (TextView) $(R.id.tv_tab_back);
        titleView.setText(getString(R.string.order_logistics));

        // JavaScript and DOM storage are turned on so the loaded tracking page can run its
        // scripts. The app cache is off and the default cache mode applies.
        WebSettings webSettings = webviewLogistics.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");//设置默认为utf-8
        //让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        //让JavaScript可以自动打开windows
        webviewLogistics.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        // Zoom support is declared, but the built-in zoom controls stay off.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        // NARROW_COLUMNS asks the WebView to fit text columns to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
    }

    @Override
    protected void initListener() {
        // backView is assigned in initView, which must run before this listener is attached.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
