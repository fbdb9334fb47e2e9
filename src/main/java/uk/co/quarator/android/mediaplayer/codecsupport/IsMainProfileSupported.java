/*
 * Reports to ActionScript whether any H.264 decoder lists the Main profile, using a fresh
 * CodecManager on each call; on devices below Jelly Bean the check yields false.
 */
package uk.co.quarator.android.mediaplayer.codecsupport;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import uk.co.quarator.android.mediaplayer.MediaPlayerExtension;

public class IsMainProfileSupported  implements FREFunction
{
	@Override
	public FREObject call(FREContext freContext, FREObject[] passedArgs) {
		CodecManager manager = new CodecManager();
		return MediaPlayerExtension.makeFREBoolean(manager.isCodecSupportedForProfile(CodecManager.Profile.MAIN));
	}
}
