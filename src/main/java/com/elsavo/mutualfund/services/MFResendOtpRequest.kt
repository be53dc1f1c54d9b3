/*
 * Request carrying only an OTP reference id, marked for kotlinx.serialization and passable through
 * an Android Parcel as a single string. Equality and hashing both depend on that one id.
 */
package com.elsavo.mutualfund.services

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class MFResendOtpRequest(
  val otpReferenceId: String,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    // The parcel holds only this one string, so createFromParcel reads one string back.
    out.writeString(this.otpReferenceId)
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as MFResendOtpRequest
    if (otpReferenceId != other.otpReferenceId) return false
    return true
  }

  /**
   * The hash is that of the id string alone, which matches equals comparing only that field.
   */
  public override fun hashCode(): Int = otpReferenceId.hashCode()

  public override fun toString(): String = "MFResendOtpRequest(otpReferenceId=${this.otpReferenceId})"

  class Creator : Parcelable.Creator<MFResendOtpRequest> {
    /**
     * The !! throws NullPointerException if the parcel holds a null string at this position.
     */
    public override fun createFromParcel(parcel: Parcel): MFResendOtpRequest =
        MFResendOtpRequest(parcel.readString()!!)

    public override fun newArray(size: Int): Array<MFResendOtpRequest?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public final val CREATOR: Parcelable.Creator<MFResendOtpRequest> = Creator()
  }
}
