/*
 * Describes the single navigation route from the transaction history screen to the edit screen. It
 * carries a list position, a fromCurrentSTP flag and an optional scheme detail.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFPowerSTPSchemeDetail
import java.io.Serializable

class MFPowerSTPTransactionHistoryFragmentDirections private constructor() {
  public data class ActionMFPowerSTPTransactionHistoryFragmentToMFPowerSTPEditFragment(
    public val selectedPosition: Int,
    public val fromCurrentSTP: Boolean,
    public val powerSTPDetail: MFPowerSTPSchemeDetail?
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_MFPowerSTPTransactionHistoryFragment_to_MFPowerSTPEditFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putInt("selectedPosition", this.selectedPosition)
        result.putBoolean("fromCurrentSTP", this.fromCurrentSTP)
        // Unlike the setup directions, an unsupported detail type throws nothing here: neither
        // branch runs and the powerSTPDetail key is left out. A null detail is stored under the
        // key as null.
        if (Parcelable::class.java.isAssignableFrom(MFPowerSTPSchemeDetail::class.java)) {
          result.putParcelable("powerSTPDetail", this.powerSTPDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(MFPowerSTPSchemeDetail::class.java)) {
          result.putSerializable("powerSTPDetail", this.powerSTPDetail as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public
        /**
         * Only wraps the three values; the Bundle is built each time arguments is read.
         */
        fun actionMFPowerSTPTransactionHistoryFragmentToMFPowerSTPEditFragment(selectedPosition: Int,
        fromCurrentSTP: Boolean, powerSTPDetail: MFPowerSTPSchemeDetail?): NavDirections =
        ActionMFPowerSTPTransactionHistoryFragmentToMFPowerSTPEditFragment(selectedPosition,
        fromCurrentSTP, powerSTPDetail)
  }
}
