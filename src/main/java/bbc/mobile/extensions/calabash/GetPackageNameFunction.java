package bbc.mobile.extensions.calabash;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Returns the package name of the activity the extension runs in.
 */
public class GetPackageNameFunction implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		try {
			return FREObject.newObject(context.getActivity().getPackageName());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}
}
