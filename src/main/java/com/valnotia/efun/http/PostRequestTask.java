/*
 * Runs a form POST and turns the reply into a JsonResult for a ResultCallback, with the same
 * parsing and status handling as GetRequestTask. The constructors add default fields to the
 * caller's map before the request is sent, so that map is changed in place. RequestHelper chooses
 * the constructor by its haveVerCode flag.
 */
package com.valnotia.efun.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.base.WeakAsyncTask;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.utils.DeviceUtils;
import com.valnotia.efun.utils.HttpUtil;
import com.valnotia.efun.utils.SpUtils;

import java.util.Map;

public class PostRequestTask extends WeakAsyncTask<Object, Integer, JsonResult, Context> {
    private Map<String, Object> params;
    private ResultCallback callback;
    private String url;

    public PostRequestTask(Context context, String url, Map<String, Object> params, ResultCallback callback) {
        super(context);
        this.params = params;
        this.url = url;
        this.callback = callback;
        // Always sets versionCode. It fills dataFrom with ANDROID and machineFlag with the
        // emulator check only when those keys are empty. A non-String value in either key throws
        // on the cast; the exception is caught and printed, and the remaining defaults are
        // skipped.
        try {
            params.put("versionCode", DeviceUtils.getVersionCode(context));
            if(TextUtils.isEmpty((String) params.get("dataFrom"))){
                params.put("dataFrom", "ANDROID");
            }

            if (TextUtils.isEmpty((String) params.get("machineFlag"))) {
                params.put("machineFlag", DeviceUtils.isEmulator(context));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With addDefaults false, the map is sent exactly as given. With true, only versionCode and
     * dataFrom are added, never machineFlag.
     */
    public PostRequestTask(Context context, String url, Map<String, Object> params, ResultCallback callback, boolean addDefaults) {
        super(context);
        this.params = params;
        this.url = url;
        this.callback = callback;
        if(addDefaults){
            try {
                params.put("versionCode", DeviceUtils.getVersionCode(context));
                if(TextUtils.isEmpty((String) params.get("dataFrom"))){
                    params.put("dataFrom", "ANDROID");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected JsonResult runInBackground(Context context, Object... params) {
        JsonResult result;
        // Any failure becomes an empty JsonResult, so the result passed on is never null.
        try {
            String json = HttpUtil.postFormData(context, url, this.params);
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
            // These two statuses log the user out and open LoginActivity before the callback is
            // called.
            if ("-4".equals(result.getStatus()) || "-5".equals(result.getStatus())) {
                //清除本地用户信息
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
