/*
 * Shows the capital gain details list for mutual fund holdings. It uses a view model scoped to the
 * portfolio navigation graph, so its data is shared with the other screens in that graph.
 * onCreateView inflates the binding, attaches the list adapter, binds the view model to the
 * layout, starts observing scheme selection and sets the header text. When a scheme selection
 * event arrives whose transactions are not an empty list, the fragment moves to the transaction
 * details screen.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.view

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.fiadvisor.R
import com.elsavo.databinding.MfCapitalGainDetailsFragmentBinding
import com.elsavo.equity.scenes.common.safeNavigate
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.adapter.MFCapitalGainDetailsAdapter
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.CapitalGainReportProvider

class MFCapitalGainDetailsFragment :
    Fragment(R.layout.mf_capital_gain_details_fragment) {

    private val viewModel: MFCapitalGainsViewModel by hiltNavGraphViewModels(R.id.portfolio)
    private lateinit var binding: MfCapitalGainDetailsFragmentBinding
    /**
     * Created in initRecyclerView with the shared view model.
     */
    private var capitalAdapter: MFCapitalGainDetailsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Every later step reads binding, so inflation must come first.
        binding = MfCapitalGainDetailsFragmentBinding.inflate(inflater, container, false)
        initRecyclerView()
        addBindingDataToUI()
        observeData()
        addHeaderText()
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MFAnalytics.trackScreen(requireActivity(), TAG)
        super.onViewCreated(view, savedInstanceState)
    }
    private fun addBindingDataToUI() {
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewmodel = viewModel
    }
    private fun addHeaderText() {
        val headerText = binding.tvHeader
        // Read once from the current value and not observed, so the header reflects only the data
        // present when the view is created; null data gives the ElsaVo provider message.
        val termsOfUserText = viewModel.getMfCapitalGainsData().value?.mfCentralData?.provider
        // Any other provider, or no data at all, falls through to the ElsaVo provider message.
        if (termsOfUserText == CapitalGainReportProvider.MfcProduct) {
            val text = requireContext().getString(R.string.capital_gain_mfc_provider_msg)
            val targetText = "ElsaVo or other platforms"
            // indexOf returns -1 when the phrase is missing; for example, start -1 gives end -1 +
            // 25 = 24, so the check below fails and the plain message is used.
            val start = text.indexOf(targetText, ignoreCase = false)
            val end = start + targetText.length
            if (start >= 0 && start < text.length && end <= text.length) {
                // Show the platform phrase in bold black
                val spannableString = SpannableString(text)
                spannableString.setSpan(
                    binding.root.context?.let { ForegroundColorSpan(it.getColor(R.color.Black)) }, start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                headerText.text = spannableString
            } else {
                headerText.text = headerText.context?.getString(R.string.capital_gain_mfc_provider_msg)
            }
        } else {
            headerText.text = headerText.context?.getString(R.string.capital_gain_fi_provider_msg)
        }
    }

    private fun initRecyclerView() {
        capitalAdapter = MFCapitalGainDetailsAdapter(viewModel)
        binding.rvCapitalGainDetails.adapter = capitalAdapter
    }

    private fun observeData() {
        viewModel.selectedSchemeForCalculationScreen.observe(
            viewLifecycleOwner,
        ) { event ->
            event.contentIfNotHandled?.let {
                // Null transactions still navigate, since null != true; only an empty list is
                // skipped.
                if (it.transactions?.isEmpty() != true)
                    navigateToCalculations()
            }
        }
    }

    private fun navigateToCalculations() {
        findNavController().safeNavigate(MFCapitalGainDetailsFragmentDirections.actionCapitalgainDetailToTransactionDetails(),
        )
    }

    companion object {
        /**
         * Lazily resolved simple class name, passed as the screen name to analytics.
         */
        private val TAG by lazy { MFCapitalGainDetailsFragment::class.java.simpleName }
    }
}
