package bank.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public abstract interface IServiceForBank extends IInterface
{
  public abstract String exchange(String paramString)
    throws RemoteException;

  public abstract Map fetchMap(String paramString1, String paramString2)
    throws RemoteException;

  public abstract boolean isReady()
    throws RemoteException;

  public abstract byte[] encrypt(byte[] paramArrayOfByte)
    throws RemoteException;

  public abstract byte[] sign(byte[] paramArrayOfByte, String paramString)
    throws RemoteException;

  public abstract boolean isConnected()
    throws RemoteException;

  public abstract boolean isSupported(String paramString)
    throws RemoteException;

  public abstract byte[] decrypt(byte[] paramArrayOfByte)
    throws RemoteException;

  public abstract String getVersion()
    throws RemoteException;

  public abstract String getSerial()
    throws RemoteException;
}
