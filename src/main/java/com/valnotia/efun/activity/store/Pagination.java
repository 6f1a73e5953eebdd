/*
 * Holds one page of store list results with its paging figures, each set and read through its own
 * accessor. Nothing here derives one value from another, so totalPage, start, hasPrevious and
 * hasNext stay exactly as supplied, and the caller must keep them consistent with totalRow,
 * pageNumber and pageSize.
 */
package com.valnotia.efun.activity.store;

import com.valnotia.efun.bean.StoreListBean;

import java.util.List;

//分页显示
public class Pagination {
	private int totalRow; // 总行数
    private  int pageNumber; // 页号
    private  int totalPage; // 总页数
    private List<StoreListBean> datas; // 结果集
    private  int start ; // 本页包含的数据从第几条开始
    private  int pageSize; // 每页的数据行数
    /**
     * Both flags start false, so a page whose flags are never set reports no neighbouring pages.
     */
    private boolean hasPrevious = false; // 是否有前一页
    private boolean hasNext = false; // 是否有下一页
    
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
    
    
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getTotalPage() {
		return totalPage;
	}

	
	
	/**
	 * Keeps the list reference itself, so later changes the caller makes to that list show through
	 * getDatas.
	 */
	public void setDatas(List<StoreListBean> list) {
		this.datas = list;
	}

	public List<StoreListBean> getDatas() {
		return datas;
	}

	/**
	 * 开始
	 * 
	 * @param start
	 */
	public void setStart(int start) {
		this.start = start;
	}

	public int getStart() {
		return start;
	}

	/**
	 * 指定每页显示的条数
	 * 
	 * @param pageSize
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setHasPrevious(boolean hasPrevious) {
		this.hasPrevious = hasPrevious;
	}

	public boolean getHasPrevious() {
		return hasPrevious;
	}

	public void setHasNext(boolean hasNext) {
		this.hasNext = hasNext;
	}

	public boolean getHasNext() {
		return hasNext;
	}
	
}
