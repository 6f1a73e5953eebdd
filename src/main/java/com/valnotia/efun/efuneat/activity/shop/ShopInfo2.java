/*
 * Holds one shop's detail record as plain mutable properties: location text and coordinates,
 * ratings and rates, status codes, counts, images, comments and special services. Three nested
 * types describe the image summary, each comment and each service entry. Setters assign directly
 * with no checks, and list setters keep the caller's list reference, so later edits to that list
 * show through the getter. Unset numbers and booleans read as 0 or false, and unset objects read
 * as null. ServiceAdapter displays the ServiceItem entries by their icon and name.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.util.List;

/**
 * 门店详情实体类
 */
public class ShopInfo2  {

    //物理距离
    private double distance;

    //门店详细地址
    private String onlyAddress;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * The accessor pair uses an underscore name while the field is camelCase. By JavaBeans naming
     * the property is only_address, but reading by field name gives onlyAddress.
     */
    public String getOnly_address() {
        return onlyAddress;
    }

    public void setOnly_address(String only_address) {
        this.onlyAddress = only_address;
    }

    private String provinceName;

    /**
     * The province, city and area names and their pinyin forms below follow the same pattern of
     * underscore accessors over camelCase fields.
     */
    public String getProvince_name() {
        return provinceName;
    }

    public void setProvince_name(String province_name) {
        this.provinceName = province_name;
    }

    private String cityName;

    public String getCity_name() {
        return cityName;
    }

    public void setCity_name(String city_name) {
        this.cityName = city_name;
    }

    private String areaName;

    public String getArea_name() {
        return areaName;
    }

    public void setArea_name(String area_name) {
        this.areaName = area_name;
    }

    private String pinyinProvinceName;

    public String getPinyin_province_name() {
        return pinyinProvinceName;
    }

    public void setPinyin_province_name(String pinyin_province_name) {
        this.pinyinProvinceName = pinyin_province_name;
    }

    private String pinyinAreaName;

    public String getPinyin_area_name() {
        return pinyinAreaName;
    }

    public void setPinyin_area_name(String pinyin_area_name) {
        this.pinyinAreaName = pinyin_area_name;
    }

    private String latitude;

    /**
     * Latitude and longitude are kept as text and never parsed here. A caller needing numbers must
     * parse them and deal with null or malformed values.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    private String longitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    private String pinyinCityName;

    public String getPinyin_city_name() {
        return pinyinCityName;
    }

    public void setPinyin_city_name(String pinyin_city_name) {
        this.pinyinCityName = pinyin_city_name;
    }

    //商家分成比例
    private double commissionRate;

    /**
     * No range is enforced on this or on platformSubsidyRate; the stored double is returned as
     * set.
     */
    public double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(double commissionRate) {
        this.commissionRate = commissionRate;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    //门店星星数
    private double star;

    /**
     * A numeric star value. starStr holds a separate text form, and neither is derived from the
     * other.
     */
    public double getStar() {
        return star;
    }

    public void setStar(double star) {
        this.star = star;
    }

    //门店图片相关信息
    private ShopImages shopImage;

    /**
     * Null until set, so check it before reading its nested image fields.
     */
    public ShopImages getShopImage() {
        return shopImage;
    }

    public void setShopImage(ShopImages shopImage) {
        this.shopImage = shopImage;
    }

    //门店图片集合中的一些信息
    public static class ShopImages {
        //门店图片地址
        private String shopImgUrl;
        //门店图片个数
        private int shopImgCount;
        //更多
        private List<String> otherImg;

        /**
         * Returned by reference, and may be null.
         */
        public List<String> getOtherImg() {
            return otherImg;
        }

        public void setOtherImg(List<String> otherImg) {
            this.otherImg = otherImg;
        }

        /**
         * Stored separately from otherImg; nothing here keeps this count equal to that list's
         * size.
         */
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

    private boolean isCollect;

    /**
     * With the field already named isCollect, the is-prefixed getter gives the bean property name
     * isCollect, and the setter matches it.
     */
    public boolean isIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    //门店名字
    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    //门店平台补助比例
    private double platformSubsidyRate;

    public double getPlatformSubsidyRate() {
        return platformSubsidyRate;
    }

    public void setPlatformSubsidyRate(double platformSubsidyRate) {
        this.platformSubsidyRate = platformSubsidyRate;
    }

    //isPilotSectors
    private int pilotSectors;

    /**
     * This field and the sale and forbidden statuses below are plain int codes with no named
     * constants in this class; unset they read as 0.
     */
    public int getPilotSectors() {
        return pilotSectors;
    }

    public void setPilotSectors(int pilotSectors) {
        this.pilotSectors = pilotSectors;
    }

    //门店状态
    private int saleStatus;

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    //禁止状态
    private int forbiddenStatus;

    public int getForbiddenStatus() {
        return forbiddenStatus;
    }

    public void setForbiddenStatus(int forbiddenStatus) {
        this.forbiddenStatus = forbiddenStatus;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    //商品个数
    private int productCount;

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    //评论个数
    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    //足疗排序
    private String footSort;

    public String getFootSort() {
        return footSort;
    }

    public void setFootSort(String footSort) {
        this.footSort = footSort;
    }

    //门店电话
    private String serviceTel;

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    //是否可回收
    private boolean isRecycle;

    /**
     * Follows the same isIs naming as isIsCollect, giving property isRecycle.
     */
    public boolean isIsRecycle() {
        return isRecycle;
    }

    public void setIsRecycle(boolean isRecycle) {
        this.isRecycle = isRecycle;
    }

    //门店星星数
    private String starStr;

    /**
     * A text star value kept apart from the numeric star field.
     */
    public String getStarStr() {
        return starStr;
    }

    public void setStarStr(String starStr) {
        this.starStr = starStr;
    }

    //门店服务时间段
    private String eatServiceTime;

    public String getEatServiceTime() {
        return eatServiceTime;
    }

    public void setEatServiceTime(String eatServiceTime) {
        this.eatServiceTime = eatServiceTime;
    }

    //吃货服务
    private String specialService;

    /**
     * A single string, separate from specialServiceList, which carries the structured entries
     * shown by ServiceAdapter.
     */
    public String getSpecialService() {
        return specialService;
    }

    public void setSpecialService(String specialService) {
        this.specialService = specialService;
    }

    //门店主键id
    private String shopId;

    /**
     * Returns shopId under the name id, so the property is id rather than shopId.
     * ShopComment.getId maps commentId the same way.
     */
    public String getId() {
        return shopId;
    }

    public void setId(String id) {
        this.shopId = id;
    }

    //门店编号
    private String shopNo;

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    //门店类型名称
    private String shopTypeName;

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    //评论列表
    private List<ShopComment> commentList;

    /**
     * Returned by reference; null when never set.
     */
    public List<ShopComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<ShopComment> commentList) {
        this.commentList = commentList;
    }

    public static class ShopComment{
        //评论时间
        private String orderByCreateTime;

        /**
         * Set independently of createTime, although both are labeled as comment time.
         */
        public String getOrderByCreateTime() {
            return orderByCreateTime;
        }

        public void setOrderByCreateTime(String orderByCreateTime) {
            this.orderByCreateTime = orderByCreateTime;
        }

        //评价星级
        private String commentStar;

        /**
         * Unlike the outer ShopInfo2.getStar, this returns the star rating as a String.
         */
        public String getStar() {
            return commentStar;
        }

        public void setStar(String star) {
            this.commentStar = star;
        }

        private int  level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        //评论时间
        private String createTime;

        public String getCreate_time() {
            return createTime;
        }

        public void setCreate_time(String create_time) {
            this.createTime = create_time;
        }

        //评论类型
        private int commentsType;

        public int getCommentsType() {
            return commentsType;
        }

        public void setCommentsType(int commentsType) {
            this.commentsType = commentsType;
        }

        //评论主键id
        private String commentId;

        public String getId() {
            return commentId;
        }

        public void setId(String id) {
            this.commentId = id;
        }

        //头像
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
        //用户名
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        //回复内容
        private String reply;

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        //评论内容
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        //回复标志
        private int isReply;

        /**
         * The reply flag is an int rather than a boolean, as is isAnonym below; their values carry
         * no constants here.
         */
        public int getIsReply() {
            return isReply;
        }

        public void setIsReply(int isReply) {
            this.isReply = isReply;
        }

        //匿名标志
        private int isAnonym;

        public int getIsAnonym() {
            return isAnonym;
        }

        public void setIsAnonym(int isAnonym) {
            this.isAnonym = isAnonym;
        }

        //列表
        private List<String> imgList;

        /**
         * Image entries for this comment, stored by reference.
         */
        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }

    //特殊服务列表
    private List<ServiceItem> specialServiceList;

    /**
     * ServiceAdapter receives this list and binds one row per entry.
     */
    public List<ServiceItem> getSpecialServiceList() {
        return specialServiceList;
    }

    public void setSpecialServiceList(List<ServiceItem> specialServiceList) {
        this.specialServiceList = specialServiceList;
    }

    //服务
    public static class ServiceItem {

        //服务icon
        private String serviceIcon;

        /**
         * ServiceAdapter uses this as is when it starts with "http", prefixes relative paths with
         * the image base URL, and hides the icon when it is empty.
         */
        public String getServiceIcon() {
            return serviceIcon;
        }

        public void setServiceIcon(String serviceIcon) {
            this.serviceIcon = serviceIcon;
        }

        //服务名
        private String serviceName;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }
    }

}
