/*
 * Serializable holder for two boolean flags and three strings. Unset flags read false and unset
 * strings read null.
 */
package com.valnotia.efun.efuneat.activity.order.neworder.info;

import java.io.Serializable;

public class OtherInfo implements Serializable{

    /**
     * Flag getters follow the isX form that Java bean conventions use for booleans.
     */
    private boolean teamRed;
    private boolean firstTimeTeamRed;
    private String redButtonWord;
    /**
     * shareUrl and teamRedGifUrl are plain Strings; no URL parsing or checks happen here.
     */
    private String shareUrl;
    private String teamRedGifUrl;

    public boolean isTeamRed() {
        return teamRed;
    }

    public void setTeamRed(boolean teamRed) {
        this.teamRed = teamRed;
    }

    public boolean isFirstTimeTeamRed() {
        return firstTimeTeamRed;
    }

    public void setFirstTimeTeamRed(boolean firstTimeTeamRed) {
        this.firstTimeTeamRed = firstTimeTeamRed;
    }

    public String getRedButtonWord() {
        return redButtonWord;
    }

    public void setRedButtonWord(String redButtonWord) {
        this.redButtonWord = redButtonWord;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTeamRedGifUrl() {
        return teamRedGifUrl;
    }

    public void setTeamRedGifUrl(String teamRedGifUrl) {
        this.teamRedGifUrl = teamRedGifUrl;
    }
}
