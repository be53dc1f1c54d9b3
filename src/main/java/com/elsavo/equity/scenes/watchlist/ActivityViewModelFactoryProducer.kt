/*
 * Supplies the host activity's default ViewModel factory, so ViewModels are created in the
 * activity's scope.
 */
package com.elsavo.equity.scenes.watchlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Looks up the activity on each call.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
