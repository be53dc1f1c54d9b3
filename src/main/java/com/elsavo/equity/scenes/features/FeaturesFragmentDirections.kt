/*
 * Builds the navigation actions that leave the features screen. Most targets are bare action IDs,
 * while two data classes also pack arguments into a Bundle. The private constructor leaves the
 * companion factory methods as the only way to obtain them.
 */
package com.elsavo.equity.scenes.features

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.equity.service.network.request.EQSymbolInfoRequest
import java.io.Serializable

class FeaturesFragmentDirections private constructor() {
    data class FeaturesToEquityBaskets(
        val equityTab: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.features_to_equityBaskets

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The bundle key "equity_tab" differs from the property name, and a null value is
                // still stored under it.
                result.putString("equity_tab", this.equityTab)
                return result
            }
    }

    data class FeaturesToStockSIPlist(
        val symbolinforequest: EQSymbolInfoRequest? = null,
        val isEntryPointFrom: String? = "isFromFeature"
    ) : NavDirections {
        override val actionId: Int = R.id.features_to_stockSIPlist

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks at runtime whether the request type is Parcelable or Serializable and
                // stores it that way; if it is neither, the key is left out entirely.
                if (Parcelable::class.java.isAssignableFrom(EQSymbolInfoRequest::class.java)) {
                    result.putParcelable("symbolinforequest", this.symbolinforequest as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(EQSymbolInfoRequest::class.java)) {
                    result.putSerializable("symbolinforequest", this.symbolinforequest as Serializable?)
                }

                // Defaults to "isFromFeature" when a caller passes nothing, as onItemClick does.
                result.putString("is_entry_point_from", this.isEntryPointFrom)
                return result
            }
    }

    companion object {
        fun featuresToSpanCalculator(): NavDirections =
                ActionOnlyNavDirections(R.id.features_to_spanCalculator)

        fun featuresToValuationCalculator(): NavDirections =
                ActionOnlyNavDirections(R.id.features_to_valuationCalculator)

        fun featuresToFnoChain(): NavDirections =
                ActionOnlyNavDirections(R.id.features_to_fnoChain)

        fun featuresToRecommendations(): NavDirections =
                ActionOnlyNavDirections(R.id.features_to_recommendations)

        fun featuresToEquityBaskets(equityTab: String?): NavDirections =
                FeaturesToEquityBaskets(equityTab)

        fun featuresToMTFStockFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.features_to_MTFStockFragment)

        /**
         * Both defaults mirror the data class, so the no-argument call from the fragment sends a
         * null request and the "isFromFeature" entry point.
         */
        fun featuresToStockSIPlist(symbolinforequest: EQSymbolInfoRequest? = null,
                isEntryPointFrom: String? = "isFromFeature"): NavDirections =
                FeaturesToStockSIPlist(symbolinforequest, isEntryPointFrom)
    }
}
