/*
 * Plain data holder for a paid order: a Shop, an Order with its money totals and codes, and a list
 * of Product lines, plus an order id, a button label string and an int flag. It has no logic, and
 * every instance field has only a getter and a setter, so values are only as complete as whatever
 * filled them. Shop, Order and Product are non-static inner classes. Each instance therefore
 * belongs to an enclosing EatPaySucceedInfo, must be created through one, and is written out
 * together with that enclosing object when serialized.
 */
package com.valnotia.efun.efuneat.activity.buy;

import java.io.Serializable;
import java.util.List;

public class EatPaySucceedInfo implements Serializable {
    /**
     * Fixed so that a serialized instance stays readable after fields are added or removed.
     */
    private static final long serialVersionUID = -531407798430111083L;

    /**
     * The getter and setter names keep the underscores, so bean-based mapping sees red_button_word
     * and is_open_666 as the property names.
     */
    private String red_button_word;
    /**
     * Held as a bare int; nothing in this class gives its values any meaning.
     */
    private int is_open_666;
    
    public String getRed_button_word() {
        return red_button_word;
    }

    public void setRed_button_word(String red_button_word) {
        this.red_button_word = red_button_word;
    }

    public int getIs_open_666() {
        return is_open_666;
    }

    public void setIs_open_666(int is_open_666) {
        this.is_open_666 = is_open_666;
    }

    /**
     * Non-static inner class: it keeps a hidden reference to the enclosing EatPaySucceedInfo, so
     * it can only be instantiated through one.
     */
    public class Shop implements Serializable {
		private String shopName;
		private String logo;
		private String shopId;
		public String getShopName() {
			return shopName;
		}
		public void setShopName(String shopName) {
			this.shopName = shopName;
		}
		public String getLogo() {
			return logo;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		public String getShopId() {
			return shopId;
		}
		public void setShopId(String shopId) {
			this.shopId = shopId;
		}
		
		
	}
	
	
	/**
	 * Per-order amounts and identifiers. Money is held as primitive doubles, so a value that was
	 * never set reads as 0.0 rather than null.
	 */
	public class Order implements Serializable {
		
		private String orderNo;
		private String orderId;
		private String takingCode;
		private double total;//订单金额
		private double cost;//餐盒费
		private double totalRealPay;
		private String merchantName;
		/**
		 * Times are kept as strings and never parsed here, so their format is whatever the setter
		 * received; the same holds for orderValidTime.
		 */
		private String orderTime;
		private String shopId;
		private String tableNumber;
		/**
		 * A bare int with no codes defined in this class.
		 */
		private int status;
		private String packId;
		//现金
		private double cash;
		//积分
		private double useIntegral;
		
		//总餐品原价
		private double totalOriginalPrice;
		//总消费金额
		private double totalDiscountPay;
		//总预付款
		private double totalPrePay;
		//总已减
		private double totalSaveUp;
        /**
         * 是否返现， 0 不返现， 1 返现
         */
		private int isReturnCash = 0;

        private double redEnvelope;  //红包
		private String shareUrl;//分享链接
		private String orderValidTime;
		public String getPackId() {
			return packId;
		}

		public void setPackId(String packId) {
			this.packId = packId;
		}

		public String getOrderValidTime() {
			return orderValidTime;
		}

		public void setOrderValidTime(String orderValidTime) {
			this.orderValidTime = orderValidTime;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}

		public int getIsReturnCash() {
			return isReturnCash;
		}

		public void setIsReturnCash(int isReturnCash) {
			this.isReturnCash = isReturnCash;
		}

		public String getTableNumber() {
			return tableNumber;
		}

		public void setTableNumber(String tableNumber) {
			this.tableNumber = tableNumber;
		}

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getTakingCode() {
			return takingCode;
		}

		public void setTakingCode(String takingCode) {
			this.takingCode = takingCode;
		}

		public double getTotal() {
			return total;
		}

		public void setTotal(double total) {
			this.total = total;
		}

		public double getCost() {
			return cost;
		}

		public void setCost(double cost) {
			this.cost = cost;
		}

		public double getTotalRealPay() {
			return totalRealPay;
		}

		public void setTotalRealPay(double totalRealPay) {
			this.totalRealPay = totalRealPay;
		}

		public String getMerchantName() {
			return merchantName;
		}

		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}

		public String getOrderTime() {
			return orderTime;
		}

		public void setOrderTime(String orderTime) {
			this.orderTime = orderTime;
		}

		public String getShopId() {
			return shopId;
		}

		public void setShopId(String shopId) {
			this.shopId = shopId;
		}

		public double getCash() {
			return cash;
		}

		public void setCash(double cash) {
			this.cash = cash;
		}

		public double getUseIntegral() {
			return useIntegral;
		}

		public void setUseIntegral(double useIntegral) {
			this.useIntegral = useIntegral;
		}

		public double getTotalOriginalPrice() {
			return totalOriginalPrice;
		}

		public void setTotalOriginalPrice(double totalOriginalPrice) {
			this.totalOriginalPrice = totalOriginalPrice;
		}

		public double getTotalDiscountPay() {
			return totalDiscountPay;
		}

		public void setTotalDiscountPay(double totalDiscountPay) {
			this.totalDiscountPay = totalDiscountPay;
		}

		public double getTotalPrePay() {
			return totalPrePay;
		}

		public void setTotalPrePay(double totalPrePay) {
			this.totalPrePay = totalPrePay;
		}

		public double getTotalSaveUp() {
			return totalSaveUp;
		}

		public void setTotalSaveUp(double totalSaveUp) {
			this.totalSaveUp = totalSaveUp;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

        public double getRedEnvelope() {
            return redEnvelope;
        }

        public void setRedEnvelope(double redEnvelope) {
            this.redEnvelope = redEnvelope;
        }
    }

	/**
	 * One purchased product line. Unlike in Order, the amounts are boxed Double, so each one is
	 * null until set, and unboxing a null one into a double throws NullPointerException. proId,
	 * discountType and count are primitives and default to 0.
	 */
	public class Product implements Serializable {
		private Double originalPrice;
		private Double discountPay;
		private Double saveUp;
		private Double prePay;
		private int proId;
		private Double eqPrice;
		private String discount;
		private int discountType;
		private String proName;
        private String proImg;
		private int count;
		private String proProp;//产品属性
		/**
		 * Starts as an empty string rather than null, so getIntegral returns a non-null value
		 * unless setIntegral(null) is called.
		 */
		private String integral = "";//积分
		private Double realPay;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public Double getPrePay() {
			return prePay;
		}

		public void setPrePay(Double prePay) {
			this.prePay = prePay;
		}

		public Double getDiscountPay() {
			return discountPay;
		}

		public void setDiscountPay(Double discountPay) {
			this.discountPay = discountPay;
		}
		
		

		public Double getRealPay() {
			return realPay;
		}

		public void setRealPay(Double realPay) {
			this.realPay = realPay;
		}

		public Double getSaveUp() {
			return saveUp;
		}

		public void setSaveUp(Double saveUp) {
			this.saveUp = saveUp;
		}

		public String getProProp() {
			return proProp;
		}

		public void setProProp(String proProp) {
			this.proProp = proProp;
		}

		public Double getOriginalPrice() {
			return originalPrice;
		}

		public void setOriginalPrice(Double originalPrice) {
			this.originalPrice = originalPrice;
		}

		public int getProId() {
			return proId;
		}

		public void setProId(int proId) {
			this.proId = proId;
		}

		public Double getEqPrice() {
			return eqPrice;
		}

		public void setEqPrice(Double eqPrice) {
			this.eqPrice = eqPrice;
		}

		public String getDiscount() {
			return discount;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public int getDiscountType() {
			return discountType;
		}

		public void setDiscountType(int discountType) {
			this.discountType = discountType;
		}

		public String getProName() {
			return proName;
		}

		public void setProName(String proName) {
			this.proName = proName;
		}

        public String getProImg() {
            return proImg;
        }

        public void setProImg(String proImg) {
            this.proImg = proImg;
        }

        public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

	}
	
	/**
	 * Starts as null, and nothing here replaces it with an empty list, so readers must handle a
	 * missing product list.
	 */
	private List<Product> productList = null;
	/**
	 * orderId exists both here and in Order; the two are stored separately and nothing keeps them
	 * equal.
	 */
	private String orderId;
	private Shop shop;
	private Order order;

	public List<Product> getProductList() {
		return productList;
	}

	public void setProductList(List<Product> productList) {
		this.productList = productList;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public Shop getShop() {
		return shop;
	}

	public void setShop(Shop shop) {
		this.shop = shop;
	}

}
