/*
 * Answers whether the device has an H.264 decoder for a given profile. isCodecSupportedForProfile
 * calls getAvcDecodersSafe, which returns null below Jelly Bean and otherwise lists every matching
 * decoder profile-level entry. filterMaxCodecs then keeps one entry per codec name, and a
 * non-empty result means supported.
 */
package uk.co.quarator.android.mediaplayer.codecsupport;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodecManager
{
	private static final String SUPPORTED_TYPE_AVC = "video/avc"; // H.264 Advanced Video Coding
	
	public static boolean isCapableOfDetection()
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			return true;
		
		return false;
	}
	
	/**
	 * Null means detection cannot run on this platform level, which differs from an empty list
	 * meaning no matching decoder was found.
	 */
	private List<FlattenedCodecInfo> getAvcDecodersSafe(Profile aProfile)
	{
		List<FlattenedCodecInfo> avcDecoders = null;
		if(isCapableOfDetection())
		{
			switch(aProfile)
			{
				case BASELINE:
					avcDecoders = getAvcDecodersUnsafe(MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
					break;
				case MAIN:
					avcDecoders = getAvcDecodersUnsafe(MediaCodecInfo.CodecProfileLevel.AVCProfileMain);
					break;
				case HIGH:
					avcDecoders = getAvcDecodersUnsafe(MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
					break;
				default:
					throw new IllegalArgumentException();
			}
		}
		return avcDecoders;
	}
	
	/**
	 * Callers must check isCapableOfDetection first, as getAvcDecodersSafe does. The argument is
	 * compared with the profile field of each profileLevels entry, and a decoder gets one entry
	 * for each matching level it lists.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private List<FlattenedCodecInfo> getAvcDecodersUnsafe(int aCodecProfileLevel)
	{
		List<FlattenedCodecInfo> avcDecoders = new ArrayList<FlattenedCodecInfo>();
		
		int numCodecs = MediaCodecList.getCodecCount();
		for(int i=0;i<numCodecs;i++)
		{
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
			if(codecInfo.isEncoder())
				continue;
			
			String[] supportedTypes = codecInfo.getSupportedTypes();
			for(String type: supportedTypes)
			{
				// contains rather than equals, so any type string that includes video/avc matches.
				if(type.contains(SUPPORTED_TYPE_AVC))
				{
					MediaCodecInfo.CodecCapabilities capabilities =  codecInfo.getCapabilitiesForType(type);
					for(int j=0; j<capabilities.profileLevels.length; j++)
					{
						MediaCodecInfo.CodecProfileLevel profileLevel = capabilities.profileLevels[j];
						if(profileLevel.profile == aCodecProfileLevel)
						{
							FlattenedCodecInfo fci = new FlattenedCodecInfo(codecInfo.getName(), type, profileLevel.profile, profileLevel.level);
							avcDecoders.add(fci);
						}
					}
				}
			}
		}
		return avcDecoders;
	}
	
	public Boolean isCodecSupportedForProfile(Profile aProfile)
	{
		List<FlattenedCodecInfo> avcDecoders = filterMaxCodecs(getAvcDecodersSafe(aProfile));
		
		return avcDecoders != null && avcDecoders.size() > 0;
	}
	
	/**
	 * Keeps, for each codec name, the entry with the largest level constant; when levels are
	 * equal, the first one seen stays. Two entries for one decoder at AVCLevel31 and AVCLevel41
	 * collapse to the AVCLevel41 one. Output order follows HashMap iteration, not the input order,
	 * and null input returns null.
	 */
	private List<FlattenedCodecInfo> filterMaxCodecs(List<FlattenedCodecInfo> aCodecs)
	{
		List<FlattenedCodecInfo> filtered = null;
		if(aCodecs == null)
			return filtered;
		
		// Create a map of codec names to the highest level instances supported.
		Map<String, FlattenedCodecInfo> map = new HashMap<String,FlattenedCodecInfo>();
		for(FlattenedCodecInfo fci : aCodecs)
		{
			String name = fci.getCodecName();
			FlattenedCodecInfo currentMaxForCodec = map.get(name);
			if(currentMaxForCodec == null)
			{
				map.put(name, fci);
			}
			else
			{
				if(currentMaxForCodec.getLevel() >= fci.getLevel())
					continue;
				map.put(name, fci);
			}
		}
		
		// Create list from map
		filtered = new ArrayList<FlattenedCodecInfo>();
		for(String key: map.keySet())
		{
			filtered.add(map.get(key));
		}
		return filtered;
	}

	enum Profile
	{
		BASELINE, MAIN, HIGH
	}
}
