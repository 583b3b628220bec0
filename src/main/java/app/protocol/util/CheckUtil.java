/*
 * Check values: the XOR checksum of the open-session body and the CRC-16 of frame bodies.
 */
package app.protocol.util;

public class CheckUtil {
    /** XOR of all bytes; written into a body's last (zero) byte, it makes the XOR of the body 0. */
    public static byte checksum(byte[] data) {
        byte sum = 0;
        for (byte b : data) {
            sum ^= b;
        }
        return sum;
    }

    /** CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF). */
    public static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
