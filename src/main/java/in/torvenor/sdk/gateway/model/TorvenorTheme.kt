/*
 * Serializable theme settings. The color resource IDs default to 0, and the hex, font family, URL
 * and format strings default to empty.
 */
package `in`.torvenor.sdk.gateway.model

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import java.io.Serializable

@Keep
class TorvenorTheme : Serializable {
    @ColorRes var primaryColor: Int = 0
    @ColorRes var secondaryColor: Int = 0
    var primaryColorHex: String = ""
    var secondaryColorHex: String = ""
    var fontFamily: String = ""
    var fontUrl: String = ""
    var fontFormat: String = ""
}
