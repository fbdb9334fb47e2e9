/*
 * Asks AudioManager for lasting focus on the music stream with the shared AudioFocusListener and
 * reports as an ActionScript boolean whether it was granted. Later focus changes reach
 * ActionScript through that listener, not through this return value.
 */
package uk.co.quarator.android.mediaplayer.audiofocus;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtension;

public class RequestAudioFocus implements FREFunction {
	@Override
	public FREObject call(FREContext freContext, FREObject[] passedArgs) {
		AudioManager am = (AudioManager) freContext.getActivity().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		
		// Request audio focus for playback

		int requestStatus = am.requestAudioFocus(AudioFocusListener.getInstance(), AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		FREObject returnValue = null;
		// Any status other than granted, such as a failed request, becomes false.
		if (requestStatus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			returnValue = MediaPlayerExtension.makeFREBoolean(true);
		} else {
			returnValue = MediaPlayerExtension.makeFREBoolean(false);
		}
		
		return returnValue;
	}
}
