/*
 * Returns the host activity's ViewModelStore, so ViewModels fetched through it are shared at
 * activity scope.
 */
package com.elsavo.equity.scenes.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
