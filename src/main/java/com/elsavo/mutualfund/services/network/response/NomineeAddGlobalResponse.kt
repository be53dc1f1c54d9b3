package com.elsavo.mutualfund.services.network.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class NomineeAddGlobalResponse : MFNetworkResponse(), Parcelable {
  var data: AddResponse? = null

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Only a marker is written, so a parcelled copy always arrives with data null; the single
    // readInt in createFromParcel must stay in step with this write.
    parcel.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<NomineeAddGlobalResponse> {
      override fun createFromParcel(parcel: Parcel): NomineeAddGlobalResponse {
        // Only a marker int is written; no state is restored from the parcel.
        parcel.readInt()
        return NomineeAddGlobalResponse()
      }

      override fun newArray(size: Int): Array<NomineeAddGlobalResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
