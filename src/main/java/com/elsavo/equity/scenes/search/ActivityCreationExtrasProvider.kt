/*
 * Supplies the ViewModel creation extras for a lookup scoped to the host activity.
 */
package com.elsavo.equity.scenes.search

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * A non-null producer's result is used as is; otherwise the attached activity's defaults are
     * used, and requireActivity throws if the fragment is detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
