/*
 * Holds two integral amounts, userIntegral and usedIntegral, both as strings, so any numeric use
 * needs parsing by the caller; toString prints both in single quotes and shows null when unset.
 */
package com.valnotia.efun.bean;

public class IntegralUsed {

    private String userIntegral;

    private String usedIntegral;

    public String getUserIntegral() {
        return userIntegral;
    }

    public void setUserIntegral(String userIntegral) {
        this.userIntegral = userIntegral;
    }

    public String getUsedIntegral() {
        return usedIntegral;
    }

    public void setUsedIntegral(String usedIntegral) {
        this.usedIntegral = usedIntegral;
    }

    @Override
    public String toString() {
        return "IntegralUsed{" +
                "userIntegral='" + userIntegral + '\'' +
                ", usedIntegral='" + usedIntegral + '\'' +
                '}';
    }
}
