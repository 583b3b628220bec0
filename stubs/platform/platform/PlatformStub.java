/*
 * Stand-in for the card platform server (not part of the app). A small TCP server on 127.0.0.1
 * that speaks the app's frame protocol with the app's own app.protocol classes and serves every
 * CardProtocol command from its own state: registered numbers and orders per account, loaded from
 * a text file (see platform.txt beside this file), plus the orders placed while it runs.
 * Frames: heartbeat 0x80 -> 0x91; open session 0xA0 -> 0xB0 with the 32-byte check-in reply;
 * business 0x00 -> 0x11 with body SW1 SW2 | elements. A frame it cannot take
 * is answered 0xF0 | error kind (1 version, 2 format, 3 control, 4 session, 5 counter, 6 check).
 * Start in-process: new PlatformStub("stubs/platform/platform.txt").start(0) returns the port;
 * or run main [dataFile] [port]. It reads assets/message-tag.xml from the working directory.
 */
package platform;

import app.protocol.core.session.data.DataElement;
import app.protocol.core.session.data.Message;
import app.protocol.core.session.data.codec.MessageFormatException;
import app.protocol.core.session.error.ErrorKind;
import app.protocol.session.message.CheckMode;
import app.protocol.session.message.ControlCode;
import app.protocol.session.message.Frame;
import app.protocol.session.message.ProtocolClient;
import app.protocol.session.message.SyncFrameCodec;
import app.protocol.util.ByteUtil;
import app.protocol.util.CheckUtil;
import app.protocol.util.crypto.CipherUtil;
import com.unicom.ptcard.util.NumberUtil;
import common.core.xml.message.tag.MessageTagParser;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

public class PlatformStub {
    static final int NOT_PAY = 1, HAS_PAID = 2, SUCCESS = 3, FAILURE = 4, UNKNOWN = 5, APPLY_REFUND = 6,
            HAS_REFUNDED = 7, REFUND_FAILURE = 8, WAIT_FOR_PAY = 10, RECHARGING = 11, DOUBT = 12;
    static final List<Integer> COMMANDS = Arrays.asList(1021, 1111, 1121, 1131, 3011, 3021, 3061, 3071);

    static class User {
        String phone, passwordHash;
        int userId, userType;
    }

    static class Order {
        String account, id, date, time, card;
        int amount, payType, status, bill;
    }

    /** Per connection. */
    static class Session {
        boolean signedIn;
        long counter;
        byte[] key;
        String terminal;
    }

    private final Map<String, User> users = new HashMap<String, User>();
    private final List<Order> orders = new ArrayList<Order>();
    /** Registered numbers whose transit-card business is not ordered: payments are refused (1031). */
    private final Set<String> unordered = new HashSet<String>();
    /** Terminal number -> account logged in from it. */
    private final Map<String, String> logins = new HashMap<String, String>();
    private final MessageTagParser tags = new MessageTagParser();
    private final SyncFrameCodec codec = new SyncFrameCodec();
    private final SecureRandom random = new SecureRandom();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private ServerSocket server;
    private int sequence;
    private boolean paymentsConfirmed;

    /**
     * Data file lines ('#' starts a comment):
     * user PHONE USER_ID USER_TYPE [MD5_HEX of the password the app sends]
     * order PHONE ORDER_NO_HEX AMOUNT_FEN PAY_TYPE STATUS BILL yyyyMMdd HHmmss CARD_NO_HEX
     * unordered PHONE (a registered number whose transit-card business is not ordered)
     */
    public PlatformStub(String dataFile) throws Exception {
        InputStream in = new FileInputStream("assets/message-tag.xml");
        try {
            tags.load(in);
        } finally {
            in.close();
        }
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if ("unordered".equals(f[0])) {
                unordered.add(f[1]);
            } else if ("user".equals(f[0])) {
                User user = new User();
                user.phone = f[1];
                user.userId = Integer.parseInt(f[2]);
                user.userType = Integer.parseInt(f[3]);
                user.passwordHash = f.length > 4 ? f[4] : null;
                users.put(user.phone, user);
            } else if ("order".equals(f[0])) {
                Order order = new Order();
                order.account = f[1];
                order.id = f[2].toUpperCase();
                order.amount = Integer.parseInt(f[3]);
                order.payType = Integer.parseInt(f[4]);
                order.status = Integer.parseInt(f[5]);
                order.bill = Integer.parseInt(f[6]);
                order.date = f[7];
                order.time = f[8];
                order.card = f[9];
                orders.add(order);
            }
        }
    }

    /** Listens on 127.0.0.1 (port 0 = a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        final Socket socket = server.accept();
                        sockets.add(socket);
                        Thread worker = new Thread(new Runnable() {
                            public void run() {
                                serve(socket);
                            }
                        }, "platform-connection");
                        worker.setDaemon(true);
                        worker.start();
                    }
                } catch (IOException closed) {
                    // stop() closed the server socket
                }
            }
        }, "platform-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
        for (Socket socket : sockets) {
            socket.close();
        }
    }

    /** True: orders placed from now on count as paid, as when the payment gateway confirms at once. */
    public synchronized void setPaymentsConfirmed(boolean confirmed) {
        paymentsConfirmed = confirmed;
    }

    public static void main(String[] args) throws Exception {
        PlatformStub stub = new PlatformStub(args.length > 0 ? args[0] : "stubs/platform/platform.txt");
        int port = stub.start(args.length > 1 ? Integer.parseInt(args[1]) : 54116);
        System.out.println("card platform stand-in on 127.0.0.1:" + port
                + " (run the app with -Dptcard.server.host=127.0.0.1 -Dptcard.server.port=" + port + ")");
        Thread.currentThread().join();
    }

    private void serve(Socket socket) {
        Session session = new Session();
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] frame = new byte[codec.readHeader(in)];
                in.readFully(frame);
                byte[] reply = handle(session, frame);
                out.write(ByteUtil.concat(codec.encodeHeader(reply.length), reply));
                out.flush();
            }
        } catch (IOException closed) {
            // the client went away or stop() closed the socket
        } finally {
            sockets.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private byte[] handle(Session session, byte[] data) {
        if (data.length < 12) {
            return error(ErrorKind.INVALID_FORMAT, 0);
        }
        Frame frame = new Frame();
        frame.decode(Arrays.copyOf(data, 12));
        byte[] body = Arrays.copyOfRange(data, 12, data.length);
        if (data[0] != ProtocolClient.VERSION) {
            return error(ErrorKind.INVALID_VERSION, frame.getCounter());
        }
        if (frame.getFlags()[1] == CheckMode.CRC16.getCode()
                && ByteUtil.bytesToInt(frame.getChecksum()) != CheckUtil.crc16(body)) {
            return error(ErrorKind.CHECK_FAILED, frame.getCounter());
        }
        if ((data[1] & 0x80) == 0) {
            if (!session.signedIn) {
                return error(ErrorKind.INVALID_SESSION, frame.getCounter());
            }
            if (frame.getCounter() != session.counter + 1) {
                return error(ErrorKind.INVALID_SESSION_NUMBER, frame.getCounter());
            }
            session.counter = frame.getCounter();
            return frame(0x11, frame.getCounter(), business(session, body));
        }
        if (frame.getControlWord().getControlCode() == ControlCode.HEARTBEAT) {
            return frame(0x91, frame.getCounter(), new byte[0]);
        }
        if (frame.getControlWord().getControlCode() == ControlCode.OPENSESSION) {
            return signIn(session, body);
        }
        return error(ErrorKind.INVALID_CONTROL, frame.getCounter());
    }

    /**
     * Body: 00 | address (2) | version | flag | AES(transport key) of session id (8), terminal
     * number (32), BCD time (7), key data (16), payload, extension and an XOR check byte.
     */
    private byte[] signIn(Session session, byte[] body) {
        byte[] plain = body.length > 5 ? CipherUtil.crypt(ProtocolClient.TRANSPORT_KEY, null,
                Arrays.copyOfRange(body, 5, body.length), false) : null;
        if (plain == null || plain.length < 66) {
            return error(ErrorKind.INVALID_FORMAT, 0);
        }
        if (CheckUtil.checksum(plain) != 0) {
            return error(ErrorKind.CHECK_FAILED, 0);
        }
        session.terminal = new String(plain, 8, 32, StandardCharsets.US_ASCII);
        session.key = new byte[16];
        random.nextBytes(session.key);
        session.signedIn = true;
        session.counter = 0;
        byte[] reply = ByteUtil.concat(ByteUtil.concat(ByteUtil.toBytes(System.currentTimeMillis(), 8), new byte[4]), session.key);
        CRC32 crc = new CRC32();
        crc.update(reply);
        return frame(0xB0, 0, ByteUtil.concat(reply, ByteUtil.toBytes(crc.getValue(), 4)));
    }

    /** A request is cmd (2 bytes) | elements; the reply is the status word | elements. */
    private synchronized byte[] business(Session session, byte[] request) {
        int command = request.length >= 2 ? ByteUtil.bytesToInt(Arrays.copyOf(request, 2)) : 0;
        if (!COMMANDS.contains(command)) {
            return reply("0001");
        }
        try {
            Message m = tags.parseMessage(command, Arrays.copyOfRange(request, 2, request.length));
            String account = logins.get(session.terminal);
            if (command == 1021) {
                return login(session, m);
            }
            if (account == null) {
                return reply("1009");
            }
            if (command == 1131) {
                return queryPage(account, get(m, 37).getIntValue(), get(m, 38).getIntValue());
            }
            if (command == 1111) {
                return pay(account, m);
            }
            Order order = find(account, get(m, 17).getBytesValue());
            if (order == null) {
                return reply("1101");
            }
            switch (command) {
                case 1121:
                    return reply("9000", record(order, false));
                case 3011:
                    return submitCommand(session, order, m);
                case 3021:
                    return submitData(session, order, m);
                case 3061:
                    return invoice(order);
                default:
                    return refund(order);
            }
        } catch (MessageFormatException e) {
            return reply("0002");
        }
    }

    private static DataElement get(Message m, int tag) throws MessageFormatException {
        DataElement element = m.getElement(tag);
        if (element == null) {
            throw new MessageFormatException("tag " + tag + " missing");
        }
        return element;
    }

    private byte[] login(Session session, Message m) throws MessageFormatException {
        User user = users.get(get(m, 2).getStringValue());
        if (user == null) {
            return reply("1000");
        }
        if (user.passwordHash != null && !user.passwordHash.equalsIgnoreCase(get(m, 3).getStringValue())) {
            return reply("1001", element(36, user.userId), element(43, user.userType));
        }
        logins.put(session.terminal, user.phone);
        return reply("9000");
    }

    /** page 0: all orders, 1: unsolved ones (paid, failed, unknown, doubtful); newest first, at most scope. */
    private byte[] queryPage(String account, int page, int scope) throws MessageFormatException {
        List<Order> list = new ArrayList<Order>();
        for (Order order : orders) {
            int s = order.status;
            if (order.account.equals(account) && (page != 1 || s == HAS_PAID || s == FAILURE || s == UNKNOWN || s == DOUBT)) {
                list.add(order);
            }
        }
        list.sort((a, b) -> (b.date + b.time + b.id).compareTo(a.date + a.time + a.id));
        DataElement records = tags.createElement((byte) 27);
        for (int i = 0; i < list.size() && i < scope; i++) {
            records.addChild(record(list.get(i), true));
        }
        return reply("9000", records);
    }

    /** Tag 13 pay type (3 = UnionPay, answered with a payment message in tag 18), 16 amount, 15 card. */
    private byte[] pay(String account, Message m) throws MessageFormatException {
        if (unordered.contains(account)) {
            return reply("1031");
        }
        Date now = new Date();
        Order order = new Order();
        order.account = account;
        order.id = new SimpleDateFormat("yyMMddHHmmss").format(now) + String.format("%04X", ++sequence & 0xFFFF);
        order.payType = get(m, 13).getIntValue();
        order.amount = ByteUtil.bytesToInt(get(m, 16).getBytesValue());
        order.card = get(m, 15).getStringValue();
        order.status = paymentsConfirmed ? HAS_PAID : order.payType == 3 ? WAIT_FOR_PAY : NOT_PAY;
        order.date = new SimpleDateFormat("yyyyMMdd").format(now);
        order.time = new SimpleDateFormat("HHmmss").format(now);
        orders.add(order);
        DataElement id = element(17, NumberUtil.hexToBytes(order.id));
        return order.payType == 3 ? reply("9000", id, element(18, "TN" + order.id)) : reply("9000", id);
    }

    /** Loads a paid order onto the card: session data for tag 17 and tag 15; the order is then recharging. */
    private byte[] submitCommand(Session session, Order order, Message m) throws MessageFormatException {
        if (order.status != HAS_PAID && order.status != FAILURE) {
            return reply(refusal(order));
        }
        order.status = RECHARGING;
        return sessionData(session, ByteUtil.concat(get(m, 17).getBytesValue(),
                get(m, 15).getStringValue().getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Finishes a recharging or doubtful order: with a check code (tag 31 = 1, tag 32) the card has
     * proved the write, the order succeeds and session data for the code is returned; without one
     * (tag 31 = 2) a recharging order is done, a doubtful one counts as failed (to retry or refund).
     */
    private byte[] submitData(Session session, Order order, Message m) throws MessageFormatException {
        if (order.status != RECHARGING && order.status != UNKNOWN && order.status != DOUBT) {
            return reply(refusal(order));
        }
        DataElement code = m.getElement(32);
        if (get(m, 31).getIntValue() == 1 && code != null) {
            order.status = SUCCESS;
            return sessionData(session, ByteUtil.concat(get(m, 17).getBytesValue(), code.getBytesValue()));
        }
        order.status = order.status == RECHARGING ? SUCCESS : FAILURE;
        return reply("9000");
    }

    private byte[] invoice(Order order) {
        if (order.bill == 1) {
            return reply("1114");
        }
        if (order.status != SUCCESS) {
            return reply("1115");
        }
        order.bill = 1;
        return reply("9000");
    }

    /** A paid order that was not loaded (or whose refund failed) is put up for refund. */
    private byte[] refund(Order order) {
        if (order.status != HAS_PAID && order.status != FAILURE && order.status != REFUND_FAILURE) {
            return reply(refusal(order));
        }
        order.status = APPLY_REFUND;
        return reply("9000");
    }

    /** The error code for an order whose status does not allow the operation. */
    private static String refusal(Order order) {
        switch (order.status) {
            case NOT_PAY:
            case WAIT_FOR_PAY:
                return "1102";
            case SUCCESS:
                return "1104";
            case UNKNOWN:
            case DOUBT:
                return "1106";
            case APPLY_REFUND:
                return "1108";
            case HAS_REFUNDED:
                return "1109";
            case RECHARGING:
                return "1110";
            default:
                return "1107";
        }
    }

    /** Status 9001: -95 session key, -90 a fresh IV, -89 the input encrypted under the session key. */
    private byte[] sessionData(Session session, byte[] input) throws MessageFormatException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        return reply("9001", element(-95, session.key), element(-90, iv),
                element(-89, CipherUtil.crypt(session.key, iv, input, true)));
    }

    private Order find(String account, byte[] id) {
        for (Order order : orders) {
            if (order.account.equals(account) && order.id.equals(ByteUtil.toHex(id))) {
                return order;
            }
        }
        return null;
    }

    /** Tag 26; tags 15 and 23 as hex text in a list (1131), as bytes in a single order (1121). */
    private DataElement record(Order o, boolean hexText) throws MessageFormatException {
        DataElement r = tags.createElement((byte) 26);
        r.addChild(element(13, o.payType));
        r.addChild(hexText ? element(15, o.card) : element(15, NumberUtil.hexToBytes(o.card)));
        r.addChild(element(16, ByteUtil.toBytes(o.amount, 4)));
        r.addChild(element(17, NumberUtil.hexToBytes(o.id)));
        r.addChild(element(19, o.date));
        r.addChild(element(20, o.time));
        r.addChild(element(21, o.status));
        r.addChild(element(22, ByteUtil.toBytes(o.amount, 4)));
        r.addChild(hexText ? element(23, o.date + o.time) : element(23, NumberUtil.hexToBytes(o.date + o.time)));
        r.addChild(element(24, o.bill));
        return r;
    }

    private DataElement element(int tag, int value) throws MessageFormatException {
        DataElement e = tags.createElement((byte) tag);
        e.setIntValue(value);
        return e;
    }

    private DataElement element(int tag, String value) throws MessageFormatException {
        DataElement e = tags.createElement((byte) tag);
        e.setStringValue(value);
        return e;
    }

    private DataElement element(int tag, byte[] value) throws MessageFormatException {
        DataElement e = tags.createElement((byte) tag);
        e.setBytesValue(value);
        return e;
    }

    /** Status word (the error code's digits as hex bytes, e.g. "1101" -> 11 01) and elements. */
    private byte[] reply(String status, DataElement... elements) {
        Message message = new Message(0);
        for (DataElement element : elements) {
            message.addElement(element);
        }
        try {
            byte[] bytes = message.toBytes();
            return ByteUtil.concat(NumberUtil.hexToBytes(status), Arrays.copyOfRange(bytes, 2, bytes.length));
        } catch (MessageFormatException e) {
            return NumberUtil.hexToBytes("0002");
        }
    }

    private byte[] error(ErrorKind kind, long counter) {
        return frame(0xF0 | kind.getCode(), counter, new byte[0]);
    }

    /** A response frame with this control word, flags {plain, CRC16} and the body's CRC-16. */
    private byte[] frame(int controlWord, long counter, byte[] body) {
        Frame frame = new Frame();
        frame.setFrameType(ProtocolClient.VERSION);
        frame.getControlWord().parseControlWord((byte) controlWord);
        frame.setFlags(new byte[]{0, (byte) CheckMode.CRC16.getCode()});
        frame.setCounter(counter);
        frame.setChecksum(ByteUtil.toBytes(CheckUtil.crc16(body), 4));
        return ByteUtil.concat(frame.encode(), body);
    }
}
