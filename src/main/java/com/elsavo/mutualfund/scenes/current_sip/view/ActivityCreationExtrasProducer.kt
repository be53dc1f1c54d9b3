/*
 * Supplies ViewModel creation extras, preferring a caller-given producer and otherwise using the
 * host activity's defaults.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // requireActivity throws if the fragment is not attached, so invoke this only while
        // attached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
