/*
 * Builds NavDirections for the two navigation actions leaving the scheme detail web view
 * destination. One factory wraps four values in an action object that packs them into a Bundle
 * whenever its arguments are read. The other returns an argument-less action identified only by
 * its resource id. Action objects compare by value, so two with equal fields are equal and hash
 * alike.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.webview.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry

import java.io.Serializable

class MFSchemeDetailWebViewFragmentDirections {

    companion object {

        /**
         * Callers that omit the flags get showAppBar false and isFromCheckSIP true.
         */
        fun actionMFSchemeSearchFragmentToIncludeInCurrentSip(
            category: String,
            categoryValue: MFHomeEntry,
            showAppBar: Boolean = false,
            isFromCheckSIP: Boolean = true
        ): NavDirections =
            ActionMFSchemeSearchFragmentToIncludeInCurrentSip(category,
                categoryValue, showAppBar, isFromCheckSIP)

        fun actionSchemeDetailToInvestmentBasket(): NavDirections =
            ActionOnlyNavDirections(R.id.action_scheme_detail_to_investment_basket)
    }

    class ActionMFSchemeSearchFragmentToIncludeInCurrentSip(
        private val category: String,
        private val categoryValue: MFHomeEntry,
        private val showAppBar: Boolean,
        private val isFromCheckSIP: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_MFSchemeSearchFragment_to_include_in_current_sip

        /**
         * A new Bundle is built on every read. Its keys must match the argument names the target
         * destination declares.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("category", this.category)
            // Parcelable is tested first, so a type implementing both is stored with
            // putParcelable. If it implements neither, the exception comes when arguments are
            // read, not when the object is constructed.
            if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                result.putParcelable("categoryValue", this.categoryValue as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                result.putSerializable("categoryValue", this.categoryValue as Serializable)
            } else {
                throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("showAppBar", this.showAppBar)
            result.putBoolean("isFromCheckSIP", this.isFromCheckSIP)
            return result
        }

        /**
         * Folds the four fields in with the usual 31 multiplier, over the same fields equals
         * compares, so equal actions always share a hash.
         */
        override fun hashCode(): Int {
            var result = category.hashCode()
            result = 31 * result + categoryValue.hashCode()
            result = 31 * result + showAppBar.hashCode()
            result = 31 * result + isFromCheckSIP.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class equality is required, so an instance of a subclass never equals an
            // instance of this class.
            if (other == null || javaClass != other.javaClass) return false

            other as ActionMFSchemeSearchFragmentToIncludeInCurrentSip

            if (category != other.category) return false
            if (categoryValue != other.categoryValue) return false
            if (showAppBar != other.showAppBar) return false
            if (isFromCheckSIP != other.isFromCheckSIP) return false

            return true
        }

        override fun toString(): String {
            return "ActionMFSchemeSearchFragmentToIncludeInCurrentSip(category=$category, categoryValue=$categoryValue, showAppBar=$showAppBar, isFromCheckSIP=$isFromCheckSIP)"
        }
    }
}
