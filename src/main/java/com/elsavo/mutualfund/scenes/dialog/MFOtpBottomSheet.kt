/*
 * Runs the OTP entry step in a non-draggable bottom sheet: it gets an OTP reference, shows expiry
 * and resend countdowns, reads the code from SMS where possible and reports a successful check to
 * an OtpVerifyListener. Three factories fill the arguments: one for a fresh request (newInstance),
 * one for an OTP the caller already triggered (customInstance), and one for a known reference id
 * with a joint-account flag (nomineeInstance). onViewCreated creates MFOtpViewModel before reading
 * the arguments, since some values go straight into it. validateTrigger then either starts the
 * timer for a known reference, replays a given trigger or asks for a new OTP. From there the view
 * model's LiveData replies drive the flow: a passed check calls the listener and closes the sheet,
 * and a failed trigger closes it and opens MFOtpRetry.
 */
package com.elsavo.mutualfund.scenes.dialog

import android.content.Context

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task
import android.app.Dialog
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.dashboard.mf.redemption.OtpVerifyListener
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.databinding.MfOtpVerifyDialogBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.getColorCode
import com.elsavo.equity.scenes.common.ifNotNull
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.MFOtpVerifyRequest
import com.elsavo.mutualfund.services.OTP
import com.elsavo.mutualfund.services.model.MFOtpRequest
import com.elsavo.mutualfund.services.model.TimerColour
import com.elsavo.mutualfund.services.model.enumeration.FIOtpIDType
import com.elsavo.mutualfund.services.model.enumeration.FIOtpType
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.receiver.SmsBroadcastReceiver
import com.elsavo.scenes.colorSpan
import com.elsavo.scenes.gone
import com.elsavo.scenes.hideKeyboardWithView
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Starts the Play services SMS Retriever, which listens for a single matching message until its
 * timeout. Both listeners take no action, so the caller gets no signal of either outcome.
 */
fun initSmsRetriever(context: Context) {
    val smsRetrieverClient: SmsRetrieverClient = SmsRetriever.getClient(context)
    val task: Task<Void> = smsRetrieverClient.startSmsRetriever()
    task.addOnSuccessListener {
        // Successfully started retriever, ready for incoming messages.
    }
    task.addOnFailureListener { e ->
        // Failure to start retriever, inspect the exception for more details.
        e.localizedMessage
    }
}

class MFOtpBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: MfOtpVerifyDialogBinding
    private lateinit var viewModel: MFOtpViewModel
    /**
     * Set only by nomineeInstance or by a resend reply. When present, verify and resend use it
     * before viewModel.referenceId.
     */
    private var otpReferenceId: String? = null
    private var jointAccount: Boolean = false
    private var otpListener: OtpVerifyListener? = null
    private var mCountDownTimer: CountDownTimer? = null
    private var mResendTimer: CountDownTimer? = null
    /**
     * Registered in initAutoReadFeature during onViewCreated and unregistered in onDestroy.
     */
    private val smsBroadCastReceiver = SmsBroadcastReceiver()

    companion object {
        val TAG: String = MFOtpBottomSheet::class.java.simpleName

        // Companion fields are shared by all instances. getBundleArguments replaces the title,
        // description, id type and id type value only when the key is present, so a value left by
        // an earlier sheet can remain. workflow is always replaced and becomes null when absent.
        private var resTitle: String? = null
        private var resDescription: String? = null
        private var canDismiss: Boolean = false
        private var idType :String? = null
        private var idTypeValue: FIOtpIDType? = null
        private var workflow :String? = null

        fun newInstance(
            resTitle: String,
            resDescription: String,
            canDismiss: Boolean,
            idType : String,
            idTypeValue: FIOtpIDType,
            workflow: String
        ): MFOtpBottomSheet {
            val bottomSheetFragment = MFOtpBottomSheet()
            val bundle = Bundle()
            bundle.putString("keyResTitle", resTitle)
            bundle.putString("keyResDesc", resDescription)
            bundle.putBoolean("keyDismiss", canDismiss)
            bundle.putString("id_type", idType)
            bundle.putParcelable("id_type_value", idTypeValue)
            bundle.putString("workflow", workflow)
            bottomSheetFragment.arguments = bundle
            return bottomSheetFragment
        }

        fun customInstance(
            resTitle: String,
            resDescription: String,
            canDismiss: Boolean,
            referenceId: String,
            message: String,
            triggered: Boolean,
            idType: String,
            idTypeValue: FIOtpIDType,
            workflow: String
        ): MFOtpBottomSheet {
            val fragment = MFOtpBottomSheet()
            val bundle = Bundle()
            bundle.putString("keyResTitle", resTitle)
            bundle.putString("keyResDesc", resDescription)
            bundle.putBoolean("keyDismiss", canDismiss)
            bundle.putString("referenceId", referenceId)
            bundle.putString("message", message)
            bundle.putBoolean("trigger", triggered)
            bundle.putString("id_type", idType)
            bundle.putParcelable("id_type_value", idTypeValue)
            bundle.putString("workflow", workflow)
            fragment.arguments = bundle
            return fragment
        }

        // Supplies no id type, id type value or workflow, so getOtp and the retry sheet depend on
        // the companion values for those.
        fun nomineeInstance(
            resTitle: String,
            resDescription: String,
            canDismiss: Boolean,
            otpId : String,
        jointAccount : Boolean,
        ) : MFOtpBottomSheet {
            val fragment = MFOtpBottomSheet()
            val bundle = Bundle()
            bundle.putString("keyResTitle", resTitle)
            bundle.putString("keyResDesc", resDescription)
            bundle.putBoolean("keyDismiss", canDismiss)
            bundle.putString("otp_reference_id", otpId)
            bundle.putBoolean("joint", jointAccount)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A listener set here before the view is created takes priority, because onViewCreated only
     * looks one up while otpListener is null.
     */
    fun setOtpListener(listener: OtpVerifyListener) {
        this.otpListener = listener
    }

    override fun getTheme(): Int {
        return R.style.Widget_Theme_BottomSheetDialogTransparent
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Dragging is turned off once the dialog is shown, so the sheet can only close through its
        // own controls or, if canDismiss is true, by cancelling.
        dialog.setOnShowListener {
            MFUtils.setBottomSheetDisableDragging(dialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfOtpVerifyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onResume() {
        super.onResume()
    }

    /**
     * Fills the OTP field from an incoming SMS. setText also fires the TextWatcher, so a
     * six-character code passes its length check too.
     */
    private fun autoFillOTP() {
        smsBroadCastReceiver.setSmsBroadcastReceiverListener(object :
            SmsBroadcastReceiver.SmsBroadcastReceiverListener {
            override fun onSuccess(otp: String) {
                binding.otpView.setText(otp)
                binding.verifyBtn.enable()
                autoScrollToTop()
                binding.verifyBtn.setBackgroundResource(R.drawable.bg_round_corner_selector)
            }

            override fun onFailure() {
            }
        })
    }

    private fun autoScrollToTop(){
        binding.apply {
            scrollview.post {
                // Posted so it runs after the pending layout pass. The target y is the scroll
                // view's own bottom coordinate.
                scrollview.smoothScrollTo(0, scrollview.bottom)
            }
        }
    }

    /**
     * Writes into viewModel, so it must run after the view model is created in onViewCreated. If
     * it runs earlier, the lateinit access throws, and the catch logs it and skips every later
     * field.
     */
    private fun getBundleArguments() {
        try {
            // Retrieve arguments passed to the fragment
            arguments?.apply {
                // Retrieve and set the title of the bottom dialog sheet
                getString("keyResTitle")?.let {
                    resTitle = it
                }

                // Retrieve and set the description of the bottom dialog sheet
                getString("keyResDesc")?.let {
                    resDescription = it
                }

                getString("id_type")?.let{
                    idType = it
                }

                getParcelable<FIOtpIDType>("id_type_value")?.let{
                    idTypeValue = it
                }

                workflow = getString("workflow")

                // Retrieve and set whether this dialog is cancellable
                canDismiss = getBoolean("keyDismiss")

                // Retrieve other optional fields only if they are non-null
                getString("message")?.let {
                    viewModel.message = it
                }

                getString("referenceId")?.let {
                    viewModel.referenceId = it
                }
                // getBoolean returns false when the key is absent, so newInstance and
                // nomineeInstance sheets always store trigger false.
                viewModel.trigger = getBoolean("trigger")

                getString("otp_reference_id")?.let{
                    otpReferenceId = it
                }

                // Only nomineeInstance sets this key, so every other sheet reads false.
                jointAccount = getBoolean("joint")

            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e) // Log any exceptions that occur during the retrieval of arguments
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MyApplication.getInstance().analyticsManager.trackScreen(requireActivity(), TAG)
        // Scoped to this fragment, so the view model and its LiveData are kept across
        // configuration changes.
        viewModel = ViewModelProvider(this)[MFOtpViewModel::class.java]
        try {
            // Looks up a listener only when none was set. If the context is FIDashboardActivity it
            // uses the activity, and otherwise the parent fragment. A failed cast or a missing
            // parent is logged, otpListener stays null, and a verified result is then reported to
            // no one.
            context?.let{
                if (otpListener == null) {
                    otpListener = if (it is FIDashboardActivity)
                        it as OtpVerifyListener
                    else {
                        requireParentFragment() as OtpVerifyListener
                    }
                }
            }?: kotlin.run{
                otpListener = requireParentFragment() as OtpVerifyListener
            }
        }catch (e:Exception){
            CrashlyticsUtils.logHandledException(e)
        }
        // Arguments must be read before updateContent and validateTrigger use them. The observers
        // are registered before validateTrigger can send the first request.
        getBundleArguments()
        updateContent()
        observeLiveData()
        validateTrigger()
        binding.otpView.run {
            setAnimationEnable(true)
            setCursorVisible(false)
        }

        // Stays disabled until the field holds more than five characters or an SMS fills it.
        binding.verifyBtn.disable()
        initAutoReadFeature()
        binding.apply {
            otpView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Example: "12345" gives 5 and keeps verify disabled. "123456" gives 6,
                        // which hides the keyboard, enables verify and scrolls. Every edit hides
                        // the inline retry text.
                        val count = it.length
                        tvOtpRetry.gone()
                        if (count > 5) {
                            root.hideKeyboardWithView()
                            verifyBtn.enable()
                            autoScrollToTop()
                            verifyBtn.setBackgroundResource(R.drawable.bg_round_corner_selector)
                        } else {
                            verifyBtn.disable()
                            verifyBtn.setBackgroundResource(R.drawable.bg_round_disable_corner_selector)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            })
            tvResend.setOnClickWithDebounce(1200) {
                // Disabled until a LiveData reply arrives or getOtp finds that no request was
                // sent, so taps cannot stack requests.
                tvResend.isEnabled = false
                // The retriever stops after one message or its timeout, so it is started again.
                initSmsRetriever(requireContext())
                // Sheets with a reference id ask for a resend of that OTP. The others request a
                // fresh one with the stored id type and workflow.
                otpReferenceId?.let {
                    viewModel.getResendOtp(it)
                } ?: getOtp()
            }
            close.setOnClickWithDebounce(1200) {
                dismiss()
            }

            verifyBtn.setOnClickWithDebounce(1200) {
                validateOtp()
            }
        }
    }

    /**
     * The code-reading part needs the retriever started, the receiver registered and its listener
     * set. On API 33 and up the platform overload takes the export flag, and below that
     * ContextCompat does. SEND_PERMISSION limits delivery to senders that hold that permission.
     */
    private fun initAutoReadFeature() {
        initSmsRetriever(requireContext())
        binding.otpView.requestFocus()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.let {
                it.registerReceiver(
                    smsBroadCastReceiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    Context.RECEIVER_EXPORTED
                )
            }
        } else {
            ContextCompat.registerReceiver(
                requireContext(),
                smsBroadCastReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        autoFillOTP()
    }

    private fun observeLiveData() {
        viewModel.run {
            // Any error reply re-enables resend and hides the loader. A message equal to the
            // invalid_otp string clears the field and shows inline, and other non-empty messages
            // show as a snackbar.
            snackBarError.observe(viewLifecycleOwner) { it ->
                it ?: return@observe
                binding.tvResend.isEnabled = true
                binding.ilLoader.root.gone()
                dialog?.window?.decorView?.let { decorView ->
                    if (it.isNotEmpty()) {

                        if (it == getString(R.string.invalid_otp)) {
                            binding.otpView.text?.clear()
                            binding.tvOtpRetry.visible()
                            binding.tvOtpRetry.text = it
                        } else {
                            context?.let { ctx ->
                                Utils.showSnackBar(
                                    ctx,
                                    decorView,
                                    it
                                )
                            }
                        }
                    }
                }
            }

            // A contact-info reply closes this sheet and hands off to ContactBottomSheet.
            contactinfo.observe(viewLifecycleOwner) { it ->
                it ?: return@observe
                binding.tvResend.isEnabled = true
                binding.ilLoader.root.gone()
                showContactInfo()

            }

            mfOtp.observe(viewLifecycleOwner) { it ->
                it ?: return@observe
                binding.tvResend.isEnabled = true
                binding.ilLoader.root.gone()
                // A fresh OTP reply goes through the three-argument validateTrigger, which either
                // starts the timers or opens the retry sheet.
                validateTrigger(it.triggered, it.otpReferenceId, it.message)

            }

            getOtpVerify.observe(viewLifecycleOwner) {
                it ?: return@observe
                // A false result is ignored here, and the verify button stays disabled until the
                // text changes again.
                if (it.result) {
                    dialog?.window?.decorView?.let { view ->
                        context?.let { ctx -> Utils.showSnackBar(ctx, view, it.remarks) }
                    }
                    // Falls back to the view model's reference id when there is no OTP reference id or no listener
                    otpReferenceId?.let { id ->
                        otpListener?.verifyOtp(it.result, id)
                    } ?: run {
                        referenceId?.let { ref ->
                            otpListener?.verifyOtp(it.result, ref)
                        }
                    }

                    // Runs after the listener call, so the listener sees the result while this
                    // sheet still exists.
                    dismiss()
                }
            }

            resendOtp.observe(viewLifecycleOwner) { it ->
                it ?: return@observe
                binding.tvResend.isEnabled = true
                // The new reference replaces the old one, so later verify and resend calls use it.
                otpReferenceId = it.otpReferenceId
                binding.ilLoader.root.gone()
                validateTrigger(it.triggered, it.otpReferenceId, it.message)
            }
        }
    }

    private fun showContactInfo(){
        // Returns early when com.elsavo.utils.Utils.isFinished reports true for the context.
        if (com.elsavo.utils.Utils.isFinished(requireContext())) {
            return
        }
        // Dismissed first, and the contact sheet is shown in parentFragmentManager, so it does not
        // depend on this fragment's child manager.
        dismiss()
        ContactBottomSheet.newInstance(
            getString(R.string.mf_contact_info),
            getString(R.string.mf_investor_mobile),
            true
        ).show(parentFragmentManager, ContactBottomSheet.TAG)
    }

    private fun showOtpRetry(referenceId : String, idType: FIOtpIDType, workflow :String ) {
        if (com.elsavo.utils.Utils.isFinished(requireContext())) {
            return
        }
        MFOtpRetry.newInstance(
            getString(R.string.otp_send_error),
            getString(R.string.otp_technical_error),
            true,
            referenceId,
            idType,
            workflow
        ).show(parentFragmentManager, MFOtpRetry.TAG)
    }

    /**
     * An empty field only shows a snackbar. Otherwise it verifies against otpReferenceId, then
     * viewModel.referenceId, and sends nothing if both are null. The button is disabled in every
     * case.
     */
    private fun validateOtp() {
        val otpTxt = binding.otpView.text.toString()
        if (otpTxt.isEmpty()) {
            dialog?.window?.decorView?.let { decorView ->
                Utils.showSnackBar(
                    requireContext(),
                    decorView,
                    getString(R.string.enter_valid_otp)
                )
            }
        } else {
            otpReferenceId?.let {
                getVerifyOtp(it)
            } ?: kotlin.run {
                viewModel.referenceId?.let {
                    getVerifyOtp(it)
                }
            }
        }
        binding.verifyBtn.disable()
    }

    /**
     * Chooses the start-up path. With an otpReferenceId (the nominee path) the OTP already exists,
     * so it shows the two-step views for joint accounts, starts the timers and renders the
     * description. Without one, a message in the view model means customInstance passed a trigger
     * to replay. Otherwise a new OTP is requested.
     */
    private fun validateTrigger() {
        otpReferenceId?.let {
            if(jointAccount){
                binding.tvTwoStep.visible()
                binding.viewline.visible()
            }else{
                binding.tvTwoStep.gone()
                binding.viewline.gone()
            }
            binding.tvDesc.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            val normalColor = Utils.getHex(requireContext().getColorCode(R.color.nom_dark_grey))
            val timerColor = Utils.getHex(requireContext().getColorCode(R.color.dark_red))
            val activeResendColor = Utils.getHex(requireContext().getColorCode(R.color.mf_darkgreen))
            val disActiveResendColor =
                requireContext().getColor(R.color.science_blue)
            val activeSecsColor = requireContext().getColorCode(R.color.nom_dark_grey)
            val timerColor1 = TimerColour(normalColor, timerColor, activeResendColor, disActiveResendColor, activeSecsColor)
            startTimer(timerColor1)
            resDescription?.let {
                updateMessage(it)
            }
        } ?: kotlin.run {
            viewModel.message?.let {
                getTrigger()
            } ?: run {
                getOtp()
            }
        }
    }

    private fun getOtp() {
        // Set only inside the ifNotNull block, so it stays false when offline or when that block
        // does not run.
        var requested = false
        if (Utils.isInternetConnected(requireContext())) {
            binding.ilLoader.root.visible()
            ifNotNull(idType, idTypeValue, workflow) { type, typeValue, flow ->
                requested = true
                viewModel.getUserOtp(MFOtpRequest(FIOtpType.MobileAndEmail, type, typeValue, flow))
            }
        }
        // With no request sent no observer runs, so resend is turned back on here.
        if (!requested) binding.tvResend.isEnabled = true
    }

    private fun getTrigger() {
        // All three values come from customInstance through getBundleArguments.
        ifNotNull(viewModel.referenceId, viewModel.message, viewModel.trigger) { referenceId, message, triggered ->

            validateTrigger(triggered, referenceId, message)
        }
    }

    private fun getVerifyOtp(referenceId: String) {
        // Only the entered code is filled in, and the first two fields are left null.
        val otp = OTP(null, null, binding.otpView.text.toString())
        viewModel.getVerifyOtp(MFOtpVerifyRequest(otp, referenceId))
    }

    private fun updateContent() {
        binding.apply {
            tvTitleText.text = resTitle
            resDescription?.let {
                tvDesc.text = it
            }
        }
        // Applied after the arguments are read, so canDismiss is current here.
        isCancelable = canDismiss
    }

    private fun updateDescription(message: String) {
        var text = message
        // Only for the equity_tfapin workflow, the message is inserted into the sebi_circular
        // format string before the markup rewrite.
        if(workflow.equals(getString(R.string.equity_tfapin))){
            text = String.format(requireContext().getString(R.string.sebi_circular), message)
        }
                context?.let {
            // Turns the server's otpbold span into bold text in the dark black colour. The mask
            // drops the alpha byte, for example 0xFF1A1A1A gives "#1A1A1A".
            val desc = text.replace(
                    "span class=\"otpbold\"",
                    "b><font color='${
                        String.format(
                            "#%06X",
                            0xFFFFFF and it.getColorCode(R.color.color_dark_black)
                        )
                    }'"
                )
                    .replace("</span>", "</b>")
                binding.tvDesc.text = MFUtils.fromHtml(desc)
            }
    }

    /**
     * Same markup rewrite as updateDescription, without the workflow check. It is used for the
     * description passed into a nominee sheet.
     */
    private fun updateMessage(message: String) {
        context?.let {
            val desc = message.replace(
                "span class=\"otpbold\"",
                "b><font color='${String.format("#%06X", 0xFFFFFF and it.getColorCode(R.color.color_dark_black))}'"
            )
                .replace("</span>", "</b>")
            binding.tvDesc.text = MFUtils.fromHtml(desc)
        }
    }

    private fun validateTrigger(
        trigger: Boolean, otpReferenceId: String, message: String,
    ) {
        // A true trigger clears the field and stores the reference id in the view model, which
        // validateOtp uses when otpReferenceId is null. It also cancels the running expiry timer
        // before starting a new one, so two expiry timers never write to the label at once.
        if (trigger) {
            binding.otpView.text?.clear()
            viewModel.referenceId = otpReferenceId
            updateDescription(message)
            mCountDownTimer?.cancel()
            binding.tvOtpExpire.visible()
            val normalColor = Utils.getHex(requireContext().getColorCode(R.color.colorPrimary))
            val timerColor = Utils.getHex(requireContext().getColorCode(R.color.dark_red))
            val activeResendColor = Utils.getHex(requireContext().getColorCode(R.color.mf_darkgreen))
            val disActiveResendColor =
                requireContext().getColor(R.color.color_primary)
            val activeSecsColor = requireContext().getColorCode(R.color.disable)
            val timerColor1 = TimerColour(normalColor, timerColor, activeResendColor, disActiveResendColor, activeSecsColor)
            startTimer(timerColor1)
        } else {
            // A false trigger closes this sheet and opens MFOtpRetry with the stored id type, id
            // type value and workflow.
            dismiss()
            ifNotNull(idType, idTypeValue, workflow){ type, typeValue, flow -> showOtpRetry(type, typeValue, flow)}
        }
    }

    /**
     * Starts a five-minute expiry countdown and a 30-second resend countdown, both ticking each
     * second. Example expiry ticks: 300000 ms gives 300 s, shown as "05:00" with the minutes
     * label. 45000 ms gives "00:45" in secsColour with the seconds label. 20000 ms uses
     * minSecsColour instead.
     */
    private fun startTimer(
        timerColour: TimerColour
    ) {
        context?.let { context ->
            try {
                mCountDownTimer =
                    object : CountDownTimer(300000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {

                            val seconds = millisUntilFinished / 1000
                            val minutes = seconds / 60
                            val leftseconds = seconds % 60
                            val time = "${
                                minutes.toString().padStart(2, '0')
                            }:${leftseconds.toString().padStart(2, '0')}"

                            val htmlText = when {
                                seconds < 30 -> context.getString(
                                    R.string.otp_expiresecs,
                                    colorSpan(getString(R.string.otp_expire), timerColour.textColour), colorSpan(
                                        time,
                                        timerColour.minSecsColour
                                    ), colorSpan(getString(R.string.mf_secs), timerColour.textColour)
                                )

                                seconds < 60 -> context.getString(
                                    R.string.otp_expiresecs,
                                    colorSpan(getString(R.string.otp_expire), timerColour.textColour), colorSpan(
                                        time,
                                        timerColour.secsColour
                                    ), colorSpan(getString(R.string.mf_secs), timerColour.textColour)
                                )

                                else -> context.getString(
                                    R.string.otp_expiresecs,
                                    colorSpan(getString(R.string.otp_expire), timerColour.textColour), colorSpan(
                                        time,
                                        timerColour.secsColour
                                    ), colorSpan(getString(R.string.mf_mins), timerColour.textColour)
                                )
                            }
                            binding.tvOtpExpire.text = MFUtils.fromHtml(htmlText)
                        }

                        override fun onFinish() {
                            binding.tvOtpExpire.gone()
                        }
                    }
                mCountDownTimer?.start()

                binding.tvResend.visible()
                mResendTimer =
                    object : CountDownTimer(30000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Example: 29400 ms gives 29, shown as "29". The modulo has no effect
                            // within 30 seconds.
                            val seconds = (millisUntilFinished / 1000) % 60
                            binding.tvResend.text = context.getString(R.string.mf_resendsecs, seconds.toString().padStart(2, '0'))
                            // The label is not clickable while the countdown runs and becomes
                            // clickable in onFinish.
                            binding.tvResend.isClickable = false
                            binding.tvResend.setTextColor(timerColour.disResendColour)
                        }

                        override fun onFinish() {
                            binding.tvResend.visible()
                            binding.tvResend.setTextColor(timerColour.resendColour)
                            binding.tvResend.text = context.getString(R.string.mf_resend)
                            binding.tvResend.isClickable = true
                        }
                    }
                mResendTimer?.start()
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }
    }

    override fun onDestroyView() {
        // Timers are cancelled before the view goes away so that their ticks never touch a
        // destroyed binding.
        mCountDownTimer?.cancel()
        mResendTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initAutoReadFeature. It is skipped when the fragment has
        // no context by this point.
        context?.unregisterReceiver(smsBroadCastReceiver)
    }

}
