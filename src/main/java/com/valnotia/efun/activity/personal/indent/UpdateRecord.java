/*
 * Carries one record entry as two strings, an operation time and its content, which the record
 * adapter shows as they are in a row.
 */
package com.valnotia.efun.activity.personal.indent;

public class UpdateRecord {
    private String opTime;
    private String opContent;

    public String getOpTime() {
        return opTime;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public String getOpContent() {
        return opContent;
    }

    public void setOpContent(String opContent) {
        this.opContent = opContent;
    }


}
