/*
 * Serializable login result with user details, an access token, a nested token object and two
 * feature flags.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    public String name;
    public String serialNumber;
    public String userName;
    public String areaName;
    public String token;
    public GctObj gctToken;
    public boolean openWorkOrder;
    public boolean openNmnp;


    /**
     * Returns the nested token string, or null when gctToken is absent, so callers need no null
     * check of their own.
     */
    public String getGctTokenText() {
        return gctToken != null ? gctToken.token : null;
    }


    /**
     * Nested holder carrying a second token together with an aiUrl string.
     */
    public static class GctObj implements Serializable {
        public String token;
        public String aiUrl;
    }


    /**
     * gctToken prints through Object's default toString because GctObj defines none, so its token
     * text does not appear, and the label reads UserInfo.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "name='" + name + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", userName='" + userName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", token='" + token + '\'' +
                ", gctToken='" + gctToken + '\'' +
                ", openWorkOrder=" + openWorkOrder+
                ", openNmnp=" + openNmnp+
                '}';
    }
}
