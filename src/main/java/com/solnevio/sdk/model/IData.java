/*
 * Account fields under data in a server reply, mapped by fastjson into Base. LoginDailog reads
 * uid, userName, niceName and token from it and saves them through Info.
 */
package com.solnevio.sdk.model;

public class IData {
    private String uid;
    private String userName;
    private String niceName;
    private String email;
    /**
     * This token is put in the login success Bundle and saved through Info.
     */
    private String token;
    /**
     * Kept as the raw string from the reply, and no date parsing happens here.
     */
    private String createdTime;
    private String activeTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNiceName() {
        return niceName;
    }

    public void setNiceName(String niceName) {
        this.niceName = niceName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }
}
