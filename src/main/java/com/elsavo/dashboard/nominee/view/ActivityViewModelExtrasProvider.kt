/*
 * Supplies view-model creation extras as a no-argument function.
 */
package com.elsavo.dashboard.nominee.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * Prefers the given producer; otherwise takes the host activity's defaults, and
     * requireActivity throws if the fragment has no activity.
     */
    override fun invoke() =
            extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
