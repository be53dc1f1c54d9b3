/*
 * Wraps one gateway event JSON object as a model, copying known keys into nullable fields, some
 * public and some private. Parsing runs in two phases. Identifiers and the payload come first, and
 * a JSONException there escapes the constructor. Screen and error details follow inside a try that
 * swallows JSONException. toString builds fresh JSON from the fields rather than echoing the
 * input.
 */
package `in`.torvenor.sdk.gateway.event.model

import androidx.annotation.Keep

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

@Keep
class GatewayEvent(val jsonObject: JSONObject) : Serializable {
    var documentId: String? = null
    var txnId: String? = null
    private var entity: String? = null
    var identifier: String? = null
    var event: String? = null
    private var payload: FunnelEventPayload? = null
    var screen: String? = null
    private var stateCode: String? = null
    var errorCode: String? = null
    var message: String? = null
    private var step: String? = null
    private var optionalOrMandatory: String? = null

    init {
        if (jsonObject.has("documentId")) {
            this.documentId = jsonObject.getString("documentId")
        }
        if (jsonObject.has("txnId")) {
            this.txnId = jsonObject.getString("txnId")
        }
        if (jsonObject.has("entity")) {
            this.entity = jsonObject.getString("entity")
        }
        if (jsonObject.has("identifier")) {
            this.identifier = jsonObject.getString("identifier")
        }
        if (jsonObject.has("event")) {
            this.event = jsonObject.getString("event")
        }
        if (jsonObject.has("payload")) {
            val payloadObject = jsonObject.getJSONObject("payload")
            this.payload = FunnelEventPayload(payloadObject)
        }
        // The first throwing read ends this block, so later keys stay null; for example, a failure
        // on step leaves optionalOrMandatory unset even if present.
        try {
            if (jsonObject.has("screen")) {
                this.screen = jsonObject.getString("screen")
            }
            if (jsonObject.has("state_code")) {
                this.stateCode = jsonObject.getString("state_code")
            }
            if (jsonObject.has("error_code")) {
                this.errorCode = jsonObject.getString("error_code")
            }
            if (jsonObject.has("message")) {
                this.message = jsonObject.getString("message")
            }
            if (jsonObject.has("step")) {
                this.step = jsonObject.getString("step")
            }
            if (jsonObject.has("optionalOrMandatory")) {
                this.optionalOrMandatory = jsonObject.getString("optionalOrMandatory")
            }
        } catch (ignore: JSONException) {
        }
    }

    /**
     * The output keys differ from the input keys: state_code becomes stateCode and error_code
     * becomes errorCode, so parsing this output again would not refill those fields.
     */
    override fun toString(): String {
        val jsonObj = JSONObject()
        // org.json drops a key when put is given null, so unset fields are left out of the output
        // rather than written as null.
        jsonObj.put("documentId", documentId)
        jsonObj.put("txnId", txnId)
        jsonObj.put("entity", entity)
        jsonObj.put("identifier", identifier)
        jsonObj.put("event", event)
        jsonObj.put("payload", payload)
        jsonObj.put("screen", screen)
        jsonObj.put("stateCode", stateCode)
        jsonObj.put("errorCode", errorCode)
        jsonObj.put("message", message)
        jsonObj.put("step", step)
        jsonObj.put("optionalOrMandatory", optionalOrMandatory)

        return jsonObj.toString()
    }
}
