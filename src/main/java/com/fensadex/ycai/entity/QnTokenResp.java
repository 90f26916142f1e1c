/*
 * Upload token reply. getPath returns domain, not rootAddress.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class QnTokenResp implements Serializable {

    public String token;
    public String domain;
    public String rootAddress;


    public String getPath() {
        return domain;
    }
}
