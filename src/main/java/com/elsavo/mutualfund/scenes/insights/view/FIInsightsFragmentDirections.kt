/*
 * Describes the navigation action from the insights screen to the details screen, carrying one
 * string argument under the key inSightValue.
 */
package com.elsavo.mutualfund.scenes.insights.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fiadvisor.R

public class FIInsightsFragmentDirections {
  /**
   * The default is the four-letter text "null", not a null reference; an explicit null passed in
   * is kept as null.
   */
  public class ActionInSightFragmentToFIInSightDetailsFragment(
    private val inSightValue: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_InSightFragment_to_FIInSightDetailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("inSightValue", this.inSightValue)
        return result
      }

    /**
     * Equality and the hash use only inSightValue, so two actions with the same value, or both
     * null, count as equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionInSightFragmentToFIInSightDetailsFragment) return false

      if (inSightValue != other.inSightValue) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = inSightValue?.hashCode() ?: 0
      return result
    }

    public override fun toString(): String {
      return "ActionInSightFragmentToFIInSightDetailsFragment(inSightValue=$inSightValue)"
    }
  }

  public companion object {
    /**
     * Passes the value through unchanged, so a null argument gives a null string in the Bundle.
     */
    public fun actionInSightFragmentToFIInSightDetailsFragment(inSightValue: String?):
        NavDirections = ActionInSightFragmentToFIInSightDetailsFragment(
      inSightValue)
  }
}
