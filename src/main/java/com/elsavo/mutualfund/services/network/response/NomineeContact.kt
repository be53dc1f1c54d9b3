/*
 * Holds one nominee's contact details (an optional joint-investor type, a mobile number and an
 * email) so they can be serialized with kotlinx and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR share a fixed field order.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFJointInvestorType
import com.elsavo.mutualfund.services.model.enumeration.MFJointInvestorTypeKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class NomineeContact(
  @Serializable(MFJointInvestorTypeKotlinXSerializer::class)
  val type:MFJointInvestorType? = null,
  val mobile: String,
  val email: String
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(type, flags)
    parcel.writeString(mobile)
    parcel.writeString(email)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<NomineeContact> {
      override fun createFromParcel(parcel: Parcel): NomineeContact {
        // Reads the fields in the order writeToParcel wrote them; a null mobile or email throws
        // here.
        return NomineeContact(
          parcel.readParcelable(NomineeContact::class.java.classLoader),
          parcel.readString()!!,
          parcel.readString()!!
        )
      }

      override fun newArray(size: Int): Array<NomineeContact?> {
        return arrayOfNulls(size)
      }
    }
  }
}
