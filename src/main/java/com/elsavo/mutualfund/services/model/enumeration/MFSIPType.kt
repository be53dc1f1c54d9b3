/*
 * Represents each SIP kind as a singleton subtype of a sealed class, carrying its lowercase code
 * string in value. The companion's invoke turns a code string back into the matching singleton, so
 * callers can write MFSIPType(code) much like calling a constructor. JSON conversion is delegated
 * to MFSIPTypeKotlinXSerializer. Every subtype is Parcelable through Parcelize, so the same
 * objects can pass between Android components.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFSIPTypeKotlinXSerializer::class)
sealed class MFSIPType(val value: String): Parcelable {

    /**
     * Set from the SIP constant, so it reads "sip" on every subtype; subtypes differ only in
     * value.
     */
    val type: String = SIP

    companion object {
        const val SIP = "sip"
        const val FOLIO_GROUP_ID = "folio_group_id"
        const val REGULAR = "regular"
        const val SMART = "smart"
        const val FT_SMART = "ft_smart"
        const val DESIGN = "design"
        const val PPSIP = "ppsip"
        const val POWERSIP = "powersip"
        const val POWERSIP_ACTIVE = "powersip_active"
        const val POWERSIP_PASSIVE = "powersip_passive"
        const val SETPUP = "setup"
        const val STEPUP = "stepup"
        const val FLEXI = "flexi"
        const val ALERT = "alert"
        const val MA = "ma"
        const val ISIP = "isip"
        const val VIP = "vip"
        const val INSSIP = "inssip"
        const val PORT = "port"

        /**
         * Matches the string exactly and case-sensitively against the codes above. For example,
         * "stepup" yields Stepup, while "StepUp", "" or "sip" have no branch and throw a plain
         * Exception, so callers parsing outside input must catch it.
         */
        operator fun invoke(value: String): MFSIPType {
            return when (value) {
                REGULAR -> Regular
                SMART -> Smart
                FT_SMART -> FtSmart
                DESIGN -> Design
                PPSIP -> PPSip
                POWERSIP -> PowerSIP
                POWERSIP_ACTIVE -> PowerSIPActive
                POWERSIP_PASSIVE -> PowerSIPPassive
                // SETPUP holds "setup" and maps to Setup, which is kept apart from STEPUP and
                // Stepup.
                SETPUP -> Setup
                STEPUP -> Stepup
                FLEXI -> Flexi
                ALERT -> Alert
                MA -> Ma
                ISIP -> ISip
                VIP -> Vip
                INSSIP -> InsSip
                PORT -> Port
                FOLIO_GROUP_ID -> FolioGroupId
                else -> {
                    throw Exception("not a valid sip Type")
                }
            }
        }
    }

    /**
     * Each subtype is an object, so there is one instance per kind and instances can be compared
     * by identity or matched in when branches.
     */
    @Parcelize
    @StabilityInferred(parameters = 1)
    object Regular: MFSIPType(REGULAR)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object Smart: MFSIPType(SMART)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object FtSmart: MFSIPType(FT_SMART)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object Design: MFSIPType(DESIGN)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object PPSip: MFSIPType(PPSIP)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object PowerSIP: MFSIPType(POWERSIP)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object PowerSIPActive: MFSIPType(POWERSIP_ACTIVE)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object PowerSIPPassive: MFSIPType(POWERSIP_PASSIVE)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object Setup: MFSIPType(SETPUP)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object Stepup: MFSIPType(STEPUP)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object Flexi: MFSIPType(FLEXI)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object Alert: MFSIPType(ALERT)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object Ma: MFSIPType(MA)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object ISip: MFSIPType(ISIP)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object Vip: MFSIPType(VIP)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object InsSip: MFSIPType(INSSIP)

    @Parcelize
    @StabilityInferred(parameters = 1)
    object Port: MFSIPType(PORT)

    /**
     * A new subtype also needs its own constant and a branch in invoke; without the branch, invoke
     * throws for that code.
     */
    @Parcelize
    @StabilityInferred(parameters = 1)
    object FolioGroupId: MFSIPType(FOLIO_GROUP_ID)

}
