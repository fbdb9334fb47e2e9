package uk.co.quarator.android.mediaplayer.androidutils;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Returns the API level as an int, or null if the FREObject cannot be created on this thread.
 */
public class GetOSNumberFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject object = null;
		try {
			object = FREObject.newObject(Build.VERSION.SDK_INT);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return object;
	}
}
