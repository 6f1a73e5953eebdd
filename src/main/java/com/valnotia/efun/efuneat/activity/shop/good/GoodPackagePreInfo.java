/*
 * Serializable model of a package preview: package-level strings plus a list of sorts, each sort
 * holding a choose limit, a name and its sub-products. GoodPreviewSortAdapter renders one row per
 * SortList and a nested row per ProductList. Numeric-looking values are kept as String and used as
 * text: the adapter compares sort_max_choose_val against "0" and concatenates counts and prices.
 */
package com.valnotia.efun.efuneat.activity.shop.good;

import java.io.Serializable;
import java.util.List;

public class GoodPackagePreInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 5265695970510085574L;
    /**
     * Package-level values are stored as plain strings; nothing in this class parses prices,
     * discounts or counts into numbers.
     */
    private String package_code;
    private String package_price_discount;
    private String sales_count_sum;
    private String package_sort_name;
    private String package_name;
    private String efun_plus_type;
    private String package_img;
    private String package_sort_id;
    private String package_id;
    private String package_detail;
    private String package_price;
    /**
     * GoodPreviewSortAdapter takes a List<SortList> and calls size() on it in getItemCount, so the
     * list it gets must not be null.
     */
    private List<SortList> sort_list;

    public String getPackage_code() {
        return package_code;
    }

    public void setPackage_code(String package_code) {
        this.package_code = package_code;
    }

    public String getPackage_price_discount() {
        return package_price_discount;
    }

    public void setPackage_price_discount(String package_price_discount) {
        this.package_price_discount = package_price_discount;
    }

    public String getSales_count_sum() {
        return sales_count_sum;
    }

    public void setSales_count_sum(String sales_count_sum) {
        this.sales_count_sum = sales_count_sum;
    }

    public String getPackage_sort_name() {
        return package_sort_name;
    }

    public void setPackage_sort_name(String package_sort_name) {
        this.package_sort_name = package_sort_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getEfun_plus_type() {
        return efun_plus_type;
    }

    public void setEfun_plus_type(String efun_plus_type) {
        this.efun_plus_type = efun_plus_type;
    }

    public String getPackage_img() {
        return package_img;
    }

    public void setPackage_img(String package_img) {
        this.package_img = package_img;
    }

    public String getPackage_sort_id() {
        return package_sort_id;
    }

    public void setPackage_sort_id(String package_sort_id) {
        this.package_sort_id = package_sort_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getPackage_detail() {
        return package_detail;
    }

    public void setPackage_detail(String package_detail) {
        this.package_detail = package_detail;
    }

    public String getPackage_price() {
        return package_price;
    }

    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }

    public List<SortList> getSort_list() {
        return sort_list;
    }

    public void setSort_list(List<SortList> sort_list) {
        this.sort_list = sort_list;
    }

    /**
     * One sort of products. The adapter labels it "N选M", where N is product_list's size and M is
     * sort_max_choose_val. For example, 3 products with "2" give "3选2".
     */
    public static class SortList implements Serializable {

        private static final long serialVersionUID = -2900680242843912607L;
        /**
         * Compared as text against exactly "0", which suppresses the limit label; any other
         * string, such as "00", is printed as the M in "N选M".
         */
        private String sort_max_choose_val;
        private String sort_max_choose_text;
        private String sub_product_sort_id;
        /**
         * Stays "" when never set, so display mode 0 shows an empty name rather than "null". With
         * no label either, the adapter hides the row's title.
         */
        private String sub_product_sort_name = "";
        /**
         * Its size is the N in the label, and it is the item list of the nested product adapter.
         */
        private List<ProductList> product_list;

        public String getSort_max_choose_val() {
            return sort_max_choose_val;
        }

        public void setSort_max_choose_val(String sort_max_choose_val) {
            this.sort_max_choose_val = sort_max_choose_val;
        }

        public String getSort_max_choose_text() {
            return sort_max_choose_text;
        }

        public void setSort_max_choose_text(String sort_max_choose_text) {
            this.sort_max_choose_text = sort_max_choose_text;
        }

        public String getSub_product_sort_id() {
            return sub_product_sort_id;
        }

        public void setSub_product_sort_id(String sub_product_sort_id) {
            this.sub_product_sort_id = sub_product_sort_id;
        }

        public List<ProductList> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<ProductList> product_list) {
            this.product_list = product_list;
        }

        public String getSub_product_sort_name() {
            return sub_product_sort_name;
        }

        public void setSub_product_sort_name(String sub_product_sort_name) {
            this.sub_product_sort_name = sub_product_sort_name;
        }
    }

    /**
     * One product row. The adapter shows the name, the description in parentheses if present,
     * count followed by unit, and the price after "¥".
     */
    public static class ProductList implements Serializable {

        /**
         * Fixed so that serialized products stay compatible across builds.
         */
        private static final long serialVersionUID = -7297469683088992959L;
        private String sub_product_name;
        /**
         * Shown as given after "¥": "12.5" is displayed as "¥12.5".
         */
        private String sub_product_eq_price;
        private String sub_product_sequence;
        private String sub_product_id;
        /**
         * Stays "" when never set. TextUtils.isEmpty then holds, so only the name is shown; "Cola"
         * with "large" shows as "Cola(large)".
         */
        private String sub_product_decs = "";
        private String sub_product_sort_sequence;
        private String sub_product_code;
        /**
         * Joined straight after sub_product_count with no separator: "1" and "cup" give "1cup".
         */
        private String sub_product_count_unit;
        private String sales_count;
        private String sub_product_img;
        private String sub_product_count;
        private String sub_product_img_id;
        /**
         * Selection state, false until setSelect is called; nothing in this class changes it.
         */
        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getSub_product_name() {
            return sub_product_name;
        }

        public void setSub_product_name(String sub_product_name) {
            this.sub_product_name = sub_product_name;
        }

        public String getSub_product_eq_price() {
            return sub_product_eq_price;
        }

        public void setSub_product_eq_price(String sub_product_eq_price) {
            this.sub_product_eq_price = sub_product_eq_price;
        }

        public String getSub_product_sequence() {
            return sub_product_sequence;
        }

        public void setSub_product_sequence(String sub_product_sequence) {
            this.sub_product_sequence = sub_product_sequence;
        }

        public String getSub_product_id() {
            return sub_product_id;
        }

        public void setSub_product_id(String sub_product_id) {
            this.sub_product_id = sub_product_id;
        }

        public String getSub_product_decs() {
            return sub_product_decs;
        }

        public void setSub_product_decs(String sub_product_decs) {
            this.sub_product_decs = sub_product_decs;
        }

        public String getSub_product_sort_sequence() {
            return sub_product_sort_sequence;
        }

        public void setSub_product_sort_sequence(String sub_product_sort_sequence) {
            this.sub_product_sort_sequence = sub_product_sort_sequence;
        }

        public String getSub_product_code() {
            return sub_product_code;
        }

        public void setSub_product_code(String sub_product_code) {
            this.sub_product_code = sub_product_code;
        }

        public String getSub_product_count_unit() {
            return sub_product_count_unit;
        }

        public void setSub_product_count_unit(String sub_product_count_unit) {
            this.sub_product_count_unit = sub_product_count_unit;
        }

        public String getSales_count() {
            return sales_count;
        }

        public void setSales_count(String sales_count) {
            this.sales_count = sales_count;
        }

        public String getSub_product_img() {
            return sub_product_img;
        }

        public void setSub_product_img(String sub_product_img) {
            this.sub_product_img = sub_product_img;
        }

        public String getSub_product_count() {
            return sub_product_count;
        }

        public void setSub_product_count(String sub_product_count) {
            this.sub_product_count = sub_product_count;
        }

        public String getSub_product_img_id() {
            return sub_product_img_id;
        }

        public void setSub_product_img_id(String sub_product_img_id) {
            this.sub_product_img_id = sub_product_img_id;
        }
    }
}
