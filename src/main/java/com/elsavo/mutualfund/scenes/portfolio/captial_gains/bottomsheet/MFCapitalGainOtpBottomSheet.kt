/*
 * Collects an OTP for a capital gains request in a bottom sheet, then generates, resends and
 * verifies it through MfCapitalGainOtpViewModel. onViewCreated copies the bundle into companion
 * fields, fills the title and description, and then either starts the timers for an OTP the caller
 * already sent or requests a new one. Observers in observeLiveData handle the generate, resend,
 * error and verify results. The OTP reference id and description are shared with the view model,
 * and two CountDownTimers drive a five-minute expiry line and a thirty-second resend lockout. A
 * successful verification goes to the OtpVerifyListener held by an activity-scoped shared view
 * model, and then the sheet dismisses itself.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.bottomsheet

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.databinding.MfCapitalGainOtpBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.getColorCode
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.SharedMFCapitalGainOtpViewModel
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MfCapitalGainOtpViewModel
import com.elsavo.mutualfund.services.model.TimerColour
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.services.network.request.MFCapitalGainGenerateOTPRequest
import com.elsavo.mutualfund.services.network.request.MFCapitalGainOTPGenerateWorkFlow
import com.elsavo.mutualfund.services.network.request.MFCapitalGainVerifyOTPRequest
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.colorSpan
import com.elsavo.scenes.gone
import com.elsavo.scenes.hideKeyboardWithView
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The OTP request inputs live in the companion object rather than in instance fields. Every method
 * here reads them, as well as the view model's otpReferenceId and descriptionMessage.
 */
class MFCapitalGainOtpBottomSheet : BottomSheetDialogFragment() {
    companion object {
        private const val TAG = "MFCapitalGainOtpBottomSheet"
        /**
         * These live in the companion object, so they outlive any single fragment instance.
         * resTitle, resDescription, route and mfcReferenceId are reassigned from each bundle, so
         * a key that a later bundle leaves out becomes null.
         */
        private var mfcReferenceId: String? = null
        private var resTitle: String? = null
        private var resDescription: String? = null
        private var route: String? = null
        /**
         * idType, idTypeValue, workflow, financialYear and canDismiss are also overwritten on each
         * bundle read. getParcelable and getString give null for a missing key, and getBoolean
         * gives false.
         */
        private var idType: FIOtpIDType? = null
        /**
         * updateSendOTPUI flips this value between Mobile and Email, so the next getOtp call asks
         * for the other channel.
         */
        private var idTypeValue: FIOtpType? = null
        private var workflow: MFCapitalGainOTPGenerateWorkFlow? = null
        private var financialYear: String? = null
        /**
         * updateContent copies this into isCancelable. A bundle without "keyDismiss" therefore
         * gives a sheet that back press and outside taps cannot close.
         */
        private var canDismiss = false
    }

    private lateinit var binding: MfCapitalGainOtpBinding
    /**
     * Scoped to the otp_navigation_graph back stack entry, so otpReferenceId and
     * descriptionMessage outlive a recreated view of this sheet while that graph stays on the back
     * stack.
     */
    private val viewModel: MfCapitalGainOtpViewModel by hiltNavGraphViewModels(R.id.otp_navigation_graph)
    /**
     * Five-minute expiry countdown. Every path that restarts it cancels the previous instance
     * first.
     */
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Thirty-second lockout that keeps tvResend unclickable until it finishes.
     */
    private var mResendTimer: CountDownTimer? = null
    /**
     * Assigned only in updateContent, which onViewCreated runs before observeLiveData reads
     * otpListener from it. Swapping that order would throw on an uninitialised lateinit.
     */
    private lateinit var sharedViewModelMFCapitalGainOTP: SharedMFCapitalGainOtpViewModel
    private var otpListener: OtpVerifyListener? = null

    override fun getTheme() = R.style.Widget_Theme_BottomSheetDialogTransparent
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dragging is disabled once the dialog is shown. Any failure is only logged, so the sheet
        // still opens, just draggable.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                try {
                    MFUtils.setBottomSheetDisableDragging(this)
                } catch (e: Exception) {
                    CrashlyticsUtils.logHandledException(e)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MfCapitalGainOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Both timers are stopped here so their ticks no longer write into views of a destroyed
        // hierarchy.
        mCountDownTimer?.cancel()
        mResendTimer?.cancel()
        super.onDestroyView()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onResume() {
        super.onResume()
        // Focus returns to the OTP field on every resume, for example after the user leaves and
        // comes back to the screen.
        binding.otpView.requestFocus()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. The bundle fills the companion fields, updateContent creates the
        // shared view model, reInitiateView may start a request, and observeLiveData reads
        // otpListener.
        getBundleArguments()
        updateContent()
        reInitiateView()
        observeLiveData()
        // The mobile/email switch is offered only when the view model reports isRIResident.
        if (viewModel.isRIResident()) binding.tvSendOtpViaMobileOrEmail.visible() else binding.tvSendOtpViaMobileOrEmail.gone()
        binding.otpView.setAnimationEnable(true)
        binding.otpView.setCursorVisible(false)
        // Verify starts disabled and the text watcher enables it.
        binding.verifyBtn.disable()
        binding.otpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    val curLen = it.length
                    binding.tvOtpRetry.gone()
                    // Six or more characters enable verify and hide the keyboard. For example,
                    // with five characters, or after deleting back down to five, the button is
                    // disabled again. Any edit also hides the retry message.
                    if (curLen > 5) {
                        (binding.root).hideKeyboardWithView()
                        binding.verifyBtn.enable()
                        binding.verifyBtn.setBackgroundResource(R.drawable.bg_round_corner_selector)
                    } else {
                        binding.verifyBtn.disable()
                        binding.verifyBtn.setBackgroundResource(R.drawable.bg_round_disable_corner_selector)
                    }
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // tvResend is disabled before the request is sent. It is re-enabled by the resendOtp and
        // snackBarError observers, or by the offline branch of resendOtp.
        binding.tvResend.setOnClickWithDebounce(1200L) {
            binding.tvResend.isEnabled = false
            if (mfcReferenceId != null) {
                resendOtp()
            } else viewModel.otpReferenceId?.let {

            }
        }
        binding.close.setOnClickWithDebounce(1200L) { dismiss() }
        binding.verifyBtn.setOnClickWithDebounce(1200L) {
            validateOtp()
        }
        // Switching the channel clears the typed OTP and the retry text, and stops the resend
        // lockout. updateSendOTPUI flips idTypeValue, so getOtp then asks for the other channel.
        binding.tvSendOtpViaMobileOrEmail.setOnClickWithDebounce(1200L) {
            binding.otpView.text?.clear()
            binding.tvOtpRetry.setText("")
            mResendTimer?.cancel()
            idTypeValue?.let { updateSendOTPUI(it) }
            getOtp()
        }

    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private fun getBundleArguments() {
        try {
            arguments?.run {
                resTitle = getString("keyResTitle")
                resDescription = getString("keyResDesc")

                route = getString("route")

                // The only key that sets both mfcReferenceId and the view model's reference id.
                mfcReferenceId = getString("otp_reference_id")
                mfcReferenceId?.let {
                    viewModel.otpReferenceId = it
                }
                // This key only updates the view model's reference id. It never sets
                // mfcReferenceId, which resendOtp and the nominee route of getOtp require.
                getString("mfcReferenceID")?.let {
                    // An empty string leaves the earlier reference id in place.
                    if (it.isNotEmpty() == true) {
                        viewModel.otpReferenceId = it
                    }
                }
                idType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                    "id_type",
                    FIOtpIDType::class.java
                ) else getParcelable<Parcelable>("id_type") as? FIOtpIDType
                idTypeValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                    "id_type_value",
                    FIOtpType::class.java
                ) else getParcelable<Parcelable>("id_type_value") as? FIOtpType
                workflow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(
                    "workflow",
                    MFCapitalGainOTPGenerateWorkFlow::class.java
                ) else getParcelable<Parcelable>("workflow") as? MFCapitalGainOTPGenerateWorkFlow
                financialYear = getString("financialYear")
                canDismiss = getBoolean("keyDismiss")

            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * Runs after a successful resend. It clears the typed OTP, stores the new reference id and
     * shows the message when one was sent. It then restarts the expiry and resend timers with the
     * primary colour palette.
     */
    private fun initiateResendOtp(otpReferenceID: String?, message: String?) {
        binding.otpView.text?.clear()
        binding.tvOtpExpire.visible()
        viewModel.otpReferenceId = otpReferenceID
        message?.let { updateMessage(it) }
        mCountDownTimer?.cancel()
        startTimer(
            TimerColour(
                Utils.getHex(requireContext().getColorCode(R.color.colorPrimary)),
                Utils.getHex(requireContext().getColorCode(R.color.dark_red)),
                Utils.getHex(requireContext().getColorCode(R.color.mf_darkgreen)),
                requireContext().getColor(R.color.color_primary),
                requireContext().getColorCode(R.color.disable)
            )
        )
    }

    /**
     * A non-null mfcReferenceId means the caller already sent an OTP, so only the timers start,
     * using the grey and science_blue palette. Otherwise, a view model without a description
     * triggers a new request. If the view model already holds a description, getTriggeredView
     * rebuilds the screen from the stored values.
     */
    private fun reInitiateView() {
        mfcReferenceId?.let {
            startTimer(
                TimerColour(
                    Utils.getHex(requireContext().getColorCode(R.color.nom_dark_grey)),
                    Utils.getHex(requireContext().getColorCode(R.color.dark_red)),
                    Utils.getHex(requireContext().getColorCode(R.color.mf_darkgreen)),
                    requireContext().getColor(R.color.science_blue),
                    requireContext().getColorCode(R.color.nom_dark_grey)
                )
            )
            resDescription?.let { updateMessage(it) }
        } ?: run {
            // Also reached when a reference id exists but no description has been received yet
            when {
                viewModel.descriptionMessage == null -> {
                    getOtp()
                }

                else -> {
                    getTriggeredView()
                }
            }

        }
    }

    /**
     * The id and message are stored in the view model first, so a later reInitiateView can take
     * the getTriggeredView branch instead of asking for a new OTP.
     */
    private fun updateView(otpReferenceID: String, message: String) {
        binding.otpView.text?.clear()
        viewModel.otpReferenceId = otpReferenceID
        viewModel.descriptionMessage = message
        viewModel.descriptionMessage?.let {
            updateMessage(it)
        }
        mCountDownTimer?.cancel()
        binding.tvOtpExpire.visible()
        startTimer(
            TimerColour(
                Utils.getHex(requireContext().getColorCode(R.color.colorPrimary)),
                Utils.getHex(requireContext().getColorCode(R.color.dark_red)),
                Utils.getHex(requireContext().getColorCode(R.color.mf_darkgreen)),
                requireContext().getColor(R.color.color_primary),
                requireContext().getColorCode(R.color.disable)
            )
        )
    }

    /**
     * ifNotNull gives null when either value is missing. In that case the loader is hidden and the
     * mandatory_missing error is posted instead.
     */
    private fun getTriggeredView() {
        ifNotNull(viewModel.otpReferenceId, viewModel.descriptionMessage) { otpReferenceId, message ->
            updateView(
                otpReferenceId,
                message
            )
        } ?: run {
            binding.ilLoader.root.gone()
            viewModel.snackBarErrorMessage.value = requireContext().getString(R.string.mandatory_missing)
        }
    }

    /**
     * When offline, only a snackbar is shown and the loader stays hidden. Online, the loader is
     * shown before the argument check.
     */
    private fun getOtp() {
        if (Utils.isInternetConnected(requireContext())) {
            binding.ilLoader.root.visible()
            // All four values must be non-null; the reference id is needed only on the nominee
            // route. If any one is missing, the loader is hidden and the mandatory_missing
            // snackbar is shown instead of a request.
            ifNotNull(
                idType,
                idTypeValue,
                workflow,
                if (route == "nominee") mfcReferenceId else mfcReferenceId.orEmpty()
            ) { idType, idTypeValue, workFlow, otpId ->
                val otpIDValue =
                    if (route == "nominee") otpId else viewModel.getHoldingProfileId() ?: ""
                // The nominee route sends no financial year. Other routes send the bundle's
                // financialYear, or MFConstants.CURRENT when it is absent.
                val finYearValue =
                    if (route == "nominee") null else financialYear ?: MFConstants.CURRENT
                viewModel.getUserOtp(
                    MFCapitalGainGenerateOTPRequest(
                        referenceId = otpIDValue,
                        idType = idType,
                        type = idTypeValue,
                        financialYear = finYearValue,
                        resend = false,
                        workflow = workFlow
                    )
                )
            } ?: run {
                binding.ilLoader.root.gone()
                viewModel.snackBarErrorMessage.value = requireContext().getString(R.string.mandatory_missing)
            }
        } else {
            Utils.showSnackBar(
                requireContext(),
                requireView(),
                getString(R.string.mf_no_connection_text)
            )
        }
    }


    /**
     * Unlike getOtp, this needs mfcReferenceId on every route, and it sends resend = true. Only
     * the offline branch re-enables tvResend itself.
     */
    private fun resendOtp() {
        if (Utils.isInternetConnected(requireContext())) {
            binding.ilLoader.root.visible()
            ifNotNull(
                idType,
                idTypeValue,
                workflow,
                mfcReferenceId
            ) { idType, idTypeValue, workFlow, otpID ->
                val otpIDValue =
                    if (route == "nominee") otpID else viewModel.getHoldingProfileId() ?: ""
                // Same year rule as getOtp: null for the nominee route, otherwise financialYear or
                // MFConstants.CURRENT.
                val finYearValue =
                    if (route == "nominee") null else financialYear ?: MFConstants.CURRENT
                viewModel.triggerResendOtp(
                    MFCapitalGainGenerateOTPRequest(
                        referenceId = otpIDValue,
                        idType = idType,
                        type = idTypeValue,
                        financialYear = finYearValue,
                        resend = true,
                        workflow = workFlow
                    )
                )
            } ?: run {
                binding.ilLoader.root.gone()
                viewModel.snackBarErrorMessage.value = requireContext().getString(R.string.mandatory_missing)
            }
        } else {
            binding.tvResend.isEnabled = true
            Utils.showSnackBar(
                requireContext(),
                requireView(),
                getString(R.string.mf_no_connection_text)
            )
        }
    }

    /**
     * Sends whatever the OTP field holds at this moment, paired with the given reference id.
     */
    private fun verifyOtp(otpReferenceID: String) {
        viewModel.verifyOtp(
            MFCapitalGainVerifyOTPRequest(
                otp = binding.otpView.text.toString(),
                otpReferenceId = otpReferenceID
            )
        )
    }


    /**
     * An empty field shows a snackbar on the dialog's own window, so it appears above the sheet.
     */
    private fun validateOtp() {
        if (binding.otpView.text.toString().isEmpty()) {
            dialog?.window?.decorView?.let { Utils.showSnackBar(requireContext(), it, getString(R.string.enter_valid_otp)) }
        } else viewModel.otpReferenceId?.let { verifyOtp(it) } ?: mfcReferenceId?.let {
            verifyOtp(
                it
            )
        }
    }

    private fun startTimer(timerColour: TimerColour) {
        val context = requireContext()
        try {
            // Runs for 300000 ms with a tick every 1000 ms.
            mCountDownTimer = object : CountDownTimer((5 * 60 * 1000).toLong(), 1000) {
                override fun onTick(l: Long) {
                    val secs = l / 1000
                    val mins = secs / 60
                    val rem_secs = secs % 60
                    // Worked case: l = 125000 gives secs 125, mins 2 and rem_secs 5, so the
                    // display reads "02:05".
                    val minstosecs = "${
                        mins.toString().padStart(2, '0')
                    }:${rem_secs.toString().padStart(2, '0')}"
                    val txtMessage = viewModel.descriptionMessage
                    val msg = when {
                        // Under 30 seconds the time uses minSecsColour. For example, 20000 ms
                        // shows "00:20" with the secs label.
                        secs < 30L -> {
                            context.getString(
                                R.string.otp_expiresecs,
                                getString(R.string.otp_expire).colorSpan(timerColour.textColour),
                                minstosecs.colorSpan(timerColour.minSecsColour),
                                getString(R.string.mf_secs).colorSpan(timerColour.textColour)
                            )
                        }

                        // From 30 to 59 seconds the time uses secsColour with the secs label. From
                        // 60 seconds up it uses the mins label instead.
                        secs < 60L -> {
                            context.getString(
                                R.string.otp_expiresecs,
                                getString(R.string.otp_expire).colorSpan(timerColour.textColour),
                                minstosecs.colorSpan(timerColour.secsColour),
                                getString(R.string.mf_secs).colorSpan(timerColour.textColour)
                            )
                        }

                        else -> {
                            context.getString(
                                R.string.otp_expiresecs,
                                getString(R.string.otp_expire).colorSpan(timerColour.textColour),
                                minstosecs.colorSpan(timerColour.secsColour),
                                getString(R.string.mf_mins).colorSpan(timerColour.textColour)
                            )
                        }
                    }
                    binding.tvOtpExpire.text = MFUtils.fromHtml(msg)
                }

                override fun onFinish() {
                    // When the countdown reaches zero, the expiry line is hidden. The resend timer
                    // runs independently of it.
                    binding.tvOtpExpire.gone()
                }
            }.start()

            binding.tvResend.visible()
            mResendTimer = object : CountDownTimer((30 * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinish: Long) {
                    // The % 60 is redundant for a 30-second timer. A first tick near 30000 shows
                    // "30", and the last shows "00" or "01".
                    val secs = millisUntilFinish / 1000 % 60

                    binding.tvResend.text = context.getString(
                        R.string.mf_resendsecs,
                        secs.toString().padStart(2, '0')
                    )
                    // Reapplied on every tick, so resend cannot be tapped until onFinish restores
                    // clickability and the resend colour.
                    binding.tvResend.isClickable = false
                    binding.tvResend.setTextColor(timerColour.disResendColour)
                }

                override fun onFinish() {
                    binding.tvResend.visible()
                    binding.tvResend.setTextColor(timerColour.resendColour)
                    binding.tvResend.text = context.getString(R.string.mf_resend)
                    binding.tvResend.isClickable = true
                }
            }.start()
        } catch (e: Exception) {
            // If anything here throws, the exception is only logged and one or both timers may not
            // be running.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    /**
     * A null title leaves the title view empty. The shared view model is taken from the activity,
     * so whoever opened the sheet can supply otpListener through it.
     */
    private fun updateContent() {
        binding.tvTitleText.text = resTitle
        resDescription?.let { updateMessage(it) }
        isCancelable = canDismiss
        sharedViewModelMFCapitalGainOTP =
            ViewModelProvider(requireActivity())[SharedMFCapitalGainOtpViewModel::class.java]
    }

    /**
     * On the nominee route, each otpbold span is rewritten into bold font markup and parsed as
     * HTML. For example, a colour of 0xFF212121 masked with 0xFFFFFF becomes "#212121". Other
     * routes show the message as plain text.
     */
    private fun updateMessage(message: String) {
        if (route == "nominee") {

            // If the fragment is detached, context is null and the description is left unchanged.
            context?.let {
                val html = message.replace(
                    "span class=\"otpbold\"",
                    "b><font color='${String.format("#%06X", it.getColorCode(R.color.color_dark_black) and 0xFFFFFF)}'"
                ).replace("</span>", "</b>")
                binding.tvDesc.text = MFUtils.fromHtml(html)
            }
        } else {
            binding.tvDesc.text = message
        }
    }

    /**
     * The label names the channel currently in use, and idTypeValue moves to the other one. Any
     * other FIOtpType leaves both unchanged.
     */
    private fun updateSendOTPUI(idTypeValues: FIOtpType) {
        when (idTypeValues) {
            is FIOtpType.Mobile -> {
                binding.tvSendOtpViaMobileOrEmail.text = context?.getString(R.string.send_otp_via_Mobile) ?: ""
                idTypeValue = FIOtpType.Email
            }

            is FIOtpType.Email -> {
                binding.tvSendOtpViaMobileOrEmail.text = context?.getString(R.string.send_otp_via_email) ?: ""
                idTypeValue = FIOtpType.Mobile
            }
            else -> {}
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so all of them are removed together with the
     * view.
     */
    private fun observeLiveData() {
        otpListener = sharedViewModelMFCapitalGainOTP.otpListener
        // A null message is ignored. Any other message re-enables resend and hides the loader, and
        // an empty one does nothing more. The invalid-OTP text is shown inline under the cleared
        // field, while other text appears as a snackbar.
        viewModel.snackBarError.observe(viewLifecycleOwner) { message ->
            message?.let {
                binding.tvResend.isEnabled = true
                binding.ilLoader.root.gone()

                dialog?.window?.decorView?.let { decorView ->
                    when {
                        message.isNotEmpty() -> {
                            if (message == getString(R.string.capital_gain_invalid_otp)) {
                                binding.otpView.text?.clear()
                                binding.tvOtpRetry.visible()
                                binding.tvOtpRetry.text = message
                            } else
                                context?.let { Utils.showSnackBar(it, decorView, message) }
                        }
                    }
                }
            }
        }


        viewModel.mfOtp.observe(viewLifecycleOwner) {
            // The observer acts only when contentIfNotHandled yields a value.
            it.contentIfNotHandled?.let {
                binding.tvResend.isEnabled = true
                binding.ilLoader.root.gone()
                viewModel.otpReferenceId = it.otpReferenceId
                // The new message goes into resDescription, which reInitiateView shows. The expiry
                // timer is cancelled first, so the restarted one does not run alongside it.
                resDescription = it.message
                mCountDownTimer?.cancel()
                reInitiateView()
            }
        }
        // Clears any leftover retry text before initiateResendOtp restarts the timers.
        viewModel.resendOtp.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                binding.tvOtpRetry.text = ""
                binding.tvResend.isEnabled = true
                binding.ilLoader.root.gone()
                viewModel.otpReferenceId = it.otpReferenceId
                initiateResendOtp(it.otpReferenceId, it.message)
            }
        }

        viewModel.dismissBottomSheet.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                // Only a true value closes the sheet.
                if (it)
                    dismiss()
            }
        }


        // This value is read directly rather than through contentIfNotHandled. A false result does
        // nothing. A true one notifies the listener only when mfcReferenceId is present, then
        // dismisses either way.
        viewModel.showOTPSuccessBottomSheet.observe(viewLifecycleOwner) { response ->
            if (response.result) {
                response.mfcReferenceId?.let {
                    otpListener?.verifyOtp(response.result, it)
                }
                dismiss()
            }
        }

        viewModel.mfOtpError.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.run {
                // Worked case: with Mobile in use, switching sets idTypeValue to Email. If that
                // request fails, this call shows the email label and sets idTypeValue back to
                // Mobile.
                idTypeValue?.let {
                    updateSendOTPUI(it)
                }
            }
        }

        viewModel.verifyOTPError.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.run {
                // After a verify error the input is cleared, and the resend and expiry lines are
                // hidden. The resend lockout timer is stopped, but the expiry timer is left
                // running.
                binding.otpView.text?.clear()
                binding.tvOtpRetry.text = ""
                binding.tvResend.gone()
                binding.tvOtpExpire.gone()
                mResendTimer?.cancel()
            }
        }

    }


}
