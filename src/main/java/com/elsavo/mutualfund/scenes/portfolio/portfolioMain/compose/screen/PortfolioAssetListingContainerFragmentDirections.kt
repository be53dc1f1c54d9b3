/*
 * Bundles the selected asset index, portfolio id and title into a NavDirections for the action to
 * the goal asset scheme listing. The private constructor leaves the companion factory as the only
 * entry point.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.screen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fiadvisor.R

class PortfolioAssetListingContainerFragmentDirections private constructor() {
  data class ActionPortfolioToGoalAssetSchemeListing(
    public val selectedPortfolioAssetIndex: Int,
    public val portfolioId: String,
    public val title: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_portfolio_to_goal_asset_scheme_listing

    /**
     * A new Bundle is built on every read, and its keys are the names the destination must use to
     * read the values back.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("selectedPortfolioAssetIndex", this.selectedPortfolioAssetIndex)
        result.putString("portfolioId", this.portfolioId)
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    /**
     * Returns the NavDirections interface, so callers never depend on the data class.
     */
    public fun actionPortfolioToGoalAssetSchemeListing(
      selectedPortfolioAssetIndex: Int,
      portfolioId: String,
      title: String
    ): NavDirections =
        ActionPortfolioToGoalAssetSchemeListing(selectedPortfolioAssetIndex, portfolioId, title)
  }
}
