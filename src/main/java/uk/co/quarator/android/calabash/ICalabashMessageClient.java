/*
 * Binder interface with one call, onInstrumentationResult, which passes one string. Stub receives
 * calls: onTransact checks the token, reads the string and calls the method. Proxy sends them by
 * parceling the token and string to the remote binder. asInterface returns the local
 * implementation when the binder is in this process, a Proxy when it is not, and null for a null
 * binder.
 */
package uk.co.quarator.android.calabash;

import android.os.IBinder;
import android.os.RemoteException;

public interface ICalabashMessageClient extends android.os.IInterface {
  void onInstrumentationResult(String message) throws RemoteException;
  public static abstract class Stub extends android.os.Binder implements ICalabashMessageClient
  {
    private static final java.lang.String DESCRIPTOR = "uk.co.quarator.android.calabash.ICalabashMessageClient";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Attaches this object under DESCRIPTOR, so a same-process query finds it directly.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an uk.co.quarator.android.calabash.ICalabashMessageClient interface,
     * generating a proxy if needed.
     */
    public static uk.co.quarator.android.calabash.ICalabashMessageClient asInterface(android.os.IBinder obj)
    {
      // Null input gives null, so callers must check the result before use.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = (android.os.IInterface)obj.queryLocalInterface(DESCRIPTOR);
      // A local implementation is returned as is, with no parcel round trip.
      if (((iin!=null)&&(iin instanceof uk.co.quarator.android.calabash.ICalabashMessageClient))) {
        return ((uk.co.quarator.android.calabash.ICalabashMessageClient)iin);
      }
      return new uk.co.quarator.android.calabash.ICalabashMessageClient.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * Shared code that identifies this call on both sides. The Proxy and onTransact must use the
     * same value.
     */
    static final int TRANSACTION_onInstrumentationResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      switch (code)
      {
        // Answers a descriptor query by writing DESCRIPTOR into the reply.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        case TRANSACTION_onInstrumentationResult:
        {
          // Throws if the caller's token differs from DESCRIPTOR. The string read next is the one
          // the Proxy wrote after the token.
          data.enforceInterface(DESCRIPTOR);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.onInstrumentationResult(_arg0);
          // Writes a no-exception marker so the caller's readException returns normally.
          reply.writeNoException();
          return true;
        }
      }
      // Codes other than these two go to the default Binder handling.
      return super.onTransact(code, data, reply, flags);
    }
    private static class Proxy implements uk.co.quarator.android.calabash.ICalabashMessageClient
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
      @Override public void onInstrumentationResult(java.lang.String message) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(message);
          // This call blocks until the far side replies. readException then rethrows any exception
          // written there.
          mRemote.transact(Stub.TRANSACTION_onInstrumentationResult, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          // Recycling sits in finally, so both parcels go back even when transact or readException
          // throws.
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
