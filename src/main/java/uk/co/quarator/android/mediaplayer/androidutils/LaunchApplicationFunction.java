package uk.co.quarator.android.mediaplayer.androidutils;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtension;

/**
 * Starts the launch activity of the package named by args[0]. Returns false when the package has
 * none, which includes a package that is not installed.
 */
public class LaunchApplicationFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		boolean launched = false;
		try {
			Intent launchIntent = context.getActivity().getPackageManager().getLaunchIntentForPackage(args[0].getAsString());
			if (launchIntent != null) {
				context.getActivity().startActivity(launchIntent);
				launched = true;
			}
		} catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
			e.printStackTrace();
		}
		return MediaPlayerExtension.makeFREBoolean(launched);
	}
}
