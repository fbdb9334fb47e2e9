package uk.co.quarator.android.mediaplayer;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
