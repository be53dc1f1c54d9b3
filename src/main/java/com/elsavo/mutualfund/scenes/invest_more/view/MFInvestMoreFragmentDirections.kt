/*
 * Builds the navigation requests that lead away from the invest-more screen. Each action pairs a
 * fixed resource action id with a Bundle built from its fields, and the companion factories create
 * them and return them as NavDirections. Include-in-explore passes category, categoryValue and
 * showAppBar, the scheme-detail action passes two optional scheme objects, and the basket action
 * carries no arguments.
 */
package com.elsavo.mutualfund.scenes.invest_more.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

@StabilityInferred(parameters = 1)
class MFInvestMoreFragmentDirections private constructor() {
    data class ActionMFInvestMoreFragmentToIncludeInExplore(
        val category: String,
        val categoryValue: MFHomeEntry,
        val showAppBar: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_MFInvestMoreFragment_to_include_in_explore

        /**
         * A new Bundle is built each time arguments is read.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("category", this.category)
            // Parcelable is tested before Serializable, so a type that implements both is stored
            // as Parcelable. An enum type falls to putSerializable.
            if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                result.putParcelable("categoryValue", this.categoryValue as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                result.putSerializable("categoryValue", this.categoryValue as Serializable)
            } else {
                throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("showAppBar", this.showAppBar)
            return result
        }
    }

    /**
     * Both fields default to null, and either or both may be null when the action is sent.
     */
    data class ActionMFInvestMoreFragmentToMFSchemeDetailWebViewFragment(
        val mfScheme: MFScheme? = null,
        val mfInvestedScheme: MFInvestedScheme? = null,
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_MFInvestMoreFragment_to_MFSchemeDetailWebViewFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // There is no else branch here, so a type that is neither Parcelable nor Serializable
            // leaves the key out instead of throwing as the explore action does.
            if (Parcelable::class.java.isAssignableFrom(MFScheme::class.java)) {
                // A null field is still written, so the key is present with a null value.
                result.putParcelable("mfScheme", this.mfScheme)
            } else if (Serializable::class.java.isAssignableFrom(MFScheme::class.java)) {
                result.putSerializable("mfScheme", this.mfScheme as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
                result.putParcelable("mfInvestedScheme", this.mfInvestedScheme)
            } else if (Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
                result.putSerializable("mfInvestedScheme", this.mfInvestedScheme as Serializable?)
            }
            return result
        }
    }

    companion object {
        /**
         * showAppBar defaults to false, so callers may leave it out.
         */
        fun actionMFInvestMoreFragmentToIncludeInExplore(
            category: String,
            categoryValue: MFHomeEntry,
            showAppBar: Boolean = false,
        ): NavDirections = ActionMFInvestMoreFragmentToIncludeInExplore(category, categoryValue,
                showAppBar)

        /**
         * This factory has no defaults, so callers must pass both schemes, though either may be
         * null.
         */
        fun actionMFInvestMoreFragmentToMFSchemeDetailWebViewFragment(
            mfScheme: MFScheme?,
            mfInvestedScheme: MFInvestedScheme?,
        ): NavDirections = ActionMFInvestMoreFragmentToMFSchemeDetailWebViewFragment(mfScheme,
                mfInvestedScheme)

        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
         */
        fun actionMFInvestMoreFragmentToInvestmentBasket(): NavDirections =
                ActionOnlyNavDirections(R.id.action_MFInvestMoreFragment_to_investment_basket)
    }
}
