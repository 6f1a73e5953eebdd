/*
 * Holds one page of a user-order listing: paging counters and first/last flags, plus the UserOrder
 * entries on that page. It is a Serializable bean whose state is read and written only through the
 * plain getters and setters below.
 */
package com.valnotia.efun.activity.personal.indent;

import com.valnotia.efun.bean.UserOrder;

import java.io.Serializable;
import java.util.List;

public class IndentListRootInfo implements Serializable {

    /**
     * A fixed serial id. Changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 3290702800396269439L;

    private int totalRow;

    private int pageNumber;

    private boolean firstPage;

    private boolean lastPage;

    private int totalPage;

    private int pageSize;

    /**
     * Stays null until setList is called. getList returns this stored reference itself, so changes
     * made through it alter this object.
     */
    private List<UserOrder> list;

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

    public boolean isFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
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

    public List<UserOrder> getList() {
        return list;
    }

    public void setList(List<UserOrder> list) {
        this.list = list;
    }
}
