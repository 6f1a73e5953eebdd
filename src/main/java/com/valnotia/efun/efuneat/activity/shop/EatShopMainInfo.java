/*
 * Holds one shop's main-page data as a serializable bean, with three inner types for the image
 * summary, the special-service entries and the comments. No method computes or checks anything, so
 * nulls, empty strings and out-of-range numbers pass through unchanged. ShopImage,
 * SpecialServiceList and CommentList are non-static inner classes. Each of their instances
 * therefore keeps a reference to an enclosing EatShopMainInfo, and code outside the class must
 * create one with outer.new ShopImage(). Serializing an inner instance also serializes the outer
 * object it points to.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.io.Serializable;
import java.util.List;

public class EatShopMainInfo implements Serializable {

    /**
     * This fixed version id keeps serialized forms matching the class. Changing it makes instances
     * serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5329489091551809096L;

    private String id;
    /**
     * Both flags default to false until a setter is called.
     */
    private boolean collect;
    private boolean recycle;
    private String shopName;
    private String shopTypeName;
    private String address;
    private String serviceTel;
    /**
     * The integer star and the float starStr are separate values, and neither setter updates the
     * other. A caller that wants them to agree must set both.
     */
    private int star;
    private int productCount;// 商品个数
    private int commentCount;// 商品评论数量
    private String eatServiceTime;
    private String footSort;
    private ShopImage shopImage;
    /**
     * The specialServiceList entries and the specialService string are stored independently.
     */
    private List<SpecialServiceList> specialServiceList;
    /**
     * The explicit null is the same as the default, so getCommentList returns null until
     * setCommentList is called. Callers must check for null before iterating.
     */
    private List<CommentList> commentList = null;
    private float starStr;// 评分星级
    private double commissionRate;// 佣金比率
    private int pilotSectors;// 商家行业
    private String specialService;//特殊服务
    /**
     * These three ints have no meaning defined in this class and are stored without any range
     * check.
     */
    private int type;
    private int saleStatus;
    private int forbiddenStatus;

    /**
     * This returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object.
     */
    public List<CommentList> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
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

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public float getStarStr() {
        return starStr;
    }

    public void setStarStr(float starStr) {
        this.starStr = starStr;
    }

    public ShopImage getShopImage() {
        return shopImage;
    }

    public void setShopImage(ShopImage shopImage) {
        this.shopImage = shopImage;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getPilotSectors() {
        return pilotSectors;
    }

    public void setPilotSectors(int pilotSectors) {
        this.pilotSectors = pilotSectors;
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

    public boolean isRecycle() {
        return recycle;
    }

    public void setRecycle(boolean recycle) {
        this.recycle = recycle;
    }

    public String getEatServiceTime() {
        return eatServiceTime;
    }

    public void setEatServiceTime(String eatServiceTime) {
        this.eatServiceTime = eatServiceTime;
    }

    public String getSpecialService() {
        return specialService;
    }

    public void setSpecialService(String specialService) {
        this.specialService = specialService;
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

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getFootSort() {
        return footSort;
    }

    public void setFootSort(String footSort) {
        this.footSort = footSort;
    }

    public List<SpecialServiceList> getSpecialServiceList() {
        return specialServiceList;
    }

    public void setSpecialServiceList(List<SpecialServiceList> specialServiceList) {
        this.specialServiceList = specialServiceList;
    }

    /**
     * shopImgCount is a String, so a caller that needs a number has to parse it and handle text
     * that is not numeric.
     */
    public class ShopImage implements Serializable
    {

        private static final long serialVersionUID = -477738048685299950L;
        private String shopImgCount;
        private String shopImgUrl;

        public String getShopImgCount() {
            return shopImgCount;
        }

        public void setShopImgCount(String shopImgCount) {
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
     * Each instance holds one icon and one name, and the outer list holds one instance per entry.
     */
    public class SpecialServiceList implements Serializable
    {

        private static final long serialVersionUID = -1631068980086228161L;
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
     * One comment entry. Here star is a String, while the outer class keeps star as an int.
     */
    public class CommentList implements Serializable
    {

        private static final long serialVersionUID = 9050083634215337106L;
        private String star;
        private int level;
        private int isAnonym;
        private String createTime;
        private int isReply;
        private int commentsType;
        private String avatar;
        private String reply;
        private int id;
        private String userName;
        private String content;
        /**
         * Like the outer commentList, this list is null until setImgList is called.
         */
        private List<String> imgList = null;

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCommentsType() {
            return commentsType;
        }

        public void setCommentsType(int commentsType) {
            this.commentsType = commentsType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

}
