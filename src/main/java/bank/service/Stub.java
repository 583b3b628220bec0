/*
 * Serves IServiceForBank calls that arrive over binder. A subclass supplies the ten operations,
 * and onTransact decodes each incoming Parcel by transaction code, calls the matching method and
 * writes its result back. asInterface is the client-side entry that turns an IBinder into a usable
 * interface. Codes, token and field order mirror Proxy.
 */
package bank.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class Stub extends Binder
  implements IServiceForBank
{
  public static IServiceForBank asInterface(IBinder obj)
  {
    // A null binder yields null rather than a Proxy.
    if (obj == null) {
      return null;
    }
    // If the binder reports a local object for this descriptor, that object is returned directly
    // so same-process callers skip marshalling; otherwise calls are wrapped in a Proxy.
    IInterface iin = obj.queryLocalInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
    if ((iin != null) && ((iin instanceof IServiceForBank))) {
      return (IServiceForBank)iin;
    }
    return new Proxy(obj);
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    switch (code) {
    case INTERFACE_TRANSACTION:
      // Answers the framework's descriptor query with the same string Proxy writes as its token.
      reply.writeString("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      return true;
    case 1:
      // enforceInterface checks the token Proxy wrote first and throws if it does not match,
      // before any argument is read.
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      byte[] _result0 = encrypt(data.createByteArray());
      // writeNoException precedes each result so that Proxy's readException finds a clean status
      // header.
      reply.writeNoException();
      reply.writeByteArray(_result0);
      return true;
    case 2:
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      byte[] _result1 = decrypt(data.createByteArray());
      reply.writeNoException();
      reply.writeByteArray(_result1);
      return true;
    case 3:
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      String _result = exchange(data.readString());
      reply.writeNoException();
      reply.writeString(_result);
      return true;
    case 4:
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      boolean _result2 = isReady();
      reply.writeNoException();
      reply.writeInt(_result2 ? 1 : 0);
      return true;
    case 5:
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      boolean _result3 = isConnected();
      reply.writeNoException();
      reply.writeInt(_result3 ? 1 : 0);
      return true;
    case 6:
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      // Java evaluates arguments left to right, so the first readString yields className and the
      // second methodName, as Proxy wrote them.
      Map _result8 = fetchMap(data.readString(), data.readString());

      reply.writeNoException();
      reply.writeMap(_result8);
      return true;
    case 7:
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      byte[] _result4 = sign(data.createByteArray(), data.readString());
      reply.writeNoException();
      reply.writeByteArray(_result4);
      return true;
    case 8:
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      boolean _result5 = isSupported(data.readString());
      reply.writeNoException();
      reply.writeInt(_result5 ? 1 : 0);
      return true;
    case 9:
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      String _result6 = getVersion();
      reply.writeNoException();
      reply.writeString(_result6);
      return true;
    case 10:
      data.enforceInterface("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
      String _result7 = getSerial();
      reply.writeNoException();
      reply.writeString(_result7);
      return true;
    }
    // Codes with no case here fall through to Binder's default handling.
    return super.onTransact(code, data, reply, flags);
  }
}
