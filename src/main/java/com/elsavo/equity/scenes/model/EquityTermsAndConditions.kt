/*
 * Holds one terms-and-conditions entry, filled from JSON through the serialized names, and passes
 * it between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and the private constructor, reached through CREATOR, reads them back in that same order, so the
 * two must always change together.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.equity.service.model.enumeration.EQSegment
import com.google.gson.annotations.SerializedName

data class EquityTermsAndConditions(

    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("filePath")
    val filePath: String,
    @SerializedName("fileType")
    val fileType: String,
    @SerializedName("mandatory")
    val mandatory: Boolean,
    @SerializedName("version")
    val version: String,
    @SerializedName("segments")
    val segments: EQSegment,
    @SerializedName("exchanges")
    val exchanges: String,
    @SerializedName("documents")
    val documents: List<Documents>? = null
) : Parcelable{
    /**
     * Reads in exactly the order writeToParcel writes, and each !! throws if the value read back
     * is null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readParcelable(EquityTermsAndConditions::class.java.classLoader)!!,
        parcel.readString()!!,
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null
        else {
            // Example: two documents arrive as 1, then 2, then each document's fields, so size is
            // 2 and two items are rebuilt.
            val size = parcel.readInt()
            val documentList = ArrayList<Documents>(size)
            repeat(size) {
                // Items are written by writeToParcel directly, with no class header, so they must
                // be read through CREATOR and not readParcelable.
                documentList.add(Documents.CREATOR.createFromParcel(parcel))
            }
            documentList
        },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(status)
        parcel.writeString(description)
        parcel.writeString(title)
        parcel.writeString(filePath)
        parcel.writeString(fileType)
        // Stored as an int, and any nonzero value reads back as true.
        parcel.writeInt(if (mandatory) 1 else 0)
        parcel.writeString(version)
        parcel.writeParcelable(segments,flags)
        parcel.writeString(exchanges)
        // An empty list still writes 1 and then size 0, so it reads back as empty, not null.
        if(documents == null) parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.run {
                parcel.writeInt(documents.size)
                for (document in documents) {
                    document.writeToParcel(parcel,flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static field that the Parcelable framework
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<EquityTermsAndConditions> {
        override fun createFromParcel(parcel: Parcel): EquityTermsAndConditions {
            return EquityTermsAndConditions(parcel)
        }

        override fun newArray(size: Int): Array<EquityTermsAndConditions?> {
            return arrayOfNulls(size)
        }
    }
}
