/*
 * Holds one shop image record with three size variants of its path. Fields are camelCase, but
 * accessors use snake_case names such as getBig_path. The album adapter reads getMid_path for
 * thumbnails and getBig_path for the full-screen viewer.
 */
package com.valnotia.efun.efunplus.activity.shop;

public class ShopImageInfo {

    private String shopId;
    private String createUserId;
    private String smallPath;
    /**
     * Typed Object, so it holds whatever value is set, including null.
     */
    private Object orgPath;
    private String createTime;
    /**
     * Large-image path used by the viewer as stored, without a base URL.
     */
    private String bigPath;
    /**
     * Typed Object like orgPath; no ordering is applied to it here.
     */
    private Object sortNum;
    private int isMain;
    private String name;
    private int id;
    /**
     * Medium path, which the album prefixes with the base image URL for thumbnails.
     */
    private String midPath;
    private int status;

    public String getShop_id() {
        return shopId;
    }

    public void setShop_id(String shopId) {
        this.shopId = shopId;
    }

    public String getCreate_user_id() {
        return createUserId;
    }

    public void setCreate_user_id(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getSmall_path() {
        return smallPath;
    }

    public void setSmall_path(String smallPath) {
        this.smallPath = smallPath;
    }

    public String getCreate_time() {
        return createTime;
    }

    public void setCreate_time(String createTime) {
        this.createTime = createTime;
    }

    /**
     * The accessor name differs from the field name, so tools that map properties by accessor see
     * "big_path".
     */
    public String getBig_path() {
        return bigPath;
    }

    public void setBig_path(String bigPath) {
        this.bigPath = bigPath;
    }

    public Object getSort_num() {
        return sortNum;
    }

    public void setSort_num(Object sortNum) {
        this.sortNum = sortNum;
    }

    public int getIs_main() {
        return isMain;
    }

    public void setIs_main(int isMain) {
        this.isMain = isMain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getOrg_path() {
        return orgPath;
    }

    public void setOrg_path(Object orgPath) {
        this.orgPath = orgPath;
    }

    /**
     * Returns the raw stored path; the caller adds any URL prefix.
     */
    public String getMid_path() {
        return midPath;
    }

    public void setMid_path(String midPath) {
        this.midPath = midPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
