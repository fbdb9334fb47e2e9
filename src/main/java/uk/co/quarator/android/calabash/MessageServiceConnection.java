package uk.co.quarator.android.calabash;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import bbc.mobile.extensions.calabash.CalabashExtensionContext;

/**
 * This means that we can create a binding based on the action we have defined.
 * 
 */
public class MessageServiceConnection extends IAIRRunner.Stub implements ServiceConnection {
	/**
	 * The action is resolved to the installed service that handles it, and binding uses that
	 * explicit component.
	 */
	private static String MESSAGE_SERVICE_ID = "uk.co.quarator.android.calabash.MessageService";
	private static String LOG_TAG = "Calabash";

	private ICalabashMessageServer service;
	private boolean bound;
	private Activity parent;

	private CalabashExtensionContext context;

	public MessageServiceConnection(Activity parent, CalabashExtensionContext c) {
		this.parent = parent;
		this.context = c;
	}

	/**
	 * Required to initialise the service.
	 */
	public void connect() {
		// Skipped while a service is held. Binding is asynchronous, so service stays null until
		// onServiceConnected runs.
		if (service == null) {
			Intent bindIntent = new Intent(MESSAGE_SERVICE_ID);
			ResolveInfo messageService = parent.getPackageManager().resolveService(bindIntent, 0);
			// BIND_AUTO_CREATE starts the service if it is not running. A true result only means
			// the bind request was accepted; with no service installed nothing is bound.
			boolean success = messageService != null && parent.bindService(bindIntent.setClassName(
					messageService.serviceInfo.packageName, messageService.serviceInfo.name), this, Context.BIND_AUTO_CREATE);
			Log.d(LOG_TAG, "The Service will be connected soon (asynchronus call)!");
			if (success) {
				bound = true;
				Log.d(LOG_TAG, "Successfully bound");
			} else {
				Log.d(LOG_TAG, "Service binding failed. Is the service running?");
			}
		}
	}

	/**
	 * The callback gets called when the service is up and ready. At this point we register this runner with the
	 * message server so that it can forward calabash commands to us.
	 */
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.d(LOG_TAG, "Service successfully connected.");
		this.service = ICalabashMessageServer.Stub.asInterface(service);
		try {
			this.service.registerAIRRunner(this);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void disconnectService() {

		// Unbinds whenever a bind was accepted, even before onServiceConnected runs or after the
		// service dropped.
		if (bound) {
			bound = false;
			service = null; // set first to null so that even if unbind is also async at least we have set it to
			// null
			parent.unbindService(this);
			Log.d(LOG_TAG, "The connection to the service was closed.!");
		}
	}

	/**
	 * This callback gets called when the service gets disconnected unexpectedly and we should release our
	 * ICalabashMessageServer instance.
	 * 
	 */
	public void onServiceDisconnected(ComponentName name) {
		Log.d(LOG_TAG, "The connection to the service got disconnected unexpectedly!");
		// The binding itself stays registered, and Android may call onServiceConnected again when
		// the service returns.
		service = null;
	}

	/**
	 * Remote callback.
	 */
	public void onCalabashCommand(String message) throws RemoteException {
		// Invoked through the binder by the message server. The command is passed on to AIR as a
		// status event.
		context.sendCommand(message);
	}

	/**
	 * Requires a connected service. Until onServiceConnected runs, service is null.
	 */
	public void sendCalabashResponse(String message) {
		try {
			this.service.sendCalabashRespose(message);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}

	}

}
