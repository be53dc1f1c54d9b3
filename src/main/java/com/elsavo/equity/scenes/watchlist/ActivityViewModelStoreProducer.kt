/*
 * Returns the host activity's ViewModelStore, so ViewModels obtained through it outlive the
 * fragment itself.
 */
package com.elsavo.equity.scenes.watchlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
