/*
 * Reports the status bar height in pixels to ActionScript, but only when the window's content view
 * starts below the top of the window; otherwise it reports 0.
 */
package uk.co.quarator.android.mediaplayer.navigationbar;

import android.content.res.Resources;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetStatusBarHeight implements FREFunction {

    /**
     * Returns the status bar height if the content view does not start at the
     * top of the window, otherwise 0
     */
    @Override
    public FREObject call(FREContext freContext, FREObject[] passedArgs) {
        int result = 0;
        // Any top offset other than 0 is taken to mean the status bar sits above the content. For
        // example, a top of 48 leads to reading the system dimension.
        int contentViewTop = freContext.getActivity().getWindow().findViewById(android.R.id.content).getTop();
        if (contentViewTop != 0) {
            Resources resources = freContext.getActivity().getResources();
            // getIdentifier returns 0 when the platform defines no such dimension, and result then
            // stays 0.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);
            }
        }

        FREObject returnValue = null;
        try {
            // If the FRE object can't be built on this thread, the exception is caught and the
            // function returns null instead of a number.
            returnValue = FREObject.newObject(result);
        } catch (FREWrongThreadException e) {
        }
        return returnValue;
    }
}
