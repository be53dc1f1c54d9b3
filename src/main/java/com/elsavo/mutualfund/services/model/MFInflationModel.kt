/*
 * Holds a target with its amount and inflation rate, serializable through kotlinx and passable in
 * Android parcels; writeToParcel and Creator must use the same field order.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class MFInflationModel(
	val target: String,
	val amount: Double,
	val inflation: Double,
): Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Field order must match what createFromParcel reads back.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(target)
		parcel.writeDouble(amount)
		parcel.writeDouble(inflation)
	}

	class Creator : Parcelable.Creator<MFInflationModel> {
		override fun createFromParcel(parcel: Parcel): MFInflationModel {
			// A null target string in the parcel throws here.
			return MFInflationModel(
				parcel.readString()!!,
				parcel.readDouble(),
				parcel.readDouble()
			)
		}

		override fun newArray(size: Int): Array<MFInflationModel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * Makes CREATOR a static Java field, where Android looks for it.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<MFInflationModel> = Creator()
	}

}
