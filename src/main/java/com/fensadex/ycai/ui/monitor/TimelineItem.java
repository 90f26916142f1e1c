/*
 * Holds the data for one timeline row: title, time, state flags that choose the dot tint in
 * TimelineAdapter, and optional accept content.
 */
package com.fensadex.ycai.ui.monitor;

public class TimelineItem {
    public String title;
    public String time;
    public boolean isActive;
    public boolean isDone;

    /**
     * Stays null when the four-argument constructor is used, and TimelineAdapter then hides the
     * accept-content line.
     */
    public String acceptContent;
    public TimelineItem(String title, String time, boolean isActive, boolean isDone) {
        this.title = title;
        this.time  = time;
        this.isActive = isActive;
        this.isDone = isDone;
    }

    public TimelineItem(String title, String time, boolean isActive, boolean isDone, String acceptContent) {
        this.title = title;
        this.time  = time;
        this.isActive = isActive;
        this.isDone = isDone;
        this.acceptContent = acceptContent;
    }
}
