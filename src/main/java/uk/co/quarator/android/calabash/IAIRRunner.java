/*
 * Binder interface with one call, onCalabashCommand, which carries one string. Stub is the
 * receiving side: onTransact checks the interface token, reads the string and calls
 * onCalabashCommand. Proxy is the sending side: it writes the token and string into a parcel and
 * transacts with the remote binder. asInterface chooses between the two, returning the local
 * object for a binder in this process and a Proxy otherwise.
 */
package uk.co.quarator.android.calabash;

import android.os.IBinder;
import android.os.RemoteException;

public interface IAIRRunner extends android.os.IInterface {
  void onCalabashCommand(String message) throws RemoteException;
  public static abstract class Stub extends android.os.Binder implements IAIRRunner
  {
    private static final java.lang.String DESCRIPTOR = "uk.co.quarator.android.calabash.IAIRRunner";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface can find it
      // in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an uk.co.quarator.android.calabash.IAIRRunner interface,
     * generating a proxy if needed.
     */
    public static uk.co.quarator.android.calabash.IAIRRunner asInterface(android.os.IBinder obj)
    {
      // A null binder gives null rather than a proxy.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = (android.os.IInterface)obj.queryLocalInterface(DESCRIPTOR);
      // For a binder in the same process, the object itself is returned, so calls skip parceling.
      if (((iin!=null)&&(iin instanceof uk.co.quarator.android.calabash.IAIRRunner))) {
        return ((uk.co.quarator.android.calabash.IAIRRunner)iin);
      }
      return new uk.co.quarator.android.calabash.IAIRRunner.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Transaction code both sides must agree on: Proxy sends it and onTransact switches on it.
     */
    static final int TRANSACTION_onCalabashCommand = (IBinder.FIRST_CALL_TRANSACTION + 0);
    
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onCalabashCommand:
        {
          // Rejects parcels whose token does not match DESCRIPTOR. The reads that follow mirror
          // the Proxy's writes in order: token, then string.
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onCalabashCommand(_arg0);
          reply.writeNoException();
          return true;
        }
      }
      // Unknown codes fall back to the default Binder handling.
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements uk.co.quarator.android.calabash.IAIRRunner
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
      @Override public void onCalabashCommand(java.lang.String message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(message);
          // Flags of 0 make this a blocking call that waits for the reply. readException rethrows
          // any exception the far side wrote.
          mRemote.transact(Stub.TRANSACTION_onCalabashCommand, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Both parcels return to the pool whether or not the transaction throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
