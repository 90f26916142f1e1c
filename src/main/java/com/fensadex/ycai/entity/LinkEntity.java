/*
 * Serializable link record with an icon, a title and a url, all plain strings.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class LinkEntity implements Serializable {
    public String icon;
    public String title;
    public String url;
}
