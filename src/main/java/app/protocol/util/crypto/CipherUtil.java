/*
 * AES/CBC/PKCS5Padding with a 16-byte key; a null iv means 16 zero bytes.
 */
package app.protocol.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
    /** Encrypts or decrypts data; null when data is null or the cipher fails. */
    public static byte[] crypt(byte[] key, byte[] iv, byte[] data, boolean encrypt) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(iv != null ? iv : new byte[16]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
