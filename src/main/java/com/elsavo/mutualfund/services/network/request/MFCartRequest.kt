/*
 * Holds a cart request for a holding profile, with optional investor, SIP and payment ids and an
 * mf map that keeps each investment form as a JsonElement under the keys "oti", "sip", "alertSip"
 * and "stp". Each update method encodes a typed form with a lenient Json setup, parses the text
 * back into a JsonElement and puts it in mf, replacing any earlier entry under that key. When mf
 * has been set to null, every update call does nothing. updateOptionalSIPForm and updateSIPForm
 * both write "sip", so the later call wins.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.model.enumeration.FIProductKotlinXSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

@Serializable
data class MFCartRequest(
    val id: String = "",

    @Serializable(with = FIProductKotlinXSerializer::class)
    val product: FIProduct = FIProduct.MutualFund,
    val holdingProfileId: String,
    val holdingProfileName: String,
    val holdingProfilePan: String,

    var investorId: String? = null,
    var investorName: String? = null,
    var sipId: String? = null,
    var paymentId: String? = null,
    var mf: MutableMap<String, JsonElement>? = mutableMapOf(),
    var nefts: MutableList<NeftDetail>? = null,

    var addedOn: String = "",
    var updatedOn: String = "",

    var appInfo: MFAppInfo
) {
    /**
     * Needs only the three holding-profile values; it gives a new MFAppInfo and leaves every other
     * field at its default.
     */
    constructor(
        holdingProfileId: String,
        holdingProfileName: String,
        holdingProfilePan: String,
    ) : this(
        holdingProfileId = holdingProfileId,
        appInfo = MFAppInfo(),
        holdingProfileName = holdingProfileName,
        holdingProfilePan = holdingProfilePan,
    )

    fun updateOTIForm(otiForm: MFOneTimeInvestmentForm) {
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            // encodeDefaults writes fields that still hold their default values, while
            // explicitNulls = false drops null fields from the stored object.
            encodeDefaults = true
            explicitNulls = false
        }
        // The safe call skips the put when mf is null; put overwrites any "oti" entry already
        // present.
        mf?.put(
            "oti",
            json.parseToJsonElement(
                json.encodeToString(
                    otiForm
                )
            )
        )
    }

    fun updateOptionalSIPForm(sipForm: MFSIPInvestmentShortForm) {
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = false
        }
        // Writes the same "sip" key as updateSIPForm, so it replaces a full SIP form stored
        // earlier.
        mf?.put(
            "sip",
            json.parseToJsonElement(
                json.encodeToString(
                    sipForm
                )
            )
        )
    }

    /**
     * The list is encoded as a JSON array, so "alertSip" holds an array rather than an object.
     */
    fun updateAlertSipForm(alertSipSchemes: List<AlertSipForm>) {
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = false
        }
        mf?.put(
            "alertSip",
            json.parseToJsonElement(
                json.encodeToString(
                    alertSipSchemes
                )
            )
        )
    }

    fun updateSTPForm(stpForm: MFSTPInvestmentForm) {
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = false
        }
        mf?.put(
            "stp",
            json.parseToJsonElement(
                json.encodeToString(
                    stpForm
                )
            )
        )
    }

    fun updateSIPForm(sipForm: MFSIPInvestmentForm) {
        // Encoding and decoding build new objects, so the step-up zeroing below changes only this
        // copy and not the caller's form.
        val copy = Json.decodeFromString<MFSIPInvestmentForm>(Json.encodeToString(sipForm))

        // Only one of the step-up values is kept, depending on whether the step-up is a percentage
        copy.schemes.forEach { scheme ->
            scheme.stepup?.also {
                val isPercentage = it.ispercentage

                // If ispercentage is null, both values stay. For example, ispercentage = true with
                // amount 500.0 and percentage 10 stores amount 0.0 and percentage 10.
                if (isPercentage != null) {
                    if (isPercentage) {
                        it.stepupAmount = 0.0
                    } else {
                        it.stepupPercentage = 0
                    }
                }
            }
        }

        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
            explicitNulls = false
        }
        mf?.put(
            "sip",
            json.parseToJsonElement(
                json.encodeToString(
                    copy
                )
            )
        )
    }
}
