/*
 * Defines the Binder interface through which the test runner's message service and this app talk
 * across processes, with two calls: one registers an IAIRRunner for callbacks, the other sends
 * back a result string. Stub is the receiving side. It attaches itself under DESCRIPTOR, decodes
 * each incoming transaction in onTransact and dispatches it to the abstract methods. Proxy is the
 * calling side. It writes the interface token and arguments into a Parcel and sends them with the
 * matching transaction code. Both sides must agree on DESCRIPTOR, the transaction numbers and the
 * order in which arguments are written and read.
 */
package uk.co.quarator.android.calabash;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Binder interface of the test runner's message service. MessageServiceConnection registers itself
 * through it and sends each command's result back.
 */
public interface ICalabashMessageServer extends android.os.IInterface {
  void registerAIRRunner(IAIRRunner runner) throws RemoteException;
  void sendCalabashRespose(String message) throws RemoteException;
  public static abstract class Stub extends android.os.Binder implements ICalabashMessageServer
  {
    /**
     * Proxy writes this string as the interface token and onTransact checks it with
     * enforceInterface, so both processes must use exactly this value.
     */
    private static final java.lang.String DESCRIPTOR = "uk.co.quarator.android.calabash.ICalabashMessageServer";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an uk.co.quarator.android.calabash.ICalabashMessageServer interface,
     * generating a proxy if needed.
     */
    public static uk.co.quarator.android.calabash.ICalabashMessageServer asInterface(android.os.IBinder obj)
    {
      if ((obj==null)) {
        return null;
      }
      // queryLocalInterface finds the object only when the binder lives in this process, and then
      // calls go straight to it with no parceling.
      android.os.IInterface iin = (android.os.IInterface)obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof uk.co.quarator.android.calabash.ICalabashMessageServer))) {
        return ((uk.co.quarator.android.calabash.ICalabashMessageServer)iin);
      }
      // A binder from another process is wrapped so that each method call becomes a transact.
      return new uk.co.quarator.android.calabash.ICalabashMessageServer.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Codes count up from FIRST_CALL_TRANSACTION in declaration order, so registerAIRRunner is +0
     * and sendCalabashRespose is +1 in both Stub and Proxy.
     */
    static final int TRANSACTION_registerAIRRunner = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_sendCalabashRespose = (IBinder.FIRST_CALL_TRANSACTION + 1);

    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_registerAIRRunner:
        {
          // enforceInterface throws SecurityException when the caller's token is not DESCRIPTOR.
          data.enforceInterface(DESCRIPTOR);
          uk.co.quarator.android.calabash.IAIRRunner _arg0;
          // A null binder from the caller becomes a null runner, because asInterface returns null
          // for null.
          _arg0 = uk.co.quarator.android.calabash.IAIRRunner.Stub.asInterface(data.readStrongBinder());
          this.registerAIRRunner(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendCalabashRespose:
        {
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.sendCalabashRespose(_arg0);
          reply.writeNoException();
          return true;
        }
      }
      // Unknown codes fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements uk.co.quarator.android.calabash.ICalabashMessageServer
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void registerAIRRunner(uk.co.quarator.android.calabash.IAIRRunner runner) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // A null runner is sent as a null binder rather than failing on asBinder().
          _data.writeStrongBinder((((runner!=null))?(runner.asBinder()):(null)));
          // Flags 0 make a blocking call that waits for the reply parcel.
          mRemote.transact(Stub.TRANSACTION_registerAIRRunner, _data, _reply, 0);
          // Rethrows any exception the remote side wrote into the reply; writeNoException on the
          // Stub side makes this a no-op.
          _reply.readException();
        }
        finally {
          // Recycling in finally returns both parcels to the pool even when transact throws
          // RemoteException.
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void sendCalabashRespose(java.lang.String message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(message);
          mRemote.transact(Stub.TRANSACTION_sendCalabashRespose, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
