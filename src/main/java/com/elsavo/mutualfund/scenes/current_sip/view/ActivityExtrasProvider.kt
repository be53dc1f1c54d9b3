/*
 * Supplies view-model creation extras: the given producer's result when a producer exists,
 * otherwise the host activity's default extras.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : () -> CreationExtras
{
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
