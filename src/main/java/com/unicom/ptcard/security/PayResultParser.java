/*
 * Checks a payment result string by extracting its signed payload and verifying the RSA signature
 * against an embedded public key. The method returns 0 if parsing fails, 1 if the signature type
 * is not RSA or the signature does not match, and 2 if it verifies.
 */
package com.unicom.ptcard.security;

import org.json.JSONObject;

public class PayResultParser {
   String payResult;

   public PayResultParser(String payResult) {
      this.payResult = payResult;
   }

   public int verifyPayResult() {
      int status = 1;

      try {
         String result = DialogUtil.parseToJson(this.payResult, ";").getString("result");
         // Drops the first and last character of the result value, so a wrapped payload such as
         // {a=1&sign_type="RSA"&sign="x"} becomes a=1&sign_type="RSA"&sign="x".
         String content = result.substring(1, result.length() - 1);
         // The signed data is everything before &sign_type=, so a=1 in that example; if the marker
         // is missing, indexOf gives -1, substring throws, and the method returns 0.
         String signedContent = content.substring(0, content.indexOf("&sign_type="));
         JSONObject fields = DialogUtil.parseToJson(content, "&");
         // Field values may be quoted, so the quotes are removed before they are compared and
         // decoded.
         String signType = fields.getString("sign_type").replace("\"", "");
         String sign = fields.getString("sign").replace("\"", "");
         if(!signType.equalsIgnoreCase("RSA") || !RsaSigner.verify(signedContent, sign, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCfytK9u6CGXwfxmQXl0HNIPWZOPtxDn23T1ZxKlPeV1oG42Dft/hTToGWfTQQmFeyfB2UQy0dRvyx9zvw65Or8jH56fR4G1AeNcV3rZ7Td16kWGGdkbMaOiB5sE97vGx00yfrPRFp4QivC6Uql1OY8bmxmhaanRepLSZRnCOcetwIDAQAB")) {
            return status;
         }
         status = 2;
      } catch (Exception e) {
         e.printStackTrace();
         status = 0;
      }

      return status;
   }
}
