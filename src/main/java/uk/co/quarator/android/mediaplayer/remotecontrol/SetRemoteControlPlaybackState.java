/*
 * Sets the lock-screen play state of the shared RemoteControlClient from a string passed by the
 * ActionScript side. The string is matched against the RemoteControlPlayState names and mapped to
 * the matching RemoteControlClient constant. InitRemoteControlPlaybackControls must run first, or
 * getRemoteControlClient throws NotActiveException, which is only printed.
 */
package uk.co.quarator.android.mediaplayer.remotecontrol;

import android.annotation.TargetApi;
import android.media.RemoteControlClient;
import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.NotActiveException;

import uk.co.quarator.android.mediaplayer.model.RemoteControlPlayState;

/*
 * To enable it to be shown that in the lock screen if anything is playing in the first place
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class SetRemoteControlPlaybackState implements FREFunction {
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public FREObject call(FREContext freContext, FREObject[] passedArgs) {
		// With no argument nothing is changed and null is returned.
		if (passedArgs.length > 0) {
			try {
				String state = passedArgs[0].getAsString();
				// A string that matches no name keeps this -1, and -1 is still passed to
				// setPlaybackState.
				int playState = -1;
				// mapping string back to int
				if (state.equals(RemoteControlPlayState.BUFFERING)) {
					playState = RemoteControlClient.PLAYSTATE_BUFFERING;
				}
				else if (state.equals(RemoteControlPlayState.ERROR)) {
					playState = RemoteControlClient.PLAYSTATE_ERROR;
				}
				else if (state.equals(RemoteControlPlayState.FAST_FORWARDING)) {
					playState = RemoteControlClient.PLAYSTATE_FAST_FORWARDING;
				}
				else if (state.equals(RemoteControlPlayState.PAUSED)) {
					playState = RemoteControlClient.PLAYSTATE_PAUSED;
				}
				else if (state.equals(RemoteControlPlayState.PLAYING)) {
					playState = RemoteControlClient.PLAYSTATE_PLAYING;
				}
				else if (state.equals(RemoteControlPlayState.REWINDING)) {
					playState = RemoteControlClient.PLAYSTATE_REWINDING;
				}
				else if (state.equals(RemoteControlPlayState.SKIPPING_BACKWARDS)) {
					playState = RemoteControlClient.PLAYSTATE_SKIPPING_BACKWARDS;
				}
				else if (state.equals(RemoteControlPlayState.SKIPPING_FORWARDS)) {
					playState = RemoteControlClient.PLAYSTATE_SKIPPING_FORWARDS;
				}
				else if (state.equals(RemoteControlPlayState.STOPPED)) {
					playState = RemoteControlClient.PLAYSTATE_STOPPED;
				}
				// The client is looked up here rather than held, so it always acts on the client
				// most recently stored by init.
				RemoteControlClientHandler.getRemoteControlClient().setPlaybackState(playState);
			}
			catch (IllegalStateException e) {
			    e.printStackTrace();
			}
			catch (FRETypeMismatchException e) {
				e.printStackTrace();
			}
			catch (FREInvalidObjectException e) {
				e.printStackTrace();
			}
			catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
			catch (NotActiveException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
