/*
 * Acts as the context that the runtime asks for its callable functions. getFunctions builds a map
 * from the names the ActionScript side calls to fresh function objects, and the runtime dispatches
 * each call by looking up its name. It also holds metadata for the item being played, which
 * functions handed this context can read and replace. The set of names depends on the device API
 * level, so some calls have no entry on older devices.
 */
package uk.co.quarator.android.mediaplayer;

import android.os.Build;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.android.mediaplayer.androidutils.AndroidLogFunction;
import uk.co.quarator.android.mediaplayer.androidutils.CheckInstalledPackageFunction;
import uk.co.quarator.android.mediaplayer.androidutils.CreateUserPrompt;
import uk.co.quarator.android.mediaplayer.androidutils.GetChipset;
import uk.co.quarator.android.mediaplayer.androidutils.GetConnectionTypeFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetHeightFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetLaunchParametersFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetManufacturerNameFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetModelNameFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetOSNumberFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetOSVersionFunction;
import uk.co.quarator.android.mediaplayer.androidutils.GetWidthFunction;
import uk.co.quarator.android.mediaplayer.androidutils.LaunchApplicationFunction;
import uk.co.quarator.android.mediaplayer.androidutils.ShowOptionsDialogFunction;
import uk.co.quarator.android.mediaplayer.androidutils.StoreInPickupProvider;
import uk.co.quarator.android.mediaplayer.androidutils.TakeUserToMarket;
import uk.co.quarator.android.mediaplayer.audiofocus.RelinquishAudioFocus;
import uk.co.quarator.android.mediaplayer.audiofocus.RequestAudioFocus;
import uk.co.quarator.android.mediaplayer.codecsupport.IsMainProfileSupported;
import uk.co.quarator.android.mediaplayer.navigationbar.DoesDeviceHaveHardwareButtons;
import uk.co.quarator.android.mediaplayer.navigationbar.GetStatusBarHeight;
import uk.co.quarator.android.mediaplayer.navigationbar.HideSystemNavigationBar;
import uk.co.quarator.android.mediaplayer.navigationbar.SetWindowFocusListener;
import uk.co.quarator.android.mediaplayer.navigationbar.ShowSystemNavigationBar;
import uk.co.quarator.android.mediaplayer.notification.DisplayNotificationBarFunction;
import uk.co.quarator.android.mediaplayer.notification.RemoveNotificationBarFunction;
import uk.co.quarator.android.mediaplayer.remotecontrol.InitRemoteControlPlaybackControls;
import uk.co.quarator.android.mediaplayer.remotecontrol.SetRemoteControlMetaData;
import uk.co.quarator.android.mediaplayer.remotecontrol.SetRemoteControlPlaybackState;

public class MediaPlayerExtensionContext extends FREContext {
	
	// Cached info for the currently playing item.
	private String currentPlayingMetaData = "";
	
	/**
	 * Returns the value last stored by setCurrentPlayingMetaData, or the initial value if nothing
	 * was stored.
	 */
	public String getCurrentPlayingMetaData() {
		return currentPlayingMetaData;
	}

	/**
	 * Overwrites the cached metadata; the last writer wins, since MediaPlayerExtension hands out a
	 * single shared context instance.
	 */
	public void setCurrentPlayingMetaData(String currentPlayingMetaData) {
		this.currentPlayingMetaData = currentPlayingMetaData;
	}

    @Override
	public Map<String, FREFunction> getFunctions() {
		 // Each call builds a new map with new function instances. Keys are matched exactly, so
		 // their mixed casing (log, GetModelName, GetOsVersion) must match the caller's spelling.
		 Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		 functionMap.put("getWidth", new GetWidthFunction());
		 functionMap.put("getHeight", new GetHeightFunction());
		 functionMap.put("getLaunchParameters", new GetLaunchParametersFunction());
		 functionMap.put("log", new AndroidLogFunction());
		 functionMap.put("createUserPrompt", new CreateUserPrompt());
		 functionMap.put("takeUserToMarket", new TakeUserToMarket());
		 functionMap.put("checkInstalledPackage", new CheckInstalledPackageFunction());
		 functionMap.put("launchApplication", new LaunchApplicationFunction());
		 functionMap.put("GetModelName", new GetModelNameFunction());
		 functionMap.put("GetManufacturerName", new GetManufacturerNameFunction());
		 functionMap.put("GetOsVersion", new GetOSVersionFunction());
		 functionMap.put("ShowOptionsDialog", new ShowOptionsDialogFunction());
		 functionMap.put("GetOsNumber", new GetOSNumberFunction());
		 functionMap.put("GetChipset", new GetChipset());
		 functionMap.put("displayNotificationBar", new DisplayNotificationBarFunction());
		 functionMap.put("removeNotificationBar", new RemoveNotificationBarFunction());
		 functionMap.put("requestAudioFocus", new RequestAudioFocus());
		 functionMap.put("relinquishAudioFocus", new RelinquishAudioFocus());
		 functionMap.put("hasHardwareButtons", new DoesDeviceHaveHardwareButtons());
		 functionMap.put("acquireWakeLock", new AcquireWakeLock());
		 // showCastDialog reads the playback position from its first argument.
		 functionMap.put("showCastDialog", new CastDeviceDialogFunction());
		 functionMap.put("storeInPickupProvider", new StoreInPickupProvider());
		 functionMap.put("isMainProfileSupported", new IsMainProfileSupported());
		 functionMap.put("setWindowFocusListener", new SetWindowFocusListener());
		 functionMap.put("getStatusBarHeight", new GetStatusBarHeight());
		 functionMap.put("getConnectionType", new GetConnectionTypeFunction());


		 // The remote control functions are registered only above ICE_CREAM_SANDWICH, that is from
		 // API 15; on API 14 and below these names are absent from the map.
		 if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			 functionMap.put("initRemoteControlPlaybackControls", new InitRemoteControlPlaybackControls());
			 functionMap.put("setRemoteControlMetaData", new SetRemoteControlMetaData());
			 functionMap.put("setRemoteControlPlaybackState", new SetRemoteControlPlaybackState());
		 }

		 // Hiding and showing the navigation bar are registered above HONEYCOMB, so from API 12,
		 // while MediaPlayerExtension gives the navigation bar listener the context only from API
		 // 14.
		 if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB){
			 functionMap.put("hideSystemNavigationBar", new HideSystemNavigationBar());
			 functionMap.put("showSystemNavigationBar", new ShowSystemNavigationBar());
		 }
		
		 return functionMap;
	}

	/**
	 * Does nothing itself; giving up audio focus and clearing listener links happen in
	 * MediaPlayerExtension.dispose.
	 */
	@Override
	public void dispose() {
	}

}
