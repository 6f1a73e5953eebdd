package com.valnotia.efun.bean;

import android.content.Context;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FeedbackInfo {
    public static final int STATUS_REPLIED = 1;

    private int id;
    private String title;
    private int status;
    private String feedbackTime;

    /**
     * The text shown for a status: replied or not yet replied.
     */
    public static String getStatusStr(Context context, int status) {
        return STATUS_REPLIED == status ? "已回复" : "未回复";
    }
}
