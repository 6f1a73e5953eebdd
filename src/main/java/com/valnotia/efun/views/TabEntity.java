/*
 * Holds a tab's title and its selected and unselected icon resource ids, and hands them to the tab
 * layout library through the CustomTabEntity getters.
 */
package com.valnotia.efun.views;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    public String title;
    public int selectedIcon;
    public int unselectedIcon;

    public TabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }
    /**
     * Title-only tabs leave both icon ids at 0.
     */
    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
