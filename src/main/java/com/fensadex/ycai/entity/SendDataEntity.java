/*
 * Serializable message of an event name, its data string and a controller id, all set by the
 * constructor.
 */
package com.fensadex.ycai.entity;

import java.io.Serializable;

public class SendDataEntity implements Serializable {

    public String event;
    public String data;
    public String controllerId;

    public SendDataEntity(String evt, String data, String id) {
        this.event = evt;
        this.data = data;
        this.controllerId = id;
    }
}
