/*
 * Returns the default display's height in pixels as an ActionScript int, read into a fresh
 * DisplayMetrics through the activity's window manager; the result is null if the FREObject cannot
 * be made on the calling thread.
 */
package uk.co.quarator.android.mediaplayer.androidutils;

import android.util.DisplayMetrics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetHeightFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		context.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		FREObject object = null;
		try {
			object = FREObject.newObject(displaymetrics.heightPixels);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return object;
	}
}
