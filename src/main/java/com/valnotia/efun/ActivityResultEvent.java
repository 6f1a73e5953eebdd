/*
 * Extends MessageEvent with an activity result's request code, result code and returned Intent, so
 * the result can be posted as an event under a chosen code.
 */
package com.valnotia.efun;

import android.content.Intent;

public class ActivityResultEvent extends MessageEvent {

    public int requestCode;
    public int resultCode;
    public Intent resultData;

    public ActivityResultEvent(int code, int requestCode, int resultCode, Intent data) {
        this.code = code;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.resultData = data;
    }
}
