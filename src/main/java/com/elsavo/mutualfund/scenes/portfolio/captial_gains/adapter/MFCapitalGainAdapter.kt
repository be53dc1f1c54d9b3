/*
 * Shows a capital-gains screen as one RecyclerView of mixed rows: a header, category rows and a
 * footer of disclaimers, each taken from an MFCapitalGainListWrapper subtype. The caller passes in
 * the whole list through updateList. getItemViewType picks a row type from the position alone, and
 * onCreateViewHolder inflates the matching binding. onBindViewHolder binds a row only when the
 * wrapper at that position has the subtype its holder expects. Every holder reads shared state
 * from the one MFCapitalGainsViewModel, and category rows also send clicks to the
 * RvCellClickListener.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.adapter

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.IncludeDisclaimerLayoutBinding
import com.elsavo.databinding.ItemCapitalGainBinding
import com.elsavo.databinding.ItemCapitalGainFooterBinding
import com.elsavo.databinding.ItemCapitalGainHeaderBinding
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.interfaces.RvCellClickListener
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.model.MFCapitalGainListWrapper
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel
import com.elsavo.mutualfund.services.model.enumeration.MFCapitalGainsYearSelection
import com.elsavo.mutualfund.services.network.response.TaxDashboard
import com.elsavo.mutualfund.utils.MFConstants
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.enumeration.CapitalGainReportProvider
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils

/**
 * The listener is stored in listenerCallback and handed to each category row when it is bound; the
 * view model is passed to every holder type.
 */
class MFCapitalGainAdapter (listener: RvCellClickListener, private val viewModel: MFCapitalGainsViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: List<MFCapitalGainListWrapper> = ArrayList()
    private val footerView = MFConstants.FOOTER_VIEW
    private val listView = MFConstants.LIST_VIEW
    private val headerView = MFConstants.HEADER_VIEW
    private val listenerCallback = listener

    override fun getItemCount(): Int {
        return list.size
    }

    // Position 0 is the header, position 3 the footer, everything else a list row
    override fun getItemViewType(position: Int): Int {
        // The row type depends on the position, not on the wrapper stored there, so the list must
        // put its header at index 0 and its footer at index 3 for those rows to appear; a list
        // shorter than four items has no footer slot.
        return when (position) {
            0 -> headerView
            3 -> footerView
            else -> listView
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks both the holder type and the wrapper subtype; when they disagree, for
        // example a MyDataItem at position 3, the holder is left unbound and keeps any content
        // from earlier use.
        if (holder is HeaderViewHolder && list[position] is MFCapitalGainListWrapper.HeaderItem) {
            holder.bind(viewModel)
        } else if (holder is ViewHolder) {
            val wrapper = (list[position] as? MFCapitalGainListWrapper.MyDataItem)
            if (wrapper != null) holder.bind(wrapper.data, listenerCallback, viewModel)
        } else if (holder is FooterViewHolder) {
            val wrapper = (list[position] as? MFCapitalGainListWrapper.FooterItem)
            if (wrapper != null) holder.bind(wrapper, viewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RecyclerView.ViewHolder
        if (viewType == headerView) {
            val viewBinding: ItemCapitalGainHeaderBinding =
                ItemCapitalGainHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            binding = HeaderViewHolder(viewBinding)
        } else if (viewType == listView) {
            val viewBinding: ItemCapitalGainBinding = ItemCapitalGainBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            binding = ViewHolder(viewBinding)
        } else if (viewType == footerView) {
            val viewBinding: ItemCapitalGainFooterBinding =
                ItemCapitalGainFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            binding = FooterViewHolder(viewBinding)
        } else {
            // Reached only for a viewType other than the three constants, which getItemViewType
            // never returns.
            throw ClassCastException("Unknown viewType $viewType")
        }
        return binding
    }

    /**
     * The reference is replaced, not copied, and notifyDataSetChanged rebinds every visible row,
     * so the header and footer refresh even when only one category changed.
     */
    fun updateList(newList: List<MFCapitalGainListWrapper>) {
        list = newList
        notifyDataSetChanged()
    }

    /**
     * Fills the footer container with one inflated disclaimer row per string in FooterItem.data;
     * an empty data list leaves the container empty.
     */
    class FooterViewHolder(private val binding: ItemCapitalGainFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            footerItem: MFCapitalGainListWrapper.FooterItem,
            viewModel: MFCapitalGainsViewModel
        ) {
            binding.llDisclaimer.removeAllViews() // Clear any previous items
            binding.setViewModel(viewModel)
            // Rows are added after the clear above, so rebinding a recycled footer shows each
            // disclaimer once rather than adding more copies.
            for (item in footerItem.data) {
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Inflated without a parent, so the wrap-content params are supplied when the root
                // is added to llDisclaimer.
                val itembinding: IncludeDisclaimerLayoutBinding =
                    IncludeDisclaimerLayoutBinding.inflate(
                        LayoutInflater.from(
                            binding.root.context
                        )
                    )
                itembinding.tvDisclaimer.text = item
                binding.llDisclaimer.addView(itembinding.root, params)
            }
        }
    }

    class HeaderViewHolder(private val binding: ItemCapitalGainHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the header text only when the loaded data comes from the MfcProduct provider; for
         * any other provider, or when no data is loaded, the text view is hidden.
         */
        fun bind(viewModel: MFCapitalGainsViewModel) {
            val data = viewModel.getMfCapitalGainsData().value
            val provider = data?.mfCentralData?.provider
            if (provider == CapitalGainReportProvider.MfcProduct) {
                binding.tvHeaderText.visible()
                // The sentence ends with the current financial year when Current is selected, and
                // with the previous year for any other selection, including null.
                val stringBuild = if (viewModel.getSelectedCGFinancialYear().value == MFCapitalGainsYearSelection.Current) {
                    "${binding.root.context?.getString(R.string.cg_header_mfc_text)} ${MFUtils.getCurrentFinancialYear()}."
                } else "${binding.root.context?.getString(R.string.cg_header_mfc_text)} ${MFUtils.getPreviousFinancialYear()}."
                val platformLine = "ElsaVo or other platforms"
                val boldString = platformLine
                // The phrase is 25 characters long, so if it starts at index 40 the bold black
                // span covers indices 40 to 65, with the end excluded.
                val start = stringBuild.indexOf(boldString)
                val end = start + boldString.length
                // tvHeaderText is set only inside this check, so when the check fails the view
                // keeps the text it showed before.
                if (start < stringBuild.length && end <= stringBuild.length) {
                    // Highlight the platform phrase in bold black
                    val spannable = SpannableString(stringBuild)
                    val context = binding.root.context
                    val colorSpan = context?.let { ForegroundColorSpan(it.getColor(R.color.Black)) }
                    spannable.setSpan(
                        colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.tvHeaderText.text = spannable
                }
            } else {
                binding.tvHeaderText.gone()
            }
        }
    }

    /**
     * Holder for single list item
     */
    class ViewHolder(private val binding: ItemCapitalGainBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Takes the text before the first "(" as the part to style, or the whole string when there
         * is no "("; for "Short Term (STCG)" that part is "Short Term ". On Android P and later,
         * the full string and that part go to MFUtils.getSpannableFont, and a null result leaves
         * the view unchanged. Older versions get the plain string. Any exception is logged and not
         * rethrown.
         */
        private fun formatCapitalGainWithSpannableString(
            string: String,
            view: AppCompatTextView,
            context: Context
        ) {
            try {
                val subString: String = string.substringBefore("(")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val textToFormat = MFUtils.getSpannableFont(context, string, subString)
                    if (textToFormat != null) {
                        view.text = textToFormat
                    }
                } else {
                    view.text = string
                }
            } catch (e: Exception) {
                CrashlyticsUtils.logHandledException(e)
            }
        }

        /**
         * Bind
         *
         * @param item that has to be inflated in list
         * @param listener Click handler
         */
        fun bind(
            item: TaxDashboard,
            listener: RvCellClickListener,
            viewModel: MFCapitalGainsViewModel
        ) {
            binding.setClickListener(listener)
            binding.setViewModel(viewModel)
            // The arrow shows only when the category has at least one scheme.
            binding.showArrow = item.schemes.isNotEmpty()
            binding.mfcapitalgain = item.categoryTax
            // Writes the data-bound values now rather than on the next frame, before the two
            // labels below are set directly.
            binding.executePendingBindings()
            formatCapitalGainWithSpannableString(
                itemView.context.getString(R.string.capital_gains_short_term),
                binding.tvCapitalGainShortText,
                itemView.context
            )
            formatCapitalGainWithSpannableString(
                itemView.context.getString(R.string.capital_gains_long_term),
                binding.tvCapitalGainLongText,
                itemView.context
            )
        }
    }
}
