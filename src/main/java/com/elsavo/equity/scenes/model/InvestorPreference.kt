/*
 * Carries an investor's minimum pay-in, minimum pay-out and prepaid brokerage, each as a nullable
 * Double beside a formatted String, mapped from JSON keys by Gson and passed between Android
 * components as a Parcelable; CREATOR rebuilds instances through the private Parcel constructor.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvestorPreference(
		@SerializedName("minimumPayIn") var minimumPayIn: Double? = 0.0,
		@SerializedName("minimumPayOutFormatted") var minimumPayOutFormatted: String? = null,
		@SerializedName("minimumPayOut") var minimumPayOut: Double? = 0.0,
		@SerializedName("prepaidBrokerageFormatted") var prepaidBrokerageFormatted: String? = null,
		@SerializedName("prepaidBrokerage") var prepaidBrokerage: Double? = 0.0,
		@SerializedName("minimumPayInFormatted") var minimumPayInFormatted: String? = null
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<InvestorPreference> = Creator()
	}

	class Creator : Parcelable.Creator<InvestorPreference> {
		override fun createFromParcel(parcel: Parcel) = InvestorPreference(parcel)

		override fun newArray(size: Int) = arrayOfNulls<InvestorPreference>(size)
	}

	// Each nullable Double is preceded by a presence flag (0 = null, 1 = value follows)
	private constructor(parcel: Parcel) : this(
		(parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }),
		parcel.readString(),
		(parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }),
		parcel.readString(),
		(parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }),
		parcel.readString()
	)

	/**
	 * Fields are written in the same order the private constructor reads them; reordering either
	 * side shifts every later read onto the wrong value.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// For example, 250.0 is written as 1 then 250.0, while null writes only 0 and comes back
		// as null, not the 0.0 default.
		if (minimumPayIn == null) parcel.writeInt(0)
		else parcel.writeInt(1).apply { parcel.writeDouble(minimumPayIn!!) }
		parcel.writeString(minimumPayOutFormatted)
		if (minimumPayOut == null) parcel.writeInt(0)
		else parcel.writeInt(1).apply { parcel.writeDouble(minimumPayOut!!) }
		parcel.writeString(prepaidBrokerageFormatted)
		if (prepaidBrokerage == null) parcel.writeInt(0)
		else parcel.writeInt(1).apply { parcel.writeDouble(prepaidBrokerage!!) }
		parcel.writeString(minimumPayInFormatted)
	}

	override fun describeContents() = 0
}
