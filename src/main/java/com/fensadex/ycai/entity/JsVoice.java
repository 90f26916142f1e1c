/*
 * Serializable pair of a type, commented as read or stop, and its value string.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class JsVoice implements Serializable {

    public String type; // read/stop
    public String value;

}
