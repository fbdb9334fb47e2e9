/*
 * Returns Build.HARDWARE wrapped by makeFREString. The context and the arguments are not read.
 */
package uk.co.quarator.android.mediaplayer.androidutils;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtension;

/**
 * Returns the hardware (chipset) name as a string.
 */
public class GetChipset implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return MediaPlayerExtension.makeFREString(Build.HARDWARE);
	}
}
