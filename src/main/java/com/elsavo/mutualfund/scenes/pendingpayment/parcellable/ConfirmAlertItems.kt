/*
 * Carries a list of pending alert SIP schemes through a parcel: writeToParcel writes the count and
 * then each scheme, and createFromParcel reads the count and decodes that many schemes back in the
 * same order.
 */
package com.elsavo.mutualfund.scenes.pendingpayment.parcellable

import android.os.Parcel
import android.os.Parcelable

import com.elsavo.mutualfund.services.model.MFPendingAlertSipScheme

/** Parcelable wrapper around a list of pending alert SIP schemes. */
data class ConfirmAlertItems(val list: List<MFPendingAlertSipScheme>) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Size first, then each scheme written inline.
    dest.writeInt(list.size)
    for (item in list) {
      item.writeToParcel(dest, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<ConfirmAlertItems> {

    override fun createFromParcel(parcel: Parcel): ConfirmAlertItems {
      // Reading must mirror writing: the count comes first, and an empty list round-trips as a
      // zero with no scheme reads.
      val size = parcel.readInt()
      val list = ArrayList<MFPendingAlertSipScheme>(size)
      for (i in 0 until size) {
        list.add(MFPendingAlertSipScheme.CREATOR.createFromParcel(parcel))
      }
      return ConfirmAlertItems(list)
    }

    override fun newArray(size: Int): Array<ConfirmAlertItems?> {
      return arrayOfNulls(size)
    }

  }
}
