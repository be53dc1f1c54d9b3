/*
 * Supplies view-model creation extras: the given producer's result when it exists and returns
 * non-null, otherwise the host activity's defaults.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
