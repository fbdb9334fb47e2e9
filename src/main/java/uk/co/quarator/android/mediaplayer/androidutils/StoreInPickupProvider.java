package uk.co.quarator.android.mediaplayer.androidutils;

import android.content.ContentValues;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtension;

/**
 * Inserts the value args[2] under the key args[1] through the content provider at the URI args[0].
 * Returns true when the provider gives back the new row's URI, false otherwise, also when no
 * provider serves that URI.
 */
public class StoreInPickupProvider implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		Uri row = null;
		try {
			ContentValues values = new ContentValues();
			values.put(args[1].getAsString(), args[2].getAsString());
			row = context.getActivity().getContentResolver().insert(Uri.parse(args[0].getAsString()), values);
		} catch (IllegalArgumentException | FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
			e.printStackTrace();
		}
		return MediaPlayerExtension.makeFREBoolean(row != null);
	}
}
