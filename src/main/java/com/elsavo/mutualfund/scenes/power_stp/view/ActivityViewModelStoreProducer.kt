/*
 * Supplies the host activity's view-model store, so view models taken from it are scoped to the
 * activity, not the fragment.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
