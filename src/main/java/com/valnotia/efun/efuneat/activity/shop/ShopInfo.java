/*
 * Serializable record of a store's address, phone, id, channel number, special service and eating
 * service time, exposed through plain accessors.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;

/**
 * String fields start as "", so their getters return empty text rather than null unless a setter
 * is passed null.
 */
public class ShopInfo  implements Serializable {
    /**
     * 门店地址
     */
    private String   address = "";
    /**
     * 联系电话
     */
    private String   serviceTel = "";

    /**商家id*/
    private String   id = "";

    /**
     * Plain int with no range check; it reads 0 until set.
     */
    private int   openChannel;

    /**特色服务*/
    private String specialService = "";

    private String eatServiceTime="";

    /**
     * Accessor names use underscores while the field does not, so bean tools see eat_service_time;
     * the same split applies to service_tel, open_channel and special_service.
     */
    public String getEat_service_time() {
        return eatServiceTime;
    }

    public void setEat_service_time(String eatServiceTime) {
        this.eatServiceTime = eatServiceTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getService_tel() {
        return serviceTel;
    }

    public void setService_tel(String service_tel) {
        this.serviceTel = service_tel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOpen_channel() {
        return openChannel;
    }

    public void setOpen_channel(int open_channel) {
        this.openChannel = open_channel;
    }

    public String getSpecial_service() {
        return specialService;
    }

    public void setSpecial_service(String special_service) {
        this.specialService = special_service;
    }
}
