/*
 * Describes the single navigation action from the SWP confirm screen to a list screen. The
 * companion factory wraps its values in ActionRedirectToList, and the NavController reads that
 * object's actionId and argument Bundle. The private constructor leaves the outer class as a
 * namespace only.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.fiadvisor.R
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import java.io.Serializable

@StabilityInferred(parameters = 1)
public class MFCurrentSWPConfirmFragmentDirections private constructor() {
    public data class ActionRedirectToList(
        public val category: String,
        public val categoryValue: MFHomeEntry,
        public val showAppBar: Boolean = true,
        public val isFromCheckSIP: Boolean = false,
    ) : NavDirections {
        /**
         * Fixed per class: every instance targets the same action resource.
         */
        public override val actionId: Int = R.id.action_redirect_to_list

        public override val arguments: Bundle
            /**
             * A new Bundle is built on each read, so changes made to a returned Bundle do not
             * affect the action or later reads.
             */
            @CheckResult
            get() {
                val result = Bundle()
                result.putString("category", this.category)
                // Parcelable is tested first, so a type implementing both interfaces is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putParcelable("categoryValue", this.categoryValue as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MFHomeEntry::class.java)) {
                    result.putSerializable("categoryValue", this.categoryValue as Serializable)
                } else {
                    throw UnsupportedOperationException(MFHomeEntry::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Both flags are written even when they hold their defaults (true and false), so
                // the receiver always finds explicit values under these keys.
                result.putBoolean("showAppBar", this.showAppBar)
                result.putBoolean("isFromCheckSIP", this.isFromCheckSIP)
                return result
            }
    }

    public companion object {
        @CheckResult
        public fun actionRedirectToList(
            category: String,
            categoryValue: MFHomeEntry,
            showAppBar: Boolean = true,
            isFromCheckSIP: Boolean = false,
        ): NavDirections = ActionRedirectToList(category, categoryValue, showAppBar, isFromCheckSIP)
    }
}
