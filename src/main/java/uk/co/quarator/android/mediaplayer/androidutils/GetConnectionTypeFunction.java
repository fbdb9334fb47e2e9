package uk.co.quarator.android.mediaplayer.androidutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtension;

/**
 * Returns the active network's type name as Android gives it, such as "WIFI" or "MOBILE", or
 * "NONE" when no network is connected.
 */
public class GetConnectionTypeFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		String type = "NONE";
		if (network != null && network.isConnected()) {
			type = network.getTypeName();
		}
		return MediaPlayerExtension.makeFREString(type);
	}
}
