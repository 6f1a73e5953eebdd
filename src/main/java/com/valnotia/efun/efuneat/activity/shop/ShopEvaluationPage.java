/*
 * Carries one page of shop reviews: paging counters and flags that place the page in the full
 * result, plus the list of review entries, each of which nests its own list of images. Every
 * member is a plain field with a getter and setter, so nothing here derives totalPage from
 * totalRow and pageSize, or checks the first and last flags against pageNumber. Whoever fills the
 * object must keep those consistent. Unset ints read 0, unset booleans false, and unset lists or
 * strings null.
 */
package com.valnotia.efun.efuneat.activity.shop;

import java.util.List;

public class ShopEvaluationPage {
    /**
     * The "is" prefix together with the accessors isLastPage and setLastPage gives a JavaBeans
     * property named lastPage, not isLastPage; the same holds for isFirstPage.
     */
    private boolean isLastPage;
    private int pageSize;
    private int pageNumber;
    private boolean isFirstPage;
    private int totalRow;
    private int totalPage;
    /**
     * Stays null until setList is called, and setList keeps the caller's list object itself, so
     * later changes to that list show through getList.
     */
    private List<EvaluationInfo> list;

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<EvaluationInfo> getList() {
        return list;
    }

    public void setList(List<EvaluationInfo> list) {
        this.list = list;
    }

    /**
     * One review entry; its accessor names copy the underscored field names, for example
     * getShop_id and getIs_award, so the bean property names keep the underscores too.
     */
    public static class EvaluationInfo {
        private String shop_id;
        private String evaId;
        /**
         * praise_radio, type, is_award, is_anonymity and user_experience are bare ints that this
         * class never interprets; their meaning comes from whoever fills the object.
         */
        private int praise_radio;
        private String shop_reply;
        private int type;
        private int is_award;
        private int is_anonymity;
        /**
         * Each tag field is a single String rather than a list, so any splitting into separate
         * tags happens outside this class.
         */
        private String good_reputation_words;//好评标签
        private String bad_reputation_words;//差评标签
        private String content;
        private String user_name;
        private String avatar_org;
        private int user_experience;
        /**
         * Kept as the raw string, with no parsing or time-zone handling here.
         */
        private String create_time;
        private String user_id;
        /**
         * Null until setImgs is called; each element pairs an image path with an int id.
         */
        private List<EvaluationImage> imgs;
        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getEvaId() {
            return evaId;
        }

        public void setEvaId(String evaId) {
            this.evaId = evaId;
        }

        public int getPraise_radio() {
            return praise_radio;
        }

        public void setPraise_radio(int praise_radio) {
            this.praise_radio = praise_radio;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_award() {
            return is_award;
        }

        public void setIs_award(int is_award) {
            this.is_award = is_award;
        }

        public int getIs_anonymity() {
            return is_anonymity;
        }

        public void setIs_anonymity(int is_anonymity) {
            this.is_anonymity = is_anonymity;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar_org() {
            return avatar_org;
        }

        public void setAvatar_org(String avatar_org) {
            this.avatar_org = avatar_org;
        }

        public int getUser_experience() {
            return user_experience;
        }

        public void setUser_experience(int user_experience) {
            this.user_experience = user_experience;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public List<EvaluationImage> getImgs() {
            return imgs;
        }

        public void setImgs(List<EvaluationImage> imgs) {
            this.imgs = imgs;
        }
        public String getShop_reply() {
            return shop_reply;
        }

        public void setShop_reply(String shop_reply) {
            this.shop_reply = shop_reply;
        }
        public String getGood_reputation_words() {
            return good_reputation_words;
        }

        public void setGood_reputation_words(String good_reputation_words) {
            this.good_reputation_words = good_reputation_words;
        }

        public String getBad_reputation_words() {
            return bad_reputation_words;
        }

        public void setBad_reputation_words(String bad_reputation_words) {
            this.bad_reputation_words = bad_reputation_words;
        }

        /**
         * One attached image: img_path is a string path and img_id an int id, both stored as
         * given.
         */
        public static class EvaluationImage {
            private String img_path;
            private int img_id;

            public String getImg_path() {
                return img_path;
            }

            public void setImg_path(String img_path) {
                this.img_path = img_path;
            }

            public int getImg_id() {
                return img_id;
            }

            public void setImg_id(int img_id) {
                this.img_id = img_id;
            }
        }
    }

}
