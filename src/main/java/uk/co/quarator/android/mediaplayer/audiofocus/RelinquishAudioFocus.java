/*
 * Gives up audio focus held by the shared AudioFocusListener, which is the same listener
 * RequestAudioFocus registers, because AudioManager matches the abandon call to the request by
 * listener; the function returns null.
 */
package uk.co.quarator.android.mediaplayer.audiofocus;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RelinquishAudioFocus implements FREFunction {
	@Override
	public FREObject call(FREContext freContext, FREObject[] passedArgs) {
		AudioManager am = (AudioManager) freContext.getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		am.abandonAudioFocus(AudioFocusListener.getInstance());
		
		return null;
	}
}
