/*
 * A single system-UI visibility listener that, once given an FREContext, tells ActionScript when
 * the system bars reappear and clears the window's full-screen flags at that moment. Both
 * navigation bar functions attach this one instance to the decor view. setFreContext must be
 * called first, or every visibility change is ignored.
 */
package uk.co.quarator.android.mediaplayer.navigationbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.adobe.fre.FREContext;

import uk.co.quarator.android.mediaplayer.model.NativeStatus;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class SystemNavigationBarDisplayedListener implements View.OnSystemUiVisibilityChangeListener {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static SystemNavigationBarDisplayedListener instance = new SystemNavigationBarDisplayedListener();
    /**
     * Null until setFreContext runs; it is then kept until replaced.
     */
    private FREContext freContext;

    private SystemNavigationBarDisplayedListener() {
    }

    public void setFreContext(FREContext freContext) {
        this.freContext = freContext;
    }

    public static SystemNavigationBarDisplayedListener getInstance() {
        return instance;
    }

    @Override
    public void onSystemUiVisibilityChange(int displayChange) {
        if (freContext != null) {
            // A value of 0 means no system UI flag is set, so the bars are showing. LOW_PROFILE
            // alone also counts, since it only dims them. Any value that includes HIDE_NAVIGATION
            // or FULLSCREEN is ignored.
            if (displayChange == 0 || displayChange == View.SYSTEM_UI_FLAG_LOW_PROFILE) {
                Window window = freContext.getActivity().getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.clearFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
                try {
                    // Any exception from dispatching is swallowed, so a failed event cannot escape
                    // the UI callback.
                    freContext.dispatchStatusEventAsync(NativeStatus.SYSTEM_NAVIGATION_BAR_SHOWN, "status");
                } catch (Exception e) {
                }
            }
        }
    }
}
