/*
 * Supplies view-model creation extras. It uses the given producer when that producer exists and
 * returns non-null; otherwise it falls back to the host activity's defaults, which needs the
 * fragment to be attached.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
   private val extrasProducer: Function0<CreationExtras?>?,
   private val fragment: Fragment
) : Function0<CreationExtras> {
   override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
