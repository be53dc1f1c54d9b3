/*
 * Shows the unpledge history of one holding as a full-height bottom sheet, with a symbol header
 * and a list of unpledge details. newInstance packs the pledge record and quantities into
 * arguments, and onCreate unpacks them into fields. onCreateDialog then inflates the binding,
 * sizes and attaches the sheet, and fills the header and list. The binding lives from
 * onCreateDialog until onDestroyView clears it, and onStart expands the sheet.
 */
package com.elsavo.equity.scenes.pledge.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fiadvisor.R
import com.elsavo.databinding.FragmentPledgeHistoryBinding
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.model.Pledge
import com.elsavo.equity.scenes.pledge.adapter.EQUnPledgeInfoRvAdapter
import com.elsavo.equity.utils.EquityLogger
import com.elsavo.equity.utils.Utils
import com.elsavo.scenes.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EQUnPledgeHistoryFragment : BottomSheetDialogFragment() {

    companion object {
        val TAG = EQUnPledgeHistoryFragment::class.java.simpleName
        fun newInstance(
            pledgeObj: Pledge,
            pledgedQuantity: Int,
            holdingsQuantity: Int,
            symbol: String,
            withheldQuantity: Int
        ): EQUnPledgeHistoryFragment {
            val fragment = EQUnPledgeHistoryFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", pledgeObj)
            bundle.putString("symbol", symbol)
            bundle.putInt("pledgedQuantity", pledgedQuantity)
            bundle.putInt("holdingsQuantity", holdingsQuantity)
            // Stored under "withHelpQuantity", the same key onCreate reads, so both must change
            // together.
            bundle.putInt("withHelpQuantity", withheldQuantity)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var unPledgeInfo: Pledge? = null
    private var pledgedQuantity: Int = 0
    private var holdingsQuantity: Int = 0
    private var withheldQuantity: Int = 0
    private var symbol: String = ""
    private var _binding: FragmentPledgeHistoryBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDestroyView, while _binding is null.
     */
    private val binding: FragmentPledgeHistoryBinding get() = _binding!!
    private var mBehavior: BottomSheetBehavior<*>? = null
    override fun getTheme(): Int {
        return R.style.Widget_AppTheme_BottomSheet
    }

    /**
     * Does nothing when no pledge record was passed. The adapter gets the record's date and
     * status, and its rows come from unpledgeDetails.
     */
    private fun setAdapter() {
        unPledgeInfo?.let { info ->
            val adapter = EQUnPledgeInfoRvAdapter(
                info.date,
                info.status
            )
            binding.rvPledges.adapter = adapter
            adapter.submitList(info.unpledgeDetails)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments.let { arguments ->
            if (arguments != null) {
                // An exception here is logged, and any field not yet read keeps its default of 0
                // or an empty symbol.
                try {
                    unPledgeInfo = arguments.getParcelable("data")
                    pledgedQuantity = arguments.getInt("pledgedQuantity")
                    holdingsQuantity = arguments.getInt("holdingsQuantity")
                    withheldQuantity = arguments.getInt("withHelpQuantity")
                    symbol = arguments.getString("symbol", "")
                } catch (e: Exception) {
                    EquityLogger.logHandledException(e)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Inflated in onCreateDialog, not onCreateView, because the content is set straight on the
        // dialog.
        _binding = FragmentPledgeHistoryBinding.inflate(layoutInflater)
        setLayoutParams()
        dialog.setContentView(binding.root)
        // The root only has a parent after setContentView, so this must follow it. The behavior is
        // kept so onStart can expand the sheet.
        mBehavior = BottomSheetBehavior.from((binding.root.parent) as View)
        updateSymbolInfo()
        setAdapter()
        setOnClickListeners()
        mBehavior?.let { Utils.bottomSheetBehaviorCallback(it) }
        return dialog
    }

    private fun setOnClickListeners() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun setLayoutParams() {
        val layoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        // Replaces the MATCH_PARENT height with the screen height so the sheet fills the screen.
        layoutParams.height = Utils.getScreenHeight()
        binding.bottomSheet.layoutParams = layoutParams
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the sheet shows expanded each time the fragment starts.
        mBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun updateSymbolInfo() {
        binding.ilSymbol.run {
            ilSymbol.tvSymbol.text = symbol
            ilSymbol.tvExchange.run {
                text = unPledgeInfo?.exchange
                setColor(Utils.getExchangeTextColor(unPledgeInfo?.exchange))
            }
            ilSymbol.tvHoldings.run {
                // Shows total shares including withheld ones, e.g. 10 held and 2 withheld display
                // as 12 in the decimal format.
                text = Utils.getDecimalFormattedNumberString(holdingsQuantity + withheldQuantity)
                Utils.setDrawable(requireContext(), this, R.drawable.ic_icon_green)
            }
            ilSymbol.run {
                val tvUnpledgeCount = tvUnpledgeCount
                // When nothing is pledged, the divider and count keep their layout defaults.
                if (pledgedQuantity > 0) {
                    viewVerticalLine.visible()
                    tvUnpledgeCount.text = pledgedQuantity.toString()
                    Utils.setDrawable(requireContext(), tvUnpledgeCount, R.drawable.ic_gray_rupee)
                }
            }
            tvTitle.text = getString(R.string.eq_unpledge_info)
        }
    }
}
