/*
 * Returns the fragment's arguments bundle on demand, throwing IllegalStateException rather than
 * returning null when no arguments were set.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle

import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment):Function0<Bundle> {
   override fun invoke(): Bundle {
      return fragment.arguments
         ?: throw IllegalStateException("Fragment $fragment has null arguments")
   }
}
