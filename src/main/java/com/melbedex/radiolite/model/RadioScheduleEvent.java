/*
 * Plain mutable holder for one schedule entry. Every field stays null until its setter runs, and
 * nothing here checks the formats the class comment names.
 */
package com.melbedex.radiolite.model;

/**
 * One show in a day's schedule. All values are kept as the schedule gives them: the id as a
 * numeric string and the times as HH:mm.
 */
public class RadioScheduleEvent {
    /**
     * Kept as text. MainActivityTest expects a show's reminder preference to be stored under this
     * id string, for example "102".
     */
    private String showId;
    private String showTime;
    private String showTimeEnd;
    private String showTitle;

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getShowTimeEnd() {
        return showTimeEnd;
    }

    public void setShowTimeEnd(String showTimeEnd) {
        this.showTimeEnd = showTimeEnd;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }
}
