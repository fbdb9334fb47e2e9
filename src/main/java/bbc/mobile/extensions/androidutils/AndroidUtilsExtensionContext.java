/*
 * Exposes native functions to the AIR side by name. getFunctions builds a new map from each string
 * key to a new FREFunction object, and the runtime dispatches calls through these keys. dispose
 * has no state to release.
 */
package bbc.mobile.extensions.androidutils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.android.mediaplayer.androidutils.AndroidLogFunction;
import uk.co.quarator.android.mediaplayer.androidutils.CheckInstalledPackageFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetModelNameFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetOSNumberFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetOSVersionFunction;
import uk.co.quarator.android.mediaplayer.androidutils.LaunchApplicationFunction;
import uk.co.quarator.android.mediaplayer.androidutils.ShowOptionsDialogFunction;
import uk.co.quarator.android.mediaplayer.androidutils.TakeUserToMarket;

public class AndroidUtilsExtensionContext extends FREContext {

	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {

		// A new map and new function objects are made on every call, so no instance is shared
		// between two calls to getFunctions.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		// Each key must match the name the caller passes exactly. Renaming a key breaks calls made
		// under the old name.
		functionMap.put("getWidth", new GetWidthFunction());
		functionMap.put("getHeight", new GetHeightFunction());
		functionMap.put("getLaunchParameters", new GetLaunchParametersFunction());
		functionMap.put("log", new AndroidLogFunction());
		functionMap.put("createUserPrompt", new CreateUserPrompt());
		functionMap.put("takeUserToMarket", new TakeUserToMarket());
		functionMap.put("checkInstalledPackage", new CheckInstalledPackageFunction());
		functionMap.put("launchApplication", new LaunchApplicationFunction());
		// These four keys begin with a capital letter, unlike the others. Callers must use the
		// same case.
		functionMap.put("GetModelName", new GetModelNameFunction());
		functionMap.put("GetOsVersion", new GetOSVersionFunction());
		functionMap.put("ShowOptionsDialog", new ShowOptionsDialogFunction());
		functionMap.put("GetOsNumber", new GetOSNumberFunction());

		return functionMap;
	}

}
