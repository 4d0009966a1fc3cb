/*
 * Mutable holder pairing a day name with its events. In the tests, a lowercase "sunday" still
 * fills the Sunday section.
 */
package com.melbedex.radiolite.model;

import java.util.List;

/**
 * One weekday's entry in the schedule: the day's name and its shows in order.
 */
public class RadioScheduleModel {
    private String day;
    /**
     * Null until setEvents runs.
     */
    private List<RadioScheduleEvent> events;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<RadioScheduleEvent> getEvents() {
        return events;
    }

    public void setEvents(List<RadioScheduleEvent> events) {
        this.events = events;
    }
}
