/*
 * Receives either the audio-becoming-noisy broadcast or a media-button intent. The noisy broadcast
 * is reported as a pause status through AudioFocusListener. For a button intent, the KeyEvent's
 * key code and action are passed to RemoteControlClientHandler.
 */
package uk.co.quarator.android.mediaplayer.remotecontrol;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;

import uk.co.quarator.android.mediaplayer.audiofocus.AudioFocusListener;
import uk.co.quarator.android.mediaplayer.model.NativeStatus;

/*
 * This is just a minimal listener. The real playback state handling is done by the RemoteControlClientHandler class
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class RemoteControlControlsListener extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
			AudioFocusListener.getInstance().sendStatusEvent(NativeStatus.PAUSE);
		}
		else {
			// Every action other than becoming noisy is treated as a media-button intent, so the
			// KeyEvent extra must be present.
			int incomingKeyCode = ((KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getKeyCode();
			int incomingAction = ((KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getAction();
			RemoteControlClientHandler.getInstance().onLockScreenPlaybackEvent(incomingKeyCode, incomingAction);
		}
	}
}
