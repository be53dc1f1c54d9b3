/*
 * Models a nominee choice as either opted in with a list of NomineeNew or opted out with no list,
 * each variant fixing optedOut to match.
 */
package com.elsavo.network.model.request.newNominee

import com.elsavo.network.model.response.newNominee.NomineeNew
import kotlinx.serialization.Serializable

@Serializable
sealed class OptInOptOut {
    abstract val optedOut : Boolean

    @Serializable
    data class OptedIn(val nominees : List<NomineeNew>) : OptInOptOut() {
        override val optedOut: Boolean = false
    }
    @Serializable
    object OptedOut : OptInOptOut() {
        override val optedOut: Boolean
            get() = true
    }
}
