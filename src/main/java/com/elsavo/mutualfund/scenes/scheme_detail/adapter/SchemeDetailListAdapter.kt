/*
 * Shows a list of mutual fund schemes, one row per item, with each row filled from the scheme's
 * name, rating, one-year return and fund-house logo. setList replaces the whole list and redraws
 * it. onBindViewHolder expects every item to be a SectionedScheme.Scheme and hands its MFScheme to
 * the holder's bind.
 */
package com.elsavo.mutualfund.scenes.scheme_detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.IncludeSchemeDetailComparsionRowBinding
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.SectionedScheme
import com.elsavo.mutualfund.utils.MFUtils

class SchemeDetailListAdapter : RecyclerView.Adapter<SchemeDetailListAdapter.SchemeDetailViewHolder>() {
    /**
     * Holds a copy of the last list passed to setList, so later changes to the caller's list do
     * not reach the adapter.
     */
    private var items: MutableList<SectionedScheme> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces all rows at once and redraws the whole list, without row-level diffing or
     * animations.
     */
    fun setList(items: List<SectionedScheme>) {
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SchemeDetailViewHolder, position: Int) {
        // Reads the holder's current absolute position instead of the position argument. Any item
        // that is not a SectionedScheme.Scheme makes the cast below throw a ClassCastException.
        val item = items[holder.absoluteAdapterPosition]
        holder.bind((item as SectionedScheme.Scheme).scheme)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchemeDetailViewHolder {
        val itemBinding = IncludeSchemeDetailComparsionRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SchemeDetailViewHolder(itemBinding)
    }

    inner class SchemeDetailViewHolder(private val itemViewBinding: IncludeSchemeDetailComparsionRowBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        fun bind(scheme: MFScheme) {
            with(itemViewBinding) {
                mfTvSchemeName.text = scheme.name
                // The rating and the return are shown as their plain toString() values, with no
                // formatting or rounding.
                llStarLayout.tvRating.text = scheme.rating.toString()
                tvSchemePercent.text = scheme.oneYearReturns.toString()
                setSchemeImage(scheme.amcCode, ivAmcLogo)
            }
        }

        /**
         * A null amcCode is passed to loadLogo as an empty string, so loadLogo always receives a
         * non-null code.
         */
        private fun setSchemeImage(amcCode: String?, ivAmcLogo: AppCompatImageView) {
            MFUtils.loadLogo(
                ivAmcLogo,
                "https://cdn.example/amc_logo/",
                amcCode.orEmpty()
            )
        }
    }
}
