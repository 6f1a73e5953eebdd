/*
 * Stores the figures of one page and its search results as fields that do not depend on each
 * other. No setter derives or checks any other field, so totalPage, start, hasPrevious and hasNext
 * stay as they were set even if totalRow, pageNumber or pageSize change afterwards. Every int
 * starts at 0 and both flags start false until they are set.
 */
package com.valnotia.efun.activity.goods;

import com.valnotia.efun.bean.SearchListBean;

import java.util.List;

/**
 * 分页的实体类，用来封装一页数据和分页相关信息
 */
public class PageInfo {

    private int totalRow;//总记录数
    private int pageNumber;//当前页码
    private int totalPage;//总页数
    /**
     * Stays null until setDatas is called. The list is kept as given.
     */
    private List<SearchListBean> datas;//当前页的数据列表
    private int start;//开始索引
    private int pageSize;//每页显示的记录数
    private boolean hasPrevious;//是否有前一页
    private boolean hasNext;//是否有后一页

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getTotalRow() {
        return this.totalRow;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setDatas(List<SearchListBean> datas) {
        this.datas = datas;
    }

    public List<SearchListBean> getDatas() {
        return this.datas;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStart() {
        return this.start;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setHasPrevious(boolean hasPrevious) {
        this.hasPrevious = hasPrevious;
    }

    /**
     * The boolean getters use a get prefix, not is, so code that reads them by name has to look
     * for getHasPrevious and getHasNext.
     */
    public boolean getHasPrevious() {
        return this.hasPrevious;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public boolean getHasNext() {
        return this.hasNext;
    }

}
