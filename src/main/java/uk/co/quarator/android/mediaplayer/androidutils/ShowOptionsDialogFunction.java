/*
 * Shows a list dialog of labels passed from ActionScript and, when one is tapped, announces it as
 * a status event and then opens the matching URI. The two array arguments are parallel: the label
 * at index i opens the value at index i. The click handler dispatches the event first, then posts
 * the ACTION_VIEW launch through a lazily created Handler so that it runs after
 * DELAY_TO_ACTION_OPTIONS_ITEM_PRESSED milliseconds. Cancel only closes the dialog.
 */
package uk.co.quarator.android.mediaplayer.androidutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class ShowOptionsDialogFunction implements FREFunction {
	/**
	 * Wait in milliseconds between the status event and starting the view activity.
	 */
	public static final int DELAY_TO_ACTION_OPTIONS_ITEM_PRESSED = 500;
	private static final String OPTIONS_ITEM_PRESSED = "status";
	private Handler handler;

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		// Any other argument count shows nothing and returns null.
		if (args.length == 2) {
			final CharSequence[] keys = getAsStringArray((FREArray) args[0]);
			final CharSequence[] values = getAsStringArray((FREArray) args[1]);
			final Activity callingActivity = context.getActivity();

			AlertDialog.Builder builder = new AlertDialog.Builder(context.getActivity());
			builder.setItems(keys, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, final int item) {
					try {
						// The event code is also lowercased, so a label "Share by mail" sends code
						// "share" with level "status".
						String selectedItem = keys[item].toString().split(" ")[0]; // keep only the part
																					// before the first space

						context.dispatchStatusEventAsync(selectedItem.toLowerCase(), OPTIONS_ITEM_PRESSED);

						Runnable optionsItemPressed = new Runnable() {
							@Override
							public void run() {
								String uri = values[item].toString();
								callingActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
							}
						};

						doAfterWaiting(optionsItemPressed, DELAY_TO_ACTION_OPTIONS_ITEM_PRESSED);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// nothing to do, just close
				}

			});

			builder.show();
		}
		return null;
	}

	/**
	 * Reads every element as a string into an array of the same length; on any of the caught
	 * exceptions it logs and returns null instead of a partial array.
	 */
	private CharSequence[] getAsStringArray(FREArray freArray) {
		CharSequence[] stringArray;
		try {
			int length = (int) freArray.getLength();
			stringArray = new CharSequence[length];

			for (int id = 0; id < freArray.getLength(); id++) {
				stringArray[id] = freArray.getObjectAt(id).getAsString();
			}
			return stringArray;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The Handler is created on first use, so it binds to the looper of the thread that first
	 * calls this (here the dialog's click thread) and is reused afterwards.
	 */
	public void doAfterWaiting(Runnable action, int delay) {
		if (handler == null) {
			handler = new Handler();
		}
		handler.postDelayed(action, delay);
	}

}
