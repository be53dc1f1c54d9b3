/*
 * Lists the schemes of one capital-gains category, binding each MFCapitalGainsSchemes and the
 * shared view model into an item layout and restyling its short-term and long-term labels. setList
 * only stores the list and nothing here calls notify, so the caller must trigger a refresh or set
 * the list before the adapter is attached.
 */
package com.elsavo.mutualfund.scenes.portfolio.captial_gains.adapter

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemCapitalGainDetailsBinding
import com.elsavo.mutualfund.scenes.portfolio.captial_gains.viewmodel.MFCapitalGainsViewModel
import com.elsavo.mutualfund.services.network.response.MFCapitalGainsSchemes
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.utils.CrashlyticsUtils

class MFCapitalGainDetailsAdapter (
    private val viewModel: MFCapitalGainsViewModel,
) :
    RecyclerView.Adapter<MFCapitalGainDetailsAdapter.SchemeDetailsViewHolder>() {

    /**
     * Overwritten on every onCreateViewHolder call, so it holds only the most recently inflated
     * binding; each holder keeps and uses its own.
     */
    private lateinit var binding: ItemCapitalGainDetailsBinding
    private var schemeDataList: List<MFCapitalGainsSchemes>? = null

    inner class SchemeDetailsViewHolder(private val binding: ItemCapitalGainDetailsBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(schemes: MFCapitalGainsSchemes, viewModel: MFCapitalGainsViewModel) {
            binding.schemedata=schemes
            binding.viewmodel=viewModel
            formatCapitalGainWithSpannableString(itemView.context.getString(R.string.capital_gains_short_term), binding.tvCgshorttermLabel, itemView.context)
            formatCapitalGainWithSpannableString(itemView.context.getString(R.string.capital_gains_long_term), binding.tvCapitalGainLongtermLabel, itemView.context)
        }
    }


    /**
     * Applies the same styling as the category row in MFCapitalGainAdapter. The text before the
     * first "(" is passed with the full string to MFUtils.getSpannableFont on Android P and later,
     * plain text is used below P, and exceptions are logged, not thrown.
     */
    private fun formatCapitalGainWithSpannableString(
        string: String,
        view: AppCompatTextView,
        context: Context,
    ) {
        try {
            val stringToFormat: String = string.substringBefore("(")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val textToFormat = MFUtils.getSpannableFont(context,string, stringToFormat)
                if (textToFormat != null) {
                    view.text=textToFormat
                }
            } else {
                view.text=string
            }
        } catch (e: Exception) {
            CrashlyticsUtils.logHandledException(e)
        }
    }

    override fun getItemCount(): Int {
        // A list that was never set counts as zero rows, so nothing shows until setList runs and a
        // refresh follows.
        return schemeDataList?.size ?: 0
    }

    // to pass the data to the adapter
    fun setList(mfPortfolioCapitalGains: List<MFCapitalGainsSchemes>) {
        schemeDataList = mfPortfolioCapitalGains
    }

    override fun onBindViewHolder(holder: SchemeDetailsViewHolder, position: Int) {
        schemeDataList?.get(position)?.let {
            holder.bind(it,viewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchemeDetailsViewHolder {
        binding =
            ItemCapitalGainDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SchemeDetailsViewHolder(binding)
    }


}
