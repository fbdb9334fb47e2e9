/*
 * Reports whether a package is installed by asking the package manager for its info. Success sets
 * true and NameNotFoundException leaves false, as does an unreadable argument, whose trace is only
 * printed.
 */
package uk.co.quarator.android.mediaplayer.androidutils;

import android.content.pm.PackageManager.NameNotFoundException;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtension;

/**
 * Returns true when the package named by args[0] is installed, false otherwise.
 */
public class CheckInstalledPackageFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		boolean installed = false;
		try {
			// Flag 0 asks for no extra details, because only whether the lookup throws matters.
			context.getActivity().getPackageManager().getPackageInfo(args[0].getAsString(), 0);
			installed = true;
		} catch (NameNotFoundException e) {
			// not installed
		} catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
			e.printStackTrace();
		}
		return MediaPlayerExtension.makeFREBoolean(installed);
	}
}
