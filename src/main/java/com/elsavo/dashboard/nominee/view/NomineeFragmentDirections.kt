/*
 * Builds the navigation actions that lead away from the nominee screen. Each nested data class
 * pairs one action id with a Bundle of arguments, and the companion's factory functions are how
 * callers create them. The Bundle is built again from the fields each time it is read. The actions
 * that carry a nominee pick Parcelable or Serializable storage by checking the class of
 * NomineeValidationInfo, and throw if it is neither. The offline action carries no arguments.
 */
package com.elsavo.dashboard.nominee.view

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.scenes.investment.viewmodel.NomineeValidationInfo
import java.io.Serializable

@StabilityInferred(parameters = 1)
class NomineeFragmentDirections {
    /**
     * Both arguments default to null, so a call like nomineeToWebNominee(null, null) works and
     * stores null strings under both keys.
     */
    data class NomineeToWebNominee(
        public val pdfurl: String? = null,
        public val title: String? = null
    ) : NavDirections {
        public override val actionId: Int = R.id.nominee_to_web_nominee

        /**
         * A new Bundle is made on every read, so changing the returned bundle does not change this
         * object.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("pdfurl", this.pdfurl)
                result.putString("title", this.title)
                return result
            }
    }

    /**
     * Its bundle layout matches NomineeToAddNomineeV2; the two differ only in actionId.
     */
    data class NomineeToAddNominee(
        public val nominee: NomineeValidationInfo?,
        public val title: String?
    ) : NavDirections {
        public override val actionId: Int = R.id.nominee_to_add_nominee

        public override val arguments: Bundle
            /**
             * The cast suppression covers the casts below, whose target type is chosen by the
             * runtime class check rather than known to the compiler.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                // The check looks at the declared class, not at the instance, so every call takes
                // the same branch. A null nominee is cast to null and stored as a null value under
                // "nominee".
                if (Parcelable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)) {
                    // Parcelable is tested first, so a type that implements both interfaces is
                    // always stored with putParcelable.
                    result.putParcelable("nominee", this.nominee as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)) {
                    result.putSerializable("nominee", this.nominee as Serializable?)
                } else {
                    // If NomineeValidationInfo implements neither interface, every read of
                    // arguments throws here, even when nominee is null.
                    throw UnsupportedOperationException(NomineeValidationInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * It writes the same "title" and "nominee" keys as NomineeToAddNominee but uses a different
     * action id.
     */
    data class NomineeToAddNomineeV2(
        public val nominee: NomineeValidationInfo?,
        public val title: String?
    ) : NavDirections {
        public override val actionId: Int = R.id.nominee_to_add_nominee_v2

        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                if (Parcelable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)) {
                    result.putParcelable("nominee", this.nominee as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)) {
                    result.putSerializable("nominee", this.nominee as Serializable?)
                } else {
                    throw UnsupportedOperationException(NomineeValidationInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Only the nominee is carried; unlike the add actions, this one never writes a "title" key.
     */
    data class NomineeToChangeNominee(
        public val nominee: NomineeValidationInfo?
    ) : NavDirections {
        public override val actionId: Int = R.id.nominee_to_change_nominee

        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)) {
                    result.putParcelable("nominee", this.nominee as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)) {
                    result.putSerializable("nominee", this.nominee as Serializable?)
                } else {
                    throw UnsupportedOperationException(NomineeValidationInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * It matches NomineeToChangeNominee except for its action id.
     */
    data class NomineeToChangeNomineeV2(
        public val nominee: NomineeValidationInfo?
    ) : NavDirections {
        public override val actionId: Int = R.id.nominee_to_change_nominee_v2

        public override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)) {
                    result.putParcelable("nominee", this.nominee as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(NomineeValidationInfo::class.java)) {
                    result.putSerializable("nominee", this.nominee as Serializable?)
                } else {
                    throw UnsupportedOperationException(NomineeValidationInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Each factory returns the NavDirections interface, so callers pass the result to navigation
     * without naming the concrete class.
     */
    public companion object {
        public fun nomineeToWebNominee(pdfurl: String?, title: String?): NavDirections = NomineeToWebNominee(pdfurl, title)

        public fun nomineeToAddNominee(nominee: NomineeValidationInfo?, title: String?): NavDirections = NomineeToAddNominee(nominee, title)

        public fun nomineeToAddNomineeV2(nominee: NomineeValidationInfo?, title: String?): NavDirections = NomineeToAddNomineeV2(nominee, title)

        public fun nomineeToChangeNominee(nominee: NomineeValidationInfo?): NavDirections = NomineeToChangeNominee(nominee)

        public fun nomineeToChangeNomineeV2(nominee: NomineeValidationInfo?): NavDirections =
                NomineeToChangeNomineeV2(nominee)

        /**
         * ActionOnlyNavDirections gives an empty arguments Bundle for this action.
         */
        public fun nomineeToOffline(): NavDirections = ActionOnlyNavDirections(R.id.nominee_to_offline)
    }
}
