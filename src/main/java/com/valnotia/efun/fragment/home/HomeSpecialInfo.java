/*
 * Holds one shop entry for the home screen: the shop's id, name, logo, distance text, an image URL
 * and a list of Pros records, each describing one product with its prices, stock, click count, int
 * flags and coordinates. Both classes are plain Serializable holders whose accessors only read or
 * write a field, with no checks, so null lists and strings pass straight through. Accessor names
 * use underscored forms such as getShop_id while the backing fields are camelCase, so code that
 * maps properties through getters and setters sees different names from code that maps fields
 * directly.
 */
package com.valnotia.efun.fragment.home;

import java.io.Serializable;
import java.util.List;

public class HomeSpecialInfo implements Serializable{

    private String shopId;
    /**
     * Null until setPros is called; the setter stores the given list reference as is, so later
     * changes to that list show through getPros.
     */
    private List<Pros> pros;
    /**
     * Distance is kept here as display text, while each Pros also carries a separate numeric
     * distance.
     */
    private String distanceStr;
    private String shopLogo;
    private String shopName;
    private String prettyImg;//美景图片URL
    
    public String getPrettyImg() {
		return prettyImg;
	}

	public void setPrettyImg(String prettyImg) {
		this.prettyImg = prettyImg;
	}

	public String getShop_id() {
        return shopId;
    }

    public void setShop_id(String shopId) {
        this.shopId = shopId;
    }

    public List<Pros> getPros() {
        return pros;
    }

    public void setPros(List<Pros> pros) {
        this.pros = pros;
    }

    public String getDistance_str() {
        return distanceStr;
    }

    public void setDistance_str(String distanceStr) {
        this.distanceStr = distanceStr;
    }

    public String getShop_logo() {
        return shopLogo;
    }

    public void setShop_logo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShop_name() {
        return shopName;
    }

    public void setShop_name(String shopName) {
        this.shopName = shopName;
    }
    /**
     * Pros is an inner (non-static) class, so each instance needs an enclosing HomeSpecialInfo to
     * be created and keeps a hidden reference to it; serializing a Pros therefore also writes out
     * that enclosing object, which works because HomeSpecialInfo is itself Serializable.
     */
    public class Pros implements Serializable {
    	
		/**
		 * hotView is a boolean while isHot below is an int; they are separate fields and neither
		 * setter changes the other.
		 */
		private boolean hotView;
    	private double eqPrice;
        private double distance;
        private int specialId;
        private int notInShop;
        /**
         * Latitude and longitude are stored as strings, so any arithmetic on them needs them
         * parsed first.
         */
        private String latitude;
        private int clickNumber;
        private String shopLogo;
        private String shopName;
        private String productName;
        private int todayLastStock;
        private String productImg;
        private String shopId;
        private int psPassShopStatus;
        private double specialPrice;
        /**
         * isMust, isHot, notInShop and psPassShopStatus are plain ints, so callers compare them
         * against numeric codes rather than booleans.
         */
        private int isMust;
        private int shopType;
        private int isHot;
        private String longitude;
        
        private String specialPercent;	//折扣情况
        
        public String getSpecialPercent() {
			return specialPercent;
		}

		public void setSpecialPercent(String specialPercent) {
			this.specialPercent = specialPercent;
		}

		public boolean isHotView() {
			return hotView;
		}

		public void setHotView(boolean hotView) {
			this.hotView = hotView;
		}

		public double getEq_price() {
            return eqPrice;
        }

        public void setEq_price(double eqPrice) {
            this.eqPrice = eqPrice;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getSpecial_id() {
            return specialId;
        }

        public void setSpecial_id(int specialId) {
            this.specialId = specialId;
        }

        public int getNot_in_shop() {
            return notInShop;
        }

        public void setNot_in_shop(int notInShop) {
            this.notInShop = notInShop;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public int getClick_number() {
            return clickNumber;
        }

        public void setClick_number(int clickNumber) {
            this.clickNumber = clickNumber;
        }

        public String getShop_logo() {
            return shopLogo;
        }

        public void setShop_logo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShop_name() {
            return shopName;
        }

        public void setShop_name(String shopName) {
            this.shopName = shopName;
        }

        public String getProduct_name() {
            return productName;
        }

        public void setProduct_name(String productName) {
            this.productName = productName;
        }

        public int getToday_last_stock() {
            return todayLastStock;
        }

        public void setToday_last_stock(int todayLastStock) {
            this.todayLastStock = todayLastStock;
        }

        public String getProduct_img() {
            return productImg;
        }

        public void setProduct_img(String productImg) {
            this.productImg = productImg;
        }

        public String getShop_id() {
            return shopId;
        }

        public void setShop_id(String shopId) {
            this.shopId = shopId;
        }

        public int getPs_pass_shop_status() {
            return psPassShopStatus;
        }

        public void setPs_pass_shop_status(int psPassShopStatus) {
            this.psPassShopStatus = psPassShopStatus;
        }

        public double getSpecial_price() {
            return specialPrice;
        }

        public void setSpecial_price(double specialPrice) {
            this.specialPrice = specialPrice;
        }

        public int getIsMust() {
            return isMust;
        }

        public void setIsMust(int isMust) {
            this.isMust = isMust;
        }

        public int getShop_type() {
            return shopType;
        }

        public void setShop_type(int shopType) {
            this.shopType = shopType;
        }

        public int getIsHot() {
            return isHot;
        }

        public void setIsHot(int isHot) {
            this.isHot = isHot;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
