/*
 * Turns network loading events into screen state by toggling the Proceed button and the loader
 * overlay for each status. Content is read through contentIfNotHandled, and when that yields null
 * nothing changes. Errors are not shown here; they are handed back to the view model.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import com.elsavo.scenes.visible
import com.elsavo.databinding.FragmentCurrentStpEditBinding
import com.elsavo.equity.scenes.common.enable
import com.elsavo.mutualfund.scenes.current_sip.viewmodel.MFCurrentSTPCreateViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.scenes.gone

class LoadingStatusObserver(
    private val binding: FragmentCurrentStpEditBinding,
    private val model: MFCurrentSTPCreateViewModel
) : (MFEvent<FINetworkLoadingStatus>?) -> Unit {
    /**
     * Proceed is disabled while Loading and enabled again on Done or Error, as the loader is toggled.
     */
    override fun invoke(it: MFEvent<FINetworkLoadingStatus>?) {
        it?.contentIfNotHandled?.also {
            // Loading and Done are matched by equality, while Error is matched by type because it
            // carries an errorMessage.
            when (it) {
                FINetworkLoadingStatus.Loading -> {
                    binding.btnProceed.isEnabled = false
                    binding.ilLoader.root.visible()
                }
                FINetworkLoadingStatus.Done -> {
                    binding.btnProceed.enable()
                    binding.ilLoader.root.gone()
                }
                is FINetworkLoadingStatus.Error -> {
                    binding.btnProceed.enable()
                    binding.ilLoader.root.gone()
                    // The message is wrapped in a fresh MFEvent and written straight to the
                    // model's _error backing field.
                    model._error.value = MFEvent(it.errorMessage)
                }
            }
        }
    }
}
