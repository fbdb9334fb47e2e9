package example;

import android.content.Intent;

import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import bbc.mobile.extensions.calabash.CalabashExtension;
import host.ExtensionHost;

/**
 * The example: does the AIR runtime's part for the extension class named by -Dextension. It calls
 * the functions listed in the file named by -Dcalls, one a line: a name, then the arguments as a
 * JSON array, where a nested array becomes an FREArray. -Dextras takes the launch extras as a JSON
 * object of strings. Prints each result and each status event.
 */
public class AirHost extends ExtensionHost {

    @Test
    public void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        JSONObject extras = new JSONObject(System.getProperty("extras", "{}"));
        for (Iterator<String> keys = extras.keys(); keys.hasNext();) {
            String key = keys.next();
            launch.putExtra(key, extras.getString(key));
        }
        start((FREExtension) Class.forName(System.getProperty("extension")).getDeclaredConstructor().newInstance(), launch);
        if (extension instanceof CalabashExtension) {
            installMessageService();
        }
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] nameAndArgs = line.trim().split("\\s+", 2);
            if (nameAndArgs[0].isEmpty()) {
                continue;
            }
            Object[] args = nameAndArgs.length > 1 ? toJava(new JSONArray(nameAndArgs[1])) : new Object[0];
            FREObject result = call(nameAndArgs[0], args);
            System.out.println(nameAndArgs[0] + " -> " + result);
            for (String event : events(1000)) {
                System.out.println("  status event: " + event);
            }
        }
    }

    private static Object[] toJava(JSONArray json) throws Exception {
        Object[] values = new Object[json.length()];
        for (int i = 0; i < values.length; i++) {
            Object value = json.get(i);
            values[i] = value instanceof JSONArray ? toJava((JSONArray) value) : value == JSONObject.NULL ? null : value;
        }
        return values;
    }
}
