/*
 * Packs decimal digits two to a byte (BCD); an odd count gets a leading 0.
 */
package app.protocol.util;

public class BcdUtil {
    public static byte[] toBcd(String digits) {
        if (digits.length() % 2 != 0) {
            digits = "0" + digits;
        }
        byte[] result = new byte[digits.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = digits.charAt(2 * i) - '0';
            int low = digits.charAt(2 * i + 1) - '0';
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }
}
