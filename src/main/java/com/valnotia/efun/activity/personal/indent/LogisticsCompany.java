/*
 * Holds one logistics company choice for a list row: its display name, its numeric id, and a
 * select flag that the logistics popup sets to mark the single chosen row.
 */
package com.valnotia.efun.activity.personal.indent;

public class LogisticsCompany {

    private String logisticsName;
    private int logisticsId;
    private boolean select;

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
