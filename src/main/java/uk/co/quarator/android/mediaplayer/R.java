package uk.co.quarator.android.mediaplayer;

public final class R
{
    public static final class string
    {
        public final static int app_name = 0x7f030000;
    }

    public static final class drawable
    {
        public final static int ic_launcher = 0x7f020000;
        public final static int ouya_icon = 0x7f020001;
        public final static int status_bar_icon = 0x7f020002;
        public final static int status_icon = 0x7f020003;
    }
    
    public static final class style {
    	public static final int AppTheme = 0x7f040000;
    }
    
    public static final class attr {
    }
}
