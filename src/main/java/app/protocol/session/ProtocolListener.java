/*
 * Callback contract for connect and disconnect events, incoming data bytes, and errors raised
 * while receiving, each error paired with a Class.
 */
package app.protocol.session;

import app.protocol.ProtocolException;

public interface ProtocolListener {
    void onConnect();

    void onDisconnect();

    /**
     * 接收数据
     */
    void onData(byte[] data);

    /**
     * 接收时发生异常
     */
    void onError(ProtocolException e, Class clazz);
}
