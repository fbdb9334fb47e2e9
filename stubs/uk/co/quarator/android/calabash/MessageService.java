// Stand-in for the test runner's message service, which lives in the test runner's own app: the
// other end of ICalabashMessageServer, for running the UI-test bridge without that app.
package uk.co.quarator.android.calabash;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Keeps the IAIRRunner that registers, sends it commands, and hands each response it receives to
 * the client that is set.
 */
public class MessageService extends Service {
    private IAIRRunner runner;
    private ICalabashMessageClient client;

    private final ICalabashMessageServer.Stub binder = new ICalabashMessageServer.Stub() {
        @Override
        public void registerAIRRunner(IAIRRunner airRunner) {
            runner = airRunner;
        }

        @Override
        public void sendCalabashRespose(String message) throws RemoteException {
            if (client != null) {
                client.onInstrumentationResult(message);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setClient(ICalabashMessageClient client) {
        this.client = client;
    }

    /**
     * Sends a command to the registered runner; throws IllegalStateException when none has
     * registered.
     */
    public void sendCommand(String command) throws RemoteException {
        if (runner == null) {
            throw new IllegalStateException("no AIR runner has registered");
        }
        runner.onCalabashCommand(command);
    }
}
