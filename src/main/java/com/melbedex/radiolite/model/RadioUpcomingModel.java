/*
 * Immutable row for the upcoming list, built by MainActivity from each of today's schedule events.
 * The times are the raw HH:mm strings from schedule.json, with no parsing or formatting here.
 */
package com.melbedex.radiolite.model;

/**
 * A show still to come today, as the upcoming-programs list shows it.
 */
public class RadioUpcomingModel {
    private final String showTitle;
    private final String showTime;
    private final String showTimeEnd;

    public RadioUpcomingModel(String showTitle, String showTime, String showTimeEnd) {
        this.showTitle = showTitle;
        this.showTime = showTime;
        this.showTimeEnd = showTimeEnd;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getShowTimeEnd() {
        return showTimeEnd;
    }
}
