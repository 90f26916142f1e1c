/*
 * Plain holder of three boolean switches, all false until set.
 */
package com.fensadex.ycai.entity;

public class RemoteConfig {
    public boolean openWorkOrder;
    public boolean openNmnp;
    public boolean openDeepThink;
}
