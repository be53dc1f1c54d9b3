/*
 * Models three kinds of pending-payment scheme detail, each wrapping one form object and carrying
 * a fixed type tag from the companion constants. Each subclass parcels only its wrapped form and
 * hands both writing and reading to that form's own Parcelable code. No tag is written to the
 * parcel, so the reader must already know the subclass, as readParcelable does from the class name
 * that writeParcelable stores.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
sealed class MFPendingPaymentSchemeDetail(val type: String) : Parcelable {
    data class Oti(
        val pendingPaymentOneTimeInvestmentForm: PendingPaymentOneTimeInvestmentForm,
    ) : MFPendingPaymentSchemeDetail(OTI) {
        /**
         * Writes only the form's fields, so createFromParcel must read the same form type back
         * from the same position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            pendingPaymentOneTimeInvestmentForm.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Oti, which
         * Parcel finds by reflection.
         */
        companion object CREATOR : Parcelable.Creator<Oti> {
            override fun createFromParcel(parcel: Parcel): Oti {
                return Oti(parcelableCreator<PendingPaymentOneTimeInvestmentForm>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Oti?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Sip(
        val pendingPaymentSIPInvestmentForm: PendingPaymentSIPInvestmentForm,
    ) : MFPendingPaymentSchemeDetail(SIP) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            pendingPaymentSIPInvestmentForm.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Sip> {
            override fun createFromParcel(parcel: Parcel): Sip {
                // Uses the form's own CREATOR directly, where Oti and PortfolioSip get theirs
                // through parcelableCreator.
                return Sip(PendingPaymentSIPInvestmentForm.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Sip?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PortfolioSip(
        val mfPortfolio: MFPendingAuthorisationPortfolioSIP,
    ) : MFPendingPaymentSchemeDetail(PORTFOLIOSIP) {
        /**
         * Same pattern as Oti: the parcel holds only the portfolio's fields, with nothing marking
         * it as a PortfolioSip.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            mfPortfolio.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PortfolioSip> {
            override fun createFromParcel(parcel: Parcel): PortfolioSip {
                return PortfolioSip(parcelableCreator<MFPendingAuthorisationPortfolioSIP>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<PortfolioSip?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each subclass passes exactly one of these strings to the superclass as its type, for example
     * Sip reports "sip".
     */
    companion object {
        const val OTI = "oti"
        const val SIP = "sip"
        const val PORTFOLIOSIP = "portfolioSip"
    }
}
