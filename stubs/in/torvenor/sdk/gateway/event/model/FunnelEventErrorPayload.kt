// Stand-in for a class of the gateway SDK (in.torvenor.sdk.gateway) that its partial copy in the
// tree lacks: the "error" object of a funnel event, read from its JSON like FunnelEventPayload.
package `in`.torvenor.sdk.gateway.event.model

import androidx.annotation.Keep
import org.json.JSONObject
import java.io.Serializable

@Keep
class FunnelEventErrorPayload(jsonObject: JSONObject) : Serializable {
    val code: String? = jsonObject.optString("code").takeIf { jsonObject.has("code") }
    val message: String? = jsonObject.optString("message").takeIf { jsonObject.has("message") }
}
