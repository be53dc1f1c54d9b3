/*
 * Describes each navigation step out of the current STP edit screen as a NavDirections value that
 * a NavController can follow. Three classes each pair a fixed action id from R.id with an argument
 * Bundle built on demand from their constructor values. Companion factories supply defaults and
 * add a fourth action that carries no arguments. Each class defines equality, hashing and a
 * readable string over the same fields, so two directions built from equal arguments compare
 * equal. The Bundle keys written here are the names the destinations read, as
 * MFCurrentSTPSourceSchemeSelectionFragmentArgs does for the source-scheme selection.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.MFCurrentSIPScheme
import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

class MFCurrentSTPEditFragmentDirections {
    /**
     * Carries five values to the explore destination: categoryValue and category are required and
     * non-null, while either current scheme may be null when the caller has none to pass.
     */
    class ActionMFCurrentSTPEditFragmentToIncludeInExplore(
        private val categoryValue: MFHomeEntry,
        private val category: String,
        private val selectedCurrentSIPScheme: MFCurrentSIPScheme?,
        private val selectedCurrentSTPScheme: MFCurrentSTPScheme?,
        private val showAppBar: Boolean
    ) : NavDirections {
        /**
         * The navigation graph must declare this action from the STP edit screen, or navigating
         * with these directions fails at runtime.
         */
        override val actionId: Int = R.id.action_MFCurrentSTPEditFragment_to_include_in_explore

        /**
         * Builds a new Bundle on every read, so changes made to one returned Bundle never reach
         * the next one.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("category", this.category)
                // The branch depends only on the declared type, not on the value, so every call
                // takes the same branch. Parcelable is checked before Serializable, and an enum
                // type passes the Serializable test because every Java enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putParcelable("categoryValue", this.categoryValue as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putSerializable("categoryValue", this.categoryValue as
                            Serializable)
                } else {
                    // Reached only when the type is neither Parcelable nor Serializable; the
                    // exception is thrown when the arguments are read, not when the object is
                    // constructed.
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The nullable casts let a null scheme through, so the key is still written and
                // holds null. If the type matched neither interface, no exception is thrown and
                // the key is left out of the Bundle.
                if (Parcelable::class.java.isAssignableFrom(MFCurrentSIPScheme::class.java)) {
                    result.putParcelable("selectedCurrentSIPScheme",
                            this.selectedCurrentSIPScheme as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MFCurrentSIPScheme::class.java))
                    {
                    result.putSerializable("selectedCurrentSIPScheme",
                            this.selectedCurrentSIPScheme as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java)) {
                    result.putParcelable("selectedCurrentSTPScheme",
                            this.selectedCurrentSTPScheme as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MFCurrentSTPScheme::class.java))
                    {
                    result.putSerializable("selectedCurrentSTPScheme",
                            this.selectedCurrentSTPScheme as Serializable?)
                }
                // Bundle order carries no meaning, because the destination looks every value up by
                // key.
                result.putBoolean("showAppBar", this.showAppBar)
                return result
            }

        /**
         * Compares the same five fields that hashCode mixes, in declaration order, and stops at
         * the first mismatch; a null scheme equals only another null scheme.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ActionMFCurrentSTPEditFragmentToIncludeInExplore -> false
                this.categoryValue != other.categoryValue -> false
                this.category != other.category -> false
                selectedCurrentSIPScheme != other.selectedCurrentSIPScheme -> false
                selectedCurrentSTPScheme != other.selectedCurrentSTPScheme -> false
                showAppBar != other.showAppBar -> false else -> true
            }
        }

        /**
         * Folds the fields with a multiplier of 31, and a null scheme adds 0. Example: with both
         * schemes null and showAppBar false, the result is (((c0*31 + c1)*31)*31)*31 + 1237, where
         * c0 and c1 are the hashes of categoryValue and category and 1237 is the hash of false.
         */
        override fun hashCode(): Int {
            var result = categoryValue.hashCode()
            result = 31 * result + category.hashCode()
            result = 31 * result + (selectedCurrentSIPScheme?.hashCode() ?: 0)
            result = 31 * result + (selectedCurrentSTPScheme?.hashCode() ?: 0)
            result = 31 * result + showAppBar.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionMFCurrentSTPEditFragmentToIncludeInExplore(categoryValue=$categoryValue, category=$category, selectedCurrentSIPScheme=$selectedCurrentSIPScheme, selectedCurrentSTPScheme=$selectedCurrentSTPScheme, showAppBar=$showAppBar)"
        }
    }

    /**
     * Sends the category pair and two flags to the current-SIP destination; no scheme objects
     * travel on this route.
     */
    class ActionMFCurrentSTPEditFragmentToIncludeInCurrentSip(
        private val category: String,
        private val categoryValue: MFHomeEntry,
        private val showAppBar: Boolean,
        private val isFromCheckSIP: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_MFCurrentSTPEditFragment_to_include_in_current_sip

        /**
         * Writes the category and categoryValue keys under the same names as the explore action,
         * with the same Parcelable-then-Serializable rule and the same exception for any other
         * type.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("category", this.category)
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putParcelable("categoryValue", this.categoryValue as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putSerializable("categoryValue", this.categoryValue as
                            Serializable)
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putBoolean("showAppBar", this.showAppBar)
                result.putBoolean("isFromCheckSIP", this.isFromCheckSIP)
                return result
            }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ActionMFCurrentSTPEditFragmentToIncludeInCurrentSip -> false
                category != other.category -> false
                categoryValue != other.categoryValue -> false
                showAppBar != other.showAppBar -> false
                isFromCheckSIP != other.isFromCheckSIP -> false else -> true
            }
        }

        /**
         * Hashes in constructor order, category first. With showAppBar true and isFromCheckSIP
         * false, the last two steps add 1231 and then 1237.
         */
        override fun hashCode(): Int {
            var result = category.hashCode()
            result = 31 * result + categoryValue.hashCode()
            result = 31 * result + showAppBar.hashCode()
            result = 31 * result + isFromCheckSIP.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionMFCurrentSTPEditFragmentToIncludeInCurrentSip(category=$category, categoryValue=$categoryValue, showAppBar=$showAppBar, isFromCheckSIP=$isFromCheckSIP)"
        }
    }

    /**
     * Both arguments default to null, so this route can be taken with no selection at all.
     */
    class ActionMFCurrentSTPEditFragmentToMFCurrentSTPSourceSchemeSelectionFragment(
        private val selectedInvestedScheme: MFInvestedScheme? = null,
        private val selectedTargetInvestedScheme: String? = null
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_MFCurrentSTPEditFragment_to_MFCurrentSTPSourceSchemeSelectionFragment

        /**
         * A null scheme is still written under its key; the destination's fromBundle reads a key
         * holding null and a missing key alike as null.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {

                    result.putParcelable("selectedInvestedScheme",
                        this.selectedInvestedScheme as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(MFInvestedScheme::class.java)) {
                    result.putSerializable("selectedInvestedScheme",
                            this.selectedInvestedScheme as Serializable?)
                }
                // These key names must stay identical to those read by
                // MFCurrentSTPSourceSchemeSelectionFragmentArgs.fromBundle, or the destination
                // receives null without any error.
                result.putString("selectedTargetInvestedScheme", this.selectedTargetInvestedScheme)
                return result
            }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ActionMFCurrentSTPEditFragmentToMFCurrentSTPSourceSchemeSelectionFragment -> false
                selectedInvestedScheme != other.selectedInvestedScheme -> false
                selectedTargetInvestedScheme != other.selectedTargetInvestedScheme -> false else -> true
            }
        }

        /**
         * With both values null the hash is 31*0 + 0 = 0.
         */
        override fun hashCode(): Int {
            var result = selectedInvestedScheme?.hashCode() ?: 0
            result = 31 * result + (selectedTargetInvestedScheme?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionMFCurrentSTPEditFragmentToMFCurrentSTPSourceSchemeSelectionFragment(selectedInvestedScheme=$selectedInvestedScheme, selectedTargetInvestedScheme=$selectedTargetInvestedScheme)"
        }
    }

    /**
     * Callers use these factory functions instead of the constructors; they return the
     * NavDirections interface and fill in defaults for omitted arguments.
     */
    companion object {
        fun actionMFCurrentSTPEditFragmentToMFCurrentSTPSourceSchemeSelectionFragment(
            selectedInvestedScheme: MFInvestedScheme?,
            selectedTargetInvestedScheme: String?
        ): NavDirections =
                ActionMFCurrentSTPEditFragmentToMFCurrentSTPSourceSchemeSelectionFragment(selectedInvestedScheme, selectedTargetInvestedScheme)

        /**
         * By default the app bar is shown and isFromCheckSIP is false.
         */
        fun actionMFCurrentSTPEditFragmentToIncludeInCurrentSip(
            category: String,
            categoryValue: MFHomeEntry,
            showAppBar: Boolean = true,
            isFromCheckSIP: Boolean = false
        ): NavDirections = ActionMFCurrentSTPEditFragmentToIncludeInCurrentSip(category,
            categoryValue, showAppBar, isFromCheckSIP)


        /**
         * Navigates to the confirm destination with an empty argument Bundle, since
         * ActionOnlyNavDirections carries only the action id.
         */
        fun actionStpEditToConfirm(): NavDirections =
            ActionOnlyNavDirections(R.id.action_stp_edit_to_confirm)

        /**
         * Only categoryValue must be supplied; the defaults pass the literal category "All Funds",
         * no schemes and a hidden app bar.
         */
        fun actionMFCurrentSTPEditFragmentToIncludeInExplore(
            categoryValue: MFHomeEntry,
            category: String = "All Funds",
            selectedCurrentSIPScheme: MFCurrentSIPScheme? = null,
            selectedCurrentSTPScheme: MFCurrentSTPScheme? = null,
            showAppBar: Boolean = false
        ): NavDirections = ActionMFCurrentSTPEditFragmentToIncludeInExplore(categoryValue, category, selectedCurrentSIPScheme, selectedCurrentSTPScheme, showAppBar)
    }
}
