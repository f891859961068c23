/*
 * Immutable value holder for one advertisement: every field is set once in the constructor and
 * read directly.
 */
package com.midevo.divination.common.model;

/**
 * One stored advertisement row: its page name, display window, image and link.
 */
public class Advertisement {
    public final String name;
    public final String startTime;
    public final String endTime;
    public final String imageUrl;
    public final String linkUrl;
    public final String showType;
    public final int times;
    public final int runTimes;
    /**
     * The array reference is kept as passed rather than copied, so later changes the caller makes
     * to it show here too.
     */
    public final byte[] image;

    public Advertisement(String name, String startTime, String endTime, String imageUrl,
                         String linkUrl, String showType, int times, int runTimes, byte[] image) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.showType = showType;
        this.times = times;
        this.runTimes = runTimes;
        this.image = image;
    }
}
