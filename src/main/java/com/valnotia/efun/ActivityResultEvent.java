package com.valnotia.efun;

import android.content.Intent;

public class ActivityResultEvent extends MessageEvent {

    public int requestCode;
    public int resultCode;
    public Intent data2;

    public ActivityResultEvent(int code, int requestCode, int resultCode, Intent data) {
        this.code = code;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data2 = data;
    }
}
