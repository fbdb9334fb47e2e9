/*
 * Creates the context the runtime uses and links it into the audio focus, navigation bar and
 * window focus listeners, then undoes those links on dispose. The context is kept in a static
 * field, so every createContext call, whatever its type, returns the same instance until dispose
 * clears it.
 */
package uk.co.quarator.android.mediaplayer;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import uk.co.quarator.android.mediaplayer.audiofocus.AudioFocusListener;
import uk.co.quarator.android.mediaplayer.audiofocus.RelinquishAudioFocus;
import uk.co.quarator.android.mediaplayer.navigationbar.SystemNavigationBarDisplayedListener;
import uk.co.quarator.android.mediaplayer.navigationbar.WindowFocusListener;

public class MediaPlayerExtension implements FREExtension {
	
	private static MediaPlayerExtensionContext mediaPlayerExtensionContext;

	/**
	 * Wraps a value for return to the runtime; if creation throws FREWrongThreadException the
	 * error is swallowed and null is returned.
	 */
	public static FREObject makeFREBoolean(boolean value) {
		FREObject returnValue = null;
		try {
			returnValue = FREObject.newObject(value);
		} catch (FREWrongThreadException e) {
		}
		return returnValue;
	}

	public static FREObject makeFREString(String string) {
		FREObject returnValue = null;
		try {
			returnValue = FREObject.newObject(string);
		} catch (FREWrongThreadException e) {
		}
		return returnValue;
	}
	
	@Override
	public FREContext createContext(String type) {
		
		if(mediaPlayerExtensionContext == null){
			mediaPlayerExtensionContext = new MediaPlayerExtensionContext();
		}
		
		AudioFocusListener.getInstance().setFreContext(mediaPlayerExtensionContext);
		
		// The navigation bar listener is only given the context on API 14 and later.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			SystemNavigationBarDisplayedListener.getInstance().setFreContext(mediaPlayerExtensionContext);
		}
		
		WindowFocusListener.getInstance().setFreContext(mediaPlayerExtensionContext);
		
		return mediaPlayerExtensionContext;
	}

	@Override
	public void initialize() {
	}
	
	@Override
	public void dispose() {
		// Audio focus is given up through the context while it is still set, before the listener
		// and the static field let go of it.
		RelinquishAudioFocus raf = new RelinquishAudioFocus();
		raf.call(mediaPlayerExtensionContext, null);
		AudioFocusListener.getInstance().setFreContext(null);
		mediaPlayerExtensionContext = null;
		WindowFocusListener.getInstance().setFreContext(null);
		WindowFocusListener.getInstance().removeListener();
	}
}
