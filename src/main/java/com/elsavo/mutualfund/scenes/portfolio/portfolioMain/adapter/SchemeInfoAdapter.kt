/*
 * Shows one row per portfolio with its name, a total scheme count and a nested list of its
 * schemes. Each bind builds a fresh SchemeInfoChildAdapter for the row's schemes and forwards any
 * scheme the child reports to the constructor callBack, so taps from every nested list reach one
 * handler. getPortfolioName turns a portfolio into the name and count shown in the row, and
 * getPortfolioHeaderName exposes the same result by position. The constructor's list is the
 * backing store, and setSchemeInfo empties and refills it in place.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.SchemeInfoHeaderBinding
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model.MFPortfolioSchemeInfoHeaderModel
import com.elsavo.mutualfund.services.model.MFPortfolioSchemeInfo
import com.elsavo.mutualfund.services.network.response.MFPortfolioDashboardSchemes

class SchemeInfoAdapter(
    val items: MutableList<MFPortfolioSchemeInfo>,
    private val callBack: (MFPortfolioDashboardSchemes) -> Unit
) :
    RecyclerView.Adapter<SchemeInfoAdapter.ViewHolder>() {

    /**
     * The two conditions together pass whenever schemes is non-null, so an empty list still yields
     * a model with count 0, and only a null schemes gives null. For example, three schemes give
     * the portfolio name with count 3.
     */
    private fun getPortfolioName(mfPortfolioSchemeInfo: MFPortfolioSchemeInfo): MFPortfolioSchemeInfoHeaderModel? =
        if (mfPortfolioSchemeInfo.schemes.isNullOrEmpty().not()
            || mfPortfolioSchemeInfo.schemes?.size != null
        ) {
            mfPortfolioSchemeInfo.schemes?.size?.let {
                MFPortfolioSchemeInfoHeaderModel(
                    mfPortfolioSchemeInfo.name, it
                )
            }
        } else {
            null
        }

    override fun getItemCount(): Int = items.size

    /**
     * A position outside the list returns null instead of throwing.
     */
    fun getPortfolioHeaderName(position: Int): MFPortfolioSchemeInfoHeaderModel? {
        return if (position in items.indices) {
            getPortfolioName(items[position])
        } else {
            null
        }
    }

    fun setSchemeInfo(schemeList: List<MFPortfolioSchemeInfo>) {
        items.clear()
        items.addAll(schemeList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SchemeInfoHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[holder.absoluteAdapterPosition], holder.itemView.context,holder.absoluteAdapterPosition)
    }

    inner class ViewHolder(private val binding: SchemeInfoHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MFPortfolioSchemeInfo, context: Context, position: Int) {
            with(binding) {
                binding.rvSchemeInfoChild.let { rvSchemeInfoChild ->
                    val schemeList =
                        this@SchemeInfoAdapter.items[absoluteAdapterPosition].schemes
                    // A null or empty scheme list clears the nested adapter, so a recycled row
                    // does not keep showing another portfolio's schemes.
                    if (schemeList.isNullOrEmpty().not()) {
                        rvSchemeInfoChild.adapter =
                            SchemeInfoChildAdapter(schemeList ?: listOf()) {
                                callBack(it)
                            }
                    } else {
                        rvSchemeInfoChild.adapter = null
                    }
                }
                binding.tvStickyPortfolioHeader.text = getPortfolioName(item)?.portfolioName
                binding.tvTotalScheme.apply {
                    // The label is the resource text, then a space, then the count from
                    // getPortfolioName.
                    text =
                        "${this.context.getString(R.string.mf_total_scheme)} ${getPortfolioName(item)?.totalSchemeCount}"
                }
            }
        }
    }
}
