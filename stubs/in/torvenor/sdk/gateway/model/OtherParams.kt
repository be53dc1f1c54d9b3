// Stand-in for a class of the gateway SDK (in.torvenor.sdk.gateway) that its partial copy in the
// tree lacks: the optional parameters of TorvenorConfig the gateway URL reads.
package `in`.torvenor.sdk.gateway.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class OtherParams : Serializable {
    var whitelabelType: String? = null
}
