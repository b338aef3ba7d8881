/*
 * Defines the cross-process contract for driving a TCP connection from another component through
 * Android Binder. Callers can query or change the connection state, send packets and pings, read
 * the ping delay and pull received messages. Stub is the service-side base: asInterface returns
 * either the local object or a Proxy, and onTransact decodes each incoming transaction code, calls
 * the matching abstract method and writes its result. Proxy does the reverse on the client side:
 * it marshals arguments into a Parcel, calls transact and unmarshals the reply. Both sides must
 * agree on the descriptor, on the code for each method and on the order of every read and write.
 */
package com.yx.network.tcp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because, through Proxy, each call crosses into another
 * process and the binder transaction itself can fail.
 */
public abstract interface USDKCommunication extends IInterface
{
  public abstract void disTCPconnect()
    throws RemoteException;

  public abstract void exit()
    throws RemoteException;

  public abstract String getCs()
    throws RemoteException;

  public abstract long getPingTime()
    throws RemoteException;

  public abstract boolean getTcpLogin()
    throws RemoteException;

  /**
   * force crosses the wire as an int, 1 or 0, and a null result crosses as a single 0 with no
   * message data after it.
   */
  public abstract USDKYxMessage getYxMessage(boolean force)
    throws RemoteException;

  public abstract boolean isTCPConnection()
    throws RemoteException;

  public abstract void reTcpConnection()
    throws RemoteException;

  /**
   * The two arrays and the two ints are written in argument order, and the service's int result is
   * read back as the return value.
   */
  public abstract int sendPack(byte[] headBytes, byte[] bodyBytes, int firstValue, int secondValue)
    throws RemoteException;

  public abstract void sendPingPack()
    throws RemoteException;

  public abstract void setAc(String first, String second)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements USDKCommunication
  {
    /**
     * Proxy writes this token at the start of every call, and enforceInterface checks it on the
     * service side before any argument is read.
     */
    private static final String DESCRIPTOR = "com.yx.network.tcp.USDKCommunication";
    /**
     * These values match the literals used in onTransact and in Proxy. Dispatch uses the literals,
     * so changing a constant here does not change which method runs.
     */
    static final int TRANSACTION_disTCPconnect = 3;
    static final int TRANSACTION_exit = 8;
    static final int TRANSACTION_getCs = 9;
    static final int TRANSACTION_getPingTime = 11;
    static final int TRANSACTION_getTcpLogin = 7;
    static final int TRANSACTION_getYxMessage = 6;
    static final int TRANSACTION_isTCPConnection = 1;
    static final int TRANSACTION_reTcpConnection = 2;
    static final int TRANSACTION_sendPack = 4;
    static final int TRANSACTION_sendPingPack = 10;
    static final int TRANSACTION_setAc = 5;

    public Stub()
    {
      // Registers this object under the descriptor so that queryLocalInterface in asInterface can
      // find it when the caller is in the same process.
      attachInterface(this, "com.yx.network.tcp.USDKCommunication");
    }

    public static USDKCommunication asInterface(IBinder binder)
    {
      USDKCommunication communication;
      // A null binder gives a null interface rather than a Proxy around nothing.
      if (binder == null)
        communication = null;
      else
      {
        // In the same process the local object is returned and its methods run directly with no
        // parceling; otherwise a Proxy wraps the remote binder.
        IInterface localInterface = binder.queryLocalInterface("com.yx.network.tcp.USDKCommunication");
        if ((localInterface != null) && ((localInterface instanceof USDKCommunication)))
          communication = (USDKCommunication)localInterface;
        else
          communication = new Proxy(binder);
      }
      return communication;
    }

    public IBinder asBinder()
    {
      return this;
    }

    /**
     * Runs in the service process for each incoming call and returns true when the code was
     * handled here.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean handled = true;
      switch (code)
      {
      case 1:
      {
        // enforceInterface throws a SecurityException when the leading token is not this
        // descriptor, so a transaction built for another interface is rejected before its
        // arguments are touched.
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        boolean connected = isTCPConnection();
        // The status goes first so that the client's readException finds it before the result
        // value.
        reply.writeNoException();
        // Booleans cross as int 1 or 0, and the proxy treats any nonzero int as true.
        reply.writeInt(connected ? 1 : 0);
        break;
      }
      case 2:
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        reTcpConnection();
        reply.writeNoException();
        break;
      case 3:
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        disTCPconnect();
        reply.writeNoException();
        break;
      case 4:
      {
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        // Java evaluates arguments left to right, so the head array, body array, first int and
        // second int are read in the same order the proxy wrote them.
        int result = sendPack(data.createByteArray(), data.createByteArray(), data.readInt(), data.readInt());
        reply.writeNoException();
        reply.writeInt(result);
        break;
      }
      case 5:
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        setAc(data.readString(), data.readString());
        reply.writeNoException();
        break;
      case 6:
      {
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        // Any nonzero int means force is true.
        USDKYxMessage message = getYxMessage(data.readInt() != 0);
        reply.writeNoException();
        if (message != null)
        {
          // A leading 1 marks that a message follows. The flag 1 passed to writeToParcel is
          // PARCELABLE_WRITE_RETURN_VALUE, which marks the object as a return value.
          reply.writeInt(1);
          message.writeToParcel(reply, 1);
          break;
        }
        // A null message is sent as a single 0 with nothing after it, and the proxy then returns
        // null.
        reply.writeInt(0);
        break;
      }
      case 7:
      {
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        boolean loggedIn = getTcpLogin();
        reply.writeNoException();
        reply.writeInt(loggedIn ? 1 : 0);
        break;
      }
      case 8:
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        exit();
        reply.writeNoException();
        break;
      case 9:
      {
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        String str = getCs();
        reply.writeNoException();
        reply.writeString(str);
        break;
      }
      case 10:
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        sendPingPack();
        reply.writeNoException();
        break;
      case 11:
      {
        data.enforceInterface("com.yx.network.tcp.USDKCommunication");
        long pingTime = getPingTime();
        reply.writeNoException();
        reply.writeLong(pingTime);
        break;
      }
      // interface descriptor query
      case 1598968902:
        reply.writeString("com.yx.network.tcp.USDKCommunication");
        break;
      default:
        // Any other code goes to Binder's default handling, which returns false for codes it does
        // not know.
        handled = super.onTransact(code, data, reply, flags);
      }
      return handled;
    }

    /**
     * Client side of the interface. Each method obtains a fresh pair of Parcels and recycles both
     * in finally, even when transact or readException throws.
     */
    static class Proxy
      implements USDKCommunication
    {
      private IBinder mRemote;

      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }

      public IBinder asBinder()
      {
        return this.mRemote;
      }

      public void disTCPconnect()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          // Flags 0 make the call synchronous, so transact blocks until the service's onTransact
          // has filled the reply.
          this.mRemote.transact(3, data, reply, 0);
          // readException rethrows any exception the service reported, so even a void call
          // surfaces a remote failure.
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void exit()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          this.mRemote.transact(8, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String getCs()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          this.mRemote.transact(9, data, reply, 0);
          reply.readException();
          // The reply holds the status first and then the value, mirroring the order the service
          // wrote them.
          String str = reply.readString();
          return str;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      /**
       * Returns the same descriptor string that every call writes as its token.
       */
      public String getInterfaceDescriptor()
      {
        return "com.yx.network.tcp.USDKCommunication";
      }

      public long getPingTime()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          this.mRemote.transact(11, data, reply, 0);
          reply.readException();
          long pingTime = reply.readLong();
          return pingTime;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean getTcpLogin()
        throws RemoteException
      {
        boolean bool = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          this.mRemote.transact(7, data, reply, 0);
          reply.readException();
          // Any nonzero int turns the result true, and 0 leaves it false.
          int i = reply.readInt();
          if (i != 0)
            bool = true;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
        return bool;
      }

      public USDKYxMessage getYxMessage(boolean force)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          // Encoded as 1 or 0 for the service's readInt check.
          data.writeInt(force ? 1 : 0);
          this.mRemote.transact(6, data, reply, 0);
          reply.readException();
          // A message is decoded through CREATOR only when the marker int is nonzero.
          if (reply.readInt() != 0)
            return USDKYxMessage.CREATOR.createFromParcel(reply);
          return null;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean isTCPConnection()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          this.mRemote.transact(1, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void reTcpConnection()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          this.mRemote.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public int sendPack(byte[] headBytes, byte[] bodyBytes, int firstValue, int secondValue)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          // writeByteArray writes a length of -1 for a null array, and the service's
          // createByteArray turns that back into null, so null arrays survive the trip.
          data.writeByteArray(headBytes);
          data.writeByteArray(bodyBytes);
          data.writeInt(firstValue);
          data.writeInt(secondValue);
          this.mRemote.transact(4, data, reply, 0);
          reply.readException();
          int i = reply.readInt();
          return i;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void sendPingPack()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          this.mRemote.transact(10, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void setAc(String first, String second)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yx.network.tcp.USDKCommunication");
          // The strings are read back on the service side in the same order, first and then
          // second.
          data.writeString(first);
          data.writeString(second);
          this.mRemote.transact(5, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
