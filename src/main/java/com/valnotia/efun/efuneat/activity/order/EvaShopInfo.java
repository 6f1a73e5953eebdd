/*
 * Serializable holder for a shop's name, logo, id and an int pilotSectors, with plain accessors.
 * The three strings default to empty and pilotSectors to 0, so unset values read as "" or 0.
 */
package com.valnotia.efun.efuneat.activity.order;

import java.io.Serializable;

public class EvaShopInfo implements Serializable {

    private String name = "";
    private String logo = "";
    private String id = "";
    private int pilotSectors;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPilotSectors() {
        return pilotSectors;
    }

    public void setPilotSectors(int pilotSectors) {
        this.pilotSectors = pilotSectors;
    }
}
