/*
 * Holds one shop's details as plain serializable data: identity and status flags, rating, contact
 * and location text, image data, comments, services and three product lists. The nested
 * ShopImageBean, ShopComment, ShopService and PlusShopGoodInfo types describe the object and list
 * members. Every instance field is private with get, is or set accessors and no further logic.
 * Numeric fields never set stay 0, booleans stay false and object fields stay null, so readers
 * must handle absent lists and strings.
 */
package com.valnotia.efun.efunplus.activity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets a whole shop, with its nested lists, travel through Java
 * serialization, for example as an Intent extra; every nested type here is Serializable too, which
 * that requires.
 */
public class EfunPlusShopInfo implements Serializable {

    /**
     * Stored once but reachable through two accessor pairs, isRecycle/setRecycle and
     * isIsRecycle/setIsRecycle, so the bean properties recycle and isRecycle read and write this
     * same field and the last write wins.
     */
    private boolean recycle;
    private String id;
    /**
     * Shared the same way by isCollect/setCollect and isIsCollect/setIsCollect.
     */
    private boolean collect;
    private String shopName;
    /**
     * These int codes default to 0 when never set; no values for them are defined in this class.
     */
    private int type;
    private int saleStatus;
    private int commentCount;
    private int forbiddenStatus;
    /**
     * Null when the source has no image block; callers must check it before reading the count or
     * URLs.
     */
    private ShopImageBean shopImage;
    /**
     * Uses this class's own nested ShopComment type, not a comment type from another package.
     */
    private List<ShopComment> commentList;
    private List<ShopService> specialServiceList;
    private int productCount;
    private String serviceTel;
    private String address;
    /**
     * Coordinates are kept as text, so any distance or map code must parse them and handle null or
     * malformed values.
     */
    private String latitude;
    private String longitude;
    private double commissionRate;
    /**
     * starStr and star are independent fields; nothing here keeps the text in step with the
     * number.
     */
    private String starStr;
    private double star;
    private String shopTypeName;
    /**
     * Underscored names are matched by underscored accessors, so getOnly_address exposes the bean
     * property only_address; renaming either side changes the property name.
     */
    private String only_address;
    private String province_name;
    private String city_name;
    private String area_name;
    /**
     * Three separate lists of the same item type; each may be null on its own, and nothing here
     * relates them.
     */
    private List<PlusShopGoodInfo> productList;
    private List<PlusShopGoodInfo> productSpecials;
    private List<PlusShopGoodInfo> productHots;
    private double distance;

    /**
     * Kept apart from productCount; neither value is derived from the product lists, so a count
     * can disagree with a list's size.
     */
    private int cartProductTotal;
    private String pinyin_province_name;
    private String pinyin_city_name;

    private String eatServiceTime;

    private String pinyin_area_name;
    /**
     * A list of strings held beside the single serviceTel string; the two are not linked.
     */
    private List<String> mobileList;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this shop.
     */
    public List<String> getMobileList() {
        return mobileList;
    }

    public void setMobileList(List<String> mobileList) {
        this.mobileList = mobileList;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getOnly_address() {
        return only_address;
    }

    public void setOnly_address(String only_address) {
        this.only_address = only_address;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getPinyin_province_name() {
        return pinyin_province_name;
    }

    public void setPinyin_province_name(String pinyin_province_name) {
        this.pinyin_province_name = pinyin_province_name;
    }

    public String getPinyin_area_name() {
        return pinyin_area_name;
    }

    public void setPinyin_area_name(String pinyin_area_name) {
        this.pinyin_area_name = pinyin_area_name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPinyin_city_name() {
        return pinyin_city_name;
    }

    public void setPinyin_city_name(String pinyin_city_name) {
        this.pinyin_city_name = pinyin_city_name;
    }

    public int getCartProductTotal() {
        return cartProductTotal;
    }

    public void setCartProductTotal(int cartProductTotal) {
        this.cartProductTotal = cartProductTotal;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isRecycle() {
        return recycle;
    }

    public void setRecycle(boolean recycle) {
        this.recycle = recycle;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public ShopImageBean getShopImage() {
        return shopImage;
    }

    public void setShopImage(ShopImageBean shopImage) {
        this.shopImage = shopImage;
    }

    /**
     * Second getter for collect; under bean naming it exposes a property isCollect that shares the
     * field with collect.
     */
    public boolean isIsCollect() {
        return collect;
    }

    public void setIsCollect(boolean collect) {
        this.collect = collect;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getForbiddenStatus() {
        return forbiddenStatus;
    }

    public void setForbiddenStatus(int forbiddenStatus) {
        this.forbiddenStatus = forbiddenStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    /**
     * Second getter for recycle, mirroring isIsCollect.
     */
    public boolean isIsRecycle() {
        return recycle;
    }

    public void setIsRecycle(boolean recycle) {
        this.recycle = recycle;
    }

    public String getStarStr() {
        return starStr;
    }

    public void setStarStr(String starStr) {
        this.starStr = starStr;
    }

    public String getEatServiceTime() {
        return eatServiceTime;
    }

    public void setEatServiceTime(String eatServiceTime) {
        this.eatServiceTime = eatServiceTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public List<ShopComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ShopComment> commentList) {
        this.commentList = commentList;
    }

    public List<ShopService> getSpecialServiceList() {
        return specialServiceList;
    }

    public void setSpecialServiceList(List<ShopService> specialServiceList) {
        this.specialServiceList = specialServiceList;
    }


    public List<PlusShopGoodInfo> getProductList() {
        return productList;
    }

    public void setProductList(List<PlusShopGoodInfo> productList) {
        this.productList = productList;
    }

    public List<PlusShopGoodInfo> getProductSpecials() {
        return productSpecials;
    }

    public void setProductSpecials(List<PlusShopGoodInfo> productSpecials) {
        this.productSpecials = productSpecials;
    }

    public List<PlusShopGoodInfo> getProductHots() {
        return productHots;
    }

    public void setProductHots(List<PlusShopGoodInfo> productHots) {
        this.productHots = productHots;
    }

    /**
     * Static, so instances exist without an enclosing shop; shopImgCount is stored as given and is
     * not computed from otherImg.
     */
    public static class ShopImageBean implements Serializable {
        private int shopImgCount;
        private String shopImgUrl;
        private List<String> otherImg;

        public List<String> getOtherImg() {
            return otherImg;
        }

        public void setOtherImg(List<String> otherImg) {
            this.otherImg = otherImg;
        }

        public int getShopImgCount() {
            return shopImgCount;
        }

        public void setShopImgCount(int shopImgCount) {
            this.shopImgCount = shopImgCount;
        }

        public String getShopImgUrl() {
            return shopImgUrl;
        }

        public void setShopImgUrl(String shopImgUrl) {
            this.shopImgUrl = shopImgUrl;
        }
    }

    /**
     * Static nested comment record; isReply and isAnonym are int flags rather than booleans, and
     * both default to 0.
     */
    public static class ShopComment implements Serializable {

        private String createTime;
        private String avatar;
        private String userName;
        private String reply;
        private String content;
        private int isReply;
        private int isAnonym;
        private List<String> imgList;
        /**
         * A second time string kept apart from createTime; nothing here derives one from the
         * other.
         */
        private String orderByCreateTime;
        private int level;
        /**
         * An int here, unlike the shop's double star.
         */
        private int star;

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getOrderByCreateTime() {
            return orderByCreateTime;
        }

        public void setOrderByCreateTime(String orderByCreateTime) {
            this.orderByCreateTime = orderByCreateTime;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * The accessor names spell create_time, so bean-based mapping sees a property create_time
         * backed by the createTime field.
         */
        public String getCreate_time() {
            return createTime;
        }

        public void setCreate_time(String createTime) {
            this.createTime = createTime;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getIsReply() {
            return isReply;
        }

        public void setIsReply(int isReply) {
            this.isReply = isReply;
        }

        public int getIsAnonym() {
            return isAnonym;
        }

        public void setIsAnonym(int isAnonym) {
            this.isAnonym = isAnonym;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

    }

    /**
     * Not static, so every ShopService holds a hidden reference to an enclosing EfunPlusShopInfo;
     * it can only be created through one, and Java serialization writes that enclosing shop along
     * with it.
     */
    public class ShopService implements Serializable {
        /**
         * The only explicit serialVersionUID in this file; the other Serializable types get one
         * computed from their structure, so changing their fields breaks reading streams written
         * before the change.
         */
        private static final long serialVersionUID = 4208014059801575009L;
        private String serviceIcon;
        private String serviceName;

        public String getServiceIcon() {
            return serviceIcon;
        }

        public void setServiceIcon(String serviceIcon) {
            this.serviceIcon = serviceIcon;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }


    /**
     * Static nested product item; its shopId is a String while productId is an int.
     */
    public static class PlusShopGoodInfo implements Serializable {

        private int productId;
        private String productImg;
        private int cartCount;
        private String shopId;
        private String productName;
        /**
         * Prices are strings, so any arithmetic needs parsing first.
         */
        private String productPrice;
        private String skuCode;
        private int hotStatus;
        private String saleStartTime;
        private String specialPrice;
        private int hotIsSell;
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

        public String getSaleStartTime() {
            return saleStartTime;
        }

        /**
         * These three setters return this so calls can be chained, e.g. new
         * PlusShopGoodInfo().setHotStatus(1).setSpecialPrice(price); the other setters return
         * nothing.
         */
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

        public int getHotStatus() {
            return hotStatus;
        }

        public PlusShopGoodInfo setHotStatus(int hotStatus) {
            this.hotStatus = hotStatus;
            return this;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public int getCartCount() {
            return cartCount;
        }

        public void setCartCount(int cartCount) {
            this.cartCount = cartCount;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }
    }
}
