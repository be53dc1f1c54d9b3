/*
 * Holds four charge amounts and lets Android pass them between components as a Parcelable, written
 * by writeToParcel and rebuilt by CREATOR.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable

data class EQFinalBrokerageDetails(
        val otherLevisCharge: Float,
        val statutoryLevisCharge:Float,
        val brokerageCharges:Float,
        val totalCharges:Float
        ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(otherLevisCharge)
        parcel.writeFloat(statutoryLevisCharge)
        parcel.writeFloat(brokerageCharges)
        parcel.writeFloat(totalCharges)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EQFinalBrokerageDetails> {
        override fun createFromParcel(parcel: Parcel): EQFinalBrokerageDetails {
            // Reads the four floats back in the order writeToParcel wrote them; these positional
            // arguments map them to the matching fields, so both sides must change together.
            return EQFinalBrokerageDetails(
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat())
        }

        override fun newArray(size: Int): Array<EQFinalBrokerageDetails?> {
            return arrayOfNulls(size)
        }
    }
}
