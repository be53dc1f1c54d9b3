/*
 * Holds an investor's contact record that can be serialized with kotlinx and passed through
 * Android Parcels. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order. Each nullable field is preceded by an int flag: 1 when a
 * value follows, 0 when it is null.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
data class MFInvestorContact(
    val investorId: String,
    val investorName: String,
    val email: Email,
    val mobile: Mobile,
    var confirmed: Boolean,
    var relationshipCode: RelationShip? = null,
    var selected: Boolean?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MFInvestorContact> = Creator()
    }

    class Creator : Parcelable.Creator<MFInvestorContact> {
        override fun createFromParcel(parcel: Parcel): MFInvestorContact {
            // The reads must follow writeToParcel's order exactly, because a read out of place
            // shifts every field after it.
            return MFInvestorContact(
                parcel.readString()!!,
                parcel.readString()!!,
                Email.CREATOR.createFromParcel(parcel),
                parcelableCreator<Mobile>().createFromParcel(parcel),
                parcel.readInt()!= 0,
                if(parcel.readInt()!= 0) parcelableCreator<RelationShip>().createFromParcel(parcel) else null,
                if(parcel.readInt()!= 0) parcel.readInt()!= 0 else null
            )
        }

        override fun newArray(size: Int): Array<MFInvestorContact?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(investorId)
        parcel.writeString(investorName)
        email.writeToParcel(parcel,flags)
        mobile.writeToParcel(parcel,flags)
        parcel.writeInt(if (confirmed) 1 else 0)
        // The presence flag tells createFromParcel whether a RelationShip body follows or the
        // value should be null.
        if(relationshipCode == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            relationshipCode!!.writeToParcel(parcel, flags)
        }
        // null writes a single 0, true writes 1 then 1, and false writes 1 then 0, so the reader
        // can restore all three states.
        if(selected == null)
           parcel.writeInt(0)
        else
            selected?.let {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
    }

}
