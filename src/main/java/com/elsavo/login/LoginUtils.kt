/*
 * Builds and reads HTTP Basic credential strings, where "username:password" is Base64-encoded
 * behind a "Basic " prefix. API 26 and up uses java.util.Base64, and older devices use
 * android.util.Base64 without line wraps.
 */
package com.elsavo.login

import android.os.Build
import android.util.Base64
import com.elsavo.utils.CrashlyticsUtils
import java.nio.charset.StandardCharsets

object LoginUtils {

    fun convertKey(username: String, pwd: String): String {
        // Any exception is logged to Crashlytics and an empty string is returned.
        return try {
            val base64 = if (Build.VERSION.SDK_INT >= 26) {
                java.util.Base64.getEncoder().encodeToString(("$username:$pwd".toByteArray(StandardCharsets.UTF_8)))
            } else {
                Base64.encodeToString("$username:$pwd".toByteArray(), Base64.NO_WRAP)
            }
            "Basic $base64"
        }catch (ex:Exception){
            CrashlyticsUtils.logHandledException(ex)
            ""
        }
    }

    fun userNameFromKey(keyValue: String) : String {
        return try {
            // Removes every "Basic " occurrence, not only a leading one.
            val base64Clean = keyValue.replace("Basic ", "")
            var decoded = if (Build.VERSION.SDK_INT >= 26) {
                java.util.Base64.getDecoder().decode(base64Clean)
            } else {
                Base64.decode(base64Clean, Base64.NO_WRAP)
            }
            val decodedString =  String(decoded)
            // Returns the text before the first colon. Without a colon, substring gets -1 and
            // throws, so the catch returns "".
            decodedString.substring(0, decodedString.indexOf(":"))
        }catch (ex:Exception){
            CrashlyticsUtils.logHandledException(ex)
            ""
        }
    }
}
