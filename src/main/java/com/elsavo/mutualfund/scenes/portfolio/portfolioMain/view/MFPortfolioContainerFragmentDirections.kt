/*
 * Builds the NavDirections that take the portfolio screen to its destinations. Each companion
 * function returns one object holding a fixed action ID from R.id. All but the re-KYC action
 * return a nested class that also builds an arguments Bundle from its constructor values. A caller
 * passes the result to a navigation controller, which reads actionId and arguments. Instances
 * share no state and need no call order, and equals and hashCode compare every stored value, so
 * two directions built from equal values are interchangeable.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import java.io.Serializable

/**
 * Only groups the companion factories and the nested classes; callers use the companion functions
 * rather than an instance of this class.
 */
public class MFPortfolioContainerFragmentDirections {
    public companion object {
        /**
         * Takes no values, so ActionOnlyNavDirections is enough: it carries the action ID with an
         * empty arguments Bundle.
         */
        public fun actionMFPortfolioFragmentToReKyc(): NavDirections =
            ActionOnlyNavDirections(R.id.action_MFPortfolioFragment_to_re_kyc)

        /**
         * The title is passed through unchanged; an empty string is stored as an empty string, not
         * dropped.
         */
        public fun actionPortfolioToList(title: String): NavDirections =
            ActionPortfolioToList(title)

        /**
         * The index is not range-checked here, so a negative or too-large value reaches the
         * destination's Bundle as given.
         */
        public fun actionPortfolioToGoalType(selectedPortfolioIndex: Int, title: String):
            NavDirections = ActionPortfolioToGoalType(selectedPortfolioIndex, title)

        public fun actionPortfolioToDeepDrive(selectedAssetIndex: Int, title: String): NavDirections
            = ActionPortfolioToDeepDrive(selectedAssetIndex, title)

        /**
         * Only categoryValue is required; leaving out the other two stores category "All Funds"
         * and showAppBar false.
         */
        public fun actionPortfolioToIncludeInExplore(
            categoryValue: MFHomeEntry,
            category: String = "All Funds",
            showAppBar: Boolean = false,
        ): NavDirections = ActionPortfolioToIncludeInExplore(categoryValue, category, showAppBar)

        public fun actionPortfolioToIncludeInExternalPortfoliot(title: String): NavDirections =
            ActionPortfolioToIncludeInExternalPortfoliot(title)

        /**
         * All ten values are required and are forwarded by position. Six of them are Strings, so a
         * reordering here that is not repeated in the class constructor would silently swap values
         * such as route and financialYear.
         */
        public fun actionCapitalGainToOtpFragmentFromPortfolio(
            keyResTitle: String,
            keyResDesc: String,
            keyDismiss: Boolean,
            idType: FIOtpIDType,
            idTypeValue: FIOtpType,
            workflow: MFCapitalGainOTPGenerateWorkFlow,
            financialYear: String,
            otpReferenceId: String,
            route: String,
            mfcReferenceID: String,
        ): NavDirections = ActionCapitalGainToOtpFragmentFromPortfolio(keyResTitle, keyResDesc,
            keyDismiss, idType, idTypeValue, workflow, financialYear, otpReferenceId, route,
            mfcReferenceID)

        public fun actionCapitalGainDetail(title: String): NavDirections =
            ActionCapitalGainDetail(title)

        /**
         * Every parameter has a default, so a bare call gives both schemes as null and
         * isAllSelected false.
         */
        public fun actionMfportfolioToSchemeDetail(
            mfScheme: MFScheme? = null,
            mfInvestedScheme: MFInvestedScheme? = null,
            isAllSelected: Boolean = false,
        ): NavDirections = ActionMfportfolioToSchemeDetail(mfScheme, mfInvestedScheme, isAllSelected)
    }

    /**
     * Used for the list destination; the destination receives the title under the key "title".
     */
    public class ActionPortfolioToList(
        private val title: String,
    ) : NavDirections {
        /**
         * Fixed for the class and resolved from R.id at compile time, so every instance targets
         * the same action whatever its title.
         */
        public override val actionId: Int = R.id.action_portfolio_to_list

        /**
         * The getter builds a new Bundle on each read, so changes a caller makes to one returned
         * Bundle never show up in a later read.
         */
        public override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putString("title", title)
            return result
          }

        /**
         * Identity is checked first as a shortcut; otherwise only another ActionPortfolioToList
         * with an equal title matches.
         */
        public override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActionPortfolioToList) return false
          if (title != other.title) return false
          return true
        }

        public override fun hashCode(): Int {
          // With one field the hash is just the title's hash, which keeps it consistent with
          // equals.
          var result = title.hashCode()
          return result
        }

        public override fun toString(): String = "ActionPortfolioToList(title=${title})"
    }

    /**
     * Carries an Int index and a title to the goal-type destination, stored under their own names.
     */
    public class ActionPortfolioToGoalType(
        private val selectedPortfolioIndex: Int,
        private val title: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_portfolio_to_goal_type

        public override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putInt("selectedPortfolioIndex", selectedPortfolioIndex)
            result.putString("title", title)
            return result
          }

        public override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActionPortfolioToGoalType) return false
          if (selectedPortfolioIndex != other.selectedPortfolioIndex) return false
          if (title != other.title) return false
          return true
        }

        public override fun hashCode(): Int {
          var result = selectedPortfolioIndex.hashCode()
          // Combines fields in declaration order with the multiplier 31; for index 2 the result is
          // 62 plus the title's hash, with Int overflow wrapping around.
          result = 31 * result + title.hashCode()
          return result
        }

        public override fun toString(): String =
            "ActionPortfolioToGoalType(selectedPortfolioIndex=${selectedPortfolioIndex}, title=${title})"
    }

    /**
     * Same shape as ActionPortfolioToGoalType, but the index goes under "selectedAssetIndex" and
     * the action ID differs.
     */
    public class ActionPortfolioToDeepDrive(
        private val selectedAssetIndex: Int,
        private val title: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_portfolio_to_deep_drive

        public override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putInt("selectedAssetIndex", selectedAssetIndex)
            result.putString("title", title)
            return result
          }

        public override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActionPortfolioToDeepDrive) return false
          if (selectedAssetIndex != other.selectedAssetIndex) return false
          if (title != other.title) return false
          return true
        }

        public override fun hashCode(): Int {
          var result = selectedAssetIndex.hashCode()
          result = 31 * result + title.hashCode()
          return result
        }

        public override fun toString(): String =
            "ActionPortfolioToDeepDrive(selectedAssetIndex=${selectedAssetIndex}, title=${title})"
    }

    /**
     * Unlike the title-only classes, it stores a model value whose Bundle form is chosen at read
     * time.
     */
    public class ActionPortfolioToIncludeInExplore(
        private val categoryValue: MFHomeEntry,
        private val category: String,
        private val showAppBar: Boolean,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_portfolio_to_include_in_explore

        public override val arguments: Bundle
          get() = Bundle().apply {
            putString("category", category)
            // Checked on every read of arguments, not at construction. Parcelable is tried first,
            // so a type implementing both is stored as Parcelable, and the destination must read
            // it with the matching getter.
            if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
              putParcelable("categoryValue", categoryValue as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
              putSerializable("categoryValue", categoryValue as Serializable)
            } else {
              // Reached only if MFHomeEntry implements neither interface; the exception then
              // surfaces when navigation reads arguments, not when the object is built.
              throw UnsupportedOperationException(MFHomeEntry::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            putBoolean("showAppBar", showAppBar)
          }

        public override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActionPortfolioToIncludeInExplore) return false
          if (categoryValue != other.categoryValue) return false
          if (category != other.category) return false
          if (showAppBar != other.showAppBar) return false
          return true
        }

        public override fun hashCode(): Int {
          var result = categoryValue.hashCode()
          result = 31 * result + category.hashCode()
          result = 31 * result + showAppBar.hashCode()
          return result
        }

        public override fun toString(): String =
            "ActionPortfolioToIncludeInExplore(categoryValue=${categoryValue}, category=${category}, showAppBar=${showAppBar})"
    }

    /**
     * Identical in behaviour to ActionPortfolioToList except for its action ID.
     */
    public class ActionPortfolioToIncludeInExternalPortfoliot(
        private val title: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_portfolio_to_include_in_external_portfoliot

        public override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putString("title", title)
            return result
          }

        public override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActionPortfolioToIncludeInExternalPortfoliot) return false
          if (title != other.title) return false
          return true
        }

        public override fun hashCode(): Int {
          var result = title.hashCode()
          return result
        }

        public override fun toString(): String =
            "ActionPortfolioToIncludeInExternalPortfoliot(title=${title})"
    }

    /**
     * Carries ten values to the OTP destination. Three typed values go through the Parcelable or
     * Serializable check, and some keys differ from the property names: idType is stored as
     * "id_type", idTypeValue as "id_type_value" and otpReferenceId as "otp_reference_id".
     */
    public class ActionCapitalGainToOtpFragmentFromPortfolio(
        private val keyResTitle: String,
        private val keyResDesc: String,
        private val keyDismiss: Boolean,
        private val idType: FIOtpIDType,
        private val idTypeValue: FIOtpType,
        private val workflow: MFCapitalGainOTPGenerateWorkFlow,
        private val financialYear: String,
        private val otpReferenceId: String,
        private val route: String,
        private val mfcReferenceID: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_capital_gain_to_otpFragment_from_portfolio

        public override val arguments: Bundle
          get() = Bundle().apply {
            putString("keyResTitle", keyResTitle)
            putString("keyResDesc", keyResDesc)
            putBoolean("keyDismiss", keyDismiss)
            // The three checks run in order and any of them can throw, which ends the getter and
            // discards the partly filled Bundle.
            if (Parcelable::class.java.isAssignableFrom(FIOtpIDType::class.java)) {
              putParcelable("id_type", idType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FIOtpIDType::class.java)) {
              putSerializable("id_type", idType as Serializable)
            } else {
              throw UnsupportedOperationException(FIOtpIDType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(FIOtpType::class.java)) {
              putParcelable("id_type_value", idTypeValue as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FIOtpType::class.java)) {
              putSerializable("id_type_value", idTypeValue as Serializable)
            } else {
              throw UnsupportedOperationException(FIOtpType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The workflow value is typed as a request class but is stored by the same rule as the
            // two enumeration-package types above.
            if (Parcelable::class.java.isAssignableFrom(MFCapitalGainOTPGenerateWorkFlow::class.java)) {
              putParcelable("workflow", workflow as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MFCapitalGainOTPGenerateWorkFlow::class.java)) {
              putSerializable("workflow", workflow as Serializable)
            } else {
              throw UnsupportedOperationException(MFCapitalGainOTPGenerateWorkFlow::class.java.name
                  + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The remaining Strings are put after the typed values; their order in the Bundle has
            // no effect on lookups by key.
            putString("financialYear", financialYear)
            putString("otp_reference_id", otpReferenceId)
            putString("route", route)
            putString("mfcReferenceID", mfcReferenceID)
          }

        public override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActionCapitalGainToOtpFragmentFromPortfolio) return false
          if (keyResTitle != other.keyResTitle) return false
          if (keyResDesc != other.keyResDesc) return false
          if (keyDismiss != other.keyDismiss) return false
          if (idType != other.idType) return false
          if (idTypeValue != other.idTypeValue) return false
          if (workflow != other.workflow) return false
          if (financialYear != other.financialYear) return false
          if (otpReferenceId != other.otpReferenceId) return false
          if (route != other.route) return false
          if (mfcReferenceID != other.mfcReferenceID) return false
          return true
        }

        /**
         * Folds all ten hashes in declaration order, so two instances that differ in any field
         * will usually hash differently, and equal instances always hash the same.
         */
        public override fun hashCode(): Int {
          var result = keyResTitle.hashCode()
          result = 31 * result + keyResDesc.hashCode()
          result = 31 * result + keyDismiss.hashCode()
          result = 31 * result + idType.hashCode()
          result = 31 * result + idTypeValue.hashCode()
          result = 31 * result + workflow.hashCode()
          result = 31 * result + financialYear.hashCode()
          result = 31 * result + otpReferenceId.hashCode()
          result = 31 * result + route.hashCode()
          result = 31 * result + mfcReferenceID.hashCode()
          return result
        }

        public override fun toString(): String =
            "ActionCapitalGainToOtpFragmentFromPortfolio(keyResTitle=${keyResTitle}, keyResDesc=${keyResDesc}, keyDismiss=${keyDismiss}, idType=${idType}, idTypeValue=${idTypeValue}, workflow=${workflow}, financialYear=${financialYear}, otpReferenceId=${otpReferenceId}, route=${route}, mfcReferenceID=${mfcReferenceID})"
    }

    /**
     * Same shape as ActionPortfolioToList, with its own action ID.
     */
    public class ActionCapitalGainDetail(
        private val title: String,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_capital_gain_detail

        public override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putString("title", title)
            return result
          }

        public override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActionCapitalGainDetail) return false
          if (title != other.title) return false
          return true
        }

        public override fun hashCode(): Int {
          var result = title.hashCode()
          return result
        }

        public override fun toString(): String = "ActionCapitalGainDetail(title=${title})"
    }

    /**
     * The only class here whose values are nullable and whose constructor has defaults of its own,
     * so it can be built directly as well as through the companion.
     */
    public class ActionMfportfolioToSchemeDetail(
        private val mfScheme: MFScheme? = null,
        private val mfInvestedScheme: MFInvestedScheme? = null,
        private val isAllSelected: Boolean = false,
    ) : NavDirections {
        public override val actionId: Int = R.id.action_mfportfolio_to_scheme_detail

        public override val arguments: Bundle
          get() = Bundle().apply {
            // There is no else branch: if MFScheme implemented neither interface, the "mfScheme"
            // key would simply be absent and nothing would be thrown. A null mfScheme casts to a
            // null Parcelable and is stored as a null value under the key.
            if (Parcelable::class.java.isAssignableFrom(MFScheme::class.java)) {
              putParcelable("mfScheme", mfScheme as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(MFScheme::class.java)) {
              putSerializable("mfScheme", mfScheme as Serializable?)
            }
            // Follows the same rule for mfInvestedScheme independently, so one key can hold a
            // value while the other holds null.
            if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
              putParcelable("mfInvestedScheme", mfInvestedScheme as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
              putSerializable("mfInvestedScheme", mfInvestedScheme as Serializable?)
            }
            putBoolean("isAllSelected", isAllSelected)
          }

        public override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is ActionMfportfolioToSchemeDetail) return false
          // Kotlin's != is null-safe, so two instances with both schemes null compare equal.
          if (mfScheme != other.mfScheme) return false
          if (mfInvestedScheme != other.mfInvestedScheme) return false
          if (isAllSelected != other.isAllSelected) return false
          return true
        }

        public override fun hashCode(): Int {
          // hashCode on a nullable value gives 0 for null, so an instance built with no arguments
          // hashes to 0, then 0, then false's hash of 1237, giving 1237.
          var result = mfScheme.hashCode()
          result = 31 * result + mfInvestedScheme.hashCode()
          result = 31 * result + isAllSelected.hashCode()
          return result
        }

        public override fun toString(): String =
            "ActionMfportfolioToSchemeDetail(mfScheme=${mfScheme}, mfInvestedScheme=${mfInvestedScheme}, isAllSelected=${isAllSelected})"
    }
}
