package uk.co.quarator.android.mediaplayer.navigationbar;

import android.view.View;
import android.view.ViewTreeObserver;

import com.adobe.fre.FREContext;

import uk.co.quarator.android.mediaplayer.model.NativeStatus;

/**
 * One shared instance, so that setWindowFocusListener(false) removes the listener that
 * setWindowFocusListener(true) added.
 */
public class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

	private static WindowFocusListener instance = new WindowFocusListener();
	private FREContext freContext;
	/**
	 * The decor view listened to, kept so the listener can be removed after the context is cleared.
	 */
	private View decorView;

	private WindowFocusListener() {
	}

	public static WindowFocusListener getInstance() {
		return instance;
	}

	/**
	 * Until a context is set, focus changes are dropped.
	 */
	public void setFreContext(FREContext freContext) {
		this.freContext = freContext;
	}

	/**
	 * Listens to focus changes of the context's activity window.
	 */
	public void addListener() {
		removeListener();
		decorView = freContext.getActivity().getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnWindowFocusChangeListener(this);
	}

	public void removeListener() {
		if (decorView != null) {
			decorView.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
			decorView = null;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (freContext != null) {
			freContext.dispatchStatusEventAsync(hasFocus ? NativeStatus.WINDOW_FOCUS_GAIN : NativeStatus.WINDOW_FOCUS_LOSS, "status");
		}
	}
}
