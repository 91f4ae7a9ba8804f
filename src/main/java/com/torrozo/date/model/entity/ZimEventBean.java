/*
 * Mutable holder of eight String values covering a sender's id, photo and name, a friend id,
 * content, and type, address and state. Each field has one getter and one setter, and nothing
 * links or checks fields against each other, so any subset may be filled. toString prints every
 * field in declaration order for logging.
 */
package com.torrozo.date.model.entity;

import java.io.Serializable;

/**
 * Holder for one outgoing message or call event; Serializable so it can travel in Intent extras.
 * Every field starts null and setters store values unchecked, so callers must handle null.
 */
public class ZimEventBean implements Serializable {
    /**
     * Default Java serialization writes all eight fields; with no serialVersionUID declared, the
     * runtime derives one from the class shape, so adding, removing or renaming fields stops older
     * serialized copies from reading back.
     */
    private String senderid;
    private String senderPhoto;//发送者头像
    private String senderName;//发送者名称
    private String content;//信息内容
    private String type;
    private String address;
    private String state;
    private String friendid;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderPhoto() {
        return senderPhoto;
    }

    public String getSenderid() {
        return senderid;
    }

    public String getState() {
        return state;
    }

    public String getFriendid() {
        return friendid;
    }

    public void setFriendid(String friendid) {
        this.friendid = friendid;
    }

    public String getType() {
        return type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSenderPhoto(String senderPhoto) {
        this.senderPhoto = senderPhoto;
    }

    public void setSenderid(String senderid) {
        this.senderid = senderid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. senderid='null', so a null
        // value and the string "null" look the same here.
        return "ZimEventBean{" +
                "senderid='" + senderid + '\'' +
                ", senderPhoto='" + senderPhoto + '\'' +
                ", senderName='" + senderName + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", address='" + address + '\'' +
                ", state='" + state + '\'' +
                ", friendid='" + friendid + '\'' +
                '}';
    }
}
