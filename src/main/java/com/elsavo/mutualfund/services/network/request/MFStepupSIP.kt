/*
 * Holds a step-up SIP request (tenure, base amount, step-up settings, final amount, consumer code,
 * expiry and SIP frequency). kotlinx serialization handles it, with custom serializers for the two
 * frequency enums. It can also pass between Android components as a Parcelable. The field order in
 * writeToParcel and CREATOR.createFromParcel must match exactly, since each read mirrors a write.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSIPFrequencyKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFStepupSIPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFStepupSIPFrequencyKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class  MFStepupSIP(
    var tenure: Int,
    var amount : Double,
    @Serializable(with = MFStepupSIPFrequencyKotlinXSerializer::class)
    var stepupFrequency : MFStepupSIPFrequency? = null,
    var stepupPercentage : Int? = null,
    var stepupAmount : Double,
    var finalAmount : Double? = 0.0,
    var consumerCode: String ,
    var expiresOn: String? = null,
    var ispercentage : Boolean? = null,
    @Serializable(with = MFSIPFrequencyKotlinXSerializer::class)
    var frequency : MFSIPFrequency
) : Parcelable {
    /**
     * Returns 0 because no fields need special parcel handling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tenure)
        out.writeDouble(amount)
        // writeParcelable writes a null marker when stepupFrequency is null, so the reader gets
        // null back without a separate flag.
        out.writeParcelable(stepupFrequency, flags)
        if (stepupPercentage==null){
            out.writeInt(0);
        }else{
            out.writeInt(1)
            out.writeInt(stepupPercentage!!)
        }
        out.writeDouble(stepupAmount)
        if (finalAmount==null){
            out.writeInt(0);
        }else{
            out.writeInt(1)
            out.writeDouble(finalAmount!!)
        }
        out.writeString(consumerCode)
        // writeString accepts null itself, so expiresOn needs no presence flag, unlike the numeric
        // nullables.
        out.writeString(expiresOn)
        if (ispercentage==null){
            out.writeInt(0);
        }else{
            out.writeInt(1)
            // The Boolean becomes two ints, e.g. true writes 1,1, false writes 1,0, and null
            // writes only 0.
            out.writeInt(if (ispercentage!!) 1 else 0)
        }
        out.writeParcelable(frequency,flags)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MFStepupSIP> {
            // Each conditional reads the flag before the value, so a stepupPercentage of 10 is
            // read as 1 then 10.
            override fun createFromParcel(parcel: Parcel) = MFStepupSIP(
                tenure = parcel.readInt(),
                amount = parcel.readDouble(),
                stepupFrequency = parcel.readParcelable<MFStepupSIPFrequency>(MFStepupSIP::class.java.classLoader),
                stepupPercentage = if (parcel.readInt() == 0) null else parcel.readInt(),
                stepupAmount = parcel.readDouble(),
                finalAmount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                consumerCode = parcel.readString()!!,
                expiresOn = parcel.readString(),
                ispercentage = if(parcel.readInt() == 0) null else parcel.readInt() !=0,
                frequency = parcel.readParcelable<MFSIPFrequency>(MFStepupSIP::class.java.classLoader)!!
            )

            // Gives the framework an array of nulls of the requested size to fill.
            override fun newArray(size: Int) = arrayOfNulls<MFStepupSIP>(size)
        }
    }


}
