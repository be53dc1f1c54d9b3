/*
 * Builds the navigation requests that leave the More screen, one per action ID in the nav graph.
 * Actions with arguments are data classes that implement NavDirections, and their arguments getter
 * packs the constructor values into a new Bundle on every read. Actions without arguments use
 * ActionOnlyNavDirections. Callers go through the companion factories, which hand back the plain
 * NavDirections type for a NavController.
 */
package com.elsavo.equity.scenes.more

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R

class MoreFragmentDirections {
  data class MoreToFeature(
    val screenName: String? = null,
    val tabType: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.more_to_feature

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // A null value is still stored under its key, so the destination finds the key present
        // even when no screen name or tab was given.
        result.putString("screenName", this.screenName)
        result.putString("tabType", this.tabType)
        return result
      }
  }

  data class MoreToBasket(
    val equityTab: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.more_to_basket

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // This key is snake_case and differs from the property name, so the receiving side must
        // read "equity_tab".
        result.putString("equity_tab", this.equityTab)
        return result
      }
  }

  data class ActionMoreFragmentToEquityIPOContainerFragment(
    val ipoFrom: Boolean
  ) : NavDirections {
    override val actionId: Int = R.id.action_moreFragment_to_equityIPOContainerFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("ipoFrom", this.ipoFrom)
        return result
      }
  }

  companion object {
    /**
     * Both arguments default to null, so callers may omit either one; the omitted one still
     * reaches the bundle as a null entry.
     */
    fun moreToFeature(screenName: String? = null, tabType: String? = null): NavDirections =
        MoreToFeature(screenName, tabType)

    fun moreToAnnouncement(): NavDirections =
        ActionOnlyNavDirections(R.id.more_to_announcement)

    fun moreToFnochain(): NavDirections = ActionOnlyNavDirections(R.id.more_to_fnochain)

    fun moreToRecommendations(): NavDirections =
        ActionOnlyNavDirections(R.id.more_to_recommendations)

    fun moreToSpanCalculator(): NavDirections =
        ActionOnlyNavDirections(R.id.more_to_spanCalculator)

    fun moreToBasket(equityTab: String? = null): NavDirections = MoreToBasket(equityTab)

    fun moreToValuationCalculator(): NavDirections =
        ActionOnlyNavDirections(R.id.more_to_valuationCalculator)

    fun actionMoreFragmentToEquityIPOContainerFragment(ipoFrom: Boolean): NavDirections =
        ActionMoreFragmentToEquityIPOContainerFragment(ipoFrom)
  }
}
