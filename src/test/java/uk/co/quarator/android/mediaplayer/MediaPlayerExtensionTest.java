/*
 * Drives MediaPlayerExtension through ExtensionHost under Robolectric. Each test starts the
 * extension in a new activity, calls functions by name and checks the effect through Android
 * shadows: audio manager, services, dialogs, wake locks, codec list, views and remote control
 * client. Status events are read through events(millis), which advances the main looper first, so
 * timed work is tested by passing a time. Tests that change static state, such as SDK_INT or the
 * codec list, restore or reset it.
 */
package uk.co.quarator.android.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.media.RemoteControlClient;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowViewConfiguration;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import host.ExtensionHost;
import uk.co.quarator.android.mediaplayer.audiofocus.AudioFocusListener;
import uk.co.quarator.android.mediaplayer.notification.AudioNotificationService;
import uk.co.quarator.android.mediaplayer.remotecontrol.RemoteControlClientHandler;

public class MediaPlayerExtensionTest extends ExtensionHost {

    /**
     * Three devices, the middle one without an id. The dialog should list two, and position 1 is
     * then "tv-2".
     */
    private static final String CAST_DEVICES = "{\"deviceList\":[{\"id\":\"tv-1\",\"name\":\"Lounge\"},"
            + "{\"name\":\"no id\"},{\"id\":\"tv-2\",\"name\":\"Kitchen\"}]}";

    private void startMediaPlayer() {
        start(new MediaPlayerExtension(), new Intent());
    }

    @Test
    public void createsOneSharedContextAndDisposeGivesUpAudioFocus() {
        MediaPlayerExtension mediaPlayer = new MediaPlayerExtension();
        start(mediaPlayer, new Intent());
        // assertSame: every createContext returns the one shared context.
        assertSame(context, mediaPlayer.createContext(""));
        assertEquals(Set.of("getWidth", "getHeight",
                "getLaunchParameters", "log", "createUserPrompt", "takeUserToMarket", "checkInstalledPackage",
                "launchApplication", "GetModelName", "GetManufacturerName", "GetOsVersion", "ShowOptionsDialog",
                "GetOsNumber", "GetChipset", "displayNotificationBar", "removeNotificationBar", "requestAudioFocus",
                "relinquishAudioFocus", "hasHardwareButtons", "acquireWakeLock", "showCastDialog",
                "storeInPickupProvider", "isMainProfileSupported", "setWindowFocusListener", "getStatusBarHeight",
                "getConnectionType", "initRemoteControlPlaybackControls", "setRemoteControlMetaData",
                "setRemoteControlPlaybackState", "hideSystemNavigationBar", "showSystemNavigationBar"),
                context.getFunctions().keySet());

        assertEquals("true", value("requestAudioFocus"));
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Clearing the field stops disposeExtension in @After from disposing a second time after
        // the explicit dispose below.
        extension = null;
        mediaPlayer.dispose();
        // Focus must be abandoned with the same singleton listener that requested it.
        assertSame(AudioFocusListener.getInstance(), shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void notificationBarRunsThroughTheForegroundService() {
        startMediaPlayer();
        call("displayNotificationBar", "Now playing", "Radio 4");
        // The function starts AudioNotificationService instead of posting a notification itself.
        // Robolectric only records the started intent, so the test builds the service from that
        // intent.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(AudioNotificationService.class.getName(), started.getComponent().getClassName());
        ServiceController<AudioNotificationService> service = Robolectric.buildService(AudioNotificationService.class, started);
        // Flags 0 and start id 1 stand for a first plain start.
        service.create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Now playing", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Radio 4", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        call("removeNotificationBar");
        // removeNotificationBar must stop the same component that displayNotificationBar started.
        assertEquals(started.getComponent(), shadowOf(activity).getNextStoppedService().getComponent());
        service.destroy();
        // After destroy the service has left the foreground and no notification is left behind.
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void audioFocusLossIsReported() {
        startMediaPlayer();
        assertEquals("true", value("requestAudioFocus"));
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Calling the listener stored with the last focus request simulates the system taking
        // focus away.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(List.of("AUDIOFOCUS_LOSS status"), events(0));
    }

    @Test
    public void hardwareButtonsFollowThePermanentMenuKey() {
        startMediaPlayer();
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        // hasHardwareButtons follows ViewConfiguration's permanent menu key, so false gives
        // "false".
        assertEquals("false", value("hasHardwareButtons"));
    }

    @Test
    public void wakeLockLastsForTheScreenOffTimeout() {
        startMediaPlayer();
        // With a 30000 ms screen-off timeout the lock is still held at 29000 ms and released by
        // 31000 ms, so its duration follows the setting.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        call("acquireWakeLock");
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        events(29000);
        assertTrue(lock.isHeld());
        events(2000);
        assertFalse(lock.isHeld());
    }

    @Test
    public void castDialogPickReturnsToTheCallerWithTheDevice() {
        ComponentName caller = new ComponentName("com.example.tv", "com.example.tv.PlayerActivity");
        packages().addActivityIfNotPresent(caller);
        start(new MediaPlayerExtension(), new Intent().putExtra("cast", CAST_DEVICES)
                .putExtra("callbackActivityComponent", new Intent().setComponent(caller)));
        // 12.5 is the playback position, which comes back unchanged in the callback's extra.
        call("showCastDialog", 12.5);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, dialog.getListView().getAdapter().getCount()); // the entry without an id is skipped
        // The second listed entry is tv-2, because the entry without an id takes no position.
        shadowOf(dialog).clickOnItem(1);
        Intent callback = shadowOf(activity).getNextStartedActivity();
        assertEquals(caller, callback.getComponent());
        assertEquals("tv-2", callback.getStringExtra("castDeviceId"));
        assertEquals(1, callback.getIntExtra("reason", 0));
        assertEquals(12.5, callback.getDoubleExtra("playbackPosition", 0), 0);
        // After handing off to the caller the activity finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorPathsShowNothingAndThrowNothing() {
        startMediaPlayer();
        // Without a "cast" launch extra no dialog is shown.
        call("showCastDialog", 0.0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With no client, setting state and metadata must not throw, and the metadata is still
        // kept in the context.
        RemoteControlClientHandler.setRemoteControlClient(null);
        call("setRemoteControlPlaybackState", "paused");
        call("setRemoteControlMetaData", "The Archers");
        assertEquals("The Archers", ((MediaPlayerExtensionContext) context).getCurrentPlayingMetaData());
    }

    @Test
    public void mainProfileNeedsAnAvcDecoderListingIt() {
        startMediaPlayer();
        // A decoder that lists only the Baseline profile is not enough.
        ShadowMediaCodecList.addCodec(avcDecoder("baseline.decoder", CodecProfileLevel.AVCProfileBaseline));
        assertEquals("false", value("isMainProfileSupported"));
        ShadowMediaCodecList.reset(); // MediaCodecList keeps the list it read first
        ShadowMediaCodecList.addCodec(avcDecoder("main.decoder", CodecProfileLevel.AVCProfileMain));
        assertEquals("true", value("isMainProfileSupported"));
    }

    /**
     * Builds an AVC decoder description for 1920x1080 with a single profile at level 4.
     */
    private static android.media.MediaCodecInfo avcDecoder(String name, int profile) {
        CodecProfileLevel profileLevel = new CodecProfileLevel();
        profileLevel.profile = profile;
        profileLevel.level = CodecProfileLevel.AVCLevel4;
        return MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
                .setProfileLevels(new CodecProfileLevel[] { profileLevel })
                .setColorFormats(new int[] { CodecCapabilities.COLOR_FormatYUV420Flexible }).build()).build();
    }

    @Test
    public void windowFocusChangesAreReportedWhileListening() {
        startMediaPlayer();
        // Focus loss then gain must arrive in that order while the listener is set.
        call("setWindowFocusListener", true);
        focus(false);
        focus(true);
        assertEquals(List.of("WINDOW_FOCUS_LOSS status", "WINDOW_FOCUS_GAIN status"), events(0));
        call("setWindowFocusListener", false);
        focus(false);
        // After setWindowFocusListener(false) the shared listener is removed, so a later focus
        // change queues nothing.
        assertEquals(List.of(), events(0));
    }

    /**
     * Sends the focus change through the view root and idles the looper so listeners run before
     * events are read.
     */
    private void focus(boolean hasFocus) {
        ((ShadowViewRootImpl) Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(hasFocus);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusBarHeightOnlyWhenTheContentIsBelowIt() {
        startMediaPlayer();
        View content = activity.findViewById(android.R.id.content);
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        // Guards against a missing resource, which would make both checks below pass trivially
        // with 0.
        assertTrue(statusBar > 0);
        content.setTop(statusBar);
        // The height is reported only while the content view starts below the status bar; with top
        // 0 the result is "0".
        assertEquals(String.valueOf(statusBar), value("getStatusBarHeight"));
        content.setTop(0);
        assertEquals("0", value("getStatusBarHeight"));
    }

    @Test
    public void remoteControlReachesTheClientAndMediaButtonsReachActionScript() {
        startMediaPlayer();
        call("initRemoteControlPlaybackControls", true);
        call("setRemoteControlPlaybackState", "paused");
        call("setRemoteControlMetaData", "The Archers");
        // The client is read from the handler's private static field to check what the calls set
        // on it.
        RemoteControlClient client = ReflectionHelpers.getStaticField(RemoteControlClientHandler.class, "remoteControlClient");
        // The string "paused" must map to PLAYSTATE_PAUSED.
        assertEquals(RemoteControlClient.PLAYSTATE_PAUSED, (int) ReflectionHelpers.getField(client, "mPlaybackState"));
        assertEquals("The Archers", ((android.os.Bundle) ReflectionHelpers.getField(client, "mMetadata"))
                .getString(String.valueOf(android.media.MediaMetadataRetriever.METADATA_KEY_TITLE)));

        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)));
        activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // A NEXT key-down broadcast and a becoming-noisy broadcast must give these two events, in
        // that order.
        assertEquals(List.of("REMOTE_CONTROL_NEXT_DOWN status", "PAUSE status"), events(0));
    }

    @Test
    public void navigationBarIsHiddenThenShownAgain() {
        startMediaPlayer();
        View decor = activity.getWindow().getDecorView();
        call("hideSystemNavigationBar");
        // 10 ms lets posted UI work run before the flags are read.
        events(10);
        // The exact visibility value is checked, so any added or dropped flag fails the test.
        assertEquals(0x707, decor.getSystemUiVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        call("showSystemNavigationBar");
        // Showing the bar queues SYSTEM_NAVIGATION_BAR_SHOWN.
        assertTrue(events(10).contains("SYSTEM_NAVIGATION_BAR_SHOWN status"));
        assertEquals(0x700, decor.getSystemUiVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void belowJellyBeanShowingTheNavigationBarHidesNothing() {
        startMediaPlayer();
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to run below Jelly Bean; finally restores the real level so later tests are
        // unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1);
        try {
            call("showSystemNavigationBar");
            events(10);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // At that level, showing the navigation bar leaves the visibility at
        // SYSTEM_UI_FLAG_VISIBLE and no FLAG_FULLSCREEN is set.
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
