/*
 * Sets up lock-screen playback controls when called from the ActionScript side through the native
 * extension. It enables the media-button receiver component and registers it with the
 * AudioManager. It then wraps a media-button intent aimed at that component in a PendingIntent and
 * builds a RemoteControlClient from it, which is stored in the shared RemoteControlClientHandler.
 * The same FREContext goes to the handler singleton so that later button presses can be sent back
 * as status events. The client then gets a playing state, transport flags chosen by an optional
 * boolean argument and a title before it is registered.
 */
package uk.co.quarator.android.mediaplayer.remotecontrol;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.NotActiveException;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtensionContext;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class InitRemoteControlPlaybackControls implements FREFunction {
	@Override
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public FREObject call(FREContext freContext, FREObject[] args) {
		MediaPlayerExtensionContext context = (MediaPlayerExtensionContext) freContext;
		Context androidContext = freContext.getActivity().getApplicationContext();
		// This must be set before any button event arrives, because onLockScreenPlaybackEvent
		// drops every event while its context is null.
		RemoteControlClientHandler.getInstance().setFreContext(freContext);

		ComponentName controlComponentName = new ComponentName(androidContext, RemoteControlControlsListener.class.getName());
		// The receiver component is enabled at runtime, and DONT_KILL_APP keeps the running app
		// alive while the component state changes.
		androidContext.getPackageManager().setComponentEnabledSetting(controlComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		AudioManager audioManager = (AudioManager) androidContext.getSystemService(Context.AUDIO_SERVICE);
		audioManager.registerMediaButtonEventReceiver(controlComponentName);
		Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
		mediaButtonIntent.setComponent(controlComponentName);
		// Request code 0 and no flags are used, so the PendingIntent targets the receiver
		// component with the media-button action.
		PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(androidContext, 0, mediaButtonIntent, 0);

		// This replaces any client left in the handler's static field, so each call works on a
		// fresh client.
		RemoteControlClientHandler.setRemoteControlClient(new RemoteControlClient(mediaPendingIntent));

		boolean incomingArgValue = false;
		try {
			// With no argument the flag stays false, so only the play/pause control is offered.
			if (args.length > 0) {
				incomingArgValue = args[0].getAsBool();
			}
			RemoteControlClientHandler.getRemoteControlClient().setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);

			/*
			 * When the first argument is true the lock screen gets play and stop controls,
			 * otherwise it only gets a play/pause control
			 */
			if (incomingArgValue) {
				RemoteControlClientHandler.getRemoteControlClient().setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_STOP);
			} else {
				RemoteControlClientHandler.getRemoteControlClient().setTransportControlFlags(RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);
			}
			// Passing true to editMetadata clears earlier metadata, so the title from the
			// extension context is the only entry applied.
			RemoteControlClientHandler.getRemoteControlClient().editMetadata(true).putString(MediaMetadataRetriever.METADATA_KEY_TITLE, context.getCurrentPlayingMetaData()).apply();

			// Registration comes after the state, flags and title are set on the client.
			audioManager.registerRemoteControlClient(RemoteControlClientHandler.getRemoteControlClient());
		}
		catch (NotActiveException e) {
			e.printStackTrace();
		}
		catch (IllegalStateException illegalState) {
			illegalState.printStackTrace();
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
		// Null is returned whether or not setup succeeded, and errors only reach the stack trace
		// output.
		return null;
	}
}
