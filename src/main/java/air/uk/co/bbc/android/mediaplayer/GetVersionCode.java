package air.uk.co.bbc.android.mediaplayer;

/***
 * Utility class that prints the current app version code.
 * 
 */

public class GetVersionCode{
	/**
	 * Hard-coded, so this changes only when edited here by hand.
	 */
	private static final String VERSION = "3.1.12";
	
	public static void main (String[] args){
		System.out.println(VERSION);
	}
}
