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
     * Proceed is enabled for every status, including Loading, before the loader is toggled.
     */
    override fun invoke(it: MFEvent<FINetworkLoadingStatus>?) {
        it?.contentIfNotHandled?.also {
            binding.btnProceed.enable()
            when (it) {
                FINetworkLoadingStatus.Loading -> {
                    binding.ilLoader.root.visible()
                }
                FINetworkLoadingStatus.Done -> {
                    binding.ilLoader.root.gone()
                }
                is FINetworkLoadingStatus.Error -> {
                    binding.ilLoader.root.gone()
                    model._error.value = MFEvent(it.errorMessage)
                }
            }
        }
    }
}
