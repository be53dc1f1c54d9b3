/*
 * Collects an OTP in a bottom sheet, shows a five-minute expiry countdown and sends the code for
 * verification through a view model shared with the host activity. The description and reference
 * id passed as arguments set up the first screen and timer. Each later generate-OTP response from
 * the view model replaces both and restarts the timer. Resending or switching the delivery channel
 * stops the timer and clears the entry. A successful verify dismisses the sheet and hands the
 * response to the callback given to setCallback, while client error codes are shown either inline
 * or as snack bars.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.dashboard.compose.viewModel.MFOTPBottomSheetViewModel
import com.elsavo.databinding.MfcOtpBottomsheetBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.getColorCode
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.extensions.getOtpViaText
import com.elsavo.mutualfund.mfCentral.request.MFCentralVerifyOTPRequest
import com.elsavo.mutualfund.mfCentral.response.MFCVerifyOTPResponse
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.OtpResendAnimation
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.model.TimerColour
import com.elsavo.mutualfund.services.model.enumeration.FINetworkLoadingStatus
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.colorSpan
import com.elsavo.scenes.gone
import com.elsavo.scenes.hideKeyboardWithView
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MFCentralOtpBottomSheet : BottomSheetDialogFragment() {
    /**
     * Raw description markup; parseHtmlTag renders it, and each generate-OTP response's message
     * replaces it.
     */
    private var resDescription: String? = null
    private var _binding: MfcOtpBottomsheetBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so timer callbacks and listeners must not run
     * after that point.
     */
    val binding: MfcOtpBottomsheetBinding get() = _binding!!
    /**
     * Scoped to the activity, so the sheet and its host read the same OTP request, loading and
     * error state.
     */
    private val viewModel: MFOTPBottomSheetViewModel by activityViewModels()
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Runs after dismiss on a successful verify; if it is null, success only closes the sheet.
     */
    private var redirectionCallback: ((MFCVerifyOTPResponse) -> Unit)? = null
    private val interval = 1000L
    /**
     * 5 × 60 × 1000 = 300000 ms of countdown, ticking once every interval (1000 ms).
     */
    private val milliSecs = 5 * 60 * 1000L
    private val secs = 60L
    /**
     * Below this many remaining seconds the countdown switches to minSecsColour.
     */
    private val minSecs = 30L
    /**
     * OTP length at which the keyboard hides and verify becomes enabled.
     */
    private val maxCount = 6
    /**
     * Needed for verify; while it is null, tapping verify sends nothing.
     */
    private var otpReferenceID: String? = null
    /**
     * Compose state, so incrementing it recomposes OtpResendAnimation with the new count.
     */
    private var resendCount by mutableIntStateOf(0)

    override fun getTheme(): Int = R.style.Widget_Theme_BottomSheetDialogTransparent

    /**
     * Builds a fresh sheet whose argument keys must match the ones read in getBundleArguments.
     */
    fun newInstance(resDescription: String, referenceId: String): MFCentralOtpBottomSheet =
        MFCentralOtpBottomSheet().apply {
            val bundle = Bundle()
            bundle.apply {
                putString("keyResDesc", resDescription)
                putString("otp_reference_id", referenceId)
            }
            arguments = bundle
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MfcOtpBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The timer is cancelled before the binding is cleared, so no tick can reach a null binding.
     */
    override fun onDestroyView() {
        stopTimer()
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested on every resume, so the OTP field is ready for input when the sheet
        // returns.
        binding.otpView.requestFocus()
    }

    /**
     * getBundleArguments already draws the UI and starts the timer, so the observers registered
     * next only handle later events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkNRIUser()
        getBundleArguments()
        observeLiveData()
        // Back press and outside taps are ignored; only the close button or a successful verify
        // dismisses the sheet.
        dialog?.setCancelable(false)
        otpViewListener()
        initiateComposeView()

        // The analytics button name is chosen from the channel label text, and verification then
        // runs only if a reference id is known.
        binding.verifyBtn.setOnClickWithDebounce {
            if (binding.tvOtpVia.text.contains("email")) {
                triggerCleverTapClickEvent(
                    buttonText = "verify",
                    buttonName = "ecas_mobile_otp"
                )
            } else {
                triggerCleverTapClickEvent(
                    buttonText = "verify",
                    buttonName = "ecas_email_otp"
                )
            }
            otpReferenceID?.let {
                triggerVerifyOtp(it)
            }
        }

        // Closing stops the countdown before dismissing, so no tick touches the view while it is
        // torn down.
        binding.close.setOnClickWithDebounce {
            triggerCleverTapClickEvent(
                buttonText = "x",
                buttonName = "ecas_otp_closed"
            )
            stopTimer()
            dismiss()
        }
    }

    private fun checkNRIUser() {
        // NRI users get no channel-switch label, so they cannot reach the switch handler set in
        // updateOTPUI.
        if (viewModel.isNRIResident())
            binding.tvOtpVia.gone()
    }

    private fun initiateComposeView() {
        // The resend callback only resets local UI. The next timer starts when a generate-OTP
        // response arrives in observeLiveData.
        binding.resendBtn.setContent {
            OtpResendAnimation(
                resendCount,
                modifier = Modifier.padding(end = 10.dp),
                viewModel = viewModel
            ) {
                triggerCleverTapClickEvent(
                    buttonText = "resend_otp",
                    buttonName = "ecas_resend"
                )
                stopTimer()
                binding.otpView.text?.clear()
                binding.tvOtpRetry.invisible()
            }
        }
    }

    private fun initiateTimer() {
        // Cancels any running countdown first, so two timers never write to tvOtpExpire.
        stopTimer()
        val timerColor = TimerColour(
            textColour = Utils.getHex(requireContext().getColorCode(R.color.nom_dark_grey)),
            minSecsColour = Utils.getHex(requireContext().getColorCode(R.color.label_error_border_1)),
            secsColour = Utils.getHex(requireContext().getColorCode(R.color.very_light_black)),
            resendColour = requireContext().getColor(R.color.science_blue),
            disResendColour = requireContext().getColorCode(R.color.nom_dark_grey)
        )
        startTimer(timerColor)
    }

    private fun observeLiveData() {
        // getContentIfNotHandled lets each event act once, even when the observer reattaches after
        // the view is recreated.
        viewModel.getObserveGenerateOTPResponse().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.also {
                resDescription = it.message
                otpReferenceID = it.otpReferenceId
                // The UI is rebuilt with the new message before the timer restarts for the new
                // reference id.
                updateOTPUI()
                initiateTimer()
            }
        }
        viewModel.getObserveVerifyData().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // The timer is stopped and the sheet dismissed before the callback runs, so the
                // caller sees the sheet already closing.
                stopTimer()
                dismiss()
                redirectionCallback?.invoke(it)
            }
        }
        viewModel.isLoading().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { finiteState ->
                when (finiteState) {
                    // Loading shows the overlay, Done hides it, and Error hides it and shows its
                    // message as a snack bar.
                    FINetworkLoadingStatus.Loading -> {
                        binding.ilLoader.root.visible()
                    }

                    FINetworkLoadingStatus.Done -> binding.ilLoader.root.gone()
                    is FINetworkLoadingStatus.Error -> {
                        binding.ilLoader.root.gone()
                        showSnackBar(finiteState.errorMessage)
                    }
                }
            }
        }

        viewModel.getSnackBarError().observe(viewLifecycleOwner) { event: MFEvent<MFNetworkError> ->
            event.contentIfNotHandled?.let {
                // Only the first error in a client error's list is looked at, and errors without a
                // code show nothing.
                if (it is MFNetworkError.ClientError) {
                    it.errorList.firstOrNull()?.let { error ->
                        error.code?.let { code ->
                            val description = error.desc
                            // These codes are shown inline under the OTP field instead of a snack bar
                            when (code) {
                                "1121",
                                "1124" -> description?.let { message ->
                                    updateInlineErrorMessage(message)
                                }

                                "1125" -> description?.let { message ->
                                    binding.tvOtpExpire.gone()
                                    // Code 1125 also hides the expiry line, leaving only the
                                    // inline message under the field.
                                    updateInlineErrorMessage(message)
                                }

                                else -> showSnackBar(description.orEmpty())
                            }
                        }
                    }
                } else
                    showSnackBar(it.errorMessage())
            }
        }
    }

    private fun otpViewListener() {
        // Every edit hides the retry message. At six or more characters the keyboard closes and
        // verify is enabled; below that, verify is disabled.
        binding.otpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.tvOtpRetry.invisible()
                s?.let { value ->
                    binding.tvOtpRetry.invisible()
                    if (value.length >= maxCount) {
                        hideKeyboardWithView(binding.root)
                        setEnabledBackGround()
                    } else {
                        setDisabledBackground()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Turns the otpbold span into bold text with a font colour. For example, a colour int
     * 0xFF1A1A1A masked with 0xFFFFFF formats as "#1A1A1A". The span opening then becomes <b><font
     * color='#1A1A1A'> and </span> becomes </b>.
     */
    private fun parseHtmlTag() {
        resDescription?.let {
            // Skipped when the fragment is detached, since the colour lookup needs a context.
            context?.let { context ->
                val msg = it.replace("span class=\"otpbold\"", "b><font color='" +
                        String.format(
                            "#%06X",
                            0xFFFFFF and context.getColorCode(
                                R.color.color_dark_black
                            )
                        ) + "'")
                    .replace("</span>", "</b>")
                binding.tvDesc.text = MFUtils.fromHtml(msg)
            }
        }
    }

    private fun setDisabledBackground() {
        // Dims the button to 30% alpha as well as disabling it, so the state is visible.
        binding.verifyBtn.run {
            disable()
            alpha = 0.3f
        }
    }

    private fun setEnabledBackGround() {
        binding.verifyBtn.run {
            enable()
            alpha = 1.0f
        }
    }

    private fun showSnackBar(errorMessage: String) {
        // Anchored to the dialog's decor view so the snack bar appears over the sheet; nothing is
        // shown if there is no dialog window.
        dialog?.window?.decorView?.let {
            MFUtils.showMFCustomSnackBar(requireContext(), it, errorMessage)
        }
    }

    private fun getBundleArguments() {
        // Any failure while reading the arguments is logged rather than thrown, leaving the sheet
        // open without its initial UI.
        try {
            arguments?.let { bundle ->
                bundle.getString("keyResDesc")?.let {
                    resDescription = it
                }
                bundle.getString("otp_reference_id")?.let {
                    otpReferenceID = it
                }
                updateOTPUI()
                initiateTimer()
            }
        } catch (exception: Exception) {
            CrashlyticsUtils.logHandledException(exception)
        }
    }

    /**
     * The countdown label is reset to its starting text and made visible before each new timer
     * begins.
     */
    private fun startTimer(colour: TimerColour) {
        context?.let { ctx ->
            try {
                binding.tvOtpExpire.text = getString(R.string.otp_expire)
                binding.tvOtpExpire.visible()
                val timer = object : CountDownTimer(milliSecs, interval) {
                    // On expiry the label turns into the red expired message and stays that way
                    // until a new timer starts.
                    override fun onFinish() {
                        binding.tvOtpExpire.text = getString(R.string.mf_otp_expires_error)
                        binding.tvOtpExpire.setTextColor(
                            ContextCompat.getColor(
                                ctx,
                                R.color.red_error_indicator
                            )
                        )
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Ticks arriving after the fragment is detached are ignored, since
                        // getString would fail.
                        if (isAdded.not()) return
                        // For 125000 ms left, 125 s gives 2 minutes and 5 seconds, shown as
                        // "02:05" with the minutes label and secsColour. At 45000 ms the time is
                        // "00:45" with the seconds label, and at 20000 ms it is "00:20" in
                        // minSecsColour.
                        val mins = millisUntilFinished / interval / secs
                        val secs = millisUntilFinished / interval % secs
                        val time = "<b>${("$mins".padStart(2, '0'))}" +
                                ":${("$secs".padStart(2, '0'))}</b>"
                        val finalTime =
                            if (millisUntilFinished / interval < minSecs)
                                ctx.getString(
                                    R.string.otp_expiresecs,
                                    getString(R.string.otp_expire).colorSpan(colour.textColour),
                                    time.colorSpan(colour.minSecsColour),
                                    getString(R.string.mf_secs).colorSpan(colour.textColour)
                                )
                            else if (millisUntilFinished / interval < 60)
                                ctx.getString(
                                    R.string.otp_expiresecs,
                                    getString(R.string.otp_expire).colorSpan(colour.textColour),
                                    time.colorSpan(colour.secsColour),
                                    getString(R.string.mf_secs).colorSpan(colour.textColour)
                                )
                            else
                                ctx.getString(
                                    R.string.otp_expiresecs,
                                    getString(R.string.otp_expire).colorSpan(colour.textColour),
                                    time.colorSpan(colour.secsColour),
                                    getString(R.string.mf_mins).colorSpan(colour.textColour)
                                )
                        binding.tvOtpExpire.text = MFUtils.fromHtml(finalTime)
                    }
                }
                timer.start()
                // Kept so stopTimer can cancel this timer later.
                mCountDownTimer = timer
            } catch (exception: Exception) {
                CrashlyticsUtils.logHandledException(exception)
            }
        }
    }

    private fun stopTimer() {
        // Cancelling a timer that has already finished or been cancelled does nothing, so repeated
        // calls cause no problem.
        mCountDownTimer?.cancel()
    }

    private fun triggerCleverTapClickEvent(buttonText: String, buttonName: String) {
        // Every click event from this sheet is tagged with the page name mf_portfolio.
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.ButtonClickedEvent(
                buttonText = buttonText,
                buttonName = buttonName,
                pageName = "mf_portfolio"
            )
        )
    }

    private fun triggerVerifyOtp(otpReferenceID: String) {
        // Sends whatever is currently typed, which is at least six characters because verify is
        // disabled below that.
        viewModel.verifyOtp(
            MFCentralVerifyOTPRequest(
                binding.otpView.text.toString(),
                otpReferenceID
            )
        )
    }

    fun setCallback(callBack: ((MFCVerifyOTPResponse) -> Unit)) {
        this.redirectionCallback = callBack
    }

    internal fun updateOTPText() {
        // The label string comes from the current OTP request type; with no context attached, the
        // text becomes null.
        binding.tvOtpVia.text = context?.getString(viewModel.otpRequest.type.getOtpViaText())
    }

    private fun updateInlineErrorMessage(errorMessage: String) {
        binding.apply {
            // The retry label is hidden again by the next edit in the OTP field or by a resend.
            tvOtpRetry.visible()
            tvOtpRetry.text = errorMessage
        }
    }

    private fun updateOTPUI() {
        // Verify stays disabled until six characters are entered for the new OTP.
        setDisabledBackground()
        parseHtmlTag()
        updateOTPText()

        // Each call replaces the previous click listener, so re-running updateOTPUI never stacks
        // handlers.
        binding.tvOtpVia.setOnClickWithDebounce {
            if (binding.tvOtpVia.text.contains("mobile")) {
                triggerCleverTapClickEvent(
                    buttonText = "send_otp_via_mobile",
                    buttonName = "ecas_switch_mobile_otp"
                )
            } else {
                triggerCleverTapClickEvent(
                    buttonText = "send_otp_via_email",
                    buttonName = "ecas_switch_email_otp"
                )
            }
            // Incrementing resendCount recomposes the resend animation, just as a resend does.
            resendCount += 1
            binding.otpView.text?.clear()
            viewModel.resetResendStatus()
            // The type is switched before updateOTPText, so the label already names the new
            // channel.
            viewModel.updateOTPType()
            updateOTPText()
            stopTimer()
            // The request is built from the switched type, and its response restarts the timer
            // through observeLiveData.
            viewModel.getUserOtp(viewModel.constructGenerateOtpRequest())
        }
    }
}
