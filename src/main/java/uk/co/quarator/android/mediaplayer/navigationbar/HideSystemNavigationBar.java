/*
 * Hides the system navigation and status bars for the activity's window when ActionScript calls
 * it, then attaches the shared visibility listener so ActionScript hears when the bars come back.
 * The hiding runs in a Runnable posted with a short delay through a lazily created Handler. Below
 * Jelly Bean it sets only fullscreen and HIDE_NAVIGATION; from Jelly Bean on it also adds layout
 * flags. ShowSystemNavigationBar undoes these flags.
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
public class HideSystemNavigationBar implements FREFunction {

    /**
     * Created on first use in doAfterWaiting. new Handler() binds to the calling thread's Looper,
     * so the first call must come from a thread that has one.
     */
    private Handler handler;

    /**
     * Delay in milliseconds before the hide Runnable runs.
     */
    public static final int DELAY_HIDING_SYSTEM_UI = 10;

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        final Window window = context.getActivity().getWindow();
        Runnable hideNavigationBar = new Runnable() {

            public void run() {
                // Below Jelly Bean only fullscreen and HIDE_NAVIGATION are applied, because the
                // LAYOUT_* and FULLSCREEN visibility flags in the other branch need API 16.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                    window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // The LAYOUT_* flags lay content out as if the bars were absent, so content
                    // does not jump when the bars hide or reappear. LOW_PROFILE dims whatever
                    // stays visible.
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE);
                }
            }
        };
        // Hiding is scheduled only when visibility is not exactly HIDE_NAVIGATION; any other
        // value, including the full set of flags hiding applies, counts as visible.
        if (isSystemNavigationVisible(window)) {

            doAfterWaiting(hideNavigationBar, DELAY_HIDING_SYSTEM_UI);

            // Both navigation bar functions install this same singleton, so registering again just
            // replaces it with itself.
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

    public void doAfterWaiting(Runnable hideNavigationBar, int waitTime) {
        if (handler == null)
            handler = new Handler();

        // postDelayed queues the Runnable on the Handler's thread. Repeated calls queue repeated
        // runs, and none of them is cancelled.
        handler.postDelayed(hideNavigationBar, waitTime);
    }
}
