/*
 * Holds one bill record as deserialised from the list response, read by the adapter when it binds
 * a row.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class BillInfo implements Serializable{

    /**
     * money, createTime and rdesc start as empty strings, while afterMoney starts null.
     */
    private String money="";

    private String createTime="";

    private int id;
    /**
     * The default of -1 stays when no status is set and makes the adapter use its second row
     * layout.
     */
    private int status = -1;

    private String rdesc="";

    private String afterMoney;

    public String getAfter_money() {
        return afterMoney;
    }

    public void setAfter_money(String afterMoney) {
        this.afterMoney = afterMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_time() {
        return createTime;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    public String getRdesc() {
        return rdesc;
    }

    public void setRdesc(String rdesc) {
        this.rdesc = rdesc;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
