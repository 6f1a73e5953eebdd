/*
 * Holds one shop good and its nested Sku as plain serializable data, with no logic beyond getters
 * and setters. Several accessors use snake_case names over camelCase fields, such as
 * getLock_status for lockStatus, so accessor-based mappers see keys like lock_status. The sale and
 * cart fields (cartCount, hotStatus, saleStartTime, specialPrice, hotIsSell, isPackage) use
 * camelCase accessors instead. Three setters return this for chaining; the rest return void.
 */
package com.valnotia.efun.efunplus.activity.shop;

import java.io.Serializable;

public class PlusShopGoodInfo implements Serializable {
    private String no;
    /**
     * Exposed as lock_status through getLock_status and setLock_status; the camelCase field name
     * appears in no accessor.
     */
    private int lockStatus;
    /**
     * eqPrice keeps a numeric value while eqPriceStr holds a separate string, and nothing here
     * keeps the two in step.
     */
    private double eqPrice;
    private String lockReason;
    private int isShopCommend;
    private String updateTime;
    private String name;
    private String eqPriceStr;
    private String mainImg;
    private String lastCommendTime;
    private int id;
    private String detail;
    private int isSell;
    /**
     * An instance of the inner Sku class, which carries a hidden reference to the PlusShopGoodInfo
     * that created it.
     */
    private Sku sku;
    /**
     * Numeric fields left unset read as 0 and string fields as null, as for any Java field.
     */
    private int status;
    /**
     * A plain int with no bounds check: setCartCount stores any value, including a negative one.
     */
    private int cartCount;
    private int hotStatus;
    private String saleStartTime;
    private String specialPrice;
    private int hotIsSell;
    /**
     * isPackage, hotIsSell and hotStatus are plain ints, and this class gives no meaning to their
     * values.
     */
    private int isPackage;

    public int getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public int getHotIsSell() {
        return hotIsSell;
    }

    public void setHotIsSell(int hotIsSell) {
        this.hotIsSell = hotIsSell;
    }

    public int getHotStatus() {
        return hotStatus;
    }

    /**
     * Returns this so calls can be chained, for example setHotStatus(3).setSpecialPrice(price).
     */
    public PlusShopGoodInfo setHotStatus(int hotStatus) {
        this.hotStatus = hotStatus;
        return this;
    }

    public String getSaleStartTime() {
        return saleStartTime;
    }

    public PlusShopGoodInfo setSaleStartTime(String saleStartTime) {
        this.saleStartTime = saleStartTime;
        return this;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public PlusShopGoodInfo setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
        return this;
    }

    public int getCartCount() {
        return cartCount;
    }

    /**
     * Returns void, unlike the three chained setters, so it cannot end a chain.
     */
    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    /**
     * A snake_case accessor pair over a camelCase field; renaming either accessor changes the
     * property name that accessor-based mappers see.
     */
    public int getLock_status() {
        return lockStatus;
    }

    public void setLock_status(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public double getEq_price() {
        return eqPrice;
    }

    public void setEq_price(double eqPrice) {
        this.eqPrice = eqPrice;
    }

    public String getLock_reason() {
        return lockReason;
    }

    public void setLock_reason(String lockReason) {
        this.lockReason = lockReason;
    }

    public int getIs_shop_commend() {
        return isShopCommend;
    }

    public void setIs_shop_commend(int isShopCommend) {
        this.isShopCommend = isShopCommend;
    }

    public String getUpdate_time() {
        return updateTime;
    }

    public void setUpdate_time(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The name mixes snake and camel case, so the derived property name is eq_priceStr.
     */
    public String getEq_priceStr() {
        return eqPriceStr;
    }

    public void setEq_priceStr(String eqPriceStr) {
        this.eqPriceStr = eqPriceStr;
    }

    public String getMain_img() {
        return mainImg;
    }

    public void setMain_img(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getLast_commend_time() {
        return lastCommendTime;
    }

    public void setLast_commend_time(String lastCommendTime) {
        this.lastCommendTime = lastCommendTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIs_sell() {
        return isSell;
    }

    public void setIs_sell(int isSell) {
        this.isSell = isSell;
    }

    /**
     * Returns the stored Sku itself, so changes made through it show up in this good.
     */
    public Sku getSku() {
        return sku;
    }

    public void setSku(Sku sku) {
        this.sku = sku;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A non-static inner class: each instance needs an enclosing PlusShopGoodInfo. Java
     * serialization writes that enclosing good along with the Sku, because the hidden outer
     * reference is an ordinary serialized field.
     */
    public class Sku implements Serializable{
        /**
         * As in the outer class, each Sku field has a snake_case setter and getter, setter first.
         */
        private String skuImg;
        private int lockCount;
        private String code;
        /**
         * A separate value from the outer good's eqPrice; neither is derived from the other.
         */
        private double eqPrice;
        private int realCount;
        private String createTime;
        private int virtualCount;
        private double supplierPrice;
        private String realBarcode;
        /**
         * Stored as given; nothing here compares or increments it.
         */
        private int version;
        private String propertyDecs;
        private String updateTime;
        private int deliverRule;
        private String keruyunProductId;
        /**
         * An int here; nothing in this class links it to the outer good's id.
         */
        private int productId;
        private double marketPrice;
        private int isEfun;
        private int storeLockCount;
        private String barcode;
        private String appointStoreNo;

        public void setSku_img(String skuImg) {
            this.skuImg = skuImg;
        }

        public String getSku_img() {
            return skuImg;
        }

        public void setLock_count(int lockCount) {
            this.lockCount = lockCount;
        }

        public int getLock_count() {
            return lockCount;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setEq_price(double eqPrice) {
            this.eqPrice = eqPrice;
        }

        public double getEq_price() {
            return eqPrice;
        }

        public void setReal_count(int realCount) {
            this.realCount = realCount;
        }

        public int getReal_count() {
            return realCount;
        }

        public void setCreate_time(String createTime) {
            this.createTime = createTime;
        }

        public String getCreate_time() {
            return createTime;
        }

        public void setVirtual_count(int virtualCount) {
            this.virtualCount = virtualCount;
        }

        public int getVirtual_count() {
            return virtualCount;
        }

        public void setSupplier_price(double supplierPrice) {
            this.supplierPrice = supplierPrice;
        }

        public double getSupplier_price() {
            return supplierPrice;
        }

        public void setReal_barcode(String realBarcode) {
            this.realBarcode = realBarcode;
        }

        public String getReal_barcode() {
            return realBarcode;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public int getVersion() {
            return version;
        }

        public void setProperty_decs(String propertyDecs) {
            this.propertyDecs = propertyDecs;
        }

        public String getProperty_decs() {
            return propertyDecs;
        }

        public void setUpdate_time(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdate_time() {
            return updateTime;
        }

        public void setDeliver_rule(int deliverRule) {
            this.deliverRule = deliverRule;
        }

        public int getDeliver_rule() {
            return deliverRule;
        }

        /**
         * The accessor pair is named keruyun_product_id after the field, like the other snake_case
         * pairs.
         */
        public void setKeruyun_product_id(String keruyunProductId) {
            this.keruyunProductId = keruyunProductId;
        }

        public String getKeruyun_product_id() {
            return keruyunProductId;
        }

        public void setProduct_id(int productId) {
            this.productId = productId;
        }

        public int getProduct_id() {
            return productId;
        }

        public void setMarket_price(double marketPrice) {
            this.marketPrice = marketPrice;
        }

        public double getMarket_price() {
            return marketPrice;
        }

        public void setIs_efun(int isEfun) {
            this.isEfun = isEfun;
        }

        public int getIs_efun() {
            return isEfun;
        }

        public void setStore_lock_count(int storeLockCount) {
            this.storeLockCount = storeLockCount;
        }

        public int getStore_lock_count() {
            return storeLockCount;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setAppoint_store_no(String appointStoreNo) {
            this.appointStoreNo = appointStoreNo;
        }

        public String getAppoint_store_no() {
            return appointStoreNo;
        }
    }
}
