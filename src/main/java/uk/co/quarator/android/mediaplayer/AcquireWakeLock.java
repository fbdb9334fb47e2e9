package uk.co.quarator.android.mediaplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.provider.Settings.SettingNotFoundException;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/***
 * Keeps the screen awake for the duration of the device's screen sleep time, as set in Settings,
 * since the device should not sleep while video is playing.
 */

@SuppressLint("Wakelock")
public class AcquireWakeLock implements FREFunction {
	
	/**
	 * Milliseconds, so this is a 15 second fallback.
	 */
	private final static int DEFAULT_SCREEN_TIMEOUT = 15000;
	
    @Override
	public FREObject call(FREContext context, FREObject[] args) {
    	
        // get application context, then request systems services and set up lock
        PowerManager powerManager = (PowerManager) context.getActivity().getApplicationContext().getSystemService(Context.POWER_SERVICE);
        // Each call creates a new lock tagged with this class name. ON_AFTER_RELEASE keeps the
        // screen on a little longer after the lock ends.
        WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getClass().getName());

        //Default timeout at 15 seconds
        int sleeptime = DEFAULT_SCREEN_TIMEOUT;
        
        //Try get the current setting set in the settings, although we have a fallback default at 15 seconds
        try {
        	// Milliseconds. If the setting is missing or the resolver call throws, the 15000 ms
        	// default stays.
        	sleeptime = android.provider.Settings.System.getInt(context.getActivity().getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (SettingNotFoundException e) {
        } catch (IllegalStateException e){}

        // request the required lock
        wakeLock.acquire(sleeptime);

        // The timed acquire releases the lock by itself after sleeptime, so nothing keeps a
        // reference to release it.
        return null;
    }
}
