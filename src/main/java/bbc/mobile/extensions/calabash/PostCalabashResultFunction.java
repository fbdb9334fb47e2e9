/*
 * Handles "postResult": it reads two string arguments, a pass flag and an error text, and passes
 * them to recordResult on the Calabash context. It returns true once recorded. If reading the
 * arguments or sending the response throws one of the caught exceptions, it logs the exception and
 * returns null.
 */
package bbc.mobile.extensions.calabash;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class PostCalabashResultFunction implements FREFunction {

	private static String TAG = "calabash";

	public FREObject call(FREContext context, FREObject[] args) {
		CalabashExtensionContext calabashContext = (CalabashExtensionContext) context;
		Log.i(TAG, "Recieved response from AIR.");
		try {
			// Argument 0 must be "true" exactly to count as a pass. Argument 1 is stored as the
			// error text either way.
			calabashContext.recordResult(args[0].getAsString(), args[1].getAsString());
			return FREObject.newObject(true);
		} catch (IllegalStateException e) {
			Log.i("cala", "IllegalStateException");
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			Log.i("cala", "FRETypeMismatchException");
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			Log.i("cala", "FREInvalidObjectException");
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			Log.i("cala", "FREWrongThreadException");
			e.printStackTrace();
		}

		Log.i("cala", "Return null");
		return null;
	}
}
