/*
 * Shows an alert dialog built from ActionScript arguments and reports the user's choice back as a
 * status event rather than as a return value. call builds and shows the dialog, then returns null
 * at once. The inner listener later sends USER_PROMPT_OK when the positive button is pressed and
 * USER_PROMPT_NO for any other button.
 */
package uk.co.quarator.android.mediaplayer.androidutils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class CreateUserPrompt implements FREFunction {

	private class UserPromptListener implements DialogInterface.OnClickListener {

		private FREContext context;

		public UserPromptListener(FREContext context) {
			this.context = context;
		}

		@Override
		public void onClick(DialogInterface dialog, int buttonPressed) {
			// Only the positive button counts as OK; the negative button, or any other which
			// value, is reported as USER_PROMPT_NO with an empty level.
			if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
				context.dispatchStatusEventAsync("USER_PROMPT_OK", "");
			} else {
				context.dispatchStatusEventAsync("USER_PROMPT_NO", "");
			}
		}
	}

	@Override
	public FREObject call(FREContext context, FREObject[] passedArgs) {

		UserPromptListener listener = new UserPromptListener(context);
		AlertDialog alertDialog = new AlertDialog.Builder(context.getActivity()).create();

		// These defaults survive if reading the arguments throws partway, so a type mismatch on
		// the count leaves 0 and the dialog shows Yes and No.
		int numberOfButtons = 0;
		String positiveButton = "Yes";
		String negativeButton = "No";

		try {

			alertDialog.setTitle(passedArgs[0].getAsString());
			alertDialog.setMessage(passedArgs[1].getAsString());
			numberOfButtons = passedArgs[2].getAsInt();
			// Labels at index 3 and 4 are read only for counts above 1, so a count of 0 still
			// gives two buttons with the default labels.
			if (numberOfButtons > 1) {
				positiveButton = passedArgs[3].getAsString();
				negativeButton = passedArgs[4].getAsString();
			}
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException ee) {
			ee.printStackTrace();
		} catch (FRETypeMismatchException me) {
			me.printStackTrace();
		}

		// A count of exactly 1 gives a single OK button; every other count gives a positive and a
		// negative button.
		if (numberOfButtons == 1) {
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", listener);
		} else {
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButton, listener);
			alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButton, listener);
		}

		alertDialog.show();
		return null;
	}
}
