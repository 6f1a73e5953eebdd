/*
 * Serializable description of one icon entry: title, icon path, page address and flags for showing
 * it in the app, on the home page or under more. It has the same shape as CaIndexInfo but has no
 * id and no icon resource.
 */
package com.valnotia.efun.fragment.home;

import java.io.Serializable;

public class ConsignInfo implements Serializable{
    private boolean showApp;//是否在app中显示
    private String iconPath;//图标路径
    private String title;//图标对应的标题
    /**
     * Unlike in CaIndexInfo, showInIndex starts false here, so a new instance is not on the home
     * page until this flag is set.
     */
    private boolean showInIndex;//图标是否在首页显示
    private String url;//展示页的地址
    private boolean show;//如果首页不显示，更多中是否显示

    public boolean isShowApp() {
        return showApp;
    }

    public void setShowApp(boolean showApp) {
        this.showApp = showApp;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowInIndex() {
        return showInIndex;
    }

    public void setShowInIndex(boolean showInIndex) {
        this.showInIndex = showInIndex;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
