package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import uk.co.quarator.android.calabash.MessageService;

/**
 * Does the AIR runtime's part for the tests and the example: loads an extension into an activity,
 * calls its functions by name, and reads the status events it dispatches.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ExtensionHost {
    protected FREExtension extension;
    protected FREContext context;
    protected Activity activity;

    protected void start(FREExtension loaded, Intent launch) {
        activity = Robolectric.buildActivity(Activity.class, launch).setup().get();
        extension = loaded;
        extension.initialize();
        context = extension.createContext("");
        context.setActivity(activity);
    }

    protected FREObject call(String name, Object... args) {
        return context.getFunctions().get(name).call(context, FREObject.arguments(args));
    }

    /** The result as ActionScript would print it. */
    protected String value(String name, Object... args) {
        return String.valueOf(call(name, args));
    }

    /** Runs what the main looper has due within the given time, then gives the queued events. */
    protected List<String> events(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        List<String> events = new ArrayList<String>();
        for (String[] event; (event = context.pollStatusEvent()) != null;) {
            events.add((event[0] + " " + event[1]).trim());
        }
        return events;
    }

    /** The device's package manager, where other apps are installed. */
    protected static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /** Installs the test runner's message service stand-in for its action, as another app. */
    protected static MessageService installMessageService() {
        ComponentName name = new ComponentName("uk.co.quarator.android.calabash.runner", MessageService.class.getName());
        packages().addServiceIfNotPresent(name);
        packages().addIntentFilterForService(name, new IntentFilter("uk.co.quarator.android.calabash.MessageService"));
        MessageService service = Robolectric.setupService(MessageService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(name, service.onBind(null));
        return service;
    }

    @After
    public void disposeExtension() {
        if (extension != null) {
            extension.dispose();
        }
    }
}
