/*
 * Handles "init": it wraps the context's activity and the context itself in a new
 * MessageServiceConnection and hands it to setConnection. setConnection drops any earlier
 * connection and starts binding. The cast throws ClassCastException for any other context type.
 */
package bbc.mobile.extensions.calabash;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import uk.co.quarator.android.calabash.MessageServiceConnection;

public class InitFunction implements FREFunction {

	private static String TAG = "calabash";

	public FREObject call(FREContext context, FREObject[] args) {
		Log.i(TAG, "Calabash Native Extension init");

		CalabashExtensionContext c = (CalabashExtensionContext) context;
		MessageServiceConnection connection = new MessageServiceConnection(c.getActivity(), c);
		c.setConnection(connection);
		return null;
	}
}
