/*
 * Request pairing an OTP with its reference id, marked for kotlinx.serialization and also passable
 * through an Android Parcel. writeToParcel writes the OTP fields first and then the id string, and
 * Creator reads them back in that same order. The two must stay in step, or the fields read back
 * will shift.
 */
package com.elsavo.mutualfund.services

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
class MFOtpVerifyRequest(
  val otp: OTP,
  val otpReferenceId: String,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    // The OTP writes its own fields straight into this parcel with no class marker, which is why
    // createFromParcel reads it through parcelableCreator<OTP>() and not by class lookup.
    this.otp.writeToParcel(out, flags)
    out.writeString(this.otpReferenceId)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as MFOtpVerifyRequest
    if (otp != other.otp) return false
    if (otpReferenceId != other.otpReferenceId) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = otp.hashCode()
    result = 31 * result + otpReferenceId.hashCode()
    return result
  }

  public override fun toString(): String =
      "MFOtpVerifyRequest(otp=${this.otp}, otpReferenceId=${this.otpReferenceId})"

  class Creator : Parcelable.Creator<MFOtpVerifyRequest> {
    /**
     * The !! throws NullPointerException if the parcel holds a null string where the reference id
     * is expected.
     */
    public override fun createFromParcel(parcel: Parcel): MFOtpVerifyRequest =
        MFOtpVerifyRequest(parcelableCreator<OTP>().createFromParcel(parcel), parcel.readString()!!)

    public override fun newArray(size: Int): Array<MFOtpVerifyRequest?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public final val CREATOR: Parcelable.Creator<MFOtpVerifyRequest> = Creator()
  }
}
