/*
 * Receives the JsonResult after a request task has finished its status handling.
 */
package com.valnotia.efun.http;

import com.valnotia.efun.bean.JsonResult;

public interface ResultCallback {
    void onCallback(JsonResult result);
}
