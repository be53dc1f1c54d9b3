/*
 * Returns the host activity's ViewModelStore, so ViewModels are shared at activity scope instead
 * of per fragment.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
