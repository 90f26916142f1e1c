/*
 * Serializable event carrying an array of DistancePoint values, with type set to phone unless
 * changed afterwards.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class SendPointDataEntity implements Serializable {
    public String type = "phone";
    public String event;
    public DistancePoint[] data;

    /**
     * The array reference is stored as given.
     */
    public SendPointDataEntity(String evt, DistancePoint[] pts) {
        this.event = evt;
        this.data = pts;
    }


}
