/*
 * Models an IPO listing that is decoded from JSON with kotlinx.serialization and passed between
 * Android components as a Parcel. The JSON key "timeLine" fills timeline, and type is decoded by a
 * custom serializer. writeToParcel and createFromParcel must touch the same fields in the same
 * order, so any field added or moved must change both.
 */
package com.elsavo.equity.service.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.equity.service.model.enumeration.IPOType
import com.elsavo.equity.service.model.enumeration.IPOTypeKotlinXSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults (name, dateBand, priceBand, lotSize, id, enabledForSubscription,
 * expired) are required in the JSON, so decoding fails if one is missing.
 */
@Serializable
data class IPOStocks(
	val name: String,
	@Serializable(with = IPOTypeKotlinXSerializer::class)
	val type: IPOType? = null,
	val startsOn: String? = null,
	val endsOn: String? = null,
	val dateBand: String,
	val priceBand: String,
	val startingPrice: Double? = null,
	val endingPrice: Double? = null,
	val lotSize: Double,
	val maximumLotSize: Int? = null,
	val issueSize: String? = null,
	val id: String,
	val enabledForSubscription: Boolean,
	val preOpened: Boolean? = false,
	val expired: Boolean,
	val listingStatus: String? = null,
	val discount: Double? = null,
	@SerialName("timeLine")
	val timeline: TimeLineData? = null
) : Parcelable{
	// Nullable values are preceded by a presence flag (0 = null, 1 = present).
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Nullable strings need no presence flag because writeString can store null, but name,
		// dateBand, priceBand and id are read back with !!, so a null there throws.
		parcel.writeString(name)
		parcel.writeParcelable(type, flags)
		parcel.writeString(startsOn)
		parcel.writeString(endsOn)
		parcel.writeString(dateBand)
		parcel.writeString(priceBand)
		if (startingPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(startingPrice)
		}
		if (endingPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(endingPrice)
		}
		parcel.writeDouble(lotSize)
		if (maximumLotSize == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(maximumLotSize)
		}
		parcel.writeString(issueSize)
		parcel.writeString(id)
		// Booleans travel as ints with 1 for true, and the reader treats any nonzero int as true.
		parcel.writeInt(if (enabledForSubscription) 1 else 0)
		if (preOpened == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// preOpened is written as a flag and then a value: false becomes 1 then 0, while null
			// becomes a single 0.
			parcel.writeInt(if (preOpened) 1 else 0)
		}
		parcel.writeInt(if (expired) 1 else 0)
		parcel.writeString(listingStatus)
		if (discount == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(discount)
		}
		if (timeline == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// timeline is written with its class name, so the reader uses readParcelable.
			parcel.writeParcelable(timeline, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

companion object {
	@JvmField
	val CREATOR = object : Parcelable.Creator<IPOStocks> {
		override fun createFromParcel(parcel: Parcel): IPOStocks {
			// Kotlin evaluates named arguments in written order, so this list is the read order
			// and must mirror writeToParcel field by field.
			return IPOStocks(
				name = parcel.readString()!!,
				type = parcel.readParcelable(IPOStocks::class.java.classLoader),
				startsOn = parcel.readString(),
				endsOn = parcel.readString(),
				dateBand = parcel.readString()!!,
				priceBand = parcel.readString()!!,
				startingPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
				endingPrice = if (parcel.readInt() != 0) parcel.readDouble() else null,
				lotSize = parcel.readDouble(),
				maximumLotSize = if (parcel.readInt() != 0) parcel.readInt() else null,
				issueSize = parcel.readString(),
				id = parcel.readString()!!,
				enabledForSubscription = parcel.readInt() != 0,
				preOpened = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
				expired = parcel.readInt() != 0,
				listingStatus = parcel.readString(),
				discount = if (parcel.readInt() != 0) parcel.readDouble() else null,
				timeline = if (parcel.readInt() != 0) parcel.readParcelable(TimeLineData::class.java.classLoader) else null
			)
		}

		// Parcelable.Creator requires this array factory; it returns slots that are all null.
		override fun newArray(size: Int): Array<IPOStocks?> {
			return arrayOfNulls(size)
		}
	}
}
}
