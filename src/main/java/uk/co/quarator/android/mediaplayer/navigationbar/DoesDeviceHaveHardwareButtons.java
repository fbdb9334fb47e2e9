/*
 * Answers ActionScript with a boolean saying whether the device reports a permanent menu key,
 * which the code takes as the sign of hardware navigation buttons.
 */
package uk.co.quarator.android.mediaplayer.navigationbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtension;

public class DoesDeviceHaveHardwareButtons implements FREFunction {

    /**
     * returns TRUE or FALSE depending on whether the device has hard buttons
     * for navigation
     */
    @Override
    public FREObject call(FREContext freContext, FREObject[] passedArgs) {
        Context context = freContext.getActivity().getApplicationContext();
        FREObject returnValue = null;
        // Below Ice Cream Sandwich (API 14) the answer is always false and ViewConfiguration is
        // never queried, which keeps the API 14 helper off older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            returnValue = MediaPlayerExtension.makeFREBoolean(false);
        } else {
            returnValue = MediaPlayerExtension.makeFREBoolean(doesICSDeviceHaveHardwareButtons(context));
        }
        return returnValue;
    }

    /**
     * Only called behind the SDK check above, because TargetApi silences the lint warning but adds
     * no runtime guard.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean doesICSDeviceHaveHardwareButtons(Context context) {
        return ViewConfiguration.get(context).hasPermanentMenuKey();
    }
}
