/*
 * Shows a bottom sheet that explains how a SIP installment steps up. It has a tappable link that
 * runs a caller-supplied action and then closes the sheet. newInstance packs the dismiss flag and
 * the MFStepupSIP into arguments. onViewCreated reads them through getBundleArguments into
 * companion-level fields that every instance shares, then updateContent formats the message,
 * parses it as HTML and adds the link spans.
 */
package com.elsavo.dashboard.nominee.bottomsheet

import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fiadvisor.R
import com.elsavo.databinding.FragmentStepupsipInstallmentBottomsheetBinding
import com.elsavo.mutualfund.services.network.request.MFStepupSIP
import com.elsavo.utils.CrashlyticsUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class StepUpSipInstallmentBottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentStepupsipInstallmentBottomsheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Must be set through setCallBack before the link can be tapped. Otherwise onClick only
     * closes the sheet.
     */
    private lateinit var callBack: () -> Unit
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * Colours the first occurrence of the how_it_works text in the parsed message and makes it
     * clickable; if that text is absent, the message gets no link.
     */
    private fun addClickableSpan(spannableString: SpannableString) {
        val clickableLinkText = getString(R.string.how_it_works)

        val startIndex = spannableString.toString().indexOf(clickableLinkText)
        // For example, a 12-character link text found at index 28 gives the span 28 to 40;
        // endIndex is only used once the -1 check passes.
        val endIndex = startIndex + clickableLinkText.length

        if (startIndex != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (::callBack.isInitialized) callBack.invoke()
                    // Closes the sheet even if the host state was already saved, where a plain
                    // dismiss would throw.
                    dismissAllowingStateLoss()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link colour applied by super but removes the underline it adds.
                    ds.isUnderlineText = false
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#187AF9")),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    }

    private fun createInstallmentMessage(stepUpSip: MFStepupSIP): String {
        val stepupPercentage = stepUpSip.stepupPercentage
        // "Y" becomes Annually and "HY" becomes Half-yearly; any other value, including null, goes
        // into the format string unchanged.
        val stepupFrequency = when (stepUpSip.stepupFrequency?.value) {
            "Y" -> {
                "Annually"
            }

            "HY" -> {
                "Half-yearly"
            }

            else -> {
                stepUpSip.stepupFrequency?.value
            }
        }
        return getString(R.string.sip_increase_message, stepupPercentage, stepupFrequency)
    }

    private fun createSpannableString(installmentMessage: String): SpannableString {
        // Flags 0 parse the resource markup into styled spans, and SpannableString keeps them
        // while allowing more spans to be set.
        val spannableString = SpannableString(Html.fromHtml(installmentMessage, 0))
        addClickableSpan(spannableString)
        return spannableString
    }

    private fun getBundleArguments() {
        try {
            arguments?.let {
                // getBoolean yields false for a missing key, so a sheet created without
                // newInstance cannot be cancelled.
                canDismiss = it.getBoolean(KEY_DISMISS)
                // API 33 and later use the type-checked overload, and older versions use the
                // deprecated untyped one.
                stepUpSip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(KEY_STEPUP_SIP, MFStepupSIP::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable(KEY_STEPUP_SIP)
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, leaving canDismiss and stepUpSip as an earlier
            // instance last set them.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun updateContent() {
        // When false, back presses and taps outside the sheet do not close it.
        isCancelable = canDismiss
        stepUpSip?.let {
            val installmentMessage = createInstallmentMessage(it)
            updateTextViewWithSpannable(createSpannableString(installmentMessage))
        }
    }

    private fun updateTextViewWithSpannable(spannableString: SpannableString) {
        binding.tvInfo.apply {
            setText(spannableString)
            // Without this movement method the ClickableSpan never receives taps.
            movementMethod = LinkMovementMethod.getInstance()
            isClickable = true
            isFocusable = true
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStepupsipInstallmentBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBundleArguments()
        updateContent()
    }

    /**
     * The lambda is not stored in the arguments, so a fragment the system recreates has no
     * callback until this is called again.
     */
    fun setCallBack(callBack: () -> Unit) {
        this.callBack = callBack
    }

    companion object {
        val TAG: String = StepUpSipInstallmentBottomSheet::class.java.simpleName
        private const val KEY_DISMISS = "keyDismiss"
        private const val KEY_STEPUP_SIP = "keyStepUpSip"
        private var canDismiss = false
        private var stepUpSip: MFStepupSIP? = null

        fun newInstance(canDismiss: Boolean, stepUp: MFStepupSIP): StepUpSipInstallmentBottomSheet {
            val args = Bundle()
            args.putBoolean(KEY_DISMISS, canDismiss)
            args.putParcelable(KEY_STEPUP_SIP, stepUp)
            val fragment = StepUpSipInstallmentBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
