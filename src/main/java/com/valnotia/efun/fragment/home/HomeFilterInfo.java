/*
 * Plain holder for the home screen's filter options: four lists of name/value pairs, one each for
 * sort order, distance, shop type and food sort, with getters and setters and no logic. Any list
 * may be null until its setter is called.
 */
package com.valnotia.efun.fragment.home;

import java.util.List;

public class HomeFilterInfo {
    private List<FilterItem> sortList;
    private List<FilterItem> distanceList;
    private List<FilterItem> shopTypeList;
    private List<FilterItem> foodSortList;

    public List<FilterItem> getSortList() {
        return sortList;
    }

    public void setSortList(List<FilterItem> sortList) {
        this.sortList = sortList;
    }

    public List<FilterItem> getDistanceList() {
        return distanceList;
    }

    public void setDistanceList(List<FilterItem> distanceList) {
        this.distanceList = distanceList;
    }

    public List<FilterItem> getShopTypeList() {
        return shopTypeList;
    }

    public void setShopTypeList(List<FilterItem> shopTypeList) {
        this.shopTypeList = shopTypeList;
    }

    public List<FilterItem> getFoodSortList() {
        return foodSortList;
    }

    public void setFoodSortList(List<FilterItem> foodSortList) {
        this.foodSortList = foodSortList;
    }

    /**
     * One selectable filter entry: name holds the text shown for the option and value the string
     * kept alongside it; both are plain strings and both stay null until set.
     */
    public static class FilterItem {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
