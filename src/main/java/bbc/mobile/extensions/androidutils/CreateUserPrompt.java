/*
 * Shows a native alert dialog built from three arguments: title, message and a button count. It
 * reports the user's choice to the AIR side as a status event. The call returns null at once,
 * because the answer arrives later through UserPromptListener.
 */
package bbc.mobile.extensions.androidutils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class CreateUserPrompt implements FREFunction {

	public FREObject call(FREContext context, FREObject[] args) {
		UserPromptListener listener = new UserPromptListener(context);
		AlertDialog prompt = new AlertDialog.Builder(context.getActivity()).create();
		// Stays 0 if reading the arguments throws, and 0 falls through to the Yes/No layout.
		int numberOfButtons = 0;
		try {
			prompt.setTitle(args[0].getAsString());
			prompt.setMessage(args[1].getAsString());
			numberOfButtons = args[2].getAsInt();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException ee) {
			ee.printStackTrace();
		} catch (FRETypeMismatchException me) {
			me.printStackTrace();
		}
		// For example, a count of 1 gives only OK, while 0, 2 or 3 each give Yes and No.
		if (numberOfButtons == 1) {
			prompt.setButton(DialogInterface.BUTTON_POSITIVE, "OK", listener);
		} else {
			prompt.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", listener);
			prompt.setButton(DialogInterface.BUTTON_NEGATIVE, "No", listener);
		}

		prompt.show();

		return null;
	}

	/**
	 * Turns a button press into a status event. The positive button sends USER_PROMPT_OK, and any
	 * other button, including No, sends USER_PROMPT_NO.
	 */
	private class UserPromptListener implements DialogInterface.OnClickListener {

		private FREContext context;

		public UserPromptListener(FREContext context) {
			super();
			this.context = context;
		}

		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_POSITIVE) {
				context.dispatchStatusEventAsync("USER_PROMPT_OK", "");
			} else {
				context.dispatchStatusEventAsync("USER_PROMPT_NO", "");
			}
		}

	}
}
