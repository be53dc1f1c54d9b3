/*
 * Shows a web page introducing Power STP and starts the flow that leads to its set-up screen. The
 * binding is inflated through the base fragment, and the page is loaded once. Button taps only ask
 * the activity-scoped view model to check KYC; the outcome comes back through observed events:
 * loader state, snackbar errors, a confirmation sheet, and the list of source schemes. An empty
 * list goes straight on as a new investment, while a non-empty one lets the user pick the
 * investment type. Before navigating, users for whom the view model reports NRI first pick a bank
 * in a sheet, and its callback continues the navigation.
 */
package com.elsavo.mutualfund.scenes.power_stp.view

import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.FragmentIntroStpBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.http.URLS
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.bottom_sheet.MFSelectBottomSheet
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.power_stp.viewmodel.MFPowerSTPSetUpViewModel
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeNRIUserFragment
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils

class MFPowerSTPIntroFragment : MFBaseFragment() {

    private var _powerSTPIntroViewBinding: FragmentIntroStpBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; any use outside
     * that window throws a NullPointerException.
     */
    private val powerSTPIntroViewBinding get() = _powerSTPIntroViewBinding!!
    /**
     * Set only when the host activity implements the interface, so every call goes through a safe
     * call and does nothing otherwise.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * state outlives this fragment's view.
     */
    val viewModel by activityViewModels<MFPowerSTPSetUpViewModel>()
    private val tagName = MFPowerSTPIntroFragment::class.java.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CallbackForLottieAnimationPadding) {
            callbackForLottieAnimationPadding = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Whatever getPersistentView returns is cast back to FragmentIntroStpBinding, so it must
        // hand back a binding of that type or a ClassCastException is thrown.
        _powerSTPIntroViewBinding = getPersistentView(
            FragmentIntroStpBinding.inflate(inflater, container, false)
        ) as FragmentIntroStpBinding
        return powerSTPIntroViewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        _powerSTPIntroViewBinding = null
    }

    override fun onResume() {
        // The host is told 280 each time this screen resumes, and the back handler below sends 10
        // before leaving.
        callbackForLottieAnimationPadding?.onFragmentLoaded(280)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MFAnalytics.trackScreen(requireActivity(), tagName)
        // The page load and click listener run only while the flag is false. Observers are
        // registered on every view creation because each is bound to the new viewLifecycleOwner.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            loadWebView()
            setOnClickListener()
        }
        observeLiveData()
        // The callback is created enabled and is tied to the view lifecycle, so it handles every
        // back press while this view exists and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                    findNavController().popBackStack()
                }
            })
    }

    private fun setOnClickListener() {
        powerSTPIntroViewBinding.btnPowerStp.setOnClickListener {
            // The result of the check is not returned here; it arrives later through the LiveData
            // observed in observeLiveData.
            viewModel.checkForKYC()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebView() {
        try {
            powerSTPIntroViewBinding.wvPowerStpIntro.apply {
                // Pinch zoom is turned on, but the on-screen zoom buttons are hidden by setting
                // displayZoomControls to false.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.setSupportZoom(true)
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                loadUrl(URLS.POWER_STP_URL)
            }
            powerSTPIntroViewBinding.wvPowerStpIntro.webViewClient = MyWebViewClient()
        } catch (e: Exception) {
            // Any failure while setting up the WebView is only printed and is never shown to the
            // user.
            e.printStackTrace()
        }
    }

    /**
     * Keeps pages of the app's own host inside the WebView and opens other links externally.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Links whose host matches BASE_URL's host return false, so the WebView loads them
            // itself. Any other link is sent to an ACTION_VIEW intent, and returning true stops
            // the WebView from loading it.
            if (Uri.parse(url).host == Uri.parse(URLS.BASE_URL).host) {
                return false
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
            return true
        }
    }

    private fun observeConfirmationDialog() {
        viewModel.showConfirmationDialogError.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { isError ->
                if (isError && !MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
                    // The sheet opens only for a true flag and only when no sheet with this tag is
                    // already showing. Only an AGREE result goes on to the transaction-limit
                    // check; any other result ends the flow here.
                    MFConfirmationBottomSheet.newInstance(
                        R.string.mf_before_you_proceed_title,
                        R.string.mf_kyc_0,
                        R.string.mf_okay,
                        0
                    ).apply {
                        setCallback {
                            if (it == DialogConfirmationStatus.AGREE) {
                                viewModel.checkForTransactionLimit()
                            }
                        }
                    }.show(childFragmentManager, tagName)
                }
            }
        }
    }

    private fun observeError() {
        // The event carries a string resource id, which getString resolves to the snackbar text.
        viewModel.snackBarError.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { error ->
                MFUtils.showSnackBar(
                    requireContext(),
                    powerSTPIntroViewBinding.clIntroPowerStp,
                    getString(error)
                )
            }
        }
    }

    private fun observeLoader() {
        // Loading shows the loader overlay, Done hides it, and Error hides it and also shows the
        // state's message in a snackbar.
        viewModel.isLoading.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let { state ->
                when (state) {
                    is FINetworkLoadingStatus.Done -> powerSTPIntroViewBinding.ilLoader.root.gone()
                    is FINetworkLoadingStatus.Error -> {
                        powerSTPIntroViewBinding.ilLoader.root.gone()
                        MFUtils.showSnackBar(
                            requireContext(),
                            powerSTPIntroViewBinding.clIntroPowerStp,
                            state.errorMessage
                        )
                    }
                    is FINetworkLoadingStatus.Loading -> powerSTPIntroViewBinding.ilLoader.root.visible()
                }
            }
        }
    }

    private fun observeLiveData() {
        // Runs on every onViewCreated, so each new view gets its own set of observers.
        observeLoader()
        observeError()
        observeConfirmationDialog()
        observePowerStpFromSchemes()
    }

    private fun showPowerStpInvestmentTypeSheet() {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, tagName)) {
            MFSelectBottomSheet.newInstance(
                viewModel.getPowerStpTypeArray(),
                getString(R.string.mf_power_stp_from),
                getString(R.string.mf_select)
            ).apply {
                show(this@MFPowerSTPIntroFragment.childFragmentManager, tagName)
                setCallback {
                    // Only FIPowerStpInvestment selections are tracked and continue the flow; any
                    // other selected value is ignored.
                    if (it is FIPowerStpInvestment) {
                        MFAnalytics.sendInvestmentOptionSelection(it)
                        checkForNRIBanks(it)
                    }
                }
            }
        }
    }

    private fun observePowerStpFromSchemes() {
        viewModel.powerSTPFromSchemes.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                // With no source schemes there is nothing to choose from, so the flow goes ahead
                // as NewInvestment without showing the type sheet.
                if(it.isEmpty())checkForNRIBanks(
                    FIPowerStpInvestment.NewInvestment
                )
                else showPowerStpInvestmentTypeSheet()
            }
        }
    }

    private fun checkForNRIBanks(type: FIPowerStpInvestment) {
        // If this fragment is not added, or a sheet with the same tag is already showing, the NRI
        // sheet is not shown and no navigation happens.
        if (viewModel.ifNRIChooseInvestmentBankType()) {
            MFSchemeNRIUserFragment().apply {
                // The sheet is hosted by this fragment, not by the freshly created one
                val hostFragmentManager = this@MFPowerSTPIntroFragment.childFragmentManager
                if (this@MFPowerSTPIntroFragment.isAdded && !MFUtils.isBottomSheetAdded(hostFragmentManager, tagName)) {
                    show(hostFragmentManager, tagName)
                    setCallback {
                        redirectToPowerStp(type)
                    }
                }
            }
        } else redirectToPowerStp(type)
    }

    private fun redirectToPowerStp(type: FIPowerStpInvestment) {
        // The chosen investment type is passed as the navigation argument to the set-up
        // destination.
        findNavController().safeNavigate(MFPowerSTPIntroFragmentDirections.actionMFPowerSTPIntroFragmentToMFPowerSTPSetUp(type)
        )
    }
}
