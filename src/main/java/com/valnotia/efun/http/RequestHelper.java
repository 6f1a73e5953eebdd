package com.valnotia.efun.http;

import android.content.Context;

import java.util.Map;

/**
 * 请求控制
 */
public class RequestHelper {
    /**
     * post请求
     *
     * @param context  上下文
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调
     * @return PostRequestTask
     */
    public static PostRequestTask postFormData(Context context, String url, Map<String, Object> params, ResultCallback callback) {
        // Each helper builds the task, starts it at once and returns it, so the caller can keep a
        // reference.
        PostRequestTask task = new PostRequestTask(context, url, params, callback);
        task.execute();
        return task;
    }

    /**
     * post请求
     *
     * @param context     上下文
     * @param url         请求地址
     * @param params      请求参数
     * @param callback    请求回调
     * @param haveVerCode 是否需要版本号参数
     * @return PostRequestTask
     */
    public static PostRequestTask postFormData(Context context, String url, Map<String, Object> params, ResultCallback callback, boolean haveVerCode) {
        // With haveVerCode false the map is sent unchanged. machineFlag is never added on this
        // path.
        PostRequestTask task = new PostRequestTask(context, url, params, callback, haveVerCode);
        task.execute();
        return task;
    }

    /**
     * get请求
     *
     * @param context  上下文
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 请求回调
     * @return GetRequestTask
     */
    public static GetRequestTask getByMap(Context context, String url, Map<String, String> params, ResultCallback callback) {
        // GET parameters are strings only, and no default fields are added to them.
        GetRequestTask task = new GetRequestTask(context, url, params, callback);
        task.execute();
        return task;
    }
}
