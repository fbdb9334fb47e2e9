/*
 * Turns the extras of the Intent that started the activity into one query-like string for
 * ActionScript. Null is returned when there is no Intent, when there are no extras, or when any
 * exception is thrown while the string is built.
 */
package uk.co.quarator.android.mediaplayer.androidutils;

import android.content.Intent;
import android.os.Bundle;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.Set;

/**
 * returns a string as a URI query formatted as /?key=value&key2=value2 ....
 * 
 */
public class GetLaunchParametersFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		Intent callingIntent = context.getActivity().getIntent();
		if (callingIntent != null) {
			Bundle extras = callingIntent.getExtras();

			if (extras != null) {
				try {
					Set<String> keys = extras.keySet();

					StringBuilder resultString = new StringBuilder("/?");
					for (String k : keys) {
						if (extras.get(k) != null) {
							resultString.append(k);
							resultString.append("=");
							resultString.append(extras.get(k).toString());
							resultString.append("&");
						}
					}
					// Every non-null extra adds key=value& in keySet order, and the last character
					// is cut off here. Extras a=1 and b=x give /?a=1&b=x, while extras that are
					// all null leave /? and yield /.
					if (resultString.length() > 0)
						result = FREObject.newObject(resultString.substring(0, resultString.length() - 1));
				} catch (IllegalStateException e) {
				}
				catch (FREWrongThreadException e) {
				}
				catch (Exception e) {
				}
			}
		}
		return result;
	}
}
