/*
 * Holds one refund reason's text plus a select flag, false by default, that the reason pop-up uses
 * to mark the single checked row.
 */
package com.valnotia.efun.activity.personal.indent;

public class RefundReason {

    private String reason;
    private boolean select = false;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
