/*
 * Returns the same wrapped fragment on every call, for use as an owner producer.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
