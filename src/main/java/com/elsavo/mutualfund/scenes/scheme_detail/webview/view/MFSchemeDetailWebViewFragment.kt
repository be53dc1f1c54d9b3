/*
 * Shows a mutual fund scheme's detail page in a WebView and offers an invest button that leads
 * into the investment basket. The WebView is set up and loaded only on the first view creation.
 * After that, each view creation wires LiveData observers on the activity-scoped search view model
 * and sets up the button. Taps on the button go through the view model. The view model answers
 * through events that this fragment observes, and these open confirmation bottom sheets for KYC,
 * NRI bank type, existing investments or a different investor profile. When confirmed, they
 * navigate to the basket or to current SIPs.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.webview.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fiadvisor.R
import com.elsavo.databinding.FragmentWebviewContainerBinding
import com.elsavo.equity.scenes.common.hide
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.equity.scenes.common.show
import com.elsavo.http.URLS
import com.elsavo.mutualfund.scenes.CallbackForLottieAnimationPadding
import com.elsavo.mutualfund.scenes.MFBaseFragment
import com.elsavo.mutualfund.scenes.dialog.MFConfirmationBottomSheet
import com.elsavo.mutualfund.scenes.schemesearch.model.MFDialog
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeNRIUserFragment
import com.elsavo.mutualfund.scenes.schemesearch.viewmodel.MFSchemeSearchViewModel
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.services.network.FIConnectivityService
import com.elsavo.mutualfund.utils.DialogConfirmationStatus
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils
import java.net.URLEncoder

/**
 * Shares MFSchemeSearchViewModel with the activity, so its cart and holding-profile state outlive
 * this fragment. The optional scheme argument decides whether the invest button is shown at all.
 */
class MFSchemeDetailWebViewFragment : MFBaseFragment() {

    private lateinit var binding: FragmentWebviewContainerBinding
    /**
     * Set only when the host context implements the interface. It is nullable, so every call is
     * skipped for other hosts.
     */
    private var callbackForLottieAnimationPadding: CallbackForLottieAnimationPadding? = null
    private val schemeViewModel: MFSchemeSearchViewModel by activityViewModels()
    private val args: MFSchemeDetailWebViewFragmentArgs by navArgs()
    /**
     * Bottom sheet tag for the KYC notice. Checking for it keeps a second copy from opening while
     * one is shown.
     */
    private val proceedToInvest: String = "proceedtoInvest"
    private val checkForNRI: String = "checkForNRI"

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
        // The binding comes back from the base class's getPersistentView. The
        // hasInitializedRootView guard below therefore decides whether the page is set up again.
        binding = getPersistentView(
            FragmentWebviewContainerBinding.inflate(
                inflater,
                container,
                false
            )
        ) as FragmentWebviewContainerBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Guards against reloading the page each time the view is recreated for this fragment
        // instance. The flag is set before loading, so a failed load is not retried here.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            setWebViewValues()
        }

        // Called with 280 on every view creation, and with 10 when leaving by back press.
        callbackForLottieAnimationPadding?.onFragmentLoaded(280)

        schemeViewModel.setEntryPoint(null)

        observeLiveData()

        // Read once per view creation and captured by the button's click listener. A cart change
        // made while this view is alive does not change where a tap goes.
        val proceedToSIP = checkISSchemeAlreadyExistsInCart()

        updateButtonChanges(proceedToSIP)

        // Tied to viewLifecycleOwner, so the callback is removed with the view. Because it is
        // enabled, it takes back presses from the default handling.
        requireActivity().onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        callbackForLottieAnimationPadding?.onFragmentLoaded(10)
                        findNavController().popBackStack()
                    }
                }
            )
    }

    /**
     * A null scheme argument counts as not in the cart.
     */
    private fun checkISSchemeAlreadyExistsInCart(): Boolean {
        return if (args.mfScheme != null) {
            schemeViewModel.getIfSchemeExist(scheme = args.mfScheme!!)
        } else {
            false
        }
    }

    /**
     * Does nothing without a scheme, so the button keeps its layout visibility. A tap first makes
     * sure a cart exists. Then it either goes straight to the basket or asks the view model, with
     * the "add_to_cart" and "scheme_detail" flags, to pick the next step.
     */
    private fun updateButtonChanges(proceedToSIP: Boolean) {
        if (args.mfScheme != null) {
            val mfScheme: MFScheme = args.mfScheme!!

            binding.tvInvest.apply {
                visible(this)
                setOnClickListener {
                    if (schemeViewModel.getMfCartInstance() == null) {
                        schemeViewModel.createMfCartInstance()
                    }
                    if (proceedToSIP) {
                        redirectToInvestmentBasket()
                    } else {
                        schemeViewModel.getDesiredNavigation(mfScheme, "add_to_cart", "scheme_detail")
                    }
                }
            }
            // The button is made visible first and then hidden again when the scheme allows
            // neither SIP nor one-time investment. For example, sip = false and oti = false leaves
            // it gone.
            if (!mfScheme.sip && !mfScheme.oti) {
                gone(binding.tvInvest)
            }
        }
    }

    private fun redirectToInvestmentBasket() {
        findNavController().safeNavigate(MFSchemeDetailWebViewFragmentDirections.actionSchemeDetailToInvestmentBasket())
    }

    private fun observeLiveData() {
        observeAddToCart()
        observeError()
        observeConfirmationDialog()
        observeDifferentInvestorSelection()
    }

    /**
     * An add-to-cart event is acted on once; an event already handled is ignored.
     */
    private fun observeAddToCart() {
        schemeViewModel.onAddToCart.observe(viewLifecycleOwner) { isProceed ->
            if (isProceed?.contentIfNotHandled != null) {
                proceedToBasket()
            }
        }
    }

    /**
     * A kyc value of 0 shows a notice first, and only AGREE moves on to the NRI check. With no
     * selected profile, kyc is null, not 0, so the flow skips the notice.
     */
    private fun proceedToBasket() {
        if (schemeViewModel.getSelectedHoldingProfile()?.kyc == 0) {
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, proceedToInvest)) {
                val mfConfirmationBottomSheet = MFConfirmationBottomSheet.newInstance(
                    R.string.mf_before_you_proceed_title,
                    R.string.mf_kyc_0,
                    R.string.mf_okay,
                    0
                )
                mfConfirmationBottomSheet.setCallback {
                    when (it) {
                        DialogConfirmationStatus.AGREE -> {
                            checkForNRIBanks()
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }
                mfConfirmationBottomSheet.show(childFragmentManager, proceedToInvest)
            }
        } else {
            checkForNRIBanks()
        }
    }

    /**
     * The NRI bank-type sheet's callback is registered right after show. Either path ends at
     * addToBasket, which only navigates to the basket.
     */
    private fun checkForNRIBanks() {
        if (schemeViewModel.ifNRIChooseInvestmentBankType()) {
            val mfSchemeNRIUserFragment = MFSchemeNRIUserFragment()
            if (!MFUtils.isBottomSheetAdded(childFragmentManager, checkForNRI)
            ) {
                mfSchemeNRIUserFragment.show(childFragmentManager, checkForNRI)
                mfSchemeNRIUserFragment.setCallback {
                    addToBasket()
                }
            }
        } else {
            addToBasket()
        }
    }

    private fun addToBasket() {
        redirectToInvestmentBasket()
    }

    /**
     * Shown only while the activity window has focus and no sheet with this TAG exists. Otherwise
     * the event is dropped, since the observer has already consumed it.
     */
    private fun showConfirmationDialog(mfDialog: MFDialog, mfAgreeText: Int, mfDisAgreeText: Int) {
        if (requireActivity().hasWindowFocus() && !MFUtils.isBottomSheetAdded(childFragmentManager, TAG)
        ) {
            val mfConfirmationBottomSheet = MFConfirmationBottomSheet.newInstance(
                R.string.mf_before_you_proceed_title,
                mfDialog.dialogMessage,
                mfAgreeText,
                mfDisAgreeText,
                true
            )
            mfConfirmationBottomSheet.setCallback {
                // Hands the user's choice and the dialog to the view model. The lambda it passes
                // is the navigation to the current-SIPs screen with "SIP" and
                // MFHomeEntry.MFCurrentSIPs.
                schemeViewModel.processStatus(
                    it,
                    mfDialog
                ) {
                    findNavController().safeNavigate(MFSchemeDetailWebViewFragmentDirections.actionMFSchemeSearchFragmentToIncludeInCurrentSip(
                            "SIP",
                            MFHomeEntry.MFCurrentSIPs,
                            false
                        )
                    )
                }
            }
            mfConfirmationBottomSheet.show(childFragmentManager, TAG)
        }
    }

    /**
     * Warns that the cart belongs to a different investor than the one selected. A null profile
     * name becomes an empty string in the message.
     */
    private fun showBackConfirmationDialog(
        mfScheme: MFScheme,
        flagForScreenNavigation: String
    ) {
        if (!MFUtils.isBottomSheetAdded(childFragmentManager, MFConfirmationBottomSheet.TAG)) {
            val message = requireContext().getString(
                R.string.mf_different_investor_message,
                schemeViewModel.getCartHoldingProfile()?.holdingProfileName.orEmpty(),
                schemeViewModel.getSelectedHoldingProfile()?.holdingProfileName.orEmpty()
            )
            val mfConfirmationBottomSheet = MFConfirmationBottomSheet.newInstance(
                R.string.warning_title,
                0,
                R.string.mf_yes,
                R.string.mf_no,
                stringDescription = message
            )
            mfConfirmationBottomSheet.setCallback {
                when (it) {
                    DialogConfirmationStatus.AGREE -> {
                        // On AGREE the old cart is discarded and a new one created before going
                        // on. The flow then restarts from an empty cart for the selected investor.
                        schemeViewModel.clearCartInstance()
                        schemeViewModel.createMfCartInstance()
                        // For "scheme_search" the sheet is dismissed and the invest button's click
                        // is replayed. That runs the same path as a user tap, including the
                        // proceedToSIP value captured at view creation. Any other flag goes back
                        // to the view model's navigation choice.
                        if (flagForScreenNavigation == "scheme_search") {
                            mfConfirmationBottomSheet.dismissAllowingStateLoss()
                            binding.tvInvest.performClick()
                        } else {
                            schemeViewModel.getDesiredNavigation(
                                mfScheme,
                                flagForScreenNavigation,
                                "scheme_detail"
                            )
                        }
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
            mfConfirmationBottomSheet.show(childFragmentManager, MFConfirmationBottomSheet.TAG)
        }
    }

    private fun observeError() {
        // The event content is a string resource id and is shown once. Without a context it is
        // consumed but not shown.
        schemeViewModel.snackBarError.observe(viewLifecycleOwner) { snackBarEvent ->
            val viewToShow = snackBarEvent?.contentIfNotHandled
            if (viewToShow != null) {
                context?.let {
                    MFUtils.showSnackBar(it, binding.root, getString(viewToShow))
                }
            }
        }
    }

    private fun observeConfirmationDialog() {
        schemeViewModel.showConfirmationDialog.observe(viewLifecycleOwner) { dialogEvent ->
            dialogEvent?.contentIfNotHandled?.let {
                // Dialogs named "scheme_invested" get Proceed and Check SIP labels. All others get
                // Yes and No.
                if (it.dialogName == "scheme_invested") {
                    showConfirmationDialog(
                        it,
                        R.string.mf_proceed,
                        R.string.mf_check_sip
                    )
                } else {
                    showConfirmationDialog(it, R.string.mf_yes, R.string.mf_no)
                }
            }
        }
    }

    private fun observeDifferentInvestorSelection() {
        // Each event carries the scheme and the navigation flag. These are passed on unchanged to
        // the different-investor warning.
        schemeViewModel.showDifferentCartDialog.observe(
            viewLifecycleOwner
        ) { differentCartDialogEvent ->
            differentCartDialogEvent.contentIfNotHandled?.let {
                showBackConfirmationDialog(it.mfScheme, it._flagForScreenNavigation)
            }
        }
    }

    private fun checkIsInternetConnected(): Boolean {
        return FIConnectivityService.getInstance().isOnline()
    }

    /**
     * Runs only from the first-creation branch. The loader shown here is hidden by onPageFinished
     * or onReceivedSslError, or below when offline. Offline, nothing is loaded and a timeout
     * snackbar is shown.
     */
    private fun setWebViewValues() {
        Utils.disableSessionTimeout()
        binding.ilLoader.clLoader.show()
        MFAnalytics.trackScreen(requireActivity(), TAG)
        Utils.initializeWebView(binding.webView)
        configureWebView()
        val url = getSchemeDetailUrl()
        if (checkIsInternetConnected()) {
            binding.webView.loadUrl(url)
        } else {
            binding.ilLoader.clLoader.hide()
            MFUtils.showSnackBar(
                requireContext(),
                binding.webView,
                requireContext().getString(R.string.time_out_error)
            )
        }
    }

    /**
     * Remote debugging of WebView contents is switched on only when the app's manifest marks it
     * debuggable. The custom client takes over navigation, SSL and page events.
     */
    private fun configureWebView() {
        WebView.setWebContentsDebuggingEnabled(
            (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        binding.webView.webViewClient = SchemeDetailWebViewClient(context)
        binding.webView.webChromeClient = WebChromeClient()
    }

    /**
     * An inner class, so it uses the fragment's binding, activity and getString directly.
     */
    internal inner class SchemeDetailWebViewClient(private val context: Context?) :
        WebViewClient() {
        /**
         * Cancelling the handler stops the load. The dialog is built only if the host activity
         * exists and is not finishing.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            handler.cancel()
            binding.ilLoader.clLoader.hide()
            val hostActivity = activity
            if (hostActivity != null && !hostActivity.isFinishing) {
                val builder: AlertDialog.Builder = AlertDialog.Builder(hostActivity)
                var message: String = getString(R.string.mf_ssl_error)

                // Picks a message for four known SSL error kinds. Any other value, including a
                // null error, keeps the generic SSL error text.
                when (error?.primaryError) {
                    SslError.SSL_UNTRUSTED -> message = getString(R.string.mf_ssl_error)
                    SslError.SSL_EXPIRED -> message = getString(R.string.mf_certificate_expired)
                    SslError.SSL_IDMISMATCH -> message = getString(R.string.mf_certificate_mismatch)
                    SslError.SSL_NOTYETVALID -> message =
                        getString(R.string.mf_certificate_not_valid)
                }
                builder.setTitle(getString(R.string.mf_ssl_error))
                builder.setMessage(message)
                builder.setPositiveButton(
                    getString(R.string.mf_okay)
                ) { dialogInterface, _ -> dialogInterface.dismiss() }

                val dialog: AlertDialog = builder.create()
                dialog.show()
            }
        }

        /**
         * Hides the loader whatever the outcome of the load.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            binding.ilLoader.clLoader.hide()
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Writes this fixed localStorage entry at the start of every page load, before the
            // page's scripts read it.
            view?.evaluateJavascript("localStorage.setItem('6d6f62696c652d617070','74727565');", null)
        }

        /**
         * Always returns true, so the WebView never follows a link itself. Every link opens
         * through an ACTION_VIEW intent in another app. If no app can handle it, the exception is
         * logged and the tap does nothing.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            try {
                activity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                CrashlyticsUtils.logHandledException(e)
            }
            return true
        }

        /**
         * Delegates to the base client. Load errors and HTTP errors get no handling of their own,
         * so the loader waits for onPageFinished.
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    /**
     * Joins the base url from the companion object, which ends in "?", with the query built below.
     */
    private fun getSchemeDetailUrl(): String {
        // For schemeCode 123 and name "Alpha Growth Fund" this builds "c=123&n=Alpha+Growth+Fund"
        // after the base url. The name is URL-encoded.
        return "$url${getSchemeNameAndCodeUrl()}"
    }

    /**
     * On any exception while building the query, it logs the exception and returns an empty
     * string. The page then loads with only the base url.
     */
    private fun getSchemeNameAndCodeUrl(): String {
        var schemeCode: String

        return try {
            val schemeName = args.mfScheme?.name
            schemeCode = "c=${args.mfScheme?.schemeCode.toString()}"
            schemeCode += "&n=${schemeName?.let { URLEncoder.encode(it, "UTF-8") }}"
            schemeCode
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
            ""
        }
    }

    companion object {
        private const val TAG = "MFSchemeDetailWebViewFragment"
        /**
         * Read once, when the companion object is first initialized. A later change in the server
         * url does not reach this value.
         */
        private var url: String = "${URLS.getServerUrl()}/scheme-detail?"
    }
}
