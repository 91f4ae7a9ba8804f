/*
 * Holds one anchor's id, name, photo URL, signature, distance, online state and type, all as
 * strings apart from the numeric userid, plus four fields the app sets itself. Every field has a
 * public setter, so a name-matching JSON mapper can fill it. The pre and position fields can only
 * be written, since no getter reads them here.
 */
package com.torrozo.date.ui.entity;

/** One anchor as the server lists it (mapped by fastjson), with the app's own display flags. */
public class ZimGirlBean {
    /**
     * A long, so server ids beyond the int range still fit.
     */
    private long userid;
    private String name;
    private String photoUrl;
    private String sign;
    /**
     * Kept as the server's text rather than a number, so it is shown exactly as received.
     */
    private String distance;
    /**
     * A free string rather than an enum, so any state the server sends passes through unchanged.
     */
    private String onlineState;
    private String anchorType;
    /** Greeted (said hi) already. */
    private boolean click;
    private boolean randomShowKm;
    private boolean pre;
    private int position;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(String onlineState) {
        this.onlineState = onlineState;
    }

    public String getAnchorType() {
        return anchorType;
    }

    public void setAnchorType(String anchorType) {
        this.anchorType = anchorType;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public boolean isRandomShowKm() {
        return randomShowKm;
    }

    public void setRandomShowKm(boolean randomShowKm) {
        this.randomShowKm = randomShowKm;
    }

    public void setPre(boolean pre) {
        this.pre = pre;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
