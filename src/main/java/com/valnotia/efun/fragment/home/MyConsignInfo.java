/*
 * Carries six cash amounts with plain getters and setters. Being Serializable, it can be put into
 * an Intent or Bundle whole.
 */
package com.valnotia.efun.fragment.home;

import java.io.Serializable;

public class MyConsignInfo implements Serializable {
    /**
     * Amounts are kept as strings, so any sum or comparison must parse them first. A null means
     * the value was never set.
     */
    private String newConsignCash;
    private String newEqCash;
    private String shareCash;
    private String teamCash;
    private String consignCash;
    private String eqCash;

    public String getNewConsignCash() {
        return newConsignCash;
    }

    public void setNewConsignCash(String newConsignCash) {
        this.newConsignCash = newConsignCash;
    }

    public String getNewEqCash() {
        return newEqCash;
    }

    public void setNewEqCash(String newEqCash) {
        this.newEqCash = newEqCash;
    }

    public String getShareCash() {
        return shareCash;
    }

    public void setShareCash(String shareCash) {
        this.shareCash = shareCash;
    }

    public String getTeamCash() {
        return teamCash;
    }

    public void setTeamCash(String teamCash) {
        this.teamCash = teamCash;
    }

    public String getConsignCash() {
        return consignCash;
    }

    public void setConsignCash(String consignCash) {
        this.consignCash = consignCash;
    }

    public String getEqCash() {
        return eqCash;
    }

    public void setEqCash(String eqCash) {
        this.eqCash = eqCash;
    }
}
