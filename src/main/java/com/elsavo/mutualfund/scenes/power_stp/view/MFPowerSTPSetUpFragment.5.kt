package com.elsavo.mutualfund.scenes.power_stp.view

import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfPowerStpSetupFragmentBinding
import com.elsavo.equity.scenes.common.EditTextBackEvent
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.MFSuccessBottomSheet
import com.elsavo.mutualfund.scenes.power_stp.model.MFPowerSTPEntry
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.ShowHideLoader

class MFPowerSTPSetUpFragment : MFBaseFragment(), EditTextBackEvent.EditTextImeBackListener,
    ShowHideLoader, OtpVerifyListener {

    private lateinit var binding: MfPowerStpSetupFragmentBinding
    /**
     * Also used as the tag for the success bottom sheet.
     */
    private val TAG = ComponentDispatcher.getSimpleClassName(MFPowerSTPSetUpFragment::class.java)
    private var listOfRedemptionBanks: List<MFBank> = emptyList()

    private fun observePowerStpSchemes() {
        viewModel.powerSTPSetUpSchemes.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                // One scheme-list event serves both pickers; entryName decides whether it feeds
                // the source or the target flow.
                when (viewModel.entryName) {
                    MFPowerSTPEntry.SourceScheme -> {
                        handleSourceSchemeNavigation(it)
                    }

                    MFPowerSTPEntry.TargetScheme -> {
                        handleTargetSchemeNavigation()
                    }
                }
            }
        }
    }

    private fun observePowerStpSetUpCreation() {
        viewModel.isPowerSTPCreated.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                if (it.result) {
                    // The sheet is looked up by TAG, so a repeated success event never stacks a
                    // second congratulations sheet over one already shown.
                    if (!MFUtils.isBottomSheetAdded(childFragmentManager, TAG)) {
                        val successBottomSheet = MFSuccessBottomSheet.newInstance(
                            getString(R.string.congratulations),
                            getString(R.string.mf_power_stp_success),
                            true,
                            getString(R.string.mf_go_to_dashboard)
                        )
                        successBottomSheet.setCallback(PowerStpSetUpCreatedCallback(this))
                        successBottomSheet.show(childFragmentManager, TAG)
                    }
                }
            }
        }
    }

    private fun observeRedemptionBank() {
        viewModel.listOfRedemptionBank.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                // The list is stored even when empty. Then the selection and label below stay as
                // they were.
                listOfRedemptionBanks = it
                if (listOfRedemptionBanks.isNotEmpty()) {
                    val size = listOfRedemptionBanks.size

                    // The drop-down arrow appears only when there is more than one bank to choose
                    // from. A single bank gets no end drawable.
                    if (size > 1) {
                        binding.tvRedemptionBankValue.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0,
                            R.drawable.ic_drop_down_blue, 0
                        )
                    } else {
                        binding.tvRedemptionBankValue.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0,
                            0, 0
                        )
                    }

                    // The first bank in the list becomes the default selection every time a new
                    // list arrives, replacing any earlier choice.
                    val first = listOfRedemptionBanks.first()
                    viewModel.setSelectedBank(first)

                    // set default bank
                    val selBank = viewModel.getFormattedBankName()
                    // If no formatted name is available, the label keeps its previous text.
                    selBank?.let {
                        binding.tvRedemptionBankValue.text = it
                    }
                }
            }
        }
    }

    private fun observeSelectedFromFund() {
        viewModel.selectedFromSchemeFund.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                MFUtils.viewVisible(
                    listOf(
                        binding.powerStpSource.fromSchemeContainer,
                        binding.powerStpSource.ivFromSchemeEdit
                    )
                )
                MFUtils.viewGone(listOf(binding.powerStpSource.tvSourceScheme))

                binding.powerStpSource.tvFromSchemeName.text = it.schemeName

                MFUtils.loadLogo(
                    binding.powerStpSource.ivFromSchemeLogo,
                    "https://assets.example/amc_logo/", it.amcCode
                )

                // New investments take their default amount once the source scheme is picked.
                // Existing investments take it when the target is picked instead.
                if (viewModel.powerStpType == FIPowerStpInvestment.NewInvestment) {
                    // default value
                    setDefaultAmountValue()
                }

                resetAfterSourceScheme(it)
            }
        }
    }

    private fun observeSelectedToScheme() {
        viewModel.selectedToSchemeFund.observe(viewLifecycleOwner) { event ->
            event?.contentIfNotHandled?.let {
                MFUtils.viewVisible(
                    listOf(
                        binding.powerStpTarget.toSchemeContainer,
                        binding.powerStpTarget.ivToSchemeEdit
                    )
                )
                MFUtils.viewGone(listOf(binding.powerStpTarget.tvTargetScheme))

                binding.powerStpTarget.tvToSchemeName.text = it.schemeName

                MFUtils.loadLogo(
                    binding.powerStpTarget.ivToSchemeLogo,
                    "https://assets.example/amc_logo/", it.amcCode
                )

                // Mirrors the source picker: for existing investments the default amount depends
                // on the target scheme.
                if (viewModel.powerStpType == FIPowerStpInvestment.ExistingInvestment) {
                    // default value
                    setDefaultAmountValue()
                }

                resetAfterTargetScheme()
            }
        }
    }

    private fun onClickListener() {
        sourceSchemeClickListener()
        targetSchemeClickListener()
        transferAmountClickListener()
        monthlyAmountClickListener()
        investmentValueClickListener()
        otherClickListener()
    }

    private fun otherClickListener() {
        // One listener class serves every button; codes 10–13 tell the click targets apart.
        binding.btnPowerStp.setOnClickListener(PowerSTPSetUpClickListener(this, 10))
        binding.tvRedemptionBankValue.setOnClickListener(PowerSTPSetUpClickListener(this, 11))
        binding.powerStpInvestLay.rbInvest.setOnClickListener(PowerSTPSetUpClickListener(this, 12))
        binding.powerStpInvestLay.investMoreInfoIcon.setOnClickListener(
            PowerSTPSetUpClickListener(
                this, 13
            )
        )
        // Pressing back while the keyboard is up in these three fields is reported to this
        // fragment.
        binding.transferValueEdit.setOnEditTextImeBackListener(this)
        binding.monthlyAmtEdit.setOnEditTextImeBackListener(this)
        binding.powerStpInvestLay.investmentValueEdit.setOnEditTextImeBackListener(this)
    }

}
