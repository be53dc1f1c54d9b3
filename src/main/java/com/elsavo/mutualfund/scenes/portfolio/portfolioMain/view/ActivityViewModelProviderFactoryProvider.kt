/*
 * Returns the host activity's default view-model factory on each call; requireActivity throws if
 * the fragment is detached.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryProvider(private val fragment: Fragment):
   Function0<ViewModelProvider.Factory> {
   override fun invoke(): ViewModelProvider.Factory= fragment.requireActivity().defaultViewModelProviderFactory
}
