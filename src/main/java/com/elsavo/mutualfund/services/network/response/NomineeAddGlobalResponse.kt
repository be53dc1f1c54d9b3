package com.elsavo.mutualfund.services.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class NomineeAddGlobalResponse : MFNetworkResponse(), Parcelable {
  var data: AddResponse? = null

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // data and the base fields are written in the order createFromParcel reads them; errors are
    // not (MFError is not Parcelable), so a parcelled copy arrives with none.
    parcel.writeParcelable(data, flags)
    parcel.writeInt(code)
    parcel.writeInt(if (success) 1 else 0)
    parcel.writeString(name)
    parcel.writeString(type)
    parcel.writeString(runCatching { desc }.getOrNull())
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<NomineeAddGlobalResponse> {
      override fun createFromParcel(parcel: Parcel): NomineeAddGlobalResponse {
        return NomineeAddGlobalResponse().apply {
          data = parcel.readParcelable(AddResponse::class.java.classLoader)
          code = parcel.readInt()
          success = parcel.readInt() == 1
          name = parcel.readString()
          type = parcel.readString()
          parcel.readString()?.let { desc = it }
        }
      }

      override fun newArray(size: Int): Array<NomineeAddGlobalResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
