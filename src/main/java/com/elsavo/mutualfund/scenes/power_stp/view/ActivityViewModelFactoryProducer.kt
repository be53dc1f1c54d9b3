/*
 * Supplies the host activity's default view-model factory, read on each call; requireActivity
 * throws when the fragment has no activity.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
