/*
 * Shows the capital-gain transactions of one selected scheme. It styles the two term labels, sets
 * a header that depends on the report provider, and binds the selected scheme to both the layout
 * and the transaction table. All data comes from a view model shared across the portfolio
 * navigation graph. onCreateView must inflate the binding before calling the helpers, because
 * every one of them reads it.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.view

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.fiadvisor.R
import com.elsavo.databinding.MfCapitalGainTransactionDetailsFragmentBinding
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.CapitalGainReportProvider
import com.elsavo.utils.CrashlyticsUtils

class MFCapitalGainTransactionDetailsFragment :
    Fragment(R.layout.mf_capital_gain_transaction_details_fragment) {

    /**
     * Assigned in onCreateView. Any helper that runs before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MfCapitalGainTransactionDetailsFragmentBinding
    /**
     * Scoped to the portfolio navigation graph, so the selected scheme and the capital-gain data
     * are whatever another screen in that graph has already stored.
     */
    private val viewModel: MFCapitalGainsViewModel by hiltNavGraphViewModels(R.id.portfolio)

    /**
     * Sets lifecycleOwner so the layout's bound values follow the fragment's lifecycle, then
     * styles the short-term and long-term labels the same way.
     */
    private fun addBindingDataToUI() {
        binding.lifecycleOwner = this
        val shortTermLabelText: String = getString((R.string.capital_gains_short_term))
        val tvCgshorttermLabel = binding.tvCgshorttermLabel
        formatCapitalGainWithSpannableString(shortTermLabelText, tvCgshorttermLabel, requireContext())

        val longTermLabelText: String = getString((R.string.capital_gains_long_term))
        val tvCapitalGainLongtermLabel = binding.tvCapitalGainLongtermLabel
        formatCapitalGainWithSpannableString(longTermLabelText, tvCapitalGainLongtermLabel, requireContext())

    }
    /**
     * MfcProduct gets its message with one phrase bolded and coloured black. Any other provider,
     * or data that is still null, falls to the else branch and gets the other message.
     */
    private fun addHeaderText() {
        val tvHeader = binding.tvHeader
        when(viewModel.getMfCapitalGainsData().value?.mfCentralData?.provider){
            CapitalGainReportProvider.MfcProduct -> {
                val mfcProviderText = requireContext().getString(R.string.capital_gain_mfc_provider_msg)
                val index = mfcProviderText.indexOf("AcmeInvest or other platforms")
                // 29 is the length of the highlighted phrase
                val endIndex = index+29
                // indexOf returns -1 when the phrase is absent, for example in a different
                // translation. The check then shows plain text instead of letting setSpan fail on
                // a bad range.
                if (index >= 0 && index < mfcProviderText.length && endIndex <= mfcProviderText.length) {
                    val spannable = SpannableString(mfcProviderText)
                    spannable.setSpan(
                        binding.root.context?.getColor(R.color.Black)?.let {
                            ForegroundColorSpan(
                                it
                            )
                        }, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Both spans cover the same range. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge unstyled.
                    spannable.setSpan(StyleSpan(Typeface.BOLD),index,endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvHeader.text = spannable
                } else{
                    tvHeader.text = tvHeader.context?.getString(R.string.capital_gain_mfc_provider_msg)
                }
            }
            else -> {
                tvHeader.text = tvHeader.context?.getString(R.string.capital_gain_fi_provider_msg)
            }
        }
    }

    private fun formatCapitalGainWithSpannableString(
        string: String,
        view: AppCompatTextView,
        context: Context
    ) {

        try {
            // For "Label (note)" this yields "Label ". A string with no "(" yields the whole
            // string.
            val subString = string.substringBefore("(")
            // Below API 28 the label is set unstyled. On API 28 and above, a null result leaves
            // the view's existing text in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val sb: SpannableString? =
                    MFUtils.getSpannableFont(context, string, subString)
                if (sb != null) {
                    view.text = sb
                }
            } else {
                view.text = string
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the label simply keeps whatever text it had.
            CrashlyticsUtils.logHandledException(e)
        }
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
        // rebinds both the layout variable and the table.
        viewModel.selectedSchemeForCalculationScreen.observe(viewLifecycleOwner) { scheme ->
            binding.schemedata = scheme.content
            binding.tableviewTransaction.setData(scheme.content)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = MfCapitalGainTransactionDetailsFragmentBinding.inflate(inflater, container, false)
        addBindingDataToUI()
        addHeaderText()
        observeData()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Records a screen view every time the view is created, using the class's simple name.
        MFAnalytics.trackScreen(requireActivity(), TAG)
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        /**
         * Computed once, on first access.
         */
        private val TAG by lazy { MFCapitalGainTransactionDetailsFragment::class.java.simpleName }
    }
}
