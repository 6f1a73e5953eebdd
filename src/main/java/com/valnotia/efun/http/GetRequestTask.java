/*
 * Runs a GET with string parameters, parses the reply into a JsonResult and passes it to a
 * ResultCallback. runInBackground makes the network call and parses the reply. onResult then
 * handles the logout statuses before calling the callback. RequestHelper.getByMap builds this task
 * and executes it.
 */
package com.valnotia.efun.http;

import android.content.Context;
import android.content.Intent;

import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.SpUtils;

import java.util.Map;

public class GetRequestTask extends WeakAsyncTask<Object, Integer, JsonResult, Context> {
    private Map<String, String> params;
    private ResultCallback callback;
    private String url;

    public GetRequestTask(Context context, String url, Map<String, String> params, ResultCallback callback) {
        super(context);
        this.params = params;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected JsonResult runInBackground(Context context, Object... params) {
        JsonResult result;
        try {
            String json = HttpUtil.getByMap(context, url, this.params);
            result = JSON.parseObject(json, JsonResult.class);
            if (result == null) {
                result = new JsonResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new JsonResult();
        }
        return result;
    }

    @Override
    protected void onResult(Context context, JsonResult result) {
        super.onResult(context, result);
        try {
            // Status -4 or -5 clears the stored member and token, logs out of Ntalker and opens
            // LoginActivity. The callback still runs afterwards with the same result.
            if ("-4".equals(result.getStatus()) || "-5".equals(result.getStatus())) {
                BaseApplication.getInstance().dataMap.put("member", null);
                BaseApplication.getInstance().dataMap.put("token", null);
                BaseApplication.getInstance().token = null;
                SpUtils.putString(context, "member", "");
                SpUtils.putString(context, "token", "");
                Ntalker.getInstance().logout();
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
            if (callback != null) {
                callback.onCallback(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
