/*
 * Runnable driving the client's background loop. Each cycle it either delivers queued asynchronous
 * replies to the listener or sends one heartbeat and checks the answer, then waits for the
 * interval. It reads and writes the client's fields directly (suspended, asyncPending, asyncQueue,
 * connected), so those flags are shared with the client. stop and setInterval share this object's
 * monitor with run and use notifyAll to cut a wait short.
 */
package app.protocol.session.message;

import app.protocol.util.ByteUtil;
import app.protocol.util.TextUtil;

import java.io.IOException;

class HeartbeatThread implements Runnable {
    final ProtocolClient client;
    /**
     * Failures accumulate across cycles, and this class never lowers the count. Reaching
     * client.maxFailCount ends the loop.
     */
    int failCount; // 心跳失败次数
    private int interval;
    private boolean stopped;
    private boolean paused;

    HeartbeatThread(ProtocolClient client) {
        this.client = client;
        stopped = false;
        paused = true;
        failCount = 0;
        // Copied once from the client; later changes must go through setInterval.
        interval = client.heartbeatInterval;
    }

    public synchronized void stop() {
        this.stopped = true;
        this.paused = false;
        notifyAll();
    }

    public synchronized void setInterval(int interval) {
        this.interval = interval;
        paused = false;
        notifyAll();
    }

    /**
     * run holds the monitor for the whole loop, including network calls. stop and setInterval
     * therefore block until the loop reaches wait, which releases the monitor.
     */
    @Override
    public synchronized void run() {
        byte[] heartbeatRequest = null;
        byte[] heartbeatResponse = null;
        if ((client.logger != null) && client.logger.isEnabled()) {
            client.logger.debug(client.tag, "心跳启动....");
        }
        while (!stopped) {
            if (!client.suspended) {
                if (client.asyncPending) {
                    try {
                        // Drains the queue starting from its last element. Each item is
                        // transformed and decoded before being passed to onData.
                        while (!client.asyncQueue.isEmpty()) {
                            byte[] data = (byte[]) client.asyncQueue.removeLast();
                            if (data != null) {
                                heartbeatResponse = client.transform(data);
                                client.listener.onData(client.decodeMessage(heartbeatResponse, true));
                            }
                        }
                    } catch (Exception e) {
                        // Any failure during the drain marks the client disconnected. The finally
                        // block clears asyncPending in every case, so the next cycle returns to
                        // heartbeats.
                        client.connected = false;
                        if ((client.logger != null) && client.logger.isEnabled()) {
                            client.logger.error(client.tag, "业务处理时，异步发送出现异常" + TextUtil.formatException(e));
                        }
                    } finally {
                        client.asyncPending = false;
                    }
                } else {
                    // The heartbeat bytes are built once and resent unchanged on every later
                    // cycle.
                    if (heartbeatRequest == null) {
                        heartbeatRequest = client.buildHeartbeat(); //构造心跳指令
                    }
                    if ((client.logger != null) && client.logger.isEnabled()) {
                        client.logger.debug(client.tag, "heartbeat request:" + ByteUtil.toHex(heartbeatRequest));
                    }
                    heartbeatResponse = null;
                    try {
                        //发送心跳请求
                        heartbeatResponse = client.sendAndReceive(client.headerCodec.encodeHeader(heartbeatRequest.length), heartbeatRequest);
                        if ((client.logger != null) && client.logger.isEnabled()) {
                            client.logger.debug(client.tag, "heartbeat response:" + ByteUtil.toHex(heartbeatResponse));
                        }
                    } catch (IOException e) {
                        if ((client.logger != null)) {
                            client.logger.error(client.tag, "发送心跳指令异常" + TextUtil.formatException(e));
                        }
                        failCount++;
                    } catch (Exception e) {
                        if ((client.logger != null) ) {
                            client.logger.error(client.tag, "发送心跳指令异常" + TextUtil.formatException(e));
                        }
                        failCount++;
                    }
                    if (heartbeatResponse == null) {
                        if ((client.logger != null) ) {
                            client.logger.error(client.tag, "收到无效的心跳应答");
                        }
                        failCount++;
                    } else {
                        if (!client.checkHeartbeat(heartbeatResponse)) {
                            failCount++;
                        }
                    }
                    // On reaching the limit, the listener is called, the client is marked
                    // disconnected and the loop ends without waiting again.
                    if (failCount >= client.maxFailCount) {
                        if (client.listener != null) {
                            client.listener.onConnect();
                        }
                        client.connected = false;
                        stopped = true;
                    }
                }
            }
            if (!stopped) {
                try {
                    // wait releases the monitor; an interval of 0 waits until notifyAll. An
                    // interrupt is only printed and does not end the loop.
                    wait(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
