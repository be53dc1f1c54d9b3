/*
 * Binds one ProfileViewModel to several included profile layouts and wires their click handlers to
 * registration, DDPI, funding and account-closing actions. init() gets the ViewModel, sets it as
 * each layout's model, attaches listeners and starts collecting office addresses. initObserver
 * reacts to profile status, the nominee V3 feature, investor info and re-KYC state. An
 * investor-info success starts the re-KYC calls, and their success opens onboarding in re-KYC mode
 * and finishes the activity. The private isLoading flag, set by the feature and investor-info
 * states, blocks registration clicks while a request is running.
 */
package com.elsavo.equity.scenes.profile

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fiadvisor.R
import com.elsavo.OnboardActivity
import com.elsavo.databinding.FragmentProfileBinding
import com.elsavo.equity.scenes.EquityActivity
import com.elsavo.equity.scenes.dialog.EQDialogBuilder
import com.elsavo.equity.scenes.model.DDPI
import com.elsavo.equity.scenes.termsconditions.EQWebViewActivity
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.FILookUpRequest
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.network.model.response.OBProductInvestorInfoResponse
import com.elsavo.network.model.response.ProfileStatusData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt's AndroidEntryPoint lets this fragment receive injected dependencies.
 */
@AndroidEntryPoint
class ProfileFragment : FIBaseFragment<FragmentProfileBinding>() {

    private lateinit var viewModel: ProfileViewModel
    /**
     * True while the nominee feature or investor info is loading; the registration handlers skip
     * their request while it is set.
     */
    private var isLoading: Boolean = false
    private var officeAddressList = mutableListOf<FIReachUsResponse>()
    /**
     * Compared with the profile status value to pick the inactive-account dialog.
     */
    private var INACTIVE: String? = "Inactive"

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileBinding
        get() = FragmentProfileBinding::inflate

    /**
     * The layouts share one ViewModel instance, so state changed from one card's handler is seen
     * by the others.
     */
    override fun init() {
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        binding.apply {
            profileAccount.model = this@ProfileFragment.viewModel
            profileHeader.model = this@ProfileFragment.viewModel
            profileRegistration.model = this@ProfileFragment.viewModel
            profileDDPI.model = this@ProfileFragment.viewModel
            profileNomineeDetails.model = this@ProfileFragment.viewModel
            profileFundBank.model = this@ProfileFragment.viewModel
            profileReferral.model = this@ProfileFragment.viewModel
            eqFAQ.model = this@ProfileFragment.viewModel
            eqAbout.model = this@ProfileFragment.viewModel
        }
        setEventListener()
        collectFlow()
    }

    override fun initObserver() {
        viewModel.eqProfileLiveData.observe(viewLifecycleOwner) { status ->
            if (status.value == INACTIVE) {
                val reactivate = getString(R.string.reactivate_account)
                val title2 = getString(R.string.inactive_trading_account)
                val title3 = getString(R.string.inactive_reactivate_account)
                val title4 = getString(R.string.eq_steam_mail)

                EQDialogBuilder(requireActivity())
                    .setTitle(reactivate)
                    .setSubTitle(title2)
                    .setSummary(title3)
                    .setEmail(title4)
                    .setCancelable(true)
                    .setCustomIcon(R.drawable.ic_dormant)
                    .setTitleColor(ContextCompat.getColor(requireContext(), R.color.dark_gray_color))
                    .setSubTitleColor(ContextCompat.getColor(requireContext(), R.color.dark_gray_color))
                    .setPositiveButton(getString(R.string.dormant_account_policy)) { dialog ->
                        dialog.dismiss()
                        val intent = EQWebViewActivity.getEquityTermsAndConditionsIntent(requireActivity())
                        startActivity.launch(intent)
                    }
                    .build()
                    .show()
            } else {
                handleUserStatus(status, requireContext(), viewModel, officeAddressList)
            }
        }

        viewModel.fiNomineeV3LiveData.observe(viewLifecycleOwner) {
            handleNomineeV3Features(it)
        }

        viewModel.fiInvestorInfoLiveData.observe(viewLifecycleOwner) {
            handleInvestorInfo(requireActivity() , it)
        }

        viewModel.fiRekycLiveData.observe(viewLifecycleOwner) {
            handleRekycStatus(requireActivity() , it)
        }
    }

    /**
     * launchWhenStarted suspends the collection while the fragment is below STARTED, and it runs
     * in the fragment's scope, not the view's.
     */
    private fun collectFlow() {
        lifecycleScope.launchWhenStarted {
            collectEqAddress()
        }
    }

    private fun setEventListener() {
        binding.apply {

            // Starts equity registration for the selected investor only when nothing is loading
            // and an investor is selected.
            profileRegistration.report = View.OnClickListener {
                val selectedInvestor = viewModel.selectedInvestor()
                if (isLoading.not() && selectedInvestor.isNotNull()) {
                    val productId = FIProductNew.Equity
                    val invReqObj =
                        OBProductInvestorInfoRequest(
                            selectedInvestor?.pan,
                            selectedInvestor?.investorId.toString(),
                            productId,
                            true,
                        )
                    viewModel.initiateEQRegistration(invReqObj)
                }
            }

            // Waits 500 ms on the main thread, then opens DDPI as NONE when the status is null or
            // empty and as EXISTS otherwise.
            profileDDPI.documentAdd = View.OnClickListener {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    val ddpi =
                        if (viewModel.ddpiStatus.isNullOrEmpty()) DDPI.NONE else DDPI.EXISTS
                    redirectToDDPI(ddpi)
                }
            }

            profileNomineeDetails.setupNomineeClick = { redirectToDDPI(it) }

            profileReferral.noInvestmentAddress = View.OnClickListener {
                viewModel.createCart()
            }

            // The back button shows the penny-drop view again; the main button hides it and starts
            // registration.
            profileFundBank.backButton = View.OnClickListener {
                viewModel.setPennyDropVisibility(true)
            }

            profileFundBank.button = View.OnClickListener {
                viewModel.setPennyDropVisibility(false)
                val selectedInvestor = viewModel.selectedInvestor()
                viewModel.initiateEQRegistration(
                    OBProductInvestorInfoRequest(
                        selectedInvestor?.pan,
                        selectedInvestor?.investorId.toString(),
                        FIProductNew.Equity,
                        true
                    )
                )
            }

            eqFAQ.switchLanguage = SwitchLang()

            eqDeactivationPeriod.deactivateShare = View.OnClickListener {
            }

            eqDeactivationPeriod.dematRemnants = View.OnClickListener {
            }

            eqStpXsip.stpXsipMessage = View.OnClickListener {
            }

            profileHeader.linkAccount = View.OnClickListener {
            }

            // The view's tag chooses between the equity terms and the MTF terms.
            eqAbout.originsScreen = View.OnClickListener {
                val intent = if (it.tag.toString() == CDSLUtils.LINKED_PRODUCT_TYPE) {
                    EQWebViewActivity.getEquityTermsAndConditionsIntent(requireContext())
                } else {
                    EQWebViewActivity.getMTFTermsAndConditionIntent(requireContext())
                }
                startActivity(intent)
            }

            // The account-closing confirmation is built only inside the isDemoAccount callback,
            // and it shows the trading account number in its title and subtitle.
            profileHeader.makeCloseClick = View.OnClickListener {
                requireContext().isDemoAccount(
                    callback = {
                        val account =
                            getString(R.string.eq_trading_acc) + " " + viewModel.tradingAccNum
                        val accNum =
                            getString(R.string.eq_trading_acc_num) + " " + viewModel.tradingAccNum

                        EQDialogBuilder(requireActivity())
                            .setTitle(account)
                            .setSubTitle(accNum)
                            .setSummary(getString(R.string.eq_close_account_summary))
                            .setNegativeButton(getString(R.string.cancel))
                            .setPositiveButton(
                                getString(R.string.yes_close_my_account),
                                ResultCallback()
                            )
                            .setCancelable(true)
                            .setTitleGravity(Gravity.CENTER_HORIZONTAL)
                            .setIsBoldText(true)
                            .setTitleColor(ContextCompat.getColor(requireContext(), R.color.black))
                            .setNegativeButtonColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.black_60
                                )
                            )
                            .build()
                            .show()
                    }
                )
            }

            eqSourceOfAccountFunding.backButton = View.OnClickListener {
                viewModel.setShowSourceOfAccountFundVisibility(true)
            }

            // Opens a one-time confirmation dialog for capturing the source of account funding,
            // with ConfirmOpenAccountFund as its result listener.
            eqSourceOfAccountFunding.button = View.OnClickListener {
                val singleUseData = FIDialogGroupData(
                    ContextCompat.getColor(requireContext(), R.color.primary_color_shade_4),
                    getString(R.string.eq_capture_source_of_account_funding),
                    getString(R.string.it_should_happen_once_in_a_lifetime),
                    getString(R.string.i_understand),
                )
                FIDialogBuilder(requireContext())
                    .setGroupData(singleUseData)
                    .setResultListener(ConfirmOpenAccountFund())
                    .build()
                    .show()
            }
        }
    }

    /**
     * Shows or hides progress only when the host is an EquityActivity. Success opens onboarding
     * with PostLogin and IsRekyc and finishes the current activity; error shows a snackbar; null
     * does nothing.
     */
    private fun handleRekycStatus(
        activity: FragmentActivity,
        state: FIDataState<ProfileStatusData>?
    ) {
        when (state) {
            is FIDataState.Success -> {
                if (activity is EquityActivity) {
                    activity.hideProgress()
                }
                val intent = Intent(requireActivity(), OnboardActivity::class.java)
                intent.putExtra("PostLogin", true)
                intent.putExtra("IsRekyc", true)
                startActivity(intent)
                requireActivity().finish()
            }

            is FIDataState.Error -> {
                if (activity is EquityActivity) {
                    activity.hideProgress()
                }
                showSnackBar(state.error.errorMessage())
            }

            is FIDataState.Loading -> {
                if (activity is EquityActivity) {
                    activity.showProgress()
                }
            }

            else -> {}
        }
    }

    /**
     * Success passes the feature list to the ViewModel; each state also updates isLoading.
     */
    private fun handleNomineeV3Features(state: FIDataState<Features>?) {
        when (state) {
            is FIDataState.Success -> {
                isLoading = false
                state.data.features.also {
                    viewModel.updateNomineeV3Feature(it)
                    it.size
                }
            }

            is FIDataState.Error -> {
                isLoading = false
            }

            is FIDataState.Loading -> {
                isLoading = true
            }
            else -> {}
        }
    }

    /**
     * Success starts the re-KYC calls for the selected investor, whose result reaches
     * handleRekycStatus through fiRekycLiveData; error shows a snackbar.
     */
    private fun handleInvestorInfo(activity: FragmentActivity, state: FIDataState<OBProductInvestorInfoResponse>?) {
        when (state) {
            is FIDataState.Success -> {
                isLoading = false
                val selectedInvestor = viewModel.selectedInvestor()

                selectedInvestor?.apply {
                    viewModel.fetchIntitalRekyAPIs(
                        viewModel.fiAccessToken(),
                        investorId.toString(),
                        FIProductNew.Equity.value,
                        FILookUpRequest(viewModel.getLookupRequest()),
                        null
                    )
                }

                if (activity is EquityActivity) {
                    activity.hideProgress()
                }
            }

            is FIDataState.Error -> {
                isLoading = false
                if (activity is EquityActivity) {
                    activity.hideProgress()
                }
                showSnackBar(state.error.errorMessage())
            }

            is FIDataState.Loading -> {
                isLoading = true
                if (activity is EquityActivity) {
                    activity.showProgress()
                }
            }

            else -> {}
        }
    }

    /**
     * Success replaces officeAddressList with the new offices and refreshes the offline text.
     * Errors show on the parent fragment's view, and loading shows progress.
     */
    private suspend fun collectEqAddress() {
        viewModel.eqAddress.collect { value ->
            when (value) {
                is FIDataState.Success -> {
                    officeAddressList.clear()
                    officeAddressList.addAll(value.data)
                    updateAddressView()
                }

                is FIDataState.Error -> {
                    hideProgress()
                    parentFragment?.view?.let { view ->
                        Utils.showSnackBar(requireContext(), view, value.error.errorMessage())
                    }
                }

                is FIDataState.Loading -> {
                    showProgress()
                }
            }
        }
    }


    /**
     * Can be passed wherever a () -> Unit is expected. It reads the fragment's isLoading and makes
     * no request while loading or when no investor is selected.
     */
    class InitiateRegistration(
        private val viewModel: ProfileViewModel,
        private val fragment: ProfileFragment
    ) : Function0<Unit> {
        override fun invoke() {
            val selectedInvestor = viewModel.selectedInvestor()
            if (!fragment.isLoading && selectedInvestor != null) {
                val product = FIProductNew.Equity
                val obRequest: OBProductInvestorInfoRequest =
                    OBProductInvestorInfoRequest(
                        selectedInvestor.pan,
                        selectedInvestor.investorId.toString(),
                        product,
                        true,
                    )
                viewModel.initiateEQRegistration(obRequest)
            }
        }
    }

    /**
     * An inner class, so it is tied to a fragment instance. Invoking it starts the re-KYC calls
     * for the selected investor.
     */
    internal inner class FetchInitialRekyc(private val viewModel: ProfileViewModel) :
        Function0<Unit> {
        override fun invoke() {
            val selectedInvestor = viewModel.selectedInvestor()
            viewModel.fetchIntitalRekyAPIs(
                viewModel.fiAccessToken(),
                selectedInvestor?.investorId.toString(),
                FIProductNew.Equity.value,
                FILookUpRequest(viewModel.getLookupRequest()),
                null,
            )
        }
    }


}
