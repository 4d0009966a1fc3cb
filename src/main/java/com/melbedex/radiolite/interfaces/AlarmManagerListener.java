/*
 * Implemented by MainActivity, which reads day as an English weekday name and showTime as HH:mm.
 */
package com.melbedex.radiolite.interfaces;

/**
 * Sets and cancels a show's weekly reminder. The show id identifies the alarm, so cancelling needs
 * nothing else.
 */
public interface AlarmManagerListener {
    void setAlarm(int showId, String showTime, String day, String showName);

    void cancelAlarm(int showId);
}
