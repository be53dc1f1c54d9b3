/*
 * Holds a bank account record mapped from JSON by Gson and lets it travel between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel walk the fields in the
 * same order, constructor order here, because a Parcel stores values by position with no names, so
 * both sides must change together.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Bank(

	@field:SerializedName("bankId")
	var bankId: String? = null,

	@field:SerializedName("activatedOn")
	var activatedOn: Date? = null,

	@field:SerializedName("accountNo")
	var accountNo: String? = null,

	@field:SerializedName("bankName")
	var bankName: String? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("ifsc")
	var ifsc: String? = null,

	@field:SerializedName("createdOn")
	var createdOn: Date? = null,

	@field:SerializedName("activated")
	var activated: Boolean = false
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(bankId)
		// Dates go through Java serialization, so a null date comes back as null.
		parcel.writeSerializable(activatedOn)
		parcel.writeString(accountNo)
		parcel.writeString(bankName)
		parcel.writeString(type)
		parcel.writeString(ifsc)
		parcel.writeSerializable(createdOn)
		// Stored as 1 or 0, and the reader treats any nonzero int as true.
		parcel.writeInt(if (activated) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Bank> {
		override fun createFromParcel(parcel: Parcel): Bank {
			return Bank(
					parcel.readString(),
					parcel.readSerializable() as Date?,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readSerializable() as Date?,
					parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<Bank?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField makes CREATOR a static field, which the Android framework looks up by name when
		 * it rebuilds a Bank from a Parcel.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<Bank> = Creator()
	}

	override fun toString(): String {
		return "Bank(bankId=$bankId, activatedOn=$activatedOn, accountNo=$accountNo, bankName=$bankName, type=$type, ifsc=$ifsc, createdOn=$createdOn, activated=$activated)"
	}
}
