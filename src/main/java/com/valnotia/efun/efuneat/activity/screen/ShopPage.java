/*
 * Models one page of a paged sales-ranking response: paging counters and flags plus the
 * SalesRankingItem rows that RestaurantSalesRankingsAdapter displays. Nothing here checks that the
 * counters agree with each other or with the list.
 */
package com.valnotia.efun.efuneat.activity.screen;

import java.util.List;

public class ShopPage {

    private int totalRow;
    private int pageNumber;
    private boolean lastPage;
    private boolean firstPage;
    private int totalPage;
    private int pageSize;
    /**
     * Null until set; the adapter accepts a null list and shows no rows.
     */
    private List<SalesRankingItem> list;

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<SalesRankingItem> getList() {
        return list;
    }

    public void setList(List<SalesRankingItem> list) {
        this.list = list;
    }

    /**
     * One ranked shop as the adapter reads it: its logo path is appended to the image base URL,
     * and prov, city, area and address are joined in that order into the location line.
     */
    public static class SalesRankingItem {

        private String area;
        /**
         * The adapter never shows a negative value; a count below 0 is displayed as 0.
         */
        private int salesCount;
        private String address;
        private String city;
        private String logo;
        private String shopName;
        /**
         * Values below 1 hide the TOP label; 1 and above show as TOP followed by the number, e.g.
         * TOP1.
         */
        private int ranking;
        private String prov;
        /**
         * Set as the row's tag and sent to the shop screen as the SHOP_ID extra.
         */
        private String shopId;

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getSalesCount() {
            return salesCount;
        }

        public void setSalesCount(int salesCount) {
            this.salesCount = salesCount;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getProv() {
            return prov;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }
    }
}
