/*
 * Returns the hosting activity's ViewModelStore on demand, scoping view models to the activity
 * rather than the fragment.
 */
package com.elsavo.dashboard.nominee.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
