/*
 * Shows one recorded request (address, sent parameters, response) and lets the user resend it as
 * GET or POST and copy parts of it. The record comes from the "datas" intent extra, or from the
 * database when an "id" extra is given. Each response goes through showDownloadData, which fills
 * the JSON tree view at once. It also starts a FormatTask thread whose indented text comes back
 * through the handler into the third edit box. init must create dbHelper before getIntentData, and
 * getIntentData must run before showView, which reads datasInfo.
 */
package com.valnotia.efun;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.efun.base.BaseAty;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.database.dao.GetDatasFormatDao;
import com.valnotia.efun.database.table.GetDatasFormatInfo;
import com.valnotia.efun.utils.CommonUtils;
import com.valnotia.efun.utils.DateUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.views.jsonviewer.JsonRecyclerView;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 方法|地址|入参数据|返回数据查看格式化
 */

public class GetDatasFormatDetailsAty extends BaseAty {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ed2)
    EditText mEd2;
    @BindView(R.id.ed3)
    EditText mEd3;
    @BindView(R.id.rv_json)
    JsonRecyclerView mRvJson;
    @BindView(R.id.rb_get)
    RadioButton mRbGet;
    @BindView(R.id.ed1)
    EditText mEd1;
    @BindView(R.id.bt_commint)
    Button mBtCommint;
    @BindView(R.id.rb_post)
    RadioButton mRbPost;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.bt_copy_interface)
    Button mBtCopyInterface;
    @BindView(R.id.bt_copy_details)
    Button mBtCopyDetails;
    /**
     * Defaults to -1 when no "id" extra is present, and only a value of 0 or more triggers a
     * database lookup.
     */
    private int recordId;
    private GetDatasFormatDao dbHelper;
    private GetDatasFormatInfo datasInfo;
    /**
     * Starts false, so submit sends a POST until the GET radio button is checked.
     */
    private boolean isGetMethod = false;
    //系统的换行符
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    //格式化json Sting的线程
    private FormatTask formatThread;
    /**
     * Held in fields only as the last task started, and never cancelled here.
     */
    private GetTask getTask;
    private PostTask postTask;
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_datas_format_details);
    }

    @Override
    public void init() {
        try {
            // Created before getIntentData, because a record id in the intent is resolved through
            // this DAO.
            dbHelper = new GetDatasFormatDao(this);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        getIntentData();//获取传递的数据
        mRvJson.setScaleEnable(true);
        showView(); //初始化view
        // Reset to POST on every init, matching the listener below, which only flips it when a
        // radio button is checked.
        isGetMethod = false;
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == mRbGet.getId()) {
                    isGetMethod = true;
                } else if (checkedId == mRbPost.getId()) {
                    isGetMethod = false;
                }
            }
        });
    }

    /**
     * 获取传递的数据
     */
    private void getIntentData() {
        // The serialized record is read first; if the id lookup below throws, this value is kept.
        datasInfo = (GetDatasFormatInfo) getIntent().getSerializableExtra("datas");
        recordId = getIntent().getIntExtra("id", -1);
        if (recordId >= 0) {
            try {
                // A database record replaces the intent extra whenever a non-negative id was
                // passed.
                datasInfo = dbHelper.queryById(recordId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 实例化view
     */
    private void showView() {
        // With no record, the time, address, parameter and response fields all stay empty.
        if (datasInfo != null) {
            mTvTime.setText(DateUtils.timeLongToString(datasInfo.getTime()));
            mEd1.setText(datasInfo.getUrl());   //地址
            showUploadParams(datasInfo.getUploatDatas());  //上传的数据
            showDownloadData(datasInfo.getDownloatDatas());//下载的数据
        }
    }

    /**
     * 显示上传的参数
     *
     * @param datas
     */
    private void showUploadParams(String datas) {
        // Turns a map-style string into a query string, e.g. "{a=1, b=2}" drops its first and last
        // characters, gets a leading "?", commas become "&" and spaces are removed, giving
        // "?a=1&b=2".
        String str = datas;
        try {
            if (!TextUtils.isEmpty(datas)) {
                //去掉首尾括号，转换为查询参数格式
                str = datas.substring(1, datas.length() - 1);
                str = "?" + str;
                str = str.replaceAll(",", "&");
                // Commas and spaces inside values are rewritten as well. A one-character input
                // makes substring throw, so the raw text is shown.
                str = str.replaceAll(" ", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEd2.setText(str);
    }


    /**
     * 显示下载的数据
     *
     * @param datas
     */
    private void showDownloadData(String datas) {
        try {
            // A failed bind shows a placeholder in the tree, while the text box below still
            // receives the response text.
            mRvJson.bindJson(datas); //格式化json对象比较漂亮
        } catch (Exception e) {
            e.printStackTrace();
            mRvJson.bindJson("{\"tips\"=数据出错，详情请看下面}");
        }
        // Cleared first so an earlier response's text is not left showing while the new one is
        // formatted.
        mEd3.setText("");
        //格式化下载的字符串
        if (null != formatThread) {
            formatThread = null;
        }
        //异步格式化json String
        formatThread = new FormatTask(datas);
        formatThread.start();
    }


    /**
     * 格式化json的线程
     */
    class FormatTask extends Thread {

        private String json;

        FormatTask(String json) {
            this.json = json;
        }

        @Override
        public void run() {
            //格式化json,精心处理
            String message = null;
            try {
                // Text starting with "{" or "[" is re-serialized with a 4-space indent; other
                // text, or text that fails to parse, is shown as received.
                if (json.startsWith("{")) {
                    JSONObject jsonObject = new JSONObject(json);
                    message = jsonObject.toString(4);//注意4是缩进，美化
                } else if (json.startsWith("[")) {
                    JSONArray jsonArray = new JSONArray(json);
                    message = jsonArray.toString(4);
                } else {
                    message = json;
                }
            } catch (JSONException e) {
                message = json;
            }
            // Prepending the separator makes the first split element empty, so with "\n" as
            // separator "a\nb" becomes ["", "a", "b"] and the loop builds "\n\na\nb", always
            // joined with "\n".
            String[] stringLine = (LINE_SEPARATOR + message).split(LINE_SEPARATOR);
            int len = stringLine.length;
            //将json String一行行赛进入
            StringBuilder jsonTxt = new StringBuilder();
            for (int i = 0; i < len; ++i) {
                jsonTxt.append("\n" + stringLine[i]);
            }
            // The text is handed to the handler so setText runs on the thread that created the
            // handler, not this worker thread.
            if (handler != null) {
                Message message1 = new Message();
                message1.what = 0;
                message1.obj = jsonTxt.toString();
                handler.sendMessage(message1);
            }
        }
    }

    /**
     * Built during activity construction, so it uses the main thread's looper and only reacts to
     * what == 0.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        mEd3.setText((String) msg.obj); //格式化后的数据
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mEd3.setText("");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    private void sendGetRequest() {
        loadingDialog.show();
        // For GET the address and the query text are simply joined, so the second box must already
        // start with "?" for a well-formed URL.
        getTask = new GetTask(this, mEd1.getText().toString().trim() + mEd2.getText().toString().trim(), new Callback() {
            @Override
            public void onCallback(String result) {
                // The response goes through the same display path as a stored record, refreshing
                // both the tree and the text box.
                showDownloadData(result);
                loadingDialog.dismiss();
            }
        });
        getTask.execute();
    }

    /**
     * Static, so the task holds no implicit reference to the activity; the context arrives through
     * the base class's callbacks.
     */
    static class GetTask extends WeakAsyncTask<Object, Integer, String, Context> {
        private String url;
        private Callback callback;


        public GetTask(Context context, String url, Callback callback) {
            super(context);
            this.url = url;
            this.callback = callback;
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.get(context, url, false);
            } catch (Exception e) {
                e.printStackTrace();
                // A failed request yields fixed error text instead of an exception, so the
                // callback always runs with a string.
                result = "请求出错";
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (callback != null)
                    callback.onCallback(result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    static class PostTask extends WeakAsyncTask<Object, Integer, String, Context> {
        private String url;
        private Callback callback;
        private Map<String, Object> params;

        public PostTask(Context context, String url, Map<String, Object> params, Callback callback) {
            super(context);
            this.params = params;
            this.url = url;
            this.callback = callback;
        }

        @Override
        protected String runInBackground(Context context, Object... params) {
            String result = "";
            try {
                result = HttpUtil.postFormData(context, url, this.params, false);
            } catch (Exception e) {
                // Unlike GET, a failed POST returns an empty string to the callback.
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void handleResult(Context context, String result) {
            super.handleResult(context, result);
            try {
                if (callback != null)
                    callback.onCallback(result);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    //解析String , 请求参数
    private Map<String, Object> parseQueryString(String url) {
        // Parses "?a=1&b=2" into {a=1, b=2}. A duplicate key keeps the later value, and "a=b=c"
        // keeps only "b".
        Map<String, Object> paramsMap = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("?")) {
                    url = url.substring(1);
                }
                String[] params = url.split("&");
                for (String param :
                        params) {
                    String[] kv = param.split("=");
                    // A pair without "=" makes kv[1] throw; the catch ends parsing there, keeping
                    // the pairs already added.
                    paramsMap.put(kv[0].trim(), kv[1].trim());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return paramsMap;
    }

    //发送 post 请求
    private void sendPostRequest() {
        loadingDialog.show();
        // For POST the address box is used alone and the query text is sent as form fields.
        postTask = new PostTask(this, mEd1.getText().toString().trim(), parseQueryString(mEd2.getText().toString().trim()), new Callback() {
            @Override
            public void onCallback(String result) {
                showDownloadData(result);
                loadingDialog.dismiss();
            }
        });
        postTask.execute();
    }

    public interface Callback {
        void onCallback(String result);
    }

    //将复制的内容读到剪切板里
    private void copyToClipboard(String str) {
        // Empty text only shows a toast and leaves the clipboard unchanged.
        if (TextUtils.isEmpty(str)) {
            CommonUtils.showToast(getApplicationContext(), "内容为空，无法复制");
        } else {
            try {
                if (clipboardManager == null) {
                    // Fetched once on first copy and reused afterwards.
                    clipboardManager = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
                }
                clipData = ClipData.newPlainText("text", str);
                clipboardManager.setPrimaryClip(clipData);
                CommonUtils.showToast(getApplicationContext(), "复制成功");
            } catch (Exception ex) {
                ex.printStackTrace();
                CommonUtils.showToast(getApplicationContext(), "复制失败");
            }

        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.bt_commint, R.id.bt_copy_interface, R.id.bt_copy_details})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_commint:
                // The radio selection chosen earlier decides the HTTP method at the moment of the
                // click.
                if (isGetMethod) {
                    sendGetRequest();
                } else {
                    sendPostRequest();
                }
                break;
            case R.id.bt_copy_interface:  //点击复制接口文档
                // Copies the address and query text joined exactly as a GET request would use
                // them.
                copyToClipboard(mEd1.getText().toString() + mEd2.getText().toString());
                break;
            case R.id.bt_copy_details:    //点击复制返回结果
                copyToClipboard(mEd3.getText().toString());
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dbHelper != null) {
            dbHelper = null;
        }
        if (null != formatThread) {
            formatThread = null;
        }
        if (handler != null) {
            // Removing pending messages and nulling the handler keeps a late format result from
            // being posted to this destroyed screen, since FormatTask checks the handler for null
            // before sending.
            handler.removeMessages(0);
            handler = null;
        }
        if (clipboardManager != null) {
            clipboardManager = null;
        }
    }


}
