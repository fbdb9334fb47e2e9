package bbc.mobile.extensions.calabash;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import uk.co.quarator.android.calabash.MessageServiceConnection;

public class CalabashExtensionContext extends FREContext {

	private volatile String errorString;
	private volatile boolean isSuccess;
	private volatile boolean isComplete;
	private static String TAG = "calabash";

	// Connection
	private static MessageServiceConnection connection;

	/**
	 * Resets the result state only. The static connection stays bound.
	 */
	public void dispose() {
		errorString = null;
		isSuccess = false;
		isComplete = false;
	}

	public Map<String, FREFunction> getFunctions() {

		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("getPackageName", new GetPackageNameFunction());
		functionMap.put("postResult", new PostCalabashResultFunction());
		functionMap.put("init", new InitFunction());

		return functionMap;
	}

	public String getErrorString() {
		return errorString;
	}

	public Boolean getIsSuccess() {
		return isSuccess;
	}

	// Sends the calabash commands to the air application.
	public void sendCommand(String command) {
		// Clears the previous result before dispatching. getIsComplete then reads false until AIR
		// posts back through recordResult.
		Log.i(TAG, "Sending command to AIR: " + command);

		// Reset Values
		isComplete = false;
		isSuccess = false;
		errorString = "";
		dispatchStatusEventAsync("CALABASH_COMMAND", command);
	}

	// A callback function to pass the result back to the calabash message server
	public void recordResult(String passed, String error) {
		// Requires init to have set a connection, and passed must be non-null. Completion is
		// marked last, once the result is written. Any value other than exactly "true" counts as failure.
		Log.i(TAG, "Sending response to Test Runner: " + passed);
		if (passed.equals("true")) {
			connection.sendCalabashResponse("true");
			isSuccess = true;

		} else {
			connection.sendCalabashResponse("false");

			isSuccess = false;
		}
		errorString = error;
		isComplete = true;
	}

	/*
	 * If we use asynchronous command, then we need to hang around until the error string has been added.
	 */
	public boolean getIsComplete() {
		return isComplete;
	}

	// Sets the calabash message server connection.
	public void setConnection(MessageServiceConnection c) {
		// The connection is static and shared by all contexts. Any previous one is disconnected
		// before the new one is stored and connected.
		if (connection != null) {
			connection.disconnectService();
			connection = null;
		}
		connection = c;
		connection.connect();
	}

	public MessageServiceConnection getConnection() {
		return connection;
	}

}
