/*
 * Returns the width in pixels of the activity's default display as an FREObject. If creating that
 * object throws FREWrongThreadException, it prints the trace and returns null.
 */
package bbc.mobile.extensions.androidutils;

import android.util.DisplayMetrics;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetWidthFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		context.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		FREObject retWidthObject = null;
		try {
			retWidthObject = FREObject.newObject(displaymetrics.widthPixels);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		return retWidthObject;
	}

}
