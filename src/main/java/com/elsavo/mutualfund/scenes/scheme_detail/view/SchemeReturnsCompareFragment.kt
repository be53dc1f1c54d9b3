/*
 * Lays out two side-by-side return blocks, one for the scheme and one for the scheme it is
 * compared with. Each block has titled rows for investment, CAGR, current value and gain. Only the
 * row titles and the value colours are set here, once, while the view is being created. Both
 * blocks come from the same included layout, so the same child ids appear under each block. The
 * current-value title uses a different string resource in each block.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.fiadvisor.R
import com.elsavo.databinding.SchemeDetailReturnsFragmentBinding
import com.elsavo.equity.scenes.common.setColor

/**
 *  A [Fragment] subclass, displays the returns of a scheme alongside those of the scheme it is compared with.
 */

class SchemeReturnsCompareFragment : Fragment() {
    /**
     * Nullable storage behind viewBinding. It is set in onCreateView before anything reads it.
     */
    private var _viewBinding: SchemeDetailReturnsFragmentBinding? = null
    /**
     * The non-null assertion throws if this is read while _viewBinding is still null, so it may
     * only be used from onCreateView onward.
     */
    private val viewBinding
        get() = _viewBinding!!

    /**
     * getString goes through context, so a detached fragment would give null titles. Here it is
     * only called during onCreateView, while the fragment is attached.
     */
    private fun setTextForViews() {
        viewBinding.ilSchemeDetailReturnsInfo.tvSchemeDetailInvestment.tvSchemeDetailTitle.text =
            context?.getString(R.string.investment)
        viewBinding.ilSchemeDetailReturnsInfo.tvSchemeDetailCagrValue.tvSchemeDetailTitle.text =
            context?.getString(R.string.cagr)
        viewBinding.ilSchemeDetailReturnsInfo.tvSchemeDetailCurrentValue.tvSchemeDetailTitle.text =
            context?.getString(R.string.mf_current_value_)
        viewBinding.ilSchemeDetailReturnsInfo.tvSchemeDetailGain.tvSchemeDetailTitle.text =
            context?.getString(R.string.gain)

        viewBinding.ilSchemeDetailToCompareScheme.tvSchemeDetailInvestment.tvSchemeDetailTitle.text =
            context?.getString(R.string.investment)
        viewBinding.ilSchemeDetailToCompareScheme.tvSchemeDetailCagrValue.tvSchemeDetailTitle.text =
            context?.getString(R.string.cagr)
        // This is current_value, whereas the first block uses mf_current_value_.
        viewBinding.ilSchemeDetailToCompareScheme.tvSchemeDetailCurrentValue.tvSchemeDetailTitle.text =
            context?.getString(R.string.current_value)
        viewBinding.ilSchemeDetailToCompareScheme.tvSchemeDetailGain.tvSchemeDetailTitle.text =
            context?.getString(R.string.gain)

        // The current-value and gain figures in both blocks get the same colour resource, whatever
        // the sign of the numbers shown later.
        viewBinding.ilSchemeDetailReturnsInfo.tvSchemeDetailCurrentValue.tvSchemeDetailValue.setColor(
            R.color.very_light_green
        )
        viewBinding.ilSchemeDetailReturnsInfo.tvSchemeDetailGain.tvSchemeDetailValue.setColor(
            R.color.very_light_green
        )
        viewBinding.ilSchemeDetailToCompareScheme.tvSchemeDetailCurrentValue.tvSchemeDetailValue.setColor(
            R.color.very_light_green
        )
        viewBinding.ilSchemeDetailToCompareScheme.tvSchemeDetailGain.tvSchemeDetailValue.setColor(
            R.color.very_light_green
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = SchemeDetailReturnsFragmentBinding.inflate(
        inflater, container, false
    ).apply { _viewBinding = this }.run {
        setTextForViews()
        root
    }
}
