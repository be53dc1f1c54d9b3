/*
 * Models each SIP action the app recognises as a singleton inside a sealed class, pairing a wire
 * string in value with a display label in formattedValue. Text from JSON becomes an object through
 * the companion's invoke, which MFSIPActionKotlinXSerializer calls when decoding, and encoding
 * writes value back out. Every object also implements Parcelable by hand: it writes one marker
 * int, and its CREATOR reads that int back and returns the same singleton, so identity checks and
 * when branches still work after an action passes through an Intent or saved state. Adding an
 * action takes a constant pair, an object with its own CREATOR, and a branch in invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Routes kotlinx serialization through the custom string serializer, so JSON carries a bare string
 * such as "stop_sip" rather than an object with value and formattedValue fields.
 */
@Serializable(with = MFSIPActionKotlinXSerializer::class)
sealed class MFSIPAction private constructor(
    val value: String, val formattedValue: String
) : Parcelable {

    companion object {
        /**
         * Constants come in pairs: the plain one is the string sent and received over the wire and
         * matched in invoke, and the _FORMATTED one is the user-facing label passed to the same
         * object's constructor.
         */
        const val CHANGE_AMOUNT = "change_amount"
        const val CHANGE_AMOUNT_FORMATTED = "Change Amount"

        const val CHANGE_DATE = "change_date"
        const val CHANGE_DATE_FORMATTED = "Change Date"

        const val CHANGE_END_DATE = "change_end_date"
        const val CHANGE_END_DATE_FORMATTED = "Change End Date"

        const val CHANGE_FLEXI_AMOUNT = "change_flexi_amount"
        const val CHANGE_FLEXI_AMOUNT_FORMATTED = "Change Flexi Amount"

        const val CHANGE_SCHEME = "change_scheme"
        const val CHANGE_SCHEME_FORMATTED = "Change Scheme"

        const val EXTEND_SIP = "extend_sip"
        const val EXTEND_SIP_FORMATTED = "Extend SIP"

        const val MAKE_PAYMENT = "make_payment"
        const val MAKE_PAYMENT_FORMATTED = "Make Payment"

        const val PAUSE_SIP = "pause_sip"
        const val PAUSE_SIP_FORMATTED = "Pause SIP "

        const val PAUSE_VIP = "pause_vip"
        const val PAUSE_VIP_FORMATTED = "Pause VIP"

        const val SKIP_NEXT_INSTALLMENT = "skip_next_installment"
        const val SKIP_NEXT_INSTALLMENT_FORMATTED = "Skip Next Instalment"

        const val STOP_SIP = "stop_sip"
        const val STOP_SIP_FORMATTED = "Stop SIP"

        const val STOP_VIP = "stop_vip"
        const val STOP_VIP_FORMATTED = "Stop VIP"

        /**
         * Unlike the other pairs, this value is the same title-cased text as its label rather than
         * a snake_case key.
         */
        const val CHANGE_SIP = "Change SIP"
        const val CHANGE_SIP_FORMATTED = "Change SIP"

        // Unknown values fall back to ChangeAmount
        operator fun invoke(value: String): MFSIPAction {
            // Matching is exact and case-sensitive, so "STOP_SIP" or "stop sip" does not reach the
            // StopSIP branch. Each branch returns the existing singleton rather than building a
            // new instance.
            return when (value) {
                CHANGE_AMOUNT -> ChangeAmount
                CHANGE_DATE -> ChangeDate
                CHANGE_END_DATE -> ChangeEndDate
                CHANGE_FLEXI_AMOUNT -> ChangeFlexiAmount
                CHANGE_SCHEME -> ChangeScheme
                EXTEND_SIP -> ExtendSIP
                MAKE_PAYMENT -> MakePayment
                PAUSE_SIP -> PauseSIP
                PAUSE_VIP -> PauseVIP
                SKIP_NEXT_INSTALLMENT -> SkipNextInstallment
                STOP_SIP -> StopSIP
                STOP_VIP -> StopVIP
                else -> ChangeAmount
            }
        }

    }

    /**
     * Every object below repeats this Parcelable pattern. The private constructor means only these
     * nested objects can be MFSIPAction instances.
     */
    object ChangeAmount: MFSIPAction(CHANGE_AMOUNT, CHANGE_AMOUNT_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            // Returns 0 because nothing here holds a file descriptor.
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The object has no state of its own to save, so only one marker int is written.
            // Parcel.writeParcelable writes the class name before calling this, and that name is
            // how the matching CREATOR is found.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeAmount> = object : Parcelable.Creator<ChangeAmount> {
            override fun createFromParcel(parcel: Parcel) : ChangeAmount {
                // The marker is read and discarded so the read position moves past exactly what
                // writeToParcel wrote; skipping it would shift every later read in the parcel by
                // four bytes.
                parcel.readInt()
                // Returning the singleton keeps reference equality after unparcelling.
                return ChangeAmount
            }

            override fun newArray(size: Int): Array<ChangeAmount?> {
                // Used when arrays of this type are unparcelled; every slot starts as null and is
                // filled by the caller.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same marker-int scheme as ChangeAmount; only the class and its constant pair differ.
     */
    object ChangeDate: MFSIPAction(CHANGE_DATE, CHANGE_DATE_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeDate> = object : Parcelable.Creator<ChangeDate> {
            override fun createFromParcel(parcel: Parcel) : ChangeDate {
                // Consumes the marker from writeToParcel before handing back ChangeDate itself.
                parcel.readInt()
                return ChangeDate
            }

            override fun newArray(size: Int): Array<ChangeDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "change_end_date".
     */
    object ChangeEndDate: MFSIPAction(CHANGE_END_DATE, CHANGE_END_DATE_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeEndDate> = object : Parcelable.Creator<ChangeEndDate> {
            override fun createFromParcel(parcel: Parcel) : ChangeEndDate {
                // Reads the marker so the parcel stays aligned with what writeToParcel wrote.
                parcel.readInt()
                return ChangeEndDate
            }

            override fun newArray(size: Int): Array<ChangeEndDate?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "change_flexi_amount".
     */
    object ChangeFlexiAmount: MFSIPAction(CHANGE_FLEXI_AMOUNT, CHANGE_FLEXI_AMOUNT_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeFlexiAmount> = object : Parcelable.Creator<ChangeFlexiAmount> {
            override fun createFromParcel(parcel: Parcel) : ChangeFlexiAmount {
                // Reads one int and discards it; the returned value is always the
                // ChangeFlexiAmount singleton.
                parcel.readInt()
                return ChangeFlexiAmount
            }

            override fun newArray(size: Int): Array<ChangeFlexiAmount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "change_scheme".
     */
    object ChangeScheme: MFSIPAction(CHANGE_SCHEME, CHANGE_SCHEME_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeScheme> = object : Parcelable.Creator<ChangeScheme> {
            override fun createFromParcel(parcel: Parcel) : ChangeScheme {
                // The marker read must stay paired with the single writeInt above.
                parcel.readInt()
                return ChangeScheme
            }

            override fun newArray(size: Int): Array<ChangeScheme?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Its value is the title-cased CHANGE_SIP text, so the serializer writes "Change SIP" for this
     * object.
     */
    object ChangeSIP: MFSIPAction(CHANGE_SIP, CHANGE_SIP_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ChangeSIP> = object : Parcelable.Creator<ChangeSIP> {
            override fun createFromParcel(parcel: Parcel) : ChangeSIP {
                // Discards the marker and returns the ChangeSIP singleton.
                parcel.readInt()
                return ChangeSIP
            }

            override fun newArray(size: Int): Array<ChangeSIP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "extend_sip".
     */
    object ExtendSIP: MFSIPAction(EXTEND_SIP, EXTEND_SIP_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExtendSIP> = object : Parcelable.Creator<ExtendSIP> {
            override fun createFromParcel(parcel: Parcel) : ExtendSIP {
                // Reads back the one int written for ExtendSIP and returns the singleton.
                parcel.readInt()
                return ExtendSIP
            }

            override fun newArray(size: Int): Array<ExtendSIP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "make_payment".
     */
    object MakePayment: MFSIPAction(MAKE_PAYMENT, MAKE_PAYMENT_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MakePayment> = object : Parcelable.Creator<MakePayment> {
            override fun createFromParcel(parcel: Parcel) : MakePayment {
                // Consumes the marker so later reads from the parcel start at the right offset.
                parcel.readInt()
                return MakePayment
            }

            override fun newArray(size: Int): Array<MakePayment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "pause_sip"; its formattedValue is the PAUSE_SIP_FORMATTED text exactly
     * as declared.
     */
    object PauseSIP: MFSIPAction(PAUSE_SIP, PAUSE_SIP_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PauseSIP> = object : Parcelable.Creator<PauseSIP> {
            override fun createFromParcel(parcel: Parcel) : PauseSIP {
                // Discards the marker and returns PauseSIP.
                parcel.readInt()
                return PauseSIP
            }

            override fun newArray(size: Int): Array<PauseSIP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "pause_vip".
     */
    object PauseVIP: MFSIPAction(PAUSE_VIP, PAUSE_VIP_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PauseVIP> = object : Parcelable.Creator<PauseVIP> {
            override fun createFromParcel(parcel: Parcel) : PauseVIP {
                // Reads the marker written by writeToParcel and returns the PauseVIP singleton.
                parcel.readInt()
                return PauseVIP
            }

            override fun newArray(size: Int): Array<PauseVIP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "skip_next_installment"; the label spells the word as Instalment.
     */
    object SkipNextInstallment: MFSIPAction(SKIP_NEXT_INSTALLMENT, SKIP_NEXT_INSTALLMENT_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SkipNextInstallment> = object : Parcelable.Creator<SkipNextInstallment> {
            override fun createFromParcel(parcel: Parcel) : SkipNextInstallment {
                // Consumes the marker and returns SkipNextInstallment.
                parcel.readInt()
                return SkipNextInstallment
            }

            override fun newArray(size: Int): Array<SkipNextInstallment?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "stop_sip".
     */
    object StopSIP: MFSIPAction(STOP_SIP, STOP_SIP_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StopSIP> = object : Parcelable.Creator<StopSIP> {
            override fun createFromParcel(parcel: Parcel) : StopSIP {
                // Reads back the single int and returns StopSIP.
                parcel.readInt()
                return StopSIP
            }

            override fun newArray(size: Int): Array<StopSIP?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Built by invoke from "stop_vip", the last branch before invoke's fallback.
     */
    object StopVIP: MFSIPAction(STOP_VIP, STOP_VIP_FORMATTED), Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StopVIP> = object : Parcelable.Creator<StopVIP> {
            override fun createFromParcel(parcel: Parcel) : StopVIP {
                // Consumes the marker so the parcel stays aligned, then returns StopVIP itself.
                parcel.readInt()
                return StopVIP
            }

            override fun newArray(size: Int): Array<StopVIP?> {
                return arrayOfNulls(size)
            }
        }
    }
}
