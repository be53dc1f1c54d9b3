/*
 * Binds a sectioned list of schemes, made of header rows and scheme card rows, into a RecyclerView
 * whose row behaviour depends on the MFHomeEntry flag. Data enters through setList, which replaces
 * the list, or through updateSchemes, which appends to it. Both notify the RecyclerView, and
 * counts, view types and bound data are all read from the adapter's own items list. When a card
 * binds, its controls are chosen by flag: the selection modes show a radio button, add-to-cart
 * modes show a basket icon, and MFHome shows a narrow card with single-line text. Taps are
 * reported through callback with a string tag, and the fragment given to setClickListener supplies
 * cart state, the selected item and the entry point.
 */
package com.elsavo.mutualfund.scenes.schemesearch.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.fiadvisor.R
import com.elsavo.databinding.MfSchemeSearchHeaderBinding
import com.elsavo.databinding.MfSchemeSearchNewBinding
import com.elsavo.databinding.MfSchemeSearchRowHeaderBinding
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.scenes.schemesearch.view.MFSchemeSearchFragment
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.SectionedScheme
import com.elsavo.mutualfund.services.model.enumeration.MFHomeEntry
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.Utils

/**
 * flag picks the row mode. callback receives the scheme plus an action tag: "add_to_cart",
 * "sip_edit", "stp_edit", "SWITCH" or "scheme_detail". listener receives true whenever a selected
 * row binds in an STP mode.
 */
class MFSchemeSearchAdapter(
    private val flag: MFHomeEntry?, private val callback: (scheme: MFScheme, flag: String) -> Unit,
    private val listener: (reset: Boolean) -> Unit,
) : ListAdapter<SectionedScheme, ViewHolder>(DiffCallback) {
    /**
     * Backing list for every position lookup. setList swaps it for a copy, and updateSchemes
     * appends to it in place.
     */
    private var items = mutableListOf<SectionedScheme>()
    /**
     * Stays null until setClickListener runs. While it is null, every card shows the basket icon
     * and the non-NFO layout.
     */
    private var mClickListener: AddSchemeListener? = null
    private var mSelectedItemListener: MFSelectedItem? = null

    /**
     * The count comes from items rather than from the ListAdapter's own list, so only setList and
     * updateSchemes change what is shown.
     */
    override fun getItemCount(): Int = items.size

    // View types: -1 for section headers, -2 for scheme rows
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so Header and Scheme cover every SectionedScheme. These
        // values must match the cases in onCreateViewHolder.
        return when (items[position]) {
            is SectionedScheme.Header -> -1
            is SectionedScheme.Scheme -> -2
        }
    }

    /**
     * The icon reflects cart membership. A tap reports "add_to_cart" and then rebinds this row, so
     * the icon is chosen again from checkSchemeExist.
     */
    private fun onAddToCartClick(holder: SectionChildViewHolder, scheme: MFScheme) {
        holder.addToCart.setOnClickListener {
            callback.invoke(scheme, "add_to_cart")
            notifyItemChanged(holder.absoluteAdapterPosition)
        }
        // A null answer from checkSchemeExist counts as not in the cart and gives the basket icon,
        // the same as having no listener.
        mClickListener?.let { schemeListener ->
            if (schemeListener.checkSchemeExist(scheme) == true) {
                holder.addToCart.setImageResource(R.drawable.mf_ic_add_to_cart)
            } else
                holder.addToCart.setImageResource(R.drawable.ic_add_to_basket)
        } ?: holder.addToCart.setImageResource(R.drawable.ic_add_to_basket)
    }

    /**
     * Rows are not grouped as radio buttons, so a tap reports the choice and then rebinds every
     * row. Each row then re-reads isChecked by comparing itself to the selected item, which leaves
     * only one row checked.
     */
    private fun onSelectFundClick(
        holder: SectionChildViewHolder,
        scheme: MFScheme,
        flag: String
    ) {
        holder.radioButtonSelect.setOnClickListener {
            callback.invoke(scheme, flag)
            reloadAdapter()
        }
        holder.radioButtonSelect.isChecked =
            mSelectedItemListener?.selectedItem == scheme
        // This runs on every bind of the selected row in STP modes, not only on a tap, so listener
        // can receive true repeatedly while scrolling.
        if (checkSelectedScheme(scheme) && (this.flag == MFHomeEntry.MFStpEdit || this.flag == MFHomeEntry.MFStpCreate)) {
            listener.invoke(true)
        }
    }

    private fun checkSelectedScheme(scheme: MFScheme) =
        mSelectedItemListener?.selectedItem == scheme

    /**
     * Scheme rows are wired per flag. The selection modes and any other non-null flag except
     * MFHome also get the last-row margin. A null flag or MFHome gets neither a control listener
     * nor a margin reset.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is SectionChildViewHolder) {
            val data = items[holder.absoluteAdapterPosition] as SectionedScheme.Scheme
            holder.bind(data.scheme)
            if (flag == MFHomeEntry.MFSipEdit) {
                onSelectFundClick(holder, data.scheme, "sip_edit")
                setCardViewMarginBottom(holder)
            } else if (flag == MFHomeEntry.MFStpEdit || flag == MFHomeEntry.MFStpCreate) {
                onSelectFundClick(holder, data.scheme, "stp_edit")
                setCardViewMarginBottom(holder)
            } else if (flag == MFHomeEntry.Switch) {
                onSelectFundClick(holder, data.scheme, "SWITCH")
                setCardViewMarginBottom(holder)
            } else {
                flag?.let {
                    if (flag != MFHomeEntry.MFHome) {
                        onAddToCartClick(holder, data.scheme)
                        setCardViewMarginBottom(holder)
                    }
                }
            }
            // The card opens details only outside the four selection modes. That covers MFHome,
            // null and the add-to-cart flags.
            holder.containerView.setOnClickListener {
                if (flag != MFHomeEntry.MFSipEdit &&
                    flag != MFHomeEntry.MFStpEdit &&
                    flag != MFHomeEntry.MFStpCreate &&
                    flag != MFHomeEntry.Switch
                )
                    callback(data.scheme, "scheme_detail")
            }
        } else if (holder is SectionHeaderViewHolder) {
            val data = items[holder.absoluteAdapterPosition] as SectionedScheme.Header
            holder.bind(data.typeName.orEmpty())
        }
    }

    /**
     * Recycled cards keep old layout params, so the margin is set in both branches. With 20 items,
     * position 19 gets 100 dp and every other position gets 0.
     */
    private fun setCardViewMarginBottom(holder: SectionChildViewHolder) {
        val params =
            holder.containerView.layoutParams as ViewGroup.MarginLayoutParams
        if (holder.absoluteAdapterPosition == items.size - 1) {
            params.bottomMargin =
                MFUtils.dpToPx(100, context = holder.containerView.context)
        } else {
            params.bottomMargin =
                MFUtils.dpToPx(0, context = holder.containerView.context)
        }
        holder.containerView.layoutParams = params
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type other than the two from getItemViewType throws.
        return when (viewType) {
            -1 -> {
                SectionHeaderViewHolder(
                    MfSchemeSearchHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            -2 -> {
                SectionChildViewHolder(
                    MfSchemeSearchNewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }


    /**
     * Rebinds every visible row. Selection taps rely on this to clear the previously checked radio
     * button.
     */
    fun reloadAdapter() {
        notifyDataSetChanged()
    }

    /**
     * The fragment is stored as both the cart listener and the selected-item source, so it must
     * implement AddSchemeListener and MFSelectedItem.
     */
    fun setClickListener(schemeListener: MFSchemeSearchFragment) {
        mClickListener = schemeListener
        mSelectedItemListener = schemeListener
    }

    inner class SectionHeaderViewHolder(itemViewBinding: MfSchemeSearchHeaderBinding) :
        ViewHolder(itemViewBinding.root) {
        private val textView: TextView = itemViewBinding.sectionHeader
        fun bind(category: String) {
            textView.text = category
        }
    }

    /**
     * Holds direct references to the controls that the adapter rewires on each bind. bind sets
     * sizing before content.
     */
    inner class SectionChildViewHolder(private val itemViewBinding: MfSchemeSearchNewBinding) :
        ViewHolder(itemViewBinding.root) {
        val addToCart: ImageView = itemViewBinding.schemeSearchRowHeader.ivAddSchemeIndicator
        val radioButtonSelect: RadioButton = itemViewBinding.schemeSearchRowHeader.mfSelectFund
        val containerView: CardView = itemViewBinding.schemeCardLayout
        fun bind(scheme: MFScheme) {
            setSchemeLayoutParams(itemView.context)
            setSchemeLayoutView(scheme)
        }

        private fun setTextMaxLines(maxLines: Int) {
            with(itemViewBinding.schemeSearchRowHeader) {
                mfTvSchemeName.maxLines = maxLines
                tvSchemeCategory.maxLines = maxLines
            }
        }

        /**
         * Each branch sets the visibility of both controls and the width, because the holder may
         * be recycled from a row in another mode.
         */
        private fun setSchemeLayoutParams(context: Context) {
            if (this@MFSchemeSearchAdapter.flag == MFHomeEntry.MFHome) {
                addToCart.visibility = View.GONE
                radioButtonSelect.visibility = View.GONE
                itemView.setFISelectFundsWidth(context)
                setTextMaxLines(1)
            } else if (this@MFSchemeSearchAdapter.flag == MFHomeEntry.MFSipEdit || this@MFSchemeSearchAdapter.flag == MFHomeEntry.MFStpEdit || this@MFSchemeSearchAdapter.flag == MFHomeEntry.MFStpCreate || this@MFSchemeSearchAdapter.flag == MFHomeEntry.Switch) {
                addToCart.visibility = View.GONE
                radioButtonSelect.visibility = View.VISIBLE
                itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                setTextMaxLines(2)
            } else {
                // In the add-to-cart branch, the icon is hidden when the scheme supports neither
                // sip nor oti.
                val data =
                    this@MFSchemeSearchAdapter.items[absoluteAdapterPosition] as SectionedScheme.Scheme
                addToCart.apply {
                    visibility = View.VISIBLE
                    if (!data.scheme.sip && !data.scheme.oti)
                        visibility = View.GONE
                }
                radioButtonSelect.visibility = View.GONE
                itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                setTextMaxLines(2)
            }
        }

        /**
         * Width depends on items.size, which counts header rows too. On a 1080 px display with two
         * or more items, the card is 864 px wide. With a single item, it fills the parent.
         */
        private fun View.setFISelectFundsWidth(context: Context) {
            if (this@MFSchemeSearchAdapter.items.size > 1) {
                layoutParams.width = (MFUtils.getDisplayWidth(context) * 0.8).toInt()
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        /**
         * The NFO and regular panels are swapped as a pair, each hiding the other's views, so a
         * recycled card never shows both.
         */
        private fun setSchemeLayoutView(scheme: MFScheme) {
            if (this@MFSchemeSearchAdapter.mClickListener?.entryPoint == MFHomeEntry.Nfo) {
                MFUtils.viewVisible(
                    listOf(
                        itemViewBinding.mfSchemeNfoView.root,
                        itemViewBinding.schemeSearchRowHeader.tvCloseEnded
                    )
                )
                MFUtils.viewGone(
                    listOf(
                        itemViewBinding.mfSchemeView.root,
                        itemViewBinding.schemeSearchRowHeader.ivRecommendedSchemeIndicator
                    )
                )
                setSchemeNFOTextValues(scheme, itemViewBinding)
            } else {
                MFUtils.viewVisible(
                    listOf(
                        itemViewBinding.mfSchemeView.root,
                        itemViewBinding.schemeSearchRowHeader.ivRecommendedSchemeIndicator
                    )
                )
                MFUtils.viewGone(
                    listOf(
                        itemViewBinding.mfSchemeNfoView.root,
                        itemViewBinding.schemeSearchRowHeader.tvCloseEnded
                    )
                )
                setSchemeTextValues(scheme, itemView)
            }
        }

        @SuppressLint("SetTextI18n")
        private fun setSchemeTextValues(
            scheme: MFScheme,
            itemView: View,
        ) {
            with(itemViewBinding.mfSchemeView) {
                tv1YrReturn.text = String.format(
                    itemView.context.getString(R.string.mf_returns_value),
                    scheme.oneYearReturns
                )
                tv3YrReturn.text = String.format(
                    itemView.context.getString(R.string.mf_returns_value),
                    scheme.threeYearReturns
                )
                tv5YrReturn.text = String.format(
                    itemView.context.getString(R.string.mf_returns_value),
                    scheme.fiveYearReturns
                )
                // The rating is shown as an integer with a star only when its integer value is
                // above zero. Otherwise the text is "N/A" and the star is hidden.
                if (scheme.rating.toInt() > 0) {
                    tvRating.text = scheme.rating.toInt().toString()
                    mfStarRating.visible()
                } else {
                    tvRating.text = "N/A"
                    mfStarRating.gone()
                }
                // A null nav makes let return null, so the NAV text is cleared rather than left at
                // a recycled value.
                tvNav.text =
                    scheme.nav?.let { it ->
                        com.elsavo.equity.utils.Utils.getRupeeFormattedDecimalString(
                            tvNav.context,
                            it.toDouble()
                        )
                    }
            }
            setCommonTextInfo(scheme, itemViewBinding)
            setSchemeRecommendedImage(scheme)
        }

        private fun setSchemeRecommendedImage(scheme: MFScheme) {
            val imageView =
                itemViewBinding.schemeSearchRowHeader.ivRecommendedSchemeIndicator
            // The recommended indicator requires both that the scheme is rated and that
            // Utils.isFIAFlavor() returns false.
            if (scheme.rated && !Utils.isFIAFlavor()) {
                imageView.visible()
            } else {
                imageView.gone()
            }
        }
    }

    /**
     * Items are the same only when they are the same instance, and their contents match when their
     * id values are equal.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<SectionedScheme>() {
        override fun areItemsTheSame(
            oldItem: SectionedScheme,
            newItem: SectionedScheme,
        ) = oldItem === newItem

        override fun areContentsTheSame(
            oldItem: SectionedScheme,
            newItem: SectionedScheme,
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }

    /**
     * Shared by the regular and NFO paths. The category is forced visible each time, and the logo
     * is loaded from amcCode.
     */
    private fun setCommonTextInfo(scheme: MFScheme, itemViewBinding: MfSchemeSearchNewBinding) {
        with(itemViewBinding.schemeSearchRowHeader) {
            mfTvSchemeName.text = scheme.name
            tvSchemeCategory.visibility = View.VISIBLE
            tvSchemeCategory.text = scheme.subCategory
        }
        setSchemeImage(scheme.amcCode, itemViewBinding.schemeSearchRowHeader)
    }

    private fun setSchemeImage(amcCode: String,
                               itemViewBinding: MfSchemeSearchRowHeaderBinding) {
        // MFUtils.loadLogo receives the target view, a base path and amcCode, and it performs the
        // load.
        MFUtils.loadLogo(itemViewBinding.ivAmcLogo, "https://mobile-assets.example/amc_logo/", amcCode)
    }

    /**
     * The NFO close date and scheme type label are filled from the scheme, while tenure and
     * maturity always show the not-applicable string.
     */
    private fun setSchemeNFOTextValues(
        scheme: MFScheme,
        itemViewBinding: MfSchemeSearchNewBinding,
    ) {
        itemViewBinding.mfSchemeNfoView.tvNfoCloseDate.text = scheme.closeDate
        itemViewBinding.schemeSearchRowHeader.tvCloseEnded.text = scheme.schemeType?.value
        setCommonTextInfo(scheme, itemViewBinding)
        itemViewBinding.mfSchemeNfoView.tvTenureDate.text =
            itemViewBinding.root.context.getString(R.string.mf_not_applicable)
        itemViewBinding.mfSchemeNfoView.tvMaturityDate.text =
            itemViewBinding.root.context.getString(
                R.string.mf_not_applicable
            )
    }

    /**
     * Copies the incoming list so that later appends in updateSchemes do not alter the caller's
     * list. A full reload follows.
     */
    fun setList(items: List<SectionedScheme>) {
        this.items = items.toMutableList()
        reloadAdapter()
    }

    /**
     * Appends at the old end. With 20 old items and 10 new ones, positions 20 to 29 are inserted.
     * A null list changes nothing.
     */
    fun updateSchemes(schemesList: List<SectionedScheme>?) {
        val position = items.size
        schemesList?.let {
            items.addAll(schemesList)
            notifyItemRangeInserted(position, schemesList.size)
            // The former last row is rebound so that its 100 dp bottom margin drops back to 0 now
            // that it is no longer last.
            if (position > 0) notifyItemChanged(position - 1)
        }
    }

    /**
     * Implemented by the host to report cart membership and the entry point. An entryPoint of Nfo
     * switches every card to the NFO layout.
     */
    interface AddSchemeListener {
        fun checkSchemeExist(scheme: MFScheme): Boolean?

        val entryPoint: MFHomeEntry?
    }
}
