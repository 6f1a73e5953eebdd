/*
 * Serializable cart-side form of one package sort: its name, id, choose limit and products.
 * EatPackageSelectDialog reads maxChoose to decide whether a sort is shown for picking. It reads
 * each product's skuCode and select flag to build the list of codes it submits.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import java.io.Serializable;
import java.util.List;

public class PackageCartInfo implements Serializable {
    private String sortName;
    private int sortId;
    /**
     * The dialog sends every skuCode of a zero-limit sort without showing it; a nonzero value
     * routes the sort to the picker.
     */
    private int maxChoose;//为0表示全选
    /**
     * The dialog loops over this list without a null check, so it must be non-null for every sort
     * passed in.
     */
    private List<CartProduct2> list;

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public int getMaxChoose() {
        return maxChoose;
    }

    public void setMaxChoose(int maxChoose) {
        this.maxChoose = maxChoose;
    }

    public List<CartProduct2> getList() {
        return list;
    }

    public void setList(List<CartProduct2> list) {
        this.list = list;
    }

    /**
     * Package-private product entry. select starts false. The dialog sends this entry's skuCode
     * only when select is true, or when the owning sort's maxChoose is 0.
     */
    static class CartProduct2 implements Serializable {
        private boolean select;

        private int productId;
        private int price;
        private String propertyDesc;
        private int count;
        private String countUnit;
        private String productName;
        private String skuCode;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getPropertyDesc() {
            return propertyDesc;
        }

        public void setPropertyDesc(String propertyDesc) {
            this.propertyDesc = propertyDesc;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCountUnit() {
            return countUnit;
        }

        public void setCountUnit(String countUnit) {
            this.countUnit = countUnit;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }
    }
}
