/*
 * The first test installs the runner's message service as another app and gives it a client that
 * records results. It then starts the extension and sends a command, which must reach ActionScript
 * as a status event. The test checks that postResult reaches the client and that getPackageName
 * returns the app's package. The second test checks that init without any service only logs the
 * failed binding.
 */
package bbc.mobile.extensions.calabash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import host.ExtensionHost;
import uk.co.quarator.android.calabash.ICalabashMessageClient;
import uk.co.quarator.android.calabash.MessageService;

public class CalabashExtensionTest extends ExtensionHost {

    @Test
    public void commandReachesActionScriptAndTheResultReachesTheRunner() throws Exception {
        MessageService runner = installMessageService();
        final List<String> results = new ArrayList<String>();
        runner.setClient(new ICalabashMessageClient.Stub() {
            @Override
            public void onInstrumentationResult(String message) {
                results.add(message);
            }
        });
        // The service is installed before start so that init's bind can resolve it.
        start(new CalabashExtension(), new Intent());
        call("init");
        // Idling lets the bind complete and drains the events queued by init, so the next
        // assertion sees only the command.
        events(0);
        runner.sendCommand("touch button marked:'Play'");
        // The command arrives as the event code "CALABASH_COMMAND" followed by the command text.
        assertEquals(List.of("CALABASH_COMMAND touch button marked:'Play'"), events(0));
        assertEquals("true", value("postResult", "true", ""));
        assertEquals(List.of("true"), results);
        assertEquals("air.uk.co.bbc.android.mediaplayer", value("getPackageName"));
    }

    @Test
    public void initWithNoServiceInstalledThrowsNothing() {
        start(new CalabashExtension(), new Intent());
        call("init");
        // The failure shows only in the log under the "Calabash" tag; nothing is thrown out of
        // call.
        assertTrue(ShadowLog.getLogsForTag("Calabash").stream().anyMatch(log -> log.msg.startsWith("Service binding failed")));
    }
}
