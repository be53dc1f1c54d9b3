/*
 * Models the STP actions as a sealed class of six singleton objects, each tied to one lowercase
 * wire string held in the companion. Those strings drive conversion both ways: value feeds the
 * serializers, and invoke maps a string back to its object. Parceling carries no data. Each object
 * writes a single placeholder int, and its creator reads that int back and returns the same
 * singleton, so identity checks still hold after an Android parcel round trip.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * STPAction.
 */
@Serializable(with = MFSTPActionKotlinXSerializer::class)
public sealed class MFSTPAction(public val value: String) : Parcelable {
  /**
   * Edit.
   */
  public object Edit : MFSTPAction(value = EDIT) {
    /**
     * Exposed as a JVM static field because Android looks up CREATOR on the class when it
     * unparcels an object.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<Edit> = object : Parcelable.Creator<Edit> {
      override fun createFromParcel(parcel: Parcel): Edit {
        // Consumes the int that writeToParcel wrote so the parcel's read position stays aligned;
        // the value is ignored and the one Edit instance is returned.
        parcel.readInt()
        return Edit
      }

      override fun newArray(size: Int): Array<Edit?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      // Writes one placeholder int so the parcel has a matching entry for createFromParcel to
      // read.
      parcel.writeInt(1)
    }
  }

  /**
   * Confirm.
   */
  public object Confirm : MFSTPAction(value = CONFIRM) {
    /**
     * Confirm and the four objects after it repeat Edit's parcel scheme: one int is written, then
     * read back and discarded.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<Confirm> = object : Parcelable.Creator<Confirm> {
      override fun createFromParcel(parcel: Parcel): Confirm {
        parcel.readInt()
        return Confirm
      }

      override fun newArray(size: Int): Array<Confirm?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }
  }

  /**
   * ChangeTotalAmount.
   */
  public object ChangeTotalAmount : MFSTPAction(value = CHANGE_TOTAL_AMOUNT) {
    @JvmField
    public val CREATOR: Parcelable.Creator<ChangeTotalAmount> = object : Parcelable.Creator<ChangeTotalAmount> {
      override fun createFromParcel(parcel: Parcel): ChangeTotalAmount {
        parcel.readInt()
        return ChangeTotalAmount
      }

      override fun newArray(size: Int): Array<ChangeTotalAmount?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }
  }

  /**
   * ChangeMonthlyAmount.
   */
  public object ChangeMonthlyAmount : MFSTPAction(value = CHANGE_MONTHLY_AMOUNT) {
    @JvmField
    public val CREATOR: Parcelable.Creator<ChangeMonthlyAmount> =
        object : Parcelable.Creator<ChangeMonthlyAmount> {
      override fun createFromParcel(parcel: Parcel): ChangeMonthlyAmount {
        parcel.readInt()
        return ChangeMonthlyAmount
      }

      override fun newArray(size: Int): Array<ChangeMonthlyAmount?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }
  }

  /**
   * Cancel.
   */
  public object Cancel : MFSTPAction(value = CANCEL) {
    @JvmField
    public val CREATOR: Parcelable.Creator<Cancel> = object : Parcelable.Creator<Cancel> {
      override fun createFromParcel(parcel: Parcel): Cancel {
        parcel.readInt()
        return Cancel
      }

      override fun newArray(size: Int): Array<Cancel?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }
  }

  /**
   * ChangeScheme.
   */
  public object ChangeScheme : MFSTPAction(value = CHANGE_SCHEME) {
    @JvmField
    public val CREATOR: Parcelable.Creator<ChangeScheme> = object : Parcelable.Creator<ChangeScheme> {
      override fun createFromParcel(parcel: Parcel): ChangeScheme {
        parcel.readInt()
        return ChangeScheme
      }

      override fun newArray(size: Int): Array<ChangeScheme?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }
  }

  /**
   * These constants are the exact, case-sensitive strings stored in each object's value and
   * matched by invoke.
   */
  public companion object {
    /**
     * Edit.
     */
    public const val EDIT: String = "edit"

    /**
     * Confirm.
     */
    public const val CONFIRM: String = "confirm"

    /**
     * ChangeTotalAmount.
     */
    public const val CHANGE_TOTAL_AMOUNT: String = "change_total_amount"

    /**
     * ChangeMonthlyAmount.
     */
    public const val CHANGE_MONTHLY_AMOUNT: String = "change_monthly_amount"

    /**
     * Cancel.
     */
    public const val CANCEL: String = "cancel"

    /**
     * ChangeScheme.
     */
    public const val CHANGE_SCHEME: String = "change_scheme"

    /**
     * Maps a wire string to its singleton by exact match. Any other string, such as "Edit" with a
     * capital letter, yields null rather than throwing, so every caller must handle null.
     */
    public operator fun invoke(value: String): MFSTPAction? = when (value) {
        EDIT -> Edit

        CONFIRM -> Confirm

        CANCEL -> Cancel

        CHANGE_TOTAL_AMOUNT -> ChangeTotalAmount

        CHANGE_MONTHLY_AMOUNT -> ChangeMonthlyAmount

        CHANGE_SCHEME -> ChangeScheme

        else -> null
    }
  }
}
