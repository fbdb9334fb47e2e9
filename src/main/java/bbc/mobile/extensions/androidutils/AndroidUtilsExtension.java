/*
 * Extension entry point: createContext ignores its type argument and returns a new
 * AndroidUtilsExtensionContext on each call, while initialize and dispose do nothing.
 */
package bbc.mobile.extensions.androidutils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AndroidUtilsExtension implements FREExtension {
    public void initialize() {

    }

    public FREContext createContext(String type) {
        return new AndroidUtilsExtensionContext();
    }

    public void dispose() {

    }
}
