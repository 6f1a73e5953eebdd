/*
 * Serializable data holder for a product detail record: prices, name, number, description text,
 * status and cart count, plus an image list, one SKU record and one special-offer record as nested
 * types. It has no logic, and every method only stores or returns a field. Accessor names use
 * underscores, such as getProduct_price, while the fields are camelCase. Code that maps properties
 * by accessor therefore sees different names from code that reads fields directly. The nested
 * classes are non-static inner classes, so each instance belongs to an enclosing
 * PlusGoodDetailsInfo.
 */
package com.valnotia.efun.efunplus.activity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * renaming members changes it, and earlier serialized instances will then fail to deserialize.
 */
public class PlusGoodDetailsInfo implements Serializable{
    /**
     * The image list is stored as given, with no copy, and stays null until set.
     */
    private List<ImageInfo2> imgs;
    /**
     * Prices here are doubles, while the special price inside SpecialInfo is a String, so
     * comparing the two needs a parse.
     */
    private double productDiscountPrice;
    private String productDetail;
    private double productPrice;
    private SkuInfo sku;
    private String productNo;
    private String productName;
    /**
     * status and cartCount default to 0 when never set, which can't be told apart from an explicit
     * 0.
     */
    private int status;
    private int cartCount;
    /**
     * Null until setSpecialInfo is called, and the getter then returns null.
     */
    private SpecialInfo specialInfo;

    public SpecialInfo getSpecialInfo() {
        return specialInfo;
    }

    /**
     * Unlike the other top-level setters this one returns this, so it alone can start a chain.
     */
    public PlusGoodDetailsInfo setSpecialInfo(SpecialInfo specialInfo) {
        this.specialInfo = specialInfo;
        return this;
    }

    /**
     * No bounds are applied, so a negative count is stored as is.
     */
    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    /**
     * Returns the stored list itself, so callers that mutate it change this object.
     */
    public List<ImageInfo2> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImageInfo2> imgs) {
        this.imgs = imgs;
    }

    public double getProduct_discount_price() {
        return productDiscountPrice;
    }

    public void setProduct_discount_price(double product_discount_price) {
        this.productDiscountPrice = product_discount_price;
    }

    public String getProduct_detail() {
        return productDetail;
    }

    public void setProduct_detail(String product_detail) {
        this.productDetail = product_detail;
    }

    public double getProduct_price() {
        return productPrice;
    }

    public void setProduct_price(double product_price) {
        this.productPrice = product_price;
    }

    public SkuInfo getSku() {
        return sku;
    }

    public void setSku(SkuInfo sku) {
        this.sku = sku;
    }

    public String getProduct_no() {
        return productNo;
    }

    public void setProduct_no(String product_no) {
        this.productNo = product_no;
    }

    public String getProduct_name() {
        return productName;
    }

    public void setProduct_name(String product_name) {
        this.productName = product_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Special-offer details, where every setter returns this so values can be chained, as in
     * info.new SpecialInfo().setQuotaType(type).setSkuCode(code). Creating one needs an enclosing
     * PlusGoodDetailsInfo instance. Serializing it also serializes that enclosing object through
     * the hidden outer reference.
     */
    public class SpecialInfo implements Serializable {
        /**
         * quotaType is an int while quotaValue is a String; nothing here relates or validates
         * them.
         */
        private int quotaType;
        /**
         * timeRangs is a list of strings and dateRang a single string; neither is parsed or
         * checked here.
         */
        private List<String> timeRangs;
        private String propertyDesc;
        private int hotStatus;
        private String specialPrice;
        private String dateRang;
        private String productName;
        private String skuCode;
        private String quotaValue;

        public int getQuotaType() {
            return quotaType;
        }

        public SpecialInfo setQuotaType(int quotaType) {
            this.quotaType = quotaType;
            return this;
        }

        public List<String> getTimeRangs() {
            return timeRangs;
        }

        public SpecialInfo setTimeRangs(List<String> timeRangs) {
            this.timeRangs = timeRangs;
            return this;
        }

        public String getPropertyDesc() {
            return propertyDesc;
        }

        public SpecialInfo setPropertyDesc(String propertyDesc) {
            this.propertyDesc = propertyDesc;
            return this;
        }

        public int getHotStatus() {
            return hotStatus;
        }

        public SpecialInfo setHotStatus(int hotStatus) {
            this.hotStatus = hotStatus;
            return this;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public SpecialInfo setSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
            return this;
        }

        public String getDateRang() {
            return dateRang;
        }

        public SpecialInfo setDateRang(String dateRang) {
            this.dateRang = dateRang;
            return this;
        }

        public String getProductName() {
            return productName;
        }

        public SpecialInfo setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public SpecialInfo setSkuCode(String skuCode) {
            this.skuCode = skuCode;
            return this;
        }

        public String getQuotaValue() {
            return quotaValue;
        }

        public SpecialInfo setQuotaValue(String quotaValue) {
            this.quotaValue = quotaValue;
            return this;
        }
    }

    /**
     * Image record whose setters return void, so unlike SpecialInfo they can't be chained. Each
     * instance is inner and references its enclosing PlusGoodDetailsInfo.
     */
    public class ImageInfo2 implements Serializable {


        private String createUserId;

        /**
         * createTime and moveTime are raw strings with no parsing or format check.
         */
        private String createTime;

        /**
         * Four path strings are kept (small, big, mid and org); none is derived from another here.
         */
        private String smallPath;

        private String moveTime;

        private String keruyunProductId;

        /**
         * productId is an int defaulting to 0 and keruyunProductId is a String; no code here
         * relates them.
         */
        private int productId;

        private String bigPath;

        private int sortNum;

        /**
         * isMain and status are plain ints, and no code here limits their values.
         */
        private int isMain;

        private String name;

        private int id;

        private String orgPath;

        private String midPath;

        private int status;

        public void setCreate_user_id(String create_user_id) {
            this.createUserId = create_user_id;
        }

        public String getCreate_user_id() {
            return createUserId;
        }

        public void setCreate_time(String create_time) {
            this.createTime = create_time;
        }

        public String getCreate_time() {
            return createTime;
        }

        public void setSmall_path(String small_path) {
            this.smallPath = small_path;
        }

        public String getSmall_path() {
            return smallPath;
        }

        public void setMove_time(String move_time) {
            this.moveTime = move_time;
        }

        public String getMove_time() {
            return moveTime;
        }

        public void setKeruyun_product_id(String keruyun_product_id) {
            this.keruyunProductId = keruyun_product_id;
        }

        public String getKeruyun_product_id() {
            return keruyunProductId;
        }

        public void setProduct_id(int product_id) {
            this.productId = product_id;
        }

        public int getProduct_id() {
            return productId;
        }

        public void setBig_path(String big_path) {
            this.bigPath = big_path;
        }

        public String getBig_path() {
            return bigPath;
        }

        public void setSort_num(int sort_num) {
            this.sortNum = sort_num;
        }

        public int getSort_num() {
            return sortNum;
        }

        public void setIs_main(int is_main) {
            this.isMain = is_main;
        }

        public int getIs_main() {
            return isMain;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setOrg_path(String org_path) {
            this.orgPath = org_path;
        }

        public String getOrg_path() {
            return orgPath;
        }

        public void setMid_path(String mid_path) {
            this.midPath = mid_path;
        }

        public String getMid_path() {
            return midPath;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * SKU record with several counts, prices and codes; like ImageInfo2 it is a non-static inner
     * class with void setters.
     */
    public class SkuInfo implements Serializable {

        private String skuImg;

        /**
         * lockCount, realCount, virtualCount and storeLockCount are independent ints, and none is
         * computed from the others, so any total must be worked out by the caller.
         */
        private int lockCount;

        private String code;

        /**
         * eqPrice, supplierPrice and marketPrice are doubles, separate from the outer productPrice
         * and productDiscountPrice, and nothing keeps them in step.
         */
        private double eqPrice;

        private int realCount;

        private String createTime;

        private int virtualCount;

        private double supplierPrice;

        /**
         * realBarcode, barcode and code are separate strings with no link enforced here.
         */
        private String realBarcode;

        /**
         * version is stored as given; nothing here increments or compares it.
         */
        private int version;

        /**
         * The accessor pair is named property_decs, matching this field's spelling. SpecialInfo
         * spells its own field propertyDesc, so the two can't share a mapping by name.
         */
        private String propertyDecs;

        private String updateTime;

        private int deliverRule;

        private String keruyunProductId;

        private int productId;

        private double marketPrice;

        /**
         * isEfun and deliverRule are ints with no range check.
         */
        private int isEfun;

        private int storeLockCount;

        private String barcode;

        private String appointStoreNo;

        public void setSku_img(String sku_img) {
            this.skuImg = sku_img;
        }

        public String getSku_img() {
            return skuImg;
        }

        public void setLock_count(int lock_count) {
            this.lockCount = lock_count;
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

        public void setEq_price(double eq_price) {
            this.eqPrice = eq_price;
        }

        public double getEq_price() {
            return eqPrice;
        }

        public void setReal_count(int real_count) {
            this.realCount = real_count;
        }

        public int getReal_count() {
            return realCount;
        }

        public void setCreate_time(String create_time) {
            this.createTime = create_time;
        }

        public String getCreate_time() {
            return createTime;
        }

        public void setVirtual_count(int virtual_count) {
            this.virtualCount = virtual_count;
        }

        public int getVirtual_count() {
            return virtualCount;
        }

        public void setSupplier_price(double supplier_price) {
            this.supplierPrice = supplier_price;
        }

        public double getSupplier_price() {
            return supplierPrice;
        }

        public void setReal_barcode(String real_barcode) {
            this.realBarcode = real_barcode;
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

        public void setProperty_decs(String property_decs) {
            this.propertyDecs = property_decs;
        }

        public String getProperty_decs() {
            return propertyDecs;
        }

        public void setUpdate_time(String update_time) {
            this.updateTime = update_time;
        }

        public String getUpdate_time() {
            return updateTime;
        }

        public void setDeliver_rule(int deliver_rule) {
            this.deliverRule = deliver_rule;
        }

        public int getDeliver_rule() {
            return deliverRule;
        }

        public void setKeruyun_product_id(String keruyun_product_id) {
            this.keruyunProductId = keruyun_product_id;
        }

        public String getKeruyun_product_id() {
            return keruyunProductId;
        }

        public void setProduct_id(int product_id) {
            this.productId = product_id;
        }

        public int getProduct_id() {
            return productId;
        }

        public void setMarket_price(double market_price) {
            this.marketPrice = market_price;
        }

        public double getMarket_price() {
            return marketPrice;
        }

        public void setIs_efun(int is_efun) {
            this.isEfun = is_efun;
        }

        public int getIs_efun() {
            return isEfun;
        }

        public void setStore_lock_count(int store_lock_count) {
            this.storeLockCount = store_lock_count;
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

        public void setAppoint_store_no(String appoint_store_no) {
            this.appointStoreNo = appoint_store_no;
        }

        public String getAppoint_store_no() {
            return appointStoreNo;
        }
    }
}
