/*
 * Shares remote-control state between the extension functions and the media-button receiver. A
 * static field holds the RemoteControlClient that init stores and the play-state function reads. A
 * singleton keeps the FREContext and turns the key code and action of each button event into a
 * NativeStatus string. That string is dispatched to the ActionScript side at level "status".
 */
package uk.co.quarator.android.mediaplayer.remotecontrol;

import android.annotation.TargetApi;
import android.media.RemoteControlClient;
import android.os.Build;
import android.view.KeyEvent;

import com.adobe.fre.FREContext;

import java.io.NotActiveException;

import uk.co.quarator.android.mediaplayer.model.NativeStatus;

/**
 * Handler to deal with the incoming media button events
 */

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class RemoteControlClientHandler {
	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static RemoteControlClientHandler instance = new RemoteControlClientHandler();
	private FREContext freContext;
	/**
	 * Static rather than per instance, and null until init stores a client.
	 */
	private static RemoteControlClient remoteControlClient = null;

	/**
	 * This throws the checked NotActiveException instead of returning null, so every caller must
	 * catch it.
	 */
	public static RemoteControlClient getRemoteControlClient() throws NotActiveException {
		if (RemoteControlClientHandler.remoteControlClient == null)
			throw new NotActiveException("The remote control client has not yet been set. Please set a valid instance before attempting to get");
		return RemoteControlClientHandler.remoteControlClient;
	}

	public static void setRemoteControlClient(RemoteControlClient remoteControlClient) {
		RemoteControlClientHandler.remoteControlClient = remoteControlClient;
	}

	private RemoteControlClientHandler() {
	}

	public void setFreContext(FREContext freContext) {
		this.freContext = freContext;
	}

	/*
	 * Singleton instance of the handler. This is getting called from the RemoteControlControlsListener for controlling the media via media buttons on locked screen
	 */
	public static RemoteControlClientHandler getInstance() {
		return instance;
	}

	/**
	 * Only the four keys and the UP and DOWN actions below are mapped. For example, PLAY_PAUSE
	 * with ACTION_UP gives REMOTE_CONTROL_PLAYPAUSE_UP. Any other key or action, such as
	 * KEYCODE_MEDIA_PLAY, leaves "unknown status", and that string is still dispatched.
	 */
	public void onLockScreenPlaybackEvent(int key, int action) {
		String incomingEvent = "unknown status";
		if (freContext != null) {

			switch (key) {
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				if (action == KeyEvent.ACTION_UP) {
					incomingEvent = NativeStatus.REMOTE_CONTROL_PLAYPAUSE_UP;

				}
				else if (action == KeyEvent.ACTION_DOWN) {
					incomingEvent = NativeStatus.REMOTE_CONTROL_PLAYPAUSE_DOWN;
				}
				break;
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
				if (action == KeyEvent.ACTION_UP) {
					incomingEvent = NativeStatus.REMOTE_CONTROL_PREV_UP;
				}
				else if (action == KeyEvent.ACTION_DOWN) {
					incomingEvent = NativeStatus.REMOTE_CONTROL_PREV_DOWN;
				}
				break;
			case KeyEvent.KEYCODE_MEDIA_NEXT:
				if (action == KeyEvent.ACTION_UP) {
					incomingEvent = NativeStatus.REMOTE_CONTROL_NEXT_UP;
				}
				else if (action == KeyEvent.ACTION_DOWN) {
					incomingEvent = NativeStatus.REMOTE_CONTROL_NEXT_DOWN;
				}
				break;
			case KeyEvent.KEYCODE_MEDIA_STOP:
				if (action == KeyEvent.ACTION_UP) {
					incomingEvent = NativeStatus.REMOTE_CONTROL_STOP_UP;
				}
				else if (action == KeyEvent.ACTION_DOWN) {
					incomingEvent = NativeStatus.REMOTE_CONTROL_STOP_DOWN;
				}
				break;
			}
			try {
				// Any exception from the dispatch is swallowed, so a failed send never reaches the
				// broadcast receiver.
				freContext.dispatchStatusEventAsync(incomingEvent, "status");
			}
			catch (Exception e) {
			}
		}
	}
}
