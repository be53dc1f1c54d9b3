/*
 * Models which kind of mutual fund confirmation is involved, as a sealed family of six cases that
 * each wrap one type value so the case can travel between Android components in a Parcel. Each
 * case writes its single wrapped value with writeParcelable, and its CREATOR reads that one value
 * back, so writing and reading stay symmetric within each case. The companion holds lowercase
 * string keys for five of the kinds.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
sealed class MFConfirmationType : Parcelable {

    /**
     * Wraps the SIP type; the parcel carries only this one field, so adding a property means
     * updating writeToParcel and createFromParcel together, in the same order.
     */
    data class Sip(
        val sipType: MFSIPType,
    ) : MFConfirmationType() {
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            // Passes the caller's flags on so the wrapped value is written under the same write
            // context.
            parcel.writeParcelable(sipType, flags)
        }

        /**
         * Returns zero, declaring no special contents such as file descriptors for this case.
         */
        override fun describeContents() = 0

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Sip> {
                    // Reads back the single value written above, using this class's loader to
                    // resolve its class; the !! throws a NullPointerException if a null was
                    // written or nothing could be read.
                    override fun createFromParcel(parcel: Parcel) =
                        Sip(parcel.readParcelable(Sip::class.java.classLoader)!!)

                    // Builds an array of nulls of the requested size for the framework to fill.
                    override fun newArray(size: Int) = arrayOfNulls<Sip>(size)
                }
        }
    }

    data class Stp(
        val stpType: MFSTPType,
    ) : MFConfirmationType() {
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeParcelable(stpType, flags)
        }

        override fun describeContents() = 0

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Stp> {
                    override fun createFromParcel(parcel: Parcel) =
                        Stp(parcel.readParcelable(Stp::class.java.classLoader)!!)

                    override fun newArray(size: Int) = arrayOfNulls<Stp>(size)
                }
        }
    }

    data class Switch(
        val mfSwitchType: MFSwitchType,
    ) : MFConfirmationType() {
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeParcelable(mfSwitchType, flags)
        }

        override fun describeContents() = 0

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Switch> {
                    override fun createFromParcel(parcel: Parcel) =
                        Switch(parcel.readParcelable(Switch::class.java.classLoader)!!)

                    override fun newArray(size: Int) = arrayOfNulls<Switch>(size)
                }
        }
    }

    data class Swp(
        val swpType: MFSwpType,
    ) : MFConfirmationType() {
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeParcelable(swpType, flags)
        }

        override fun describeContents() = 0

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Swp> {
                    override fun createFromParcel(parcel: Parcel) =
                        Swp(parcel.readParcelable(Swp::class.java.classLoader)!!)

                    override fun newArray(size: Int) = arrayOfNulls<Swp>(size)
                }
        }
    }

    data class Redemption(
        val redemptionType: MFRedemptionType,
    ) : MFConfirmationType() {
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeParcelable(redemptionType, flags)
        }

        override fun describeContents() = 0

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Redemption> {
                    override fun createFromParcel(parcel: Parcel) =
                        Redemption(parcel.readParcelable(Redemption::class.java.classLoader)!!)

                    override fun newArray(size: Int) = arrayOfNulls<Redemption>(size)
                }
        }
    }

    /**
     * Carries an MFSIPType exactly like Sip, so the two differ only by their class, which is what
     * equality and parcel creation tell apart.
     */
    data class FolioGroupId(
        val sipType: MFSIPType,
    ) : MFConfirmationType() {
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeParcelable(sipType, flags)
        }

        override fun describeContents() = 0

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<FolioGroupId> {
                    override fun createFromParcel(parcel: Parcel) =
                        FolioGroupId(parcel.readParcelable(FolioGroupId::class.java.classLoader)!!)

                    override fun newArray(size: Int) = arrayOfNulls<FolioGroupId>(size)
                }
        }
    }

    /**
     * Lowercase keys for the SIP, STP, switch, redemption and SWP kinds; no key is defined here
     * for FolioGroupId.
     */
    companion object {
        const val SIP = "sip"
        const val STP = "stp"
        const val SWITCH = "switch"
        const val REDEMPTION = "redemption"
        const val SWP = "swp"
    }
}
