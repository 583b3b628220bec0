/*
 * TCP client of the card platform. Every frame goes out as a sync header (SyncFrameCodec) and a
 * 12-byte Frame header, followed by the body: version 1, control word, flags {encryption, check
 * mode}, counter, and the CRC-16 of the body when the check mode is CRC16.
 * connect opens the link and starts the heartbeat; signIn signs in with an encrypted
 * open-session request and its 32-byte check-in reply; transform exchanges one business frame
 * (counter 1, 2, ... after each sign-in) whose reply body is the status word and the elements.
 * isConnected and isOpen tell whether the link is up, isReady whether it is also signed in.
 * The host and port are the Command's unless the system properties ptcard.server.host and
 * ptcard.server.port are set.
 */
package app.protocol.session.message;

import app.protocol.core.session.error.ChannelException;
import app.protocol.core.session.error.CommunicationException;
import app.protocol.core.session.error.ErrorKind;
import app.protocol.exception.SessionException;
import app.protocol.session.Channel;
import app.protocol.session.ProtocolListener;
import app.protocol.util.ByteUtil;
import app.protocol.util.CheckUtil;
import app.protocol.util.codec.HeaderCodec;
import app.protocol.util.log.LogProvider;
import app.protocol.util.log.ProtocolLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.zip.CRC32;

public class ProtocolClient implements Channel {
    /** Frame type: protocol version. */
    public static final byte VERSION = 1;
    /** AES key of the open-session request, shared with the platform. */
    public static final byte[] TRANSPORT_KEY = "PTCARD-TRANSKEY1".getBytes(StandardCharsets.US_ASCII);

    // Read by HeartbeatThread.
    int heartbeatInterval = 30000;
    final ProtocolLogger logger = LogProvider.getInstance().getLogger();
    final String tag = ProtocolClient.class.getName();
    volatile boolean suspended;
    volatile boolean asyncPending;
    final LinkedList asyncQueue = new LinkedList();
    ProtocolListener listener;
    volatile boolean connected;
    final int maxFailCount = 3;
    final HeaderCodec headerCodec = new SyncFrameCodec();

    private final SecureRandom random = new SecureRandom();
    private volatile Socket socket;
    private DataInputStream in;
    private OutputStream out;
    private HeartbeatThread heartbeat;
    private volatile boolean signedIn;
    private long counter;

    /** Connects to the platform unless already connected: name = host, sequence = port, retries = timeout ms. */
    @Override
    public boolean connect(Command command) {
        if (isConnected()) {
            return true;
        }
        close();
        String host = System.getProperty("ptcard.server.host", command.getName());
        int port = Integer.getInteger("ptcard.server.port", command.getSequence());
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), command.getRetries());
            s.setSoTimeout(command.getRetries());
            synchronized (this) {
                socket = s;
                in = new DataInputStream(s.getInputStream());
                out = s.getOutputStream();
                counter = 0;
            }
        } catch (IOException e) {
            throw new CommunicationException("connect " + host + ":" + port + " failed: " + e.getMessage(), e);
        }
        connected = true;
        heartbeat = new HeartbeatThread(this);
        Thread thread = new Thread(heartbeat, "ptcard-heartbeat");
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    @Override
    public boolean isOpen() {
        return isConnected();
    }

    /** True while the link is up. */
    @Override
    public boolean isConnected() {
        Socket s = socket;
        return connected && s != null && !s.isClosed();
    }

    @Override
    public boolean isReady() {
        return isConnected() && signedIn;
    }

    /**
     * Signs in: envelope trailer = terminal number (32 bytes), extra = key data, nonce = extension,
     * data = address, result = flag. False when the request cannot be built or the platform refuses.
     */
    @Override
    public boolean signIn(Envelope envelope, boolean flag) {
        if (!isConnected()) {
            throw new CommunicationException("not connected");
        }
        OpenSessionRequest request = new OpenSessionRequest();
        request.setSessionId(randomBytes(8));
        request.setTerminalNumber(envelope.getTrailer());
        request.setKeyData(randomBytes(16));
        request.setPayload(envelope.getExtra());
        request.setExtension(envelope.getNonce());
        request.setAddress(envelope.getData());
        request.setFlag(envelope.getResult());
        request.setKey(TRANSPORT_KEY);
        request.setIv(envelope.getIv());
        byte[] body = request.toBytes();
        if (body == null) {
            return false;
        }
        byte[] reply;
        try {
            reply = sendAndReceive(buildFrame(ControlCode.OPENSESSION, EncryptionMode.CIPHER, CheckMode.CRC16, 0, body));
        } catch (IOException e) {
            close();
            throw new CommunicationException(e.getMessage(), e);
        }
        byte[] data = checkReply(reply, ControlCode.OPENSESSION, 0, true);
        CheckInResponse response = new CheckInResponse();
        response.parse(data);
        CRC32 crc = new CRC32();
        crc.update(data, 0, 28);
        if ((int) crc.getValue() != ByteUtil.bytesToInt(response.getChecksum())) {
            throw new ChannelException(Direction.RESPONSE, ErrorKind.CHECK_FAILED, "check-in checksum");
        }
        if (ByteUtil.bytesToInt(response.getStatus()) != 0) {
            return false;
        }
        synchronized (this) {
            counter = 0;
            signedIn = true;
        }
        return true;
    }

    /** Sends one business request and returns the reply body (status word and elements). */
    @Override
    public byte[] transform(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw new SessionException("empty request");
        }
        if (!isConnected()) {
            throw new CommunicationException("not connected");
        }
        try {
            synchronized (this) {
                counter++;
                return decodeMessage(sendAndReceive(buildFrame(null, EncryptionMode.PLAIN, CheckMode.CRC16, counter, bytes)), true);
            }
        } catch (IOException e) {
            close();
            throw new CommunicationException(e.getMessage(), e);
        } catch (ChannelException e) {
            signedIn = false; // the next call signs in again, which restarts the counters
            throw e;
        }
    }

    /** The body of a business reply to the current counter; a rejected or malformed frame throws ChannelException. */
    byte[] decodeMessage(byte[] frame, boolean verify) {
        return checkReply(frame, null, counter, verify);
    }

    byte[] buildHeartbeat() {
        return buildFrame(ControlCode.HEARTBEAT, EncryptionMode.PLAIN, CheckMode.NOCHECK, 0, new byte[0]);
    }

    boolean checkHeartbeat(byte[] frame) {
        if (frame == null || frame.length < 12 || (frame[1] & 0x80) == 0) {
            return false;
        }
        ControlWord word = new ControlWord();
        word.parseControlWord(frame[1]);
        return word.getControlCode() == ControlCode.HEARTBEAT && word.getDirection() == Direction.RESPONSE && word.isAckFlag();
    }

    /** Writes one frame (sync header + frame) and reads the next one; heartbeats and requests never interleave. */
    synchronized byte[] sendAndReceive(byte[] header, byte[] body) throws IOException {
        if (out == null) {
            throw new IOException("not connected");
        }
        out.write(ByteUtil.concat(header, body));
        out.flush();
        byte[] frame = new byte[headerCodec.readHeader(in)];
        in.readFully(frame);
        return frame;
    }

    private byte[] sendAndReceive(byte[] frame) throws IOException {
        return sendAndReceive(headerCodec.encodeHeader(frame.length), frame);
    }

    /** A request frame: a business frame when code is null, else a control frame with that code. */
    private byte[] buildFrame(ControlCode code, EncryptionMode mode, CheckMode check, long count, byte[] body) {
        Frame frame = new Frame();
        frame.setFrameType(VERSION);
        frame.getControlWord().setMessageType(code == null ? MessageType.BUSINESS : MessageType.CONTROL);
        frame.getControlWord().setControlCode(code);
        frame.getControlWord().setDirection(Direction.REQUEST);
        frame.setFlags(new byte[]{(byte) mode.getCode(), (byte) check.getCode()});
        frame.setCounter(count);
        frame.setChecksum(ByteUtil.toBytes(check == CheckMode.CRC16 ? CheckUtil.crc16(body) : 0, 4));
        return ByteUtil.concat(frame.encode(), body);
    }

    /**
     * Checks a reply to a request with this control code (null = business) and counter and returns
     * its body. An error code from the platform throws ChannelException with direction REQUEST;
     * a reply that is malformed, of another kind, out of sequence or failing its CRC throws it
     * with direction RESPONSE.
     */
    private byte[] checkReply(byte[] reply, ControlCode code, long count, boolean verify) {
        if (reply.length < 12) {
            throw new ChannelException(Direction.RESPONSE, ErrorKind.INVALID_FORMAT, "frame of " + reply.length + " bytes");
        }
        if (reply[0] != VERSION) {
            throw new ChannelException(Direction.RESPONSE, ErrorKind.INVALID_VERSION, "frame version " + reply[0]);
        }
        Frame frame = new Frame();
        frame.decode(Arrays.copyOf(reply, 12));
        ControlWord word = frame.getControlWord();
        byte[] body = Arrays.copyOfRange(reply, 12, reply.length);
        boolean control = (reply[1] & 0x80) != 0;
        if (control && word.getErrorCode() != 0
                && (word.getControlCode() == ControlCode.BUSINESS_ERROR || word.getControlCode() == code)) {
            throw new ChannelException(Direction.REQUEST, ErrorKind.fromCode(word.getErrorCode()),
                    "refused by the platform, error " + word.getErrorCode());
        }
        boolean expected = code == null ? !control && word.isAckFlag() : control && word.getControlCode() == code;
        if (!expected || word.getDirection() != Direction.RESPONSE) {
            throw new ChannelException(Direction.RESPONSE, ErrorKind.INVALID_CONTROL, String.format("control word %02X", reply[1]));
        }
        if (frame.getCounter() != count) {
            throw new ChannelException(Direction.RESPONSE, ErrorKind.INVALID_SESSION_NUMBER, "counter " + frame.getCounter() + ", sent " + count);
        }
        if (verify && frame.getFlags()[1] == CheckMode.CRC16.getCode()
                && ByteUtil.bytesToInt(frame.getChecksum()) != CheckUtil.crc16(body)) {
            throw new ChannelException(Direction.RESPONSE, ErrorKind.CHECK_FAILED, "CRC of the reply");
        }
        return body;
    }

    private byte[] randomBytes(int length) {
        byte[] data = new byte[length];
        random.nextBytes(data);
        return data;
    }

    /** Drops the link and stops its heartbeat; called without holding this object's lock. */
    private void close() {
        connected = false;
        signedIn = false;
        Socket s = socket;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        if (heartbeat != null) {
            heartbeat.stop();
            heartbeat = null;
        }
    }
}
