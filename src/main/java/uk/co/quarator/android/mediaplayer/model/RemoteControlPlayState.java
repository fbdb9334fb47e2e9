/*
 * Lists the lowercase text values that name each playback state, from playing and paused through
 * to buffering, error and stopped. Code comparing states must use these exact strings.
 */
package uk.co.quarator.android.mediaplayer.model;

public class RemoteControlPlayState {

    public static final String PLAYING = "playing";
    public static final String FAST_FORWARDING = "fast_forwarding";
    public static final String REWINDING = "rewinding";
    public static final String SKIPPING_FORWARDS = "skipping_forwards";
    public static final String SKIPPING_BACKWARDS = "skipping_backwards";
    public static final String PAUSED = "paused";
    public static final String ERROR = "error";
    public static final String BUFFERING = "buffering";
    public static final String STOPPED = "stopped";

}
