/*
 * Takes a string from the extension caller, stores it on the media player context as the current
 * metadata, and shows it as the title on the shared lock-screen remote control client. Errors are
 * printed and swallowed, and the function returns null.
 */
package uk.co.quarator.android.mediaplayer.remotecontrol;

import android.annotation.TargetApi;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import java.io.NotActiveException;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtensionContext;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class SetRemoteControlMetaData implements FREFunction {

	public FREObject call(FREContext freContext, FREObject[] passedArgs) {
		
		// The cast assumes this function is registered on a MediaPlayerExtensionContext; any other
		// context throws an uncaught ClassCastException.
		MediaPlayerExtensionContext mediaPlayerContext = (MediaPlayerExtensionContext) freContext;

		// With no arguments nothing is stored or shown.
		if(passedArgs.length > 0){
			
			try {
				String intendedMetaData = passedArgs[0].getAsString();
				Log.d("aaamp", "Setting lock screen metadata to..." + intendedMetaData);
				
				// Stored before the editor call, so the value is kept even when the client step
				// fails.
				mediaPlayerContext.setCurrentPlayingMetaData(intendedMetaData);

				// Throws NotActiveException before Init has run, so the title is then stored but
				// not shown. Passing true clears earlier metadata, leaving only the title.
				RemoteControlClient.MetadataEditor metadataEditor = RemoteControlClientHandler.getRemoteControlClient().editMetadata(true);
				
				metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, intendedMetaData);
				// Nothing reaches the client until apply commits the edit.
				metadataEditor.apply();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (FRETypeMismatchException e) {
				e.printStackTrace();
			} catch (FREInvalidObjectException e) {
				e.printStackTrace();
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			} catch (NotActiveException e) {
				e.printStackTrace();
			}
		}
		// The caller gets null whether or not the update succeeded.
		return null;
	}

}
