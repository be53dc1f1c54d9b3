/*
 * Supplies CreationExtras for a ViewModel scoped to the fragment's activity. It prefers the
 * caller's producer.
 */
package com.elsavo.equity.scenes.watchlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    /**
     * A null producer, or a null result from it, falls back to the activity's defaults.
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
