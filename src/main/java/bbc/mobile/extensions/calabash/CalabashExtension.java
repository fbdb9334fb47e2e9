/*
 * Keeps one CalabashExtensionContext in a static field. The first createContext call creates it,
 * and later calls return that same instance whatever the type. getCalabashExtensionContext returns
 * null until the first createContext call.
 */
package bbc.mobile.extensions.calabash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class CalabashExtension implements FREExtension {

	private static CalabashExtensionContext calabashExtensionContext;

	public void initialize() {

	}

	@Override
	public FREContext createContext(String type) {
		if (calabashExtensionContext == null) {
			calabashExtensionContext = new CalabashExtensionContext();
		}
		return calabashExtensionContext;
	}

	public static CalabashExtensionContext getCalabashExtensionContext() {
		return calabashExtensionContext;
	}

	public void dispose() {

	}

}
