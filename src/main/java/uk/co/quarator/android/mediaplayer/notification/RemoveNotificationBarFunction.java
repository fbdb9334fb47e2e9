/*
 * Stops AudioNotificationService, whose onDestroy leaves the foreground and cancels its
 * notification. A SecurityException from stopService is ignored, and the call always returns null.
 */
package uk.co.quarator.android.mediaplayer.notification;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RemoveNotificationBarFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] passedArgs) {
        try {
            Intent audioServiceIntent = new Intent(context.getActivity(), AudioNotificationService.class);
            context.getActivity().stopService(audioServiceIntent);
        }catch(SecurityException e){
            //ignored
        }
        return null;
    }
}
