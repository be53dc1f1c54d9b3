/*
 * Reads and writes the QR callback bank response through a JSON tree rather than field by field.
 * deserialize takes the whole body as a JsonObject and decodes data on its own, so a bad data
 * block becomes null. It then copies each envelope field that is present and of the right type
 * onto the response; a missing or mistyped code or success keeps the response's own default.
 * serialize builds the same object shape and leaves data out when it is null. Both directions
 * refuse any format other than JSON.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.MFError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * Reads the QR callback envelope (code, success, name, type, errors, desc) and its bank data. A
 * data object that is empty or lacks the bank's required fields, or a data that is not an object,
 * gives a response whose data is null instead of failing the whole body.
 */
object OBQRCallbackBankDataKSerializer : KSerializer<OBQRCallbackBankResponse> {

    /**
     * The descriptor lists the envelope's fields for format metadata only; deserialize and
     * serialize below bypass it and work on JsonElement trees.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("OBQRCallbackBankResponse") {
        element<Int>("code")
        element<Boolean>("success")
        element<String?>("name")
        element<String?>("type")
        element("errors", ListSerializer(MFError.serializer()).descriptor)
        element<String>("desc")
        element("data", OBQRCallbackBankData.serializer().descriptor)
    }

    override fun deserialize(decoder: Decoder): OBQRCallbackBankResponse {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("OBQRCallbackBankResponse can be read from JSON only")
        val json = jsonDecoder.json
        // A body that is not an object, such as an array or a JSON null, is treated as empty.
        // Every field then keeps its default and data is null.
        val body = jsonDecoder.decodeJsonElement() as? JsonObject ?: JsonObject(emptyMap())
        // Only an object data is decoded. Serialization failures and IllegalArgumentException,
        // such as a missing required field, both become null instead of failing the body.
        val data = (body["data"] as? JsonObject)?.let { dataObject ->
            try {
                json.decodeFromJsonElement(OBQRCallbackBankData.serializer(), dataObject)
            } catch (e: SerializationException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        return OBQRCallbackBankResponse(data).apply {
            (body["code"] as? JsonPrimitive)?.intOrNull?.let { code = it }
            (body["success"] as? JsonPrimitive)?.booleanOrNull?.let { success = it }
            name = (body["name"] as? JsonPrimitive)?.contentOrNull
            type = (body["type"] as? JsonPrimitive)?.contentOrNull
            // errors is assigned only when present and not JSON null; unlike data, a malformed
            // errors list still throws.
            body["errors"]?.takeIf { it !is JsonNull }?.let {
                errors = json.decodeFromJsonElement(ListSerializer(MFError.serializer()), it)
            }
            // A missing or null desc gives an empty string, but a desc that is an object or array
            // throws from jsonPrimitive.
            desc = body["desc"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.contentOrNull ?: ""
        }
    }

    override fun serialize(encoder: Encoder, value: OBQRCallbackBankResponse) {
        val jsonEncoder = encoder as? JsonEncoder
            ?: throw SerializationException("OBQRCallbackBankResponse can be written to JSON only")
        val json = jsonEncoder.json
        jsonEncoder.encodeJsonElement(buildJsonObject {
            put("code", value.code)
            put("success", value.success)
            put("name", value.name)
            put("type", value.type)
            put("errors", json.encodeToJsonElement(ListSerializer(MFError.serializer()), value.errors))
            // If reading desc throws, an empty string is written in its place.
            put("desc", runCatching { value.desc }.getOrDefault(""))
            value.data?.let { put("data", json.encodeToJsonElement(OBQRCallbackBankData.serializer(), it)) }
        })
    }
}
