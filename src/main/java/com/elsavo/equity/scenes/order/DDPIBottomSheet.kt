/*
 * Shows a DDPI status sheet whose title and description come from the fragment arguments set by
 * newInstance. The title is uppercased and matched against DDPIStatus names to pick how the
 * description is rendered. Inactive shows the description as raw text. Rejected and Submitted
 * parse it as HTML and make the telephone string a tappable link to the dialer. Any other status
 * parses it as HTML without a link.
 */
package com.elsavo.equity.scenes.order

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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
import androidx.core.content.ContextCompat
import com.elsavo.utils.CrashlyticsUtils
import com.fiadvisor.R
import com.elsavo.databinding.ActivateDdpiBottomsheetBinding
import com.elsavo.equity.scenes.model.DDPIStatus
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

class DDPIBottomSheet : BottomSheetDialogFragment() {

    private var _binding: ActivateDdpiBottomsheetBinding? = null
    private val binding get() = _binding!!

    companion object {
        val TAG: String = DDPIBottomSheet::class.java.simpleName
    }

    private lateinit var callBack: (isSufficient: Boolean) -> Unit

    /**
     * These keys must match the ones read in getBundleArguments.
     */
    fun newInstance(title: String, desc: String): DDPIBottomSheet {
        val fragment = DDPIBottomSheet()
        val args = Bundle()
        args.putString("keyResTitle", title)
        args.putString("keyResDesc", desc)
        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Widget_AppTheme_BottomSheetDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivateDdpiBottomsheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are applied only after the view exists, because they are written straight
        // into the binding.
        getBundleArguments()
    }

    /**
     * The HTML is parsed first, so the span offsets refer to the rendered text and not to raw
     * tags.
     */
    private fun createSpannableString(installmentMessage: String): SpannableString {
        val sourceString = installmentMessage
        val spanned = Html.fromHtml(sourceString, Html.FROM_HTML_MODE_LEGACY)
        val spannableString = SpannableString(spanned)
        addClickableSpan(spannableString)
        return spannableString
    }

    private fun addClickableSpan(spannableString: SpannableString) {
        val phoneNumber = getString(R.string.telephone)
        val spannedText = spannableString.toString()
        // Only the first occurrence of the number is linked; when it is absent, start is -1 and no
        // span is added.
        val start = spannedText.indexOf(phoneNumber)
        // Example: a number of length 12 found at index 10 spans offsets 10 to 22, end exclusive.
        val end = start + phoneNumber.length

        if (start != -1) {
            // The underline is removed here, and the link colour comes from the
            // ForegroundColorSpan added over the same range.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    redirectDialer(phoneNumber)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Set the color of the clickable span
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.eq_blue)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun getBundleArguments() {
        arguments?.let {
            val title = it.getString("keyResTitle", null)
            val desc = it.getString("keyResDesc", null)

            binding.tvTitle.text = title

            // Matching requires a statusName value to equal the title uppercased with the default
            // locale.
            when (title!!.uppercase(Locale.getDefault())) {
                // Set as a plain string, so any HTML tags in the description appear literally.
                DDPIStatus.Inactive.statusName -> binding.tvDesc.text = desc
                DDPIStatus.Rejected.statusName -> updateTextViewWithSpannable(createSpannableString(desc!!))
                DDPIStatus.Submitted.statusName -> updateTextViewWithSpannable(createSpannableString(desc!!))
                else -> binding.tvDesc.text = Html.fromHtml(desc, Html.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    private fun redirectDialer(Phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // The URI is the R.string.tel prefix followed by the number; ACTION_DIAL opens the dialer
        // without placing the call.
        intent.data = Uri.parse(getString(R.string.tel) + Phone)
        try {
            startActivity(intent)
        } catch (exp: ActivityNotFoundException) {
            // With no app to handle the intent, the exception is logged and the tap does nothing
            // else.
            CrashlyticsUtils.logHandledException(exp)
        }
    }

    private fun updateTextViewWithSpannable(spannableString: SpannableString) {
        binding.tvDesc.text = spannableString
        // LinkMovementMethod is needed for ClickableSpan to receive taps.
        binding.tvDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDesc.isClickable = true
        binding.tvDesc.isFocusable = true
    }

    fun setCallBack(callBack: (isSufficient: Boolean) -> Unit) {
        this.callBack = callBack
    }
}
