/*
 * Implements the client side of IServiceForBank by marshalling each call into a Parcel and sending
 * it through the wrapped IBinder. Every method follows the same sequence: obtain request and reply
 * parcels, write the interface token, write the arguments, transact with a fixed code, let
 * readException rethrow any error the service reported, read the result, and recycle both parcels.
 * The codes and the order of arguments and results must match Stub.onTransact, which reads them in
 * the same order. The only state is the binder handed in by Stub.asInterface.
 */
package bank.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

final class Proxy
  implements IServiceForBank
{
  /**
   * Binder to the serving side; every call goes through it, and asBinder returns it unchanged.
   */
  private IBinder remote;

  Proxy(IBinder remote)
  {
    this.remote = remote;
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }

  @Override
  public final String exchange(String req) throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      // The token lets the receiving side's enforceInterface reject a parcel meant for another
      // interface, so it must be written before any argument.
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      _data.writeString(req);
      // Code 3 maps to exchange in Stub.onTransact; flags 0 makes this a blocking two-way call
      // that fills _reply before returning.
      this.remote.transact(3, _data, _reply, 0);
      // readException must come before the result: it consumes the status header written by
      // writeNoException, or rethrows the service's exception.
      _reply.readException();
      String _result = _reply.readString();
      return _result;
    } finally {
      // Recycling in finally returns both parcels to the pool even when transact or readException
      // throws.
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final Map fetchMap(String className, String methodName) throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      _data.writeString(className);
      // className is written before methodName because Stub reads the two strings in that order.
      _data.writeString(methodName);
      this.remote.transact(6, _data, _reply, 0);
      _reply.readException();

      // The map's values are unmarshalled with this class's loader, so their types must be
      // loadable on this side.
      HashMap _result = _reply.readHashMap(getClass().getClassLoader());
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final boolean isReady() throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      this.remote.transact(4, _data, _reply, 0);
      _reply.readException();
      // Booleans travel as ints: Stub writes 1 for true and 0 for false, and any nonzero value
      // reads as true.
      boolean _result = _reply.readInt() != 0;
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final byte[] encrypt(byte[] src) throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      _data.writeByteArray(src);
      this.remote.transact(1, _data, _reply, 0);
      _reply.readException();
      // createByteArray allocates a new array sized from the length prefix that writeByteArray
      // wrote on the other side.
      byte[] _result = _reply.createByteArray();
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final byte[] sign(byte[] src, String algorithm) throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      // The data bytes precede the algorithm name, matching Stub's left-to-right reads of
      // createByteArray and then readString.
      _data.writeByteArray(src);
      _data.writeString(algorithm);
      this.remote.transact(7, _data, _reply, 0);
      _reply.readException();
      byte[] _result = _reply.createByteArray();
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final boolean isConnected() throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      this.remote.transact(5, _data, _reply, 0);
      _reply.readException();
      boolean _result = _reply.readInt() != 0;
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final boolean isSupported(String algorithm) throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      _data.writeString(algorithm);
      this.remote.transact(8, _data, _reply, 0);
      _reply.readException();
      boolean _result = _reply.readInt() != 0;
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final byte[] decrypt(byte[] toDecrypt) throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      _data.writeByteArray(toDecrypt);
      this.remote.transact(2, _data, _reply, 0);
      _reply.readException();
      byte[] _result = _reply.createByteArray();
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final String getVersion() throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      this.remote.transact(9, _data, _reply, 0);
      _reply.readException();
      String _result = _reply.readString();
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }

  @Override
  public final String getSerial() throws RemoteException
  {
    Parcel _data = Parcel.obtain();
    Parcel _reply = Parcel.obtain();
    try
    {
      _data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");

      this.remote.transact(10, _data, _reply, 0);
      _reply.readException();
      String _result = _reply.readString();
      return _result;
    } finally {
      _reply.recycle();
      _data.recycle();
    }
  }
}
