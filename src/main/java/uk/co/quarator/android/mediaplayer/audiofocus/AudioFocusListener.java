/*
 * Forwards system audio focus changes to ActionScript as status events with level "status". One
 * shared instance is created eagerly, so RequestAudioFocus and RelinquishAudioFocus hand the same
 * listener to AudioManager. setFreContext must run before events can reach ActionScript, since
 * nothing is sent while the context is null.
 */
package uk.co.quarator.android.mediaplayer.audiofocus;

import android.media.AudioManager;

import com.adobe.fre.FREContext;

import uk.co.quarator.android.mediaplayer.model.NativeStatus;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	private FREContext freContext;
	private static AudioFocusListener instance = new AudioFocusListener();
	
	private AudioFocusListener()
	{
		// singleton
	}
	
	public void setFreContext(FREContext freContext)
	{
		this.freContext = freContext;
	}
	
	public static AudioFocusListener getInstance()
	{
		return instance;
	}
	
	/**
	 * Lets other code push any status code through the same context; exceptions from dispatch are
	 * swallowed.
	 */
	public void sendStatusEvent(String status)
	{
		if(freContext != null)
		{
			try {
				freContext.dispatchStatusEventAsync(status, "status");
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public void onAudioFocusChange(int focusChange) {
		
		try
		{
			if(freContext != null)
			{
				// Only the gain value and the three loss values are mapped to NativeStatus codes;
				// other values send nothing.
				switch (focusChange) {
			        case AudioManager.AUDIOFOCUS_GAIN:
			        	freContext.dispatchStatusEventAsync(NativeStatus.AUDIOFOCUS_GAIN, "status");
			            break;
			    
			        case AudioManager.AUDIOFOCUS_LOSS:
			        	freContext.dispatchStatusEventAsync(NativeStatus.AUDIOFOCUS_LOSS, "status");
			            break;
			    
			        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			        	freContext.dispatchStatusEventAsync(NativeStatus.AUDIOFOCUS_LOSS_TRANSIENT, "status");
			            break;
			        
			        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			        	freContext.dispatchStatusEventAsync(NativeStatus.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, "status");
			            break;        
			    }
			}
		} catch (Exception e) {
		}
	}

}
