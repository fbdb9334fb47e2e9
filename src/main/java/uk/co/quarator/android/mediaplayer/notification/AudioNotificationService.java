/*
 * A service that shows the media player notification passed in each start Intent. The first start
 * promotes the service to the foreground with that notification, later starts replace it under the
 * same id, and destroying the service removes it.
 */
package uk.co.quarator.android.mediaplayer.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AudioNotificationService extends Service {

    public static final String NOTIFICATION = "AudioNotificationService.NOTIFICATION";

    /**
     * Records whether startForeground has already run, so later starts update the notification
     * instead of calling startForeground again.
     */
    private boolean isForeground = false;

    public static final int MEDIA_PLAYER_NOTIFICATION = 1;

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Expects the Notification under the NOTIFICATION key. With START_NOT_STICKY the system
        // does not restart the service with a null intent after it is killed.
        Notification notification = intent.getParcelableExtra(NOTIFICATION);
        if (!isForeground) {
            isForeground = true;
            startForeground(MEDIA_PLAYER_NOTIFICATION, notification);
        } else {
            getNotificationManager().notify(MEDIA_PLAYER_NOTIFICATION, notification);
        }
        return START_NOT_STICKY; //we don't want the service recreated
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Passing isForeground removes the notification only if the service reached the
        // foreground; the cancel below clears it either way.
        stopForeground(isForeground);
        isForeground = false;
        getNotificationManager().cancel(MEDIA_PLAYER_NOTIFICATION);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }
}
