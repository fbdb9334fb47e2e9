/*
 * Loads AndroidUtilsExtension into a Robolectric activity through ExtensionHost. Checks that each
 * createContext gives a new context, that exactly the listed functions are registered and that a
 * launch extra comes back as a query string. Also checks that the prompt's OK button queues a
 * status event and that GetModelName follows Build.MODEL.
 */
package bbc.mobile.extensions.androidutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import host.ExtensionHost;

public class AndroidUtilsExtensionTest extends ExtensionHost {

    @Test
    public void runsItsOwnAndTheSharedFunctions() {
        AndroidUtilsExtension androidUtils = new AndroidUtilsExtension();
        start(androidUtils, new Intent().putExtra("programme", "b006m86d"));
        // assertNotSame: this extension makes a fresh context per call, unlike
        // MediaPlayerExtension, whose test expects the same one.
        assertNotSame(context, androidUtils.createContext(""));
        assertEquals(Set.of("getWidth", "getHeight", "getLaunchParameters", "log", "createUserPrompt",
                "takeUserToMarket", "checkInstalledPackage", "launchApplication", "GetModelName", "GetOsVersion",
                "ShowOptionsDialog", "GetOsNumber"), context.getFunctions().keySet());

        // The launch extra programme=b006m86d comes back as "/?programme=b006m86d".
        assertEquals("/?programme=b006m86d", value("getLaunchParameters"));
        call("createUserPrompt", "Update", "A new version is out.", 1);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OK", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // events(0) runs due main-looper work, then drains the queue; the trimmed join leaves only
        // the code when the second part is empty.
        assertEquals(List.of("USER_PROMPT_OK"), events(0));

        // GetModelName reads Build.MODEL, so setting it through the shadow changes the returned
        // string.
        ShadowBuild.setModel("Nexus 7");
        assertEquals("Nexus 7", value("GetModelName"));
    }
}
