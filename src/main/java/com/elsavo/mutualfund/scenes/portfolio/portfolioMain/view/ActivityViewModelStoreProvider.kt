/*
 * Returns the host activity's view-model store, so models resolved through it are shared
 * activity-wide; throws when detached.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment): Function0<ViewModelStore> {
   override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
