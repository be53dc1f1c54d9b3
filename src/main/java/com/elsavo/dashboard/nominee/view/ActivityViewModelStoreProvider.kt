/*
 * Returns the host activity's ViewModelStore, so view models are scoped to the activity instead of
 * the fragment.
 */
package com.elsavo.dashboard.nominee.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
