/*
 * One row of the recommend list as parsed by fastjson. The adapter shows its name and apply time
 * as text, and its id is passed to the detail screen.
 */
package com.valnotia.efun.efunplus.activity.recommend;

import java.io.Serializable;

public class RecommendListInfo implements Serializable {
    private static final long serialVersionUID = -3266430500861651872L;

    private String name;
    private String id;
    private String applyTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
}
