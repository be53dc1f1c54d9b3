/*
 * Builds the navigation requests that leave the mutual fund home screen, each pairing an action id
 * from R.id with a Bundle of arguments. Callers go through the companion object's factory
 * functions. Actions without arguments return ActionOnlyNavDirections, and the others return a
 * data class whose arguments getter builds a new Bundle on every read. Bundle keys such as
 * "category", "categoryValue" and "showAppBar" must match the argument names the target
 * destination reads. MFHomeEntry and MFScheme values are stored as Parcelable or Serializable,
 * chosen at runtime by checking which interface the class implements.
 */
package com.elsavo.mutualfund.scenes.home.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

@StabilityInferred(parameters = 1)
class MFHomeFragmentDirections {
    companion object {
        /**
         * Passes category and categoryValue through unchanged; they are only written into a Bundle
         * later, when the navigation component reads arguments.
         */
        fun actionMFHomeFragmentToIncludeInInvestMore(category: String, categoryValue: MFHomeEntry): NavDirections = ActionMFHomeFragmentToIncludeInInvestMore(category, categoryValue)
        fun actionMFHomeFragmentToSTPFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_MFHomeFragment_to_STPFragment)
        fun actionMFHomeFragmentToMFPowerSTPIntroFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_MFHomeFragment_to_MFPowerSTPIntroFragment)
        /**
         * The default of false matches the data class default, so callers that omit the flag send
         * false under "isFromMyLoanDetails".
         */
        fun actionToLoanAgainstMutualFundContainer(isFromMyLoanDetails: Boolean = false): NavDirections = ActionToLoanAgainstMutualFundContainer(isFromMyLoanDetails)
        fun actionMFHomeFragmentToSWPFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_MFHomeFragment_to_SWPFragment)
        /**
         * Unlike the data class, which defaults tabposition to 1, this factory has no default, so
         * every caller must pass a tab index.
         */
        fun actionMFHomeFragmentToMFRecentTransactionFragment(tabposition: Int): NavDirections = ActionMFHomeFragmentToMFRecentTransactionFragment(tabposition)

        /**
         * A null mfScheme is allowed and is carried as a null value in the Bundle rather than
         * being dropped.
         */
        fun actionMFHomeFragmentToIncludeInSchemeDetail(mfScheme: MFScheme?): NavDirections =
            ActionMFHomeFragmentToIncludeInSchemeDetail(mfScheme)

        fun actionMFHomeFragmentToMFGoalFragment(category: String, categoryValue: MFHomeEntry): NavDirections =
            ActionMFHomeFragmentToMFGoalFragment(category, categoryValue)

        fun actionMFHomeFragmentToIncludeInCurrentSip(category: String, categoryValue: MFHomeEntry, showAppBar: Boolean): NavDirections = ActionMFHomeFragmentToIncludeInCurrentSip(category, categoryValue, showAppBar)

        fun actionMFHomeFragmentToPendingPayment(category: String, categoryValue: MFHomeEntry): NavDirections =
            ActionMFHomeFragmentToPendingPayment(category, categoryValue)

        /**
         * The parameter order here puts categoryValue first, unlike the other category factories.
         * With defaults, actionMFHomeFragmentToIncludeInExplore(entry) yields a Bundle with
         * category "All Funds", the entry under "categoryValue" and showAppBar true.
         */
        fun actionMFHomeFragmentToIncludeInExplore(categoryValue: MFHomeEntry, category: String = "All Funds", showAppBar: Boolean = true): NavDirections =
            ActionMFHomeFragmentToIncludeInExplore(categoryValue, category, showAppBar)

        fun actionMFHomeFragmentToMFPowerSTPExistingInvestment(): NavDirections = ActionOnlyNavDirections(R.id.action_MFHomeFragment_to_MFPowerSTPExistingInvestment)
        fun actionMFHomeFragmentToMFPortfolioFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_MFHomeFragment_to_MFPortfolioFragment)
        fun actionMFHomeFragmentToSwitchFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_MFHomeFragment_to_SwitchFragment)
    }

    /**
     * As a data class, two instances with the same category and categoryValue are equal and hash
     * alike, so equal requests compare equal.
     */
    data class ActionMFHomeFragmentToIncludeInInvestMore(
        val category: String, val categoryValue: MFHomeEntry,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_MFHomeFragment_to_include_in_invest_more
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("category", this.category)
                // Parcelable is tested first, so a type that implements both interfaces is stored
                // with putParcelable. Java enums implement Serializable, so an enum MFHomeEntry
                // takes the second branch. A type that implements neither interface throws
                // UnsupportedOperationException only when arguments is read, not when the object
                // is built.
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putParcelable("categoryValue", this.categoryValue as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putSerializable("categoryValue", this.categoryValue as Serializable)
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }


    /**
     * The default of 1 applies only when this class is built directly, not through the companion
     * factory.
     */
    data class ActionMFHomeFragmentToMFRecentTransactionFragment(val tabposition: Int = 1) : NavDirections {
        override val actionId: Int
            get() = R.id.action_MFHomeFragment_to_MFRecentTransactionFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Stored as an Int under "tabposition", so the destination must read it as an Int.
                result.putInt("tabposition", this.tabposition)
                return result
            }
    }

    data class ActionMFHomeFragmentToMFGoalFragment(
        val category: String, val categoryValue: MFHomeEntry,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_MFHomeFragment_to_MFGoalFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("category", this.category)
                // Same reflective choice as in the invest-more action: Parcelable wins over
                // Serializable, and neither means an exception on read.
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putParcelable("categoryValue", this.categoryValue as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putSerializable("categoryValue", this.categoryValue as Serializable)
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * mfScheme defaults to null, so an instance built with no arguments navigates with a null
     * scheme.
     */
    data class ActionMFHomeFragmentToIncludeInSchemeDetail(
        val mfScheme: MFScheme? = null,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_MFHomeFragment_to_include_in_scheme_detail
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The cast to a nullable type lets a null scheme pass without a cast failure. This
                // branch chain has no else, so if MFScheme implements neither interface the Bundle
                // comes back without an "mfScheme" key and no exception is thrown.
                if (Parcelable::class.java.isAssignableFrom(MFScheme::class.java)) {
                    result.putParcelable("mfScheme", this.mfScheme as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MFScheme::class.java)) {
                    result.putSerializable("mfScheme", this.mfScheme as Serializable?)
                }
                return result
            }
    }

    /**
     * Carries the same category pair as the other actions plus showAppBar, which has no default
     * here or in its factory.
     */
    data class ActionMFHomeFragmentToIncludeInCurrentSip(
        val category: String, val categoryValue: MFHomeEntry,val showAppBar: Boolean,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_MFHomeFragment_to_include_in_current_sip
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("category", this.category)
                // Uses the same Parcelable-then-Serializable check as the other category actions,
                // and throws the same exception when MFHomeEntry implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putParcelable("categoryValue", this.categoryValue as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putSerializable("categoryValue", this.categoryValue as Serializable)
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // showAppBar is added after categoryValue. If the exception above is thrown, no
                // Bundle is returned at all.
                result.putBoolean("showAppBar", this.showAppBar)
                return result
            }
    }

    /**
     * Has the same fields and Bundle layout as the invest-more and goal actions; only the action
     * id differs.
     */
    data class ActionMFHomeFragmentToPendingPayment(
        val category: String, val categoryValue: MFHomeEntry,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_MFHomeFragment_to_pending_payment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("category", this.category)
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putParcelable("categoryValue", this.categoryValue as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putSerializable("categoryValue", this.categoryValue as Serializable)
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * The constructor order is categoryValue then category, matching its factory. Because
     * arguments are keyed by name, this order does not affect the Bundle.
     */
    data class ActionMFHomeFragmentToIncludeInExplore(
        val categoryValue: MFHomeEntry, val category: String,
        val showAppBar: Boolean,
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_MFHomeFragment_to_include_in_explore
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // category is written even when it is the factory default "All Funds", so the
                // destination always finds the key.
                result.putString("category", this.category)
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

    data class ActionToLoanAgainstMutualFundContainer(
        val isFromMyLoanDetails: Boolean = false,
    ) : NavDirections {
        /**
         * The action id is the one without the MFHomeFragment prefix used by every other action
         * here.
         */
        override val actionId: Int
            get() = R.id.actionToLoanAgainstMutualFundContainer
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The flag is always written, so the destination receives an explicit false rather
                // than a missing key when the caller does not come from loan details.
                result.putBoolean("isFromMyLoanDetails", this.isFromMyLoanDetails)
                return result
            }
    }


}
