package uk.co.quarator.android.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.Arrays;

import org.junit.Test;

import host.ExtensionHost;
import uk.co.quarator.android.mediaplayer.audiofocus.AudioFocusListener;

public class MediaPlayerExtensionTest extends ExtensionHost {

    @Test
    public void createsOneSharedContextAndDisposeGivesUpAudioFocus() {
        MediaPlayerExtension mediaPlayer = new MediaPlayerExtension();
        start(mediaPlayer, new Intent());
        assertSame(context, mediaPlayer.createContext(""));
        assertTrue(context.getFunctions().keySet().containsAll(Arrays.asList("getWidth", "getHeight",
                "getLaunchParameters", "log", "createUserPrompt", "takeUserToMarket", "checkInstalledPackage",
                "launchApplication", "GetModelName", "GetManufacturerName", "GetOsVersion", "ShowOptionsDialog",
                "GetOsNumber", "GetChipset", "displayNotificationBar", "removeNotificationBar", "requestAudioFocus",
                "relinquishAudioFocus", "hasHardwareButtons", "acquireWakeLock", "showCastDialog",
                "storeInPickupProvider", "isMainProfileSupported", "setWindowFocusListener", "getStatusBarHeight",
                "getConnectionType", "initRemoteControlPlaybackControls", "setRemoteControlMetaData",
                "setRemoteControlPlaybackState", "hideSystemNavigationBar", "showSystemNavigationBar")));
        assertEquals(31, context.getFunctions().size());

        assertEquals("true", value("requestAudioFocus"));
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        extension = null;
        mediaPlayer.dispose();
        assertSame(AudioFocusListener.getInstance(), shadowOf(audio).getLastAbandonedAudioFocusListener());
    }
}
