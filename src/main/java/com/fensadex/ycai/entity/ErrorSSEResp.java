/*
 * Serializable holder for an error reply's message, numeric code and data string.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class ErrorSSEResp implements Serializable {

    public String message;
    public int code;
    public String data;
}
