/*
 * Turns a fired reminder alarm into a notification. The alarm's intent carries the show id and
 * name: the id becomes the notification id and the name becomes its title. From Android O on, the
 * channel is created on every receipt, before the notification is posted to it.
 */
package com.melbedex.radiolite;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Receives a show's reminder alarm and posts a notification titled with the show's name.
 */
public class AlarmReceiver extends BroadcastReceiver {
    static final String EXTRA_SHOW_ID = "show_id";
    static final String EXTRA_SHOW_NAME = "show_name";
    private static final String CHANNEL_ID = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Using the show id as the notification id means a show's next weekly reminder replaces
        // its earlier one. A missing id falls back to 0.
        notificationManager.notify(intent.getIntExtra(EXTRA_SHOW_ID, 0),
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_orange_play_btn)
                        .setContentTitle(intent.getStringExtra(EXTRA_SHOW_NAME))
                        .build());
    }
}
