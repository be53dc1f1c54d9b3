/*
 * Holds a mutual fund holding profile's status flags, bank accounts and joint investors, and
 * derives eligibility checks and filtered bank lists from them. The status checks read kyc,
 * activated and transactionLimit. The bank filters select by account type or activation and, for
 * joint profiles, keep only banks whose investorId matches the Primary investor. Profiles are
 * passed as Parcelables, so writeToParcel and Creator.createFromParcel must read and write the
 * same fields in the same order, with each list's size written before its elements.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFBankAccountType
import com.elsavo.mutualfund.services.model.enumeration.MFBankType
import com.elsavo.mutualfund.services.model.enumeration.MFInvestorType
import com.elsavo.mutualfund.services.model.enumeration.MFInvestorTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFJointInvestorType
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

@Serializable
class MFHoldingProfile(
  val holdingProfileId: String,
  val holdingProfileName: String,
  val holdingProfilePan: String,
  val kyc: Int,
  val activated: Boolean,
  val joint: Boolean,
  val nri: Boolean,
  val minor: Boolean,
  val country: String,
  val transactionLimit: Int,
  val fatca: Boolean,

  @Serializable(with = MFInvestorTypeKotlinXSerializer::class)
  val type: MFInvestorType,
  val banks: List<MFBank>,
  val individual: Boolean? = true,
  val investors: List<MFJointInvestor>
) : Parcelable {
  /**
   * first throws NoSuchElementException when no investor has type Primary, so every bank filter on
   * a joint profile throws in that case.
   */
  private fun getPrimaryInvestorID() =
    investors.first { it.type == MFJointInvestorType.Primary }

  val doAllowMFInvestmentFlow: Boolean
    get() {
      // && binds tighter than ||, so this is true when activated, or when transactionLimit is 1 or
      // -111; with activated false and a limit of 5 it is false.
      return activated || !activated && transactionLimit == 1 || transactionLimit == -111
    }

  fun isKycRejected(): Boolean {
    // Only the limit values 1 and -111 count here; kyc is not consulted.
    return transactionLimit == 1 || transactionLimit == -111
  }

  fun isRegisterationPending(): Boolean {
    return kyc == 0 && !activated
  }


  fun isKycRejectedORRegisterationPending(): Boolean {
    return isKycRejected() || isRegisterationPending()
  }

  val getKycORRegisterationErrorMessage: String
    get() {
      // Pending registration is tested first, so a profile that is both pending and rejected gets
      // the registration text. The rejected text carries a %s the caller must format. Neither case
      // yields an empty string.
      return if (isRegisterationPending())
        "Your account registration is not complete. Please complete your registration in Acme Website."
      else if (isKycRejected())
        "Your KYCs has been rejected. For more details, please contact us at %s"
      else ""
    }

  fun isIndividualNotMinorJoint(): Boolean {
    // A null individual counts as false here, the same as in isNotMinorOrHUF.
    return (individual == true && !minor && !nri && !joint && (activated ||
        transactionLimit == 1 || transactionLimit == -111))
  }

  fun isNotMinorOrHUF(): Boolean {
    return individual == true && !minor
  }

  fun riBanks(): List<MFBank> {
    // Primary banks are kept whether or not they are activated; all other banks need activated
    // set.
    var list = banks.filter {
      (it.type != MFBankType.Primary && it.activated) ||
          it.type == MFBankType.Primary
    }

    if (joint) {
      list = list.filter { it.investorId == getPrimaryInvestorID().investorId }
    }
    return list
  }

  fun nriBanks(): List<MFBank> {
    var list = banks.filter {
      it.bankAccountType == MFBankAccountType.NRE || it.bankAccountType == MFBankAccountType.NRO
    }

    if (joint) {
      // distinctBy keeps the first bank of each account type, so the result holds at most one NRE
      // and one NRO entry.
      list = list.filter { it.investorId == getPrimaryInvestorID().investorId }.distinctBy { it.bankAccountType }
    } else list = list.distinctBy { it.bankAccountType }
    return list
  }

  fun nreBanks(): List<MFBank> {
    var list = banks.filter { it.bankAccountType == MFBankAccountType.NRE }
    if (joint) {
      list = list.filter { it.investorId == getPrimaryInvestorID().investorId }
    }
    return list
  }

  fun nroBanks(): List<MFBank> {
    var list = banks.filter { it.bankAccountType == MFBankAccountType.NRO }
    if (joint) {
      list = list.filter { it.investorId == getPrimaryInvestorID().investorId }
    }
    return list
  }

  val showReKycBanner: Boolean
    get() {
      // Unlike isKycRejected, -111 alone does not show the banner; -1 shows it only when kyc is
      // also -1.
      return transactionLimit == 1 ||
          (transactionLimit == -1 && kyc == -1)
    }


  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(holdingProfileId)
    out.writeString(holdingProfileName)
    out.writeString(holdingProfilePan)
    out.writeInt(kyc)
    // Booleans travel as 1 or 0 and are read back as "nonzero means true".
    out.writeInt(if (activated) 1 else 0)
    out.writeInt(if (joint) 1 else 0)
    out.writeInt(if (nri) 1 else 0)
    out.writeInt(if (minor) 1 else 0)
    out.writeString(country)
    out.writeInt(transactionLimit)
    out.writeInt(if (fatca) 1 else 0)
    out.writeParcelable(type, flags)
    // The count goes first so the reader knows how many bank records follow.
    out.writeInt(banks.size)
    for (bank in banks) {
      // Bank records are written inline with no class header, so the reader must decode them with
      // the MFBank creator in the same sequence.
      bank.writeToParcel(out, flags)
    }
    // 0 marks a null value; otherwise a presence flag is followed by the value
    if (individual == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(if (individual) 1 else 0)
    }
    out.writeInt(investors.size)
    for (investor in investors) {
      investor.writeToParcel(out, flags)
    }
  }

  class Creator : Parcelable.Creator<MFHoldingProfile> {
    override fun createFromParcel(parcel: Parcel): MFHoldingProfile {
      val holdingProfileId = parcel.readString()!!
      val holdingProfileName = parcel.readString()!!
      val holdingProfilePan = parcel.readString()!!
      val kyc = parcel.readInt()
      val activated = parcel.readInt() != 0
      val joint = parcel.readInt() != 0
      val nri = parcel.readInt() != 0
      val minor = parcel.readInt() != 0
      val country = parcel.readString()!!
      val transactionLimit = parcel.readInt()
      val fatca = parcel.readInt() != 0
      // The !! throws a NullPointerException if the parcel holds a null type.
      val type = parcel.readParcelable<MFInvestorType>(MFHoldingProfile::class.java.classLoader)!!

      var size = parcel.readInt()
      val banks = ArrayList<MFBank>(size)
      var n = 0
      while (n != size) {
        banks.add(parcelableCreator<MFBank>().createFromParcel(parcel))
        n++
      }

      // The second readInt runs only when the presence flag is nonzero, which mirrors the writer's
      // 0 or 1-then-value layout.
      val individual = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      size = parcel.readInt()
      val investors = ArrayList<MFJointInvestor>(size)
      n = 0
      while (n != size) {
        investors.add(MFJointInvestor.CREATOR.createFromParcel(parcel))
        n++
      }
      return MFHoldingProfile(
        holdingProfileId,
        holdingProfileName,
        holdingProfilePan,
        kyc,
        activated,
        joint,
        nri,
        minor,
        country,
        transactionLimit,
        fatca,
        type,
        banks,
        individual,
        investors
      )
    }

    override fun newArray(size: Int): Array<MFHoldingProfile?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MFHoldingProfile> = Creator()
  }
}
