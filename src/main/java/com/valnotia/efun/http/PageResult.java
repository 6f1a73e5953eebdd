/*
 * Holds one page of a paged reply: the items in list, plus the totals and position that describe
 * the page. Fields are stored as given with no checks, so totalPage, pageNumber and the first and
 * last flags need not agree with each other.
 */
package com.valnotia.efun.http;

import java.util.List;

/**
 * 分页结果
 */
public class PageResult<T> {
    private int totalRow;
    private int pageNumber;
    private boolean firstPage;
    private boolean lastPage;
    private int totalPage;
    private int pageSize;
    private List<T> list;

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public int getTotalRow() {
        return totalRow;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    /**
     * Returns the same field as isFirstPage; the last-page flag likewise has both getter forms.
     */
    public boolean getFirstPage() {
        return firstPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public boolean getLastPage() {
        return lastPage;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public List<T> getList() {
        return list;
    }
}
