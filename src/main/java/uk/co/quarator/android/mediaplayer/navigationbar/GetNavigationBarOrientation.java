/*
 * Answers a native-extension call by reading the activity window's visible display frame and the
 * screen's display metrics, then returns an ActionScript Boolean that is false in every case.
 */
package uk.co.quarator.android.mediaplayer.navigationbar;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetNavigationBarOrientation implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		// Stays null, and is returned as null, if creating the Boolean throws
		// FREWrongThreadException.
		FREObject returnValue = null;
		
		Rect r = new Rect();
        View view = freContext.getActivity().getWindow().getDecorView();
        // Fills r with the window area left visible by system decorations, in pixels.
        view.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = freContext.getActivity().getResources().getDisplayMetrics();
        
        // These edge checks have no effect; the result is always false.
        if (dm.heightPixels == r.bottom) {
        }
        if (dm.widthPixels == r.right) {
        }
        
		try {
			returnValue = FREObject.newObject(false);
		} catch (FREWrongThreadException e) {
		}
		return returnValue;
	}

}
