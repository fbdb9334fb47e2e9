/*
 * Turns window focus reporting on or off on the WindowFocusListener singleton, according to the
 * first boolean argument from ActionScript.
 */
package uk.co.quarator.android.mediaplayer.navigationbar;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class SetWindowFocusListener implements FREFunction {

    /**
     * Start or stop listening to window focus events and respond by sending an event to AS 
     */
    @Override
    public FREObject call(FREContext freContext, FREObject[] passedArgs) {
        // With no arguments, nothing is added or removed.
        if (passedArgs.length >= 1) {
            // Stays false if reading the argument throws, so an unreadable or non-boolean argument
            // removes the listener instead of adding it.
            Boolean enabled = false;
            try {
                enabled = passedArgs[0].getAsBool();
            } catch (IllegalStateException | FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
            }
            if(enabled){
            	 WindowFocusListener.getInstance().addListener();
            }else{
            	 WindowFocusListener.getInstance().removeListener();
            }
        }
        return null;
    }
}
