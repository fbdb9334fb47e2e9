/*
 * These tests drive the media player extension's shared Android-utility functions through
 * ExtensionHost and check what each function returns as a string, along with the dialogs, started
 * activities, log entries and status events it leaves behind. Each test starts a fresh extension
 * through startMediaPlayer. Device state that is read at startup is set before the start: Build
 * fields, installed packages and the content provider. Display size and the active network are set
 * after the start, so the functions must read them when they are called.
 */
package uk.co.quarator.android.mediaplayer.androidutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import host.ExtensionHost;
import uk.co.quarator.android.mediaplayer.MediaPlayerExtension;

/**
 * The shared Android-utilities functions, through the media player's context.
 */
public class AndroidUtilsFunctionsTest extends ExtensionHost {

    /**
     * The launch Intent's extras are what getLaunchParameters later reports, so any test that
     * needs parameters passes them here.
     */
    private void startMediaPlayer(Intent launch) {
        start(new MediaPlayerExtension(), launch);
    }

    @Test
    public void displaySizeInPixels() {
        startMediaPlayer(new Intent());
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The size is set after startup, and the expected "1080" and "1920" show that the width
        // and height are read when called rather than cached at start.
        shadowOf(display).setWidth(1080);
        shadowOf(display).setHeight(1920);
        assertEquals("1080", value("getWidth"));
        assertEquals("1920", value("getHeight"));
    }

    @Test
    public void launchParametersAsAQuery() {
        startMediaPlayer(new Intent().putExtra("a", "1").putExtra("b", "x"));
        // Extras "a"→"1" and "b"→"x" are expected to come back as a query string after "/", joined
        // by "&" in the order they were put.
        assertEquals("/?a=1&b=x", value("getLaunchParameters"));
    }

    @Test
    public void userPromptWithGivenLabelsReportsNo() {
        startMediaPlayer(new Intent());
        // The last two arguments become the button labels: "Stream" is checked as the positive
        // button, and "Wait" is the negative button clicked below.
        call("createUserPrompt", "Mobile data", "Stream anyway?", 2, "Stream", "Wait");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stream", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // A negative click must queue exactly one status code, USER_PROMPT_NO, with no other event
        // beside it.
        assertEquals(List.of("USER_PROMPT_NO"), events(0));
    }

    @Test
    public void optionPickGivesItsFirstWordThenOpensItsUri() {
        startMediaPlayer(new Intent());
        call("ShowOptionsDialog", new Object[] { "Share by email", "Open the website" },
                new Object[] { "mailto:someone@example.com", "http://www.example.com/" });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Nothing has started yet, because the URI opens only after the function's delay.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Waiting for the function's own delay constant yields "open status", built from the
        // label's first word "Open".
        assertEquals(List.of("open status"), events(ShowOptionsDialogFunction.DELAY_TO_ACTION_OPTIONS_ITEM_PRESSED));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.example.com/", opened.getDataString());
    }

    @Test
    public void deviceFacts() {
        // Build fields are set before startup so the extension sees these values.
        ShadowBuild.setModel("Nexus 7");
        ShadowBuild.setManufacturer("asus");
        ShadowBuild.setVersionRelease("4.4");
        ShadowBuild.setHardware("flo");
        startMediaPlayer(new Intent());
        assertEquals("Nexus 7", value("GetModelName"));
        assertEquals("asus", value("GetManufacturerName"));
        assertEquals("4.4", value("GetOsVersion"));
        assertEquals("35", value("GetOsNumber"));
        assertEquals("flo", value("GetChipset"));
    }

    @Test
    public void logWritesUnderTheTag() {
        startMediaPlayer(new Intent());
        call("log", "AirApp", "playback started");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("AirApp").get(0);
        // The message is expected at INFO level, under the tag passed as the first argument.
        assertEquals(Log.INFO, item.type);
        assertEquals("playback started", item.msg);
    }

    @Test
    public void otherApps() {
        ComponentName main = new ComponentName("com.example.player", "com.example.player.Main");
        // The activity needs a MAIN/LAUNCHER filter as well as being present, so that
        // launchApplication can find an entry point to start.
        packages().addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages().addIntentFilterForActivity(main, launcher);
        startMediaPlayer(new Intent());

        assertEquals("true", value("checkInstalledPackage", "com.example.player"));
        assertEquals("false", value("checkInstalledPackage", "com.example.absent"));
        // An absent package returns "false" and starts no activity, as the next assertion checks.
        assertEquals("false", value("launchApplication", "com.example.absent"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("true", value("launchApplication", "com.example.player"));
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());

        call("takeUserToMarket", "com.example.player");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.player", market.getDataString());
    }

    @Test
    public void valueReachesThePickupProvider() {
        PickupProvider provider = Robolectric.setupContentProvider(PickupProvider.class, "pickup");
        startMediaPlayer(new Intent());
        assertEquals("true", value("storeInPickupProvider", "content://pickup/items", "programme", "b006m86d"));
        assertEquals("b006m86d", provider.stored.getAsString("programme"));
    }

    /**
     * A minimal provider that only records inserts. Its other operations return null or 0 because
     * the test uses insert alone.
     */
    public static class PickupProvider extends ContentProvider {
        ContentValues stored;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the latest insert is kept, and the test reads "programme" from it.
            stored = values;
            // Returning a non-null row URI ("…/items/1") is what lets the store report "true".
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void connectionTypeOfTheActiveNetwork() {
        startMediaPlayer(new Intent());
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // getConnectionType is expected to report this type name, so it must be set even though
        // the shadow does not fill it in.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // the shadow leaves the name out
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        assertEquals("WIFI", value("getConnectionType"));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no active network, the reported type falls back to "NONE".
        assertEquals("NONE", value("getConnectionType"));
    }
}
