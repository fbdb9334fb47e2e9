/*
 * Holds one decoder's name, MIME type, AVC profile and AVC level as CodecManager found them, and
 * renders the profile and level as readable names for toString. The fields are set only in the
 * constructor and have no setters.
 */
package uk.co.quarator.android.mediaplayer.codecsupport;

import android.media.MediaCodecInfo;

class FlattenedCodecInfo
{
	private String mCodecName;
	private String mSupportedType;
	private int mProfile;
	private int mLevel;
	
	public FlattenedCodecInfo(String aCodecName, String aSupportedType, int aProfile, int aLevel)
	{
		mCodecName = aCodecName;
		mSupportedType = aSupportedType;
		mProfile = aProfile;
		mLevel = aLevel;
	}
	
	public String getCodecName() {
		return mCodecName;
	}

	public String getSupportedType() {
		return mSupportedType;
	}

	public int getProfile() {
		return mProfile;
	}

	public int getLevel() {
		return mLevel;
	}
	
	/**
	 * Maps the four listed AVC profile constants to short names; any other value gives
	 * "Unidentified AVC Profile: " followed by its raw number.
	 */
	public String getHumanReadableProfile()
	{
		String s = null;
		switch(mProfile)
		{
		case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
			s = "Baseline";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
			s = "Main";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCProfileExtended:
			s = "Extended";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
			s = "High";
			break;
		default:
			s = "Unidentified AVC Profile: " + mProfile;
		}
		return s;
	}
	
	/**
	 * Maps each listed AVC level constant to its constant name; an unlisted level gives
	 * "Unidentified AVC Level: " followed by its raw number.
	 */
	public String getHumanReadableLevel()
	{
		String s = null;
		switch(mLevel)
		{
		case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
			s = "AVCLevel1";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
			s = "AVCLevel11";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
			s = "AVCLevel12";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
			s = "AVCLevel13";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
			s = "AVCLevel1b";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
			s = "AVCLevel2";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
			s = "AVCLevel21";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
			s = "AVCLevel22";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
			s = "AVCLevel3";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
			s = "AVCLevel31";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
			s = "AVCLevel32";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel4:
			s = "AVCLevel4";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel41:
			s = "AVCLevel41";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel42:
			s = "AVCLevel42";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel5:
			s = "AVCLevel5";
			break;
		case MediaCodecInfo.CodecProfileLevel.AVCLevel51:
			s = "AVCLevel51";
			break;
		default:
			s = "Unidentified AVC Level: " + mLevel;
		}
		return s;
	}
	
	/**
	 * Joins name, type, profile and level with ": ", so a Main-profile decoder at AVCLevel31
	 * prints as "name: video/avc: Main: AVCLevel31".
	 */
	@Override
	public String toString()
	{
		return (mCodecName + ": " + mSupportedType + ": " + getHumanReadableProfile() + ": " + getHumanReadableLevel());
	}
}
