/*
 * Two small helpers: one shows a single-button alert, and the other parses key=value text into a
 * JSON object.
 */
package com.unicom.ptcard.security;

import android.app.Activity;
import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

public class DialogUtil {
   public static void showDialog(Activity activity, String title, String message, int icon) {
      new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
            .setPositiveButton("确定", null).show();
   }

   /** Splits "k1=v1<sep>k2=v2..." into a JSON object; a value keeps everything after its first "=". */
   public static JSONObject parseToJson(String text, String separator) throws JSONException {
      JSONObject json = new JSONObject();
      // Pattern.quote makes the separator literal, so characters such as "|" or "." are not taken
      // as regex.
      for (String pair : text.split(Pattern.quote(separator))) {
         int index = pair.indexOf('=');
         // Pieces with no "=" or with an empty key are skipped; for example, "a=1&b=x=y&c" split
         // on "&" gives {"a":"1","b":"x=y"}.
         if (index > 0) {
            json.put(pair.substring(0, index), pair.substring(index + 1));
         }
      }
      return json;
   }
}
