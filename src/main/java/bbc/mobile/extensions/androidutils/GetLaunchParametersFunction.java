/*
 * Turns the extras of the intent that started the activity into a query-style string and returns
 * it to the caller. A null intent, null extras or any exception leaves the result null.
 */
package bbc.mobile.extensions.androidutils;

import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.Set;

public class GetLaunchParametersFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		FREObject launchParametersObject = null;
		Intent callingIntent = context.getActivity().getIntent();
		if (callingIntent != null) {
			Bundle extras = callingIntent.getExtras();
			if (extras != null) {
				try {
					try {
						Set<String> keys = extras.keySet();
						// For example, extras {a=1, b=x} build "/?a=1&b=x&" before trimming. Key
						// order follows the bundle's key set.
						StringBuilder intentExtrasBuilder = new StringBuilder("/?");
						for (String key : keys) {
							// Extras with null values are skipped, so toString is never called on
							// null.
							if (extras.get(key) != null) {
								intentExtrasBuilder.append(key);
								intentExtrasBuilder.append("=");
								intentExtrasBuilder.append(extras.get(key).toString());
								intentExtrasBuilder.append("&");
							}
						}

						// This is always true, because the builder starts with "/?". The substring
						// drops the last character, which is the trailing "&". With no non-null
						// extras it drops the "?", giving "/".
						if (intentExtrasBuilder.length() > 0) {
							launchParametersObject = FREObject.newObject(intentExtrasBuilder.substring(0,
														intentExtrasBuilder.length() - 1));
						}
					} catch (IllegalStateException e) {

					}
				} catch (FREWrongThreadException e) {

				} catch (Exception e) {

				}
			}
		}
		return launchParametersObject;
	}

}
