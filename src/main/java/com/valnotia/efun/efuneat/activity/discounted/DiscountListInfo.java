/*
 * Models one shop in a discount list, with its id, name, address, logo and display distance, plus
 * a Pros list in which each entry describes one discounted product: prices, timing, ranking, flags
 * and location. Accessor names use snake_case (getShop_id) while fields use camelCase, so
 * bean-introspecting tools see shop_id while field-based tools see shopId. All setters return the
 * object for chaining except Pros.setIs_package. Neither class declares a serialVersionUID.
 */
package com.valnotia.efun.efuneat.activity.discounted;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM computes one from the class structure. Adding or
 * changing fields alters it and stops older serialized copies from being read.
 */
public class DiscountListInfo implements Serializable {
    private String shopId;//店铺id
    /**
     * Pros is a non-static inner class, so each instance keeps a reference to the DiscountListInfo
     * that created it.
     */
    private List<Pros> pros;
    /**
     * The display-ready text, unlike the raw distance string kept on each Pros.
     */
    private String distanceStr;//距离 显示字段
    private String shopLogo;//店铺图标链接地址
    private String shopName;//店铺名
    private String shopAddress;//门店地址

    public String getShop_id() {
        return shopId;
    }

    /**
     * Chains, e.g. new DiscountListInfo().setShop_id("1").setShop_name("A") sets both fields and
     * returns the same object.
     */
    public DiscountListInfo setShop_id(String shop_id) {
        this.shopId = shop_id;
        return this;
    }

    public List<Pros> getPros() {
        return pros;
    }

    /**
     * Stores the list reference as given, so later changes to that list show through getPros.
     */
    public DiscountListInfo setPros(List<Pros> pros) {
        this.pros = pros;
        return this;
    }

    public String getDistance_str() {
        return distanceStr;
    }

    public DiscountListInfo setDistance_str(String distance_str) {
        this.distanceStr = distance_str;
        return this;
    }

    public String getShop_logo() {
        return shopLogo;
    }

    public DiscountListInfo setShop_logo(String shop_logo) {
        this.shopLogo = shop_logo;
        return this;
    }

    public String getShop_name() {
        return shopName;
    }

    public DiscountListInfo setShop_name(String shop_name) {
        this.shopName = shop_name;
        return this;
    }

    public String getShop_address() {
        return shopAddress;
    }

    public DiscountListInfo setShop_address(String shop_address) {
        this.shopAddress = shop_address;
        return this;
    }

    /**
     * Being inner, it must be created through an outer instance (outer.new Pros()). Serializing a
     * Pros also serializes its enclosing DiscountListInfo, which is Serializable.
     */
    public class Pros implements Serializable {
        /**
         * Shop fields here repeat the outer ones; nothing in either class keeps them in step.
         */
        private String shopId;//店铺id
        private String productSkuCode;//产品编码
        private String activityPeriod;//活动周期
        /**
         * Both prices are doubles. Nothing here relates eqPrice to specialPrice or computes one
         * from the other.
         */
        private double eqPrice;//产品售卖价格
        /**
         * Coordinates are kept as strings, so callers must parse them before any distance math.
         */
        private String shopLongitude;//店铺经度
        private String distance;//距离 未处理字段
        /**
         * Counts are held as strings, not numbers.
         */
        private String clickNumber;//第一张图的点击量
        private String shopLogo;//店铺图标链接地址
        private String shopAddress;//门店地址
        /**
         * Read together with eventDeadlineType; both are plain strings with no checks here.
         */
        private String eventDeadlineValue;//截止时间的轮数
        private String zoneVisitNumber;//所有图的点击量
        private String shopNo;//店铺编号
        /**
         * Ranking numbers are strings, so comparing them as text puts "10" before "9".
         */
        private String topRn;//同一店铺置顶排序号
        private String specialId;//活动ID
        private String shopName;//店铺名
        private String productNo;//产品编号
        private String productName;//产品名
        private String eventDeadlineType;//截止时间的类型
        private String firstSaleTime;//产品活动开始时间
        private String productImg;//产品图片路径链接地址
        private double specialPrice;//产品活动售卖价格
        /**
         * These flags are strings, unlike isPackage and shopType, which are ints.
         */
        private String isMust;//是否定时定量
        private String isTop;//是否是置顶数据
        private String shopLatitude;//店铺纬度
        private String shopRn;//同一位置下的店铺排序号
        /**
         * Int fields default to 0 when unset.
         */
        private int shopType;
        private String activityStatus;
        private String isHot;
        private int isPackage;

        public int getIs_package() {
            return isPackage;
        }

        /**
         * The only setter in Pros that returns void, so it cannot be chained.
         */
        public void setIs_package(int is_package) {
            this.isPackage = is_package;
        }

        public String getShop_id() {
            return shopId;
        }

        public Pros setShop_id(String shop_id) {
            this.shopId = shop_id;
            return this;
        }

        public String getProduct_sku_code() {
            return productSkuCode;
        }

        public Pros setProduct_sku_code(String product_sku_code) {
            this.productSkuCode = product_sku_code;
            return this;
        }

        public String getActivity_period() {
            return activityPeriod;
        }

        public Pros setActivity_period(String activity_period) {
            this.activityPeriod = activity_period;
            return this;
        }

        public double getEq_price() {
            return eqPrice;
        }

        public Pros setEq_price(double eq_price) {
            this.eqPrice = eq_price;
            return this;
        }

        public String getShop_longitude() {
            return shopLongitude;
        }

        public Pros setShop_longitude(String shop_longitude) {
            this.shopLongitude = shop_longitude;
            return this;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * The raw distance value. The outer class holds the display string separately.
         */
        public Pros setDistance(String distance) {
            this.distance = distance;
            return this;
        }

        public String getClick_number() {
            return clickNumber;
        }

        public Pros setClick_number(String click_number) {
            this.clickNumber = click_number;
            return this;
        }

        public String getShop_logo() {
            return shopLogo;
        }

        public Pros setShop_logo(String shop_logo) {
            this.shopLogo = shop_logo;
            return this;
        }

        public String getShop_address() {
            return shopAddress;
        }

        public Pros setShop_address(String shop_address) {
            this.shopAddress = shop_address;
            return this;
        }

        public String getEvent_deadline_value() {
            return eventDeadlineValue;
        }

        public Pros setEvent_deadline_value(String event_deadline_value) {
            this.eventDeadlineValue = event_deadline_value;
            return this;
        }

        public String getZone_visit_number() {
            return zoneVisitNumber;
        }

        public Pros setZone_visit_number(String zone_visit_number) {
            this.zoneVisitNumber = zone_visit_number;
            return this;
        }

        public String getShop_no() {
            return shopNo;
        }

        public Pros setShop_no(String shop_no) {
            this.shopNo = shop_no;
            return this;
        }

        public String getTop_rn() {
            return topRn;
        }

        public Pros setTop_rn(String top_rn) {
            this.topRn = top_rn;
            return this;
        }

        public String getSpecial_id() {
            return specialId;
        }

        public Pros setSpecial_id(String special_id) {
            this.specialId = special_id;
            return this;
        }

        public String getShop_name() {
            return shopName;
        }

        public Pros setShop_name(String shop_name) {
            this.shopName = shop_name;
            return this;
        }

        public String getProduct_no() {
            return productNo;
        }

        public Pros setProduct_no(String product_no) {
            this.productNo = product_no;
            return this;
        }

        public String getProduct_name() {
            return productName;
        }

        public Pros setProduct_name(String product_name) {
            this.productName = product_name;
            return this;
        }

        public String getEvent_deadline_type() {
            return eventDeadlineType;
        }

        public Pros setEvent_deadline_type(String event_deadline_type) {
            this.eventDeadlineType = event_deadline_type;
            return this;
        }

        public String getFirstSaleTime() {
            return firstSaleTime;
        }

        public Pros setFirstSaleTime(String firstSaleTime) {
            this.firstSaleTime = firstSaleTime;
            return this;
        }

        public String getProduct_img() {
            return productImg;
        }

        public Pros setProduct_img(String product_img) {
            this.productImg = product_img;
            return this;
        }

        public double getSpecial_price() {
            return specialPrice;
        }

        /**
         * Chains like the other setters and stores the value as given, with no check against
         * eqPrice.
         */
        public Pros setSpecial_price(double special_price) {
            this.specialPrice = special_price;
            return this;
        }

        public String getIsMust() {
            return isMust;
        }

        public Pros setIsMust(String isMust) {
            this.isMust = isMust;
            return this;
        }

        public String getIsTop() {
            return isTop;
        }

        public Pros setIsTop(String isTop) {
            this.isTop = isTop;
            return this;
        }

        public String getShop_latitude() {
            return shopLatitude;
        }

        public Pros setShop_latitude(String shop_latitude) {
            this.shopLatitude = shop_latitude;
            return this;
        }

        public String getShopRn() {
            return shopRn;
        }

        public Pros setShopRn(String shopRn) {
            this.shopRn = shopRn;
            return this;
        }

        public int getShop_type() {
            return shopType;
        }

        /**
         * Stores the int as given; no range of valid values is checked.
         */
        public Pros setShop_type(int shop_type) {
            this.shopType = shop_type;
            return this;
        }

        public String getActivity_status() {
            return activityStatus;
        }

        public Pros setActivity_status(String activity_status) {
            this.activityStatus = activity_status;
            return this;
        }

        public String getIsHot() {
            return isHot;
        }

        /**
         * Stored as text like the other Pros flags; no value is checked.
         */
        public Pros setIsHot(String isHot) {
            this.isHot = isHot;
            return this;
        }
    }
}
