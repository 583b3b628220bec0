/*
 * Creates and checks SHA1-with-RSA signatures over the UTF-8 bytes of a string, with keys and
 * signatures exchanged as Base64 text.
 */
package com.unicom.ptcard.security;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public class RsaSigner {
   /**
    * Expects a Base64 PKCS#8 private key and returns the Base64 signature, or null if key parsing,
    * signer setup or signing fails.
    */
   public static String sign(String content, String privateKey) {
      PKCS8EncodedKeySpec keySpec;
      PrivateKey key;
      try {
         keySpec = new PKCS8EncodedKeySpec(Base64Util.decode(privateKey));
         key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      Signature signature;
      try {
         signature = Signature.getInstance("SHA1WithRSA");
         signature.initSign(key);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      try {
         signature.update(content.getBytes("utf-8"));
         String signed = Base64Util.encode(signature.sign());
         return signed;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Expects a Base64 X.509 public key; any failure in key parsing, setup or verification yields
    * false rather than an exception.
    */
   public static boolean verify(String content, String sign, String publicKey) {
      boolean verified;
      check: {
         Signature signature;
         try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Util.decode(publicKey));
            PublicKey key = keyFactory.generatePublic(keySpec);
            signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(key);
         } catch (Exception e) {
            e.printStackTrace();
            verified = false;
            // Leaves the labeled block with verified set to false, skipping the update and verify
            // steps.
            break check;
         }

         try {
            signature.update(content.getBytes("utf-8"));
            verified = signature.verify(Base64Util.decode(sign));
         } catch (Exception e) {
            e.printStackTrace();
            return false;
         }
      }

      return verified;
   }
}
