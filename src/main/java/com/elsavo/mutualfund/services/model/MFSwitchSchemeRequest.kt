/*
 * Describes a request to switch a holding from one scheme to another within a folio and goal. It
 * can be passed between Android components as a Parcelable. The amount and units getters derive
 * the quantity to switch from switchMode, so only one of them is ever non-null.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFSchemeOption
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchMode
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchOption
import com.elsavo.mutualfund.services.model.enumeration.MFSwitchType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable(with = MFSwitchSchemeRequestSerializer::class)
data class MFSwitchSchemeRequest(
    val holdingProfileId: String?,
    val folio: String,
    val goalId: String,
    val goalName: String? = null,
    val fromSchemeCode: String,
    val toSchemeCode: String,
    val toSchemeAmcCode: String?,
    val toSchemeName: String,
    val fromSchemeName: String,
    val unitsFormatted: String? = "",
    val monthlyAmountFormatted: String? = "",
    val fromDividendOption: MFDividendOption?  = null,
    val fromOption: MFSchemeOption,
    val toDividendOption: MFDividendOption? = null,
    val toOption: MFSchemeOption,
    val switchDate: String? = null,
    val switchType: MFSwitchType? = null,
    val switchMode: MFSwitchMode? = null,
    val bankId: String? = null,
    var otpReferenceId: String? = null,
): Parcelable {

    /**
     * Only a partial switch by amount gives a value. For example, Partial with Amount(5000.0)
     * yields 5000.0, while a full switch, a unit option or a null mode yield null.
     */
    val amount: Double?
        get() = when (val mode = switchMode) {
            is MFSwitchMode.Partial -> {
                // There is no else branch, so every MFSwitchOption case must be handled here for
                // this when expression to compile.
                when (val option = mode.switchOption) {
                    is MFSwitchOption.Amount -> option.value
                    is MFSwitchOption.Unit -> null
                }
            }
            else -> null
        }

    /**
     * A full switch takes its units from mode.unit, and a partial switch by units takes the
     * option's value. Partial by amount, null and other modes give null, so units and amount are
     * never both set.
     */
    val units: Double?
        get() = when (val mode = switchMode) {
            is MFSwitchMode.Full -> mode.unit
            is MFSwitchMode.Partial -> {
                when (val option = mode.switchOption) {
                    is MFSwitchOption.Amount -> null
                    is MFSwitchOption.Unit -> option.value
                }
            }
            else -> null
        }
}
