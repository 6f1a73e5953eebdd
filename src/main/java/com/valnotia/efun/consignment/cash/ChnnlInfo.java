/*
 * Serializable holder for two channel strings and an int flag; the strings start empty rather than
 * null.
 */
package com.valnotia.efun.consignment.cash;

import java.io.Serializable;

public class ChnnlInfo implements Serializable {
    private String chnlOutType = "";
    private String chnlType = "";

    private int actived;

    /**
     * Accessor names use underscores while the fields are camelCase, so property names taken from
     * the getters are chnl_out_type and chnl_type.
     */
    public String getChnl_out_type() {
        return chnlOutType;
    }

    public void setChnl_out_type(String chnlOutType) {
        this.chnlOutType = chnlOutType;
    }

    public String getChnl_type() {
        return chnlType;
    }

    public void setChnl_type(String chnlType) {
        this.chnlType = chnlType;
    }

    public int getActived() {
        return actived;
    }

    public void setActived(int actived) {
        this.actived = actived;
    }
}
