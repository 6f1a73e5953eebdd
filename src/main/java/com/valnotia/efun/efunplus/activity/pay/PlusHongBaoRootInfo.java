/*
 * Serializable wrapper holding two lists of PlusHongBaoInfo, one named for usable entries and one
 * for entries that cannot be used. Either list is null until set, so callers should check before
 * iterating.
 */
package com.valnotia.efun.efunplus.activity.pay;

import java.io.Serializable;
import java.util.List;

public class PlusHongBaoRootInfo implements Serializable {


    /**
     * serialVersionUID: -1603304903841772397 序列化标识值，作用：保证序列化实例和反序列化实例的类版本一致
     */
    private static final long serialVersionUID = -1603304903841772397L;
    /**
     * Held as given; the getter returns this same list, not a copy.
     */
    private List<PlusHongBaoInfo> canUseList;
    private List<PlusHongBaoInfo> canNotUseList;

    public List<PlusHongBaoInfo> getCanUseList() {
        return canUseList;
    }

    public void setCanUseList(List<PlusHongBaoInfo> canUseList) {
        this.canUseList = canUseList;
    }

    public List<PlusHongBaoInfo> getCanNotUseList() {
        return canNotUseList;
    }

    public void setCanNotUseList(List<PlusHongBaoInfo> canNotUseList) {
        this.canNotUseList = canNotUseList;
    }
}
