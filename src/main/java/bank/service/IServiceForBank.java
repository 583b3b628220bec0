/*
 * Declares the binder contract for a remote service that takes string requests, encrypts, decrypts
 * and signs byte arrays, reports readiness, connection, algorithm support, version and serial, and
 * fetches a map by class and method name. Proxy implements it on the calling side and Stub on the
 * serving side.
 */
package bank.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public abstract interface IServiceForBank extends IInterface
{
  public abstract String exchange(String request)
    throws RemoteException;

  public abstract Map fetchMap(String className, String methodName)
    throws RemoteException;

  public abstract boolean isReady()
    throws RemoteException;

  public abstract byte[] encrypt(byte[] data)
    throws RemoteException;

  public abstract byte[] sign(byte[] data, String algorithm)
    throws RemoteException;

  public abstract boolean isConnected()
    throws RemoteException;

  public abstract boolean isSupported(String algorithm)
    throws RemoteException;

  public abstract byte[] decrypt(byte[] data)
    throws RemoteException;

  public abstract String getVersion()
    throws RemoteException;

  public abstract String getSerial()
    throws RemoteException;
}
