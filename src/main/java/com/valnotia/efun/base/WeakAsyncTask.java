package com.valnotia.efun.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.xiaoneng.uiapi.Ntalker;

import com.alibaba.fastjson.JSON;
import com.valnotia.efun.activity.login.LoginActivity;
import com.valnotia.efun.application.BaseApplication;
import com.valnotia.efun.bean.JsonResult;
import com.valnotia.efun.utils.SpUtils;
import com.valnotia.efun.utils.StringUtils;

import java.lang.ref.WeakReference;

/**
 * Implements an AsyncTask that holds only a weak reference to its target.
 * Once the target has been garbage collected, the callbacks are skipped.
 */
public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget> extends AsyncTask<Params, Progress, Result> {

    /**
     * Only a weak reference is held, so a running task does not keep an Activity or other target
     * from being garbage collected.
     */
    protected WeakReference<WeakTarget> target;

    public WeakAsyncTask(WeakTarget target) {
        this.target = new WeakReference<WeakTarget>(target);
    }

    protected void prepare(WeakTarget target) {
    }

    protected abstract Result runInBackground(WeakTarget target, Params... params);

    protected void handleResult(WeakTarget target, Result result) {
    }

    // Subclasses override either onResult or handleResult; by default onResult hands on to handleResult.
    protected void onResult(WeakTarget target, Result result) {
        handleResult(target, result);
    }

    @Override
    protected final void onPreExecute() {
        // The target is read again in each callback because it may be collected between any two
        // steps. prepare is skipped when it is gone.
        WeakTarget t = target.get();
        if (t != null)
            prepare(t);
    }

    @Override
    protected final Result doInBackground(Params... params) {
        WeakTarget t = target.get();
        // When the target is gone the work never runs and null is passed on. onPostExecute then
        // finds no target either, so handleResult is not called.
        return t != null ? runInBackground(t, params) : null;
    }

    @Override
    protected final void onPostExecute(Result result) {
        WeakTarget t = target.get();
        if (t != null) {
            try {
                // handleResult runs before the status check, so subclasses still see -4 and -5
                // responses before the login screen opens.
                try {
                    onResult(t, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only String results on an Activity target are inspected. Other result types and
                // targets never trigger the login handling.
                if (result instanceof String && t instanceof Activity) {
                    if (!StringUtils.isEmpty((String) result)) {
                        JsonResult jsonResult = JSON.parseObject((String) result, JsonResult.class);
                        // Status -4 or -5: clear the stored login and open the login screen
                        if ("-4".equals(jsonResult.getStatus()) || "-5".equals(jsonResult.getStatus())) {
                            // The login is cleared from memory, from storage and from Ntalker
                            // before the login screen is started.
                            BaseApplication.getInstance().dataMap.put("member", null);
                            BaseApplication.getInstance().dataMap.put("token", null);
                            BaseApplication.getInstance().token = null;

                            SpUtils.putString((Context) t, "member", "");
                            SpUtils.putString((Context) t, "token", "");

                            Ntalker.getInstance().logout();

                            ((Activity) t).startActivityForResult(new Intent((Activity) t, LoginActivity.class), 405);
                        }

                    }

                }

            } catch (Exception e) {
                // JSON parse errors land here. Exceptions from handleResult are caught on their own,
                // so the status check still runs.
                e.printStackTrace();
            }
        }
    }
}
