/*
 * Shows a bottom sheet that asks for a one-time code, compares what the user types with a pin
 * taken from the view model, and reports the outcome through a callback before dismissing itself.
 * Setup in onViewCreated wires the failure observer and the views, then subscribes to the eqOTP
 * LiveData. Each value from eqOTP stores the expected pin, may rewrite the sent-to message and
 * restarts two countdowns: a three-minute expiry label and a thirty-second lock on resend. The
 * pin, both timers and the callback are fragment fields shared by these steps, and the callback
 * only fires if setCallback was called first.
 */
package com.elsavo.equity.scenes.order

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.fiadvisor.R
import com.elsavo.databinding.MfOtpVerifyDialogBinding
import com.elsavo.equity.scenes.cash.ManageCashViewModel
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.getColorCode
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.colorSpan
import com.elsavo.scenes.gone
import com.elsavo.scenes.hideKeyboardWithView
import com.elsavo.scenes.visible
import com.elsavo.utils.Preferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class OtpFragment : BottomSheetDialogFragment() {

    private lateinit var viewModel : ManageCashViewModel
    private var btnVerify: TextView? = null
    private var otpSentTextView: AppCompatTextView? = null
    private var resendTextView: AppCompatTextView? = null
    private var timerTextView: AppCompatTextView? = null
    private var preferences: Preferences? = null
    private var timer: CountDownTimer? = null
    private var mResendTimer: CountDownTimer? = null
    private lateinit var binding: MfOtpVerifyDialogBinding
    /**
     * Receives true only after a matching code and false on close or view-model failure; while
     * null, the outcome is simply dropped.
     */
    private var otpCallback: ((Boolean) -> Unit)? = null
    /**
     * Stays empty until eqOTP emits, and validateOtp uses that emptiness to tell "no code yet"
     * apart from "wrong code".
     */
    private var pin = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { MFUtils.setBottomSheetDisableDragging(dialog) }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.Widget_Theme_BottomSheetDialogTransparent
    }

    private fun cancelTimer() {
        timer?.cancel()
        mResendTimer?.cancel()
    }

    /**
     * An exception from the caller's callback is logged and swallowed so that dismiss() still runs
     * and the sheet never stays open.
     */
    private fun dismissDialog(isSuccess : Boolean) {
        try {
            otpCallback?.invoke(isSuccess)
        } catch (exp: Exception) {
            EquityLogger.logHandledException(exp)
        }
        dismiss()
    }

    fun setCallback(callback: (Boolean) -> Unit) {
        otpCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MfOtpVerifyDialogBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Both timers write to binding on every tick, so they are stopped before the view goes away.
     */
    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = Preferences.getInstance(requireContext())
        // The provider is keyed on this fragment, so the view model shares the fragment's lifetime
        // rather than the activity's.
        viewModel = ViewModelProvider(this)[ManageCashViewModel::class.java]
        initObserver()
        initView()
        // Runs last because its observer touches binding and the loader, which initView and
        // onCreateView have already prepared.
        sendOTP()
    }

    private fun initObserver() {
        // Any failure value shows a snackbar on the dialog's window, hides the loader and closes
        // the sheet with false.
        viewModel.failureLiveData.observe(this) { response ->
            dialog?.window?.decorView?.let { Utils.showSnackBar(requireContext(),it, response.toString()) }
            binding.ilLoader.root.gone()
            dismissDialog(false)
        }
    }

    private fun initView() {

        binding.apply {

            val otpField = this.otpView

            otpSentTextView = this.tvDesc
            timerTextView = this.tvOtpExpire
            resendTextView = this.tvResend
            btnVerify = this.verifyBtn

            btnVerify?.apply {
                text = getString(R.string.eq_verify)
            }

            binding.tvTitleText.text = getString(R.string.otp_auth)

            // Starts disabled, and the text watcher below is the only place in this class that
            // enables it.
            verifyBtn.disable()

            otpField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    var otp = s
                    otp?.apply {
                        var length = this.length
                        // Any edit clears the retry notice.
                        tvOtpRetry.gone()
                        // A complete OTP has six digits
                        if (length > 5){
                            hideKeyboardWithView(binding.root)
                            verifyBtn.enable()
                            verifyBtn.setBackgroundResource(R.drawable.bg_round_corner_selector)
                        } else{
                            // Fewer than six characters keep it disabled, so deleting one digit
                            // from "123456" turns the button off again.
                            verifyBtn.disable()
                            verifyBtn.setBackgroundResource(R.drawable.bg_round_disable_corner_selector)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) { }
            })

            // The 1200 ms debounce passes on only one click inside that window, so a double tap
            // does not validate twice.
            verifyBtn.setOnClickWithDebounce(1200L){ validateOtp() }

            tvResend.setOnClickWithDebounce(1200L){sendOTP()}

            // Timers are cancelled before the false callback so no tick lands on a dismissed
            // sheet.
            close.setOnClickListener {
                cancelTimer()
                dismissDialog(false)
            }
        }
    }

    private fun sendOTP(){
        // With no connection nothing happens: no loader, no message and no timers.
        if (Utils.isInternetConnected(requireContext())){
            binding.ilLoader.root.visible()

            viewModel.eqOTP.observe(this) { otp ->
               binding.ilLoader.root.gone()
               pin = otp.pin
               preferences?.let { pref ->
                   if (otp.mail && pref.username.isNotEmpty() && otp.sms && pref.phoneNumber.isNotEmpty()) {
                       otpSentTextView?.apply {
                           text = String.format(getString(R.string.adhering_2fa), pref.username, pref.phoneNumber)
                       }
                   }
               }
               binding.tvOtpExpire.visible()
               startTimer()
           }
        }
    }

    private fun startTimer() {
        // Cancelling first means a resend restarts both countdowns instead of running a second
        // pair alongside the first.
        cancelTimer()
        var exp_min = 0
        var exp_sec = 0
        context?.let { context ->
            val text_blue = Utils.getHex(context.getColorCode(R.color.colorPrimary))
            val text_red =  Utils.getHex(context.getColorCode(R.color.dark_red))
            val text_green =  Utils.getHex(context.getColorCode(R.color.mf_darkgreen))

            // 3 * 60 * 1000 is 180000 ms, ticking once per second.
            timer = object : CountDownTimer( 3 * 60 * 1000, 1000) {
                override fun onFinish() {
                    // Only the label is hidden when time runs out; pin is left unchanged.
                    binding.tvOtpExpire.gone()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // For example 95000 ms left gives 95 seconds, shown as "01:35" in green with
                    // the minutes label; 45000 gives "00:45" green with seconds; 20000 gives
                    // "00:20" in red.
                    val seconds = millisUntilFinished / 1000
                    exp_min = (seconds / 60).toInt()
                    exp_sec = (seconds % 60).toInt()
                    val mins = exp_min.toString().padStart(2,'0')
                    val secs = exp_sec.toString().padStart(2,'0')
                    val text = "$mins:$secs"
                    val result = when {
                        seconds < 30 -> {
                            getString(R.string.otp_expiresecs,getString(R.string.otp_expire).colorSpan(text_blue),text.colorSpan(text_red),getString(R.string.mf_secs).colorSpan(text_blue))
                        }
                        seconds < 60 -> {
                            getString(R.string.otp_expiresecs,getString(R.string.otp_expire).colorSpan(text_blue),text.colorSpan(text_green),getString(R.string.mf_secs).colorSpan(text_blue))
                        }
                        else -> {
                            getString(R.string.otp_expiresecs,getString(R.string.otp_expire).colorSpan(text_blue),text.colorSpan(text_green),getString(R.string.mf_mins).colorSpan(text_blue))
                        }
                    }
                    binding.tvOtpExpire.text = MFUtils.fromHtml(result)
                }
            }.start()


            // For 30 seconds the resend text shows the countdown in the disabled colour and
            // ignores clicks; onFinish restores the colour, the label and clickability.
            mResendTimer = object : CountDownTimer(30 * 1000, 1000) {
                override fun onFinish() {
                    binding.tvResend.visible()
                    this@OtpFragment.context?.let { binding.tvResend.setTextColor(it.getColorCode(R.color.color_primary)) }
                    binding.tvResend.text = getString(R.string.mf_resend)
                    binding.tvResend.isClickable = true
                }

                override fun onTick(millisUntilFinished: Long) {
                    // The % 60 does not change the value within a 30-second span, so 29000 ms
                    // shows "29".
                    val sec = (millisUntilFinished / 1000) % 60
                    binding.tvResend.text = getString(R.string.mf_resendsecs,sec.toString().padStart(2,'0'))
                    binding.tvResend.isClickable = false
                    this@OtpFragment.context?.let { context -> binding.tvResend.setTextColor(context.getColorCode(R.color.disable)) }
                }
            }.start()
        }
    }

    private fun validateOtp() {
        // The whole field text must equal pin exactly, and an empty pin never matches even against
        // an empty field.
        if (pin.isNotEmpty() && pin == binding.otpView.text.toString()) {
            cancelTimer()
            dismissDialog(true)
        } else {
            // A wrong code and a missing pin get separate toasts, and the sheet stays open either
            // way.
            if (pin.isEmpty())
                Utils.showToast(requireContext(), getString(R.string.no_otp_generated))
            else
                Utils.showToast(requireContext(), getString(R.string.otp_not_matched))
        }
    }

    companion object {
        private const val TAG = "OtpFragment"
    }
}
