/*
 * Returns the hosting activity's default ViewModel factory on demand, so fragments can build
 * activity-scoped view models.
 */
package com.elsavo.dashboard.nominee.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
