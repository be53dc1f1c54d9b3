package com.elsavo.dashboard.nominee.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
        private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * Uses the activity's default factory, and throws when the fragment is detached.
     */
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
