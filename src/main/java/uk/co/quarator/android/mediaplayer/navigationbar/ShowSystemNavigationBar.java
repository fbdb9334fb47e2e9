/*
 * Restores the system bars for the activity's window when ActionScript calls it, then attaches the
 * shared visibility listener. It does this by posting a short-delay Runnable that clears the
 * full-screen window flags and resets system UI visibility. It mirrors HideSystemNavigationBar,
 * with the same visibility test, the same lazily created Handler and delay, and the same Jelly
 * Bean split in how the flags are undone.
 */
package uk.co.quarator.android.mediaplayer.navigationbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ShowSystemNavigationBar implements FREFunction {

    /**
     * Lazily created in doAfterWaiting on the first call's thread, which must have a Looper for
     * new Handler() to work.
     */
    private Handler handler;

    /**
     * Delay in milliseconds before the show Runnable runs.
     */
    public static final int DELAY_SHOWING_SYSTEM_UI = 10;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        final Window window = context.getActivity().getWindow();
        Runnable showNavigationBar = new Runnable() {

            public void run() {
                // Below Jelly Bean this clears the flags that HideSystemNavigationBar sets.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // SYSTEM_UI_FLAG_VISIBLE is 0, so this also drops HIDE_NAVIGATION and every
                    // other visibility flag.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                } else {
                    // From Jelly Bean the window flags added when hiding are cleared, and
                    // visibility keeps only the three layout flags that hiding set.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // Keeping the LAYOUT_* flags leaves content laid out behind the bars, so the
                    // content area is not resized when the bars come back.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
        };
        if (isSystemNavigationVisible(window)) {

            doAfterWaiting(showNavigationBar, DELAY_SHOWING_SYSTEM_UI);

            // This is the same singleton the hide function installs, so it reports
            // SYSTEM_NAVIGATION_BAR_SHOWN whichever function ran last.
            SystemNavigationBarDisplayedListener systemNavBarListener = SystemNavigationBarDisplayedListener.getInstance();

            window.getDecorView().setOnSystemUiVisibilityChangeListener(systemNavBarListener);
        }
        return null;
    }

    private boolean isSystemNavigationVisible(Window window) {
        int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
        boolean physicalNavBarVisible = (systemUiVisibility != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        return physicalNavBarVisible;
    }

    public void doAfterWaiting(Runnable showNavigationBar, int waitTime) {
        if (handler == null)
            handler = new Handler();

        // Each call queues another run on the Handler's thread, and earlier queued runs are not
        // cancelled.
        handler.postDelayed(showNavigationBar, waitTime);
    }
}
