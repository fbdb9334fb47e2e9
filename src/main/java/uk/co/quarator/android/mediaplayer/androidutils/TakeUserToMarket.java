/*
 * Builds a market details URI from the package name in args[0] and starts an ACTION_VIEW activity
 * for it. The call always returns null, whether or not the argument could be read.
 */
package uk.co.quarator.android.mediaplayer.androidutils;

import android.content.Intent;
import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

/**
 * Opens the market's page for the package named by args[0]. Returns null.
 */
public class TakeUserToMarket implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			Uri marketUri = Uri.parse("market://details?id=" + args[0].getAsString());
			context.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
		} catch (FRETypeMismatchException | FREInvalidObjectException | FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}
}
