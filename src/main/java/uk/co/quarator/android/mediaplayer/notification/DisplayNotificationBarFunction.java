/*
 * Shows or refreshes the media player notification from two ActionScript strings, a header and a
 * text line. It builds a Notification that reopens the activity's own Intent and hands it to
 * AudioNotificationService, which puts it in the foreground. Any earlier notification with the
 * same id is cancelled first.
 */
package uk.co.quarator.android.mediaplayer.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import uk.co.quarator.android.mediaplayer.R;

public class DisplayNotificationBarFunction implements FREFunction {

    /**
     * Same id value as AudioNotificationService uses, so the cancel below targets that service's
     * notification.
     */
    public static final int MEDIA_PLAYER_NOTIFICATION = 1;

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        // With fewer than two arguments nothing happens and null is returned.
        if (passedArgs.length >= 2) {
            try {
                String header = passedArgs[0].getAsString();
                String subText = passedArgs[1].getAsString();
                NotificationManager notificationManager = (NotificationManager) context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(MEDIA_PLAYER_NOTIFICATION);
                long when = System.currentTimeMillis();
                // Picks a request code from 0 to 999; for example, 0.4237 * 1000 truncates to 423.
                // A request code different from an existing one gives a separate PendingIntent
                // instead of reusing it.
                int randomNum = (int) ((Math.random() * (1000 - 0)) + 0);
                Intent notificationIntent = context.getActivity().getIntent();
                PendingIntent contentIntent = PendingIntent.getActivity(context.getActivity(), randomNum, notificationIntent, 0);
                // subText also serves as the ticker text shown in the status bar when the
                // notification arrives.
                Notification notification = new Notification(R.drawable.status_bar_icon, subText, when);
                Context applicationContext = context.getActivity().getApplicationContext();
                notification.setLatestEventInfo(applicationContext, header, subText, contentIntent);
                Intent audioServiceIntent = new Intent(context.getActivity(), AudioNotificationService.class);
                audioServiceIntent.putExtra(AudioNotificationService.NOTIFICATION, notification);
                // The service either goes to the foreground with this notification or, if it is
                // already in the foreground, replaces the notification under the same id.
                context.getActivity().startService(audioServiceIntent);
            } catch (IllegalStateException e) {
                // If reading the arguments fails, the stack trace is printed and no notification
                // is posted; the call still returns null.
                e.printStackTrace();
            } catch (FRETypeMismatchException e) {
                e.printStackTrace();
            } catch (FREInvalidObjectException e) {
                e.printStackTrace();
            } catch (FREWrongThreadException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
