/*
 * Serializable description of one entry in a home-page index. It holds the entry's title, an icon
 * given as a resource id or a path, the address of its page, and two flags that decide whether it
 * shows on the home page or under more.
 */
package com.valnotia.efun.fragment.home;

import java.io.Serializable;

public class CaIndexInfo implements Serializable {
    private int indexId;
    private String title;             //显示标题
    private int iconId;               //Item 图标
    private String iconPath;          //图标路径
    private String url;                //展示页链接地址
    private boolean showInIndex =true;  //主页是否显示
    private boolean show;             //如果未显示在主页，是否在更多中显示

    /**
     * The accessors are named getId and setId while the field is indexId, so any bean-based
     * mapping sees this property as id.
     */
    public int getId() {
        return indexId;
    }

    public void setId(int id) {
        this.indexId = id;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isShowInIndex() {
        return showInIndex;
    }

    public void setShowInIndex(boolean showInIndex) {
        this.showInIndex = showInIndex;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
