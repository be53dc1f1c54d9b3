/*
 * Shows a RecyclerView list that mixes Power STP source schemes and target schemes, each drawn as
 * a selectable card with a radio button. Callers load rows and the investment type through
 * updateData, which replaces the list and redraws everything. getItemViewType then maps each row's
 * class, and for source rows the investment type, to one of three layouts that onCreateViewHolder
 * inflates. onBindViewHolder fills the card, gives the last row extra bottom space and sends taps
 * to the constructor callback. It also checks the radio button of the row equal to the selected
 * item of the MFSelectedItem set through setOnClickListener.
 */
package com.elsavo.mutualfund.scenes.power_stp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.MfPowerStpSourceSchemeBinding
import com.elsavo.databinding.MfSchemeSearchRowBinding
import com.elsavo.databinding.MfSchemeSearchRowHeaderBinding
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.scenes.schemesearch.model.MFSelectedItem
import com.elsavo.mutualfund.services.model.MFPowerSTPFromScheme
import com.elsavo.mutualfund.services.model.MFPowerSTPToScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.services.model.enumeration.FIPowerStpInvestment
import com.elsavo.mutualfund.utils.MFUtils

/**
 * The callback receives the tapped row object itself, either an MFPowerSTPFromScheme or an
 * MFPowerSTPToScheme, and runs before the whole list is redrawn.
 */
class MFPowerSTPSelectFundAdapter(
    private val callback: (Any) -> Unit
) : ListAdapter<MFScheme, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * Set in onAttachedToRecyclerView. Source rows for existing investments read it while binding,
     * so binding before the adapter is attached would throw for an uninitialized lateinit.
     */
    private lateinit var context: Context

    /**
     * Rows actually shown: getItemCount, getItemViewType and onBindViewHolder all read this list,
     * not the ListAdapter's submitted list. Only MFPowerSTPFromScheme and MFPowerSTPToScheme
     * entries can be displayed; any other type maps to view type 0, which onCreateViewHolder
     * rejects by throwing.
     */
    private var items: MutableList<Any> =  mutableListOf();
    private var mClickListener: MFSelectedItem? = null
    /**
     * NewInvestment switches source rows to the search-row layout; any other value, including
     * null, uses the existing-investment layout.
     */
    private var powerStpType: FIPowerStpInvestment? = null

    /**
     * A null list leaves the adapter empty. The type is stored before the refresh so that
     * recomputed view types and bindings both see the new value.
     */
    fun updateData(_mfPowerSTPSchemes: List<Any>?, powerStpType: FIPowerStpInvestment?) {
        this.powerStpType = powerStpType
        items.clear()
        if (_mfPowerSTPSchemes != null) {
            items.addAll(_mfPowerSTPSchemes)
        }
        // A full refresh is needed because changing powerStpType can change the view type of every
        // source row, not only the rows whose data changed.
        notifyDataSetChanged()
    }

    // View types: -1 existing source scheme, -3 source scheme for a new investment, -2 target scheme
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is MFPowerSTPFromScheme -> {
                // For example, a source scheme in a NewInvestment flow yields -3 and is drawn with
                // mf_scheme_search_row; otherwise it yields -1 and uses
                // mf_power_stp_source_scheme.
                if (powerStpType == FIPowerStpInvestment.NewInvestment) {
                    -3
                } else {
                    -1
                }
            }

            items[position] is MFPowerSTPToScheme -> {
                -2
            }

            else -> {
                0
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context;
    }

    /**
     * The layout differs by view type, so the bindings are created in bind rather than in the
     * constructor. This only works while powerStpType still matches the type the holder was
     * inflated for.
     */
    inner class PowerStpFromViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Assigned only inside bind. onBindViewHolder calls bind before touching these fields, so
         * reading them any earlier throws.
         */
        lateinit var containerView: CardView;
        lateinit var selectRadioButton: RadioButton;

        fun bind(data: MFPowerSTPFromScheme) {
            if (powerStpType == FIPowerStpInvestment.NewInvestment) {
                val itemViewBinding: MfSchemeSearchRowBinding = MfSchemeSearchRowBinding.bind(this.itemView)
                containerView = itemViewBinding.schemeCardLayout
                selectRadioButton = itemViewBinding.schemeSearchRowHeader.mfSelectFund
                setPowerStpNewInvestment(itemViewBinding, data);
            } else {
                val itemViewBinding: MfPowerStpSourceSchemeBinding = MfPowerStpSourceSchemeBinding.bind(this.itemView)
                containerView = itemViewBinding.fromSourceLayout;
                selectRadioButton = itemViewBinding.schemeSearchRowHeader.mfSelectFund;
                setPowerStpExistingInvestment(itemViewBinding, data)

            }
        }

        private fun setPowerStpNewInvestment(
            newInvestmentViewBinding: MfSchemeSearchRowBinding,
            data: MFPowerSTPFromScheme
        ) {

            newInvestmentViewBinding.schemeSearchRowHeader.mfTvSchemeName.text = data.schemeName;
            newInvestmentViewBinding.schemeSearchRowHeader.tvSchemeCategory.text = data.subCategory;
            // Each return figure is inserted into the mf_returns_value format string from
            // resources.
            newInvestmentViewBinding.mfSchemeView.tv1YrReturn.text = String.format(
                itemView.context.getString(R.string.mf_returns_value),
                data.oneYearReturns)
            newInvestmentViewBinding.mfSchemeView.tv3YrReturn.text = String.format(
                itemView.context.getString(R.string.mf_returns_value),
                data.threeYearReturns)
            newInvestmentViewBinding.mfSchemeView.tv5YrReturn.text = String.format(
                itemView.context.getString(R.string.mf_returns_value),
                data.fiveYearReturns)
            newInvestmentViewBinding.mfSchemeView.tvRating.text = data.ratings.toString()

            setVisibility(newInvestmentViewBinding.schemeSearchRowHeader)
            // The category is shown here, while the existing-investment layout hides it, so each
            // binding sets its visibility explicitly.
            newInvestmentViewBinding.schemeSearchRowHeader.tvSchemeCategory.visibility = View.VISIBLE
            setSchemeImage(data.amcCode, newInvestmentViewBinding.schemeSearchRowHeader);
        }

        private fun setPowerStpExistingInvestment(
            existingInvestmentViewBinding: MfPowerStpSourceSchemeBinding,
            mfPowerSTPFromScheme: MFPowerSTPFromScheme
        ) {
            existingInvestmentViewBinding.schemeSearchRowHeader.mfTvSchemeName.text =
                mfPowerSTPFromScheme.schemeName;
            existingInvestmentViewBinding.powerStpRow1.tvFolioValue.text = mfPowerSTPFromScheme.folio;
            existingInvestmentViewBinding.powerStpRow1.tvPortfolioValue.text = mfPowerSTPFromScheme.goalName;

            // The second row reuses views named for SIP fields: labels for current value and
            // available units, then the rupee-formatted amount and the decimal-formatted units.
            existingInvestmentViewBinding.powerStpRow2.tvSipDate.text = context.getString(R.string.mf_current_value)
            existingInvestmentViewBinding.powerStpRow2.tvSipAmount.text =
                context.getString(R.string.mf_available_units);
            // A null amount or null units leaves the text null, so the field shows nothing instead
            // of failing.
            existingInvestmentViewBinding.powerStpRow2.tvSipMonth.text =
                mfPowerSTPFromScheme.amount?.let {
                    Utils.getRupeeFormattedDecimalString(
                        context, it.toDouble()
                    )
                }
            existingInvestmentViewBinding.powerStpRow2.tvSipAmountInRupee.text =
                mfPowerSTPFromScheme.units?.let { Utils.getDecimalFormattedNumberString(it.toDouble()) }

            setVisibility(existingInvestmentViewBinding.schemeSearchRowHeader)
            existingInvestmentViewBinding.schemeSearchRowHeader.tvSchemeCategory.visibility =
                View.GONE;
            setSchemeImage(mfPowerSTPFromScheme.amcCode, existingInvestmentViewBinding.schemeSearchRowHeader);
        }

    }

    /**
     * Target rows always use mf_scheme_search_row, so the binding is passed in once and the card
     * and radio button are looked up at construction.
     */
    inner class PowerStpToViewHolder(private val itemViewBinding: MfSchemeSearchRowBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {

        val containerView: CardView = itemViewBinding.schemeCardLayout;
        val selectRadioButton: RadioButton = itemViewBinding.schemeSearchRowHeader.mfSelectFund;

        fun bind(data: MFPowerSTPToScheme) {
            setPowerStpToSchemeText(data);
        }

        private fun setPowerStpToSchemeText(mfPowerSTPToScheme: MFPowerSTPToScheme) {
            itemViewBinding.schemeSearchRowHeader.mfTvSchemeName.text = mfPowerSTPToScheme.schemeName;
            itemViewBinding.schemeSearchRowHeader.tvSchemeCategory.text = mfPowerSTPToScheme.subCategory;
            itemViewBinding.mfSchemeView.tv1YrReturn.text = String.format(
                itemView.context.getString(R.string.mf_returns_value),
                mfPowerSTPToScheme.oneYearReturns
            )

            itemViewBinding.mfSchemeView.tv3YrReturn.text = String.format(
                itemView.context.getString(R.string.mf_returns_value),
                mfPowerSTPToScheme.threeYearReturns
            )

            itemViewBinding.mfSchemeView.tv5YrReturn.text = String.format(
                itemView.context.getString(R.string.mf_returns_value),
                mfPowerSTPToScheme.fiveYearReturns
            )

            itemViewBinding.mfSchemeView.tvRating.text = mfPowerSTPToScheme.ratings.toString()

            setVisibility(itemViewBinding.schemeSearchRowHeader)
            itemViewBinding.schemeSearchRowHeader.tvSchemeCategory.visibility = View.VISIBLE;
            setSchemeImage(mfPowerSTPToScheme.amcCode, itemViewBinding.schemeSearchRowHeader);
        }

    }

    private fun setVisibility(itemViewBinding: MfSchemeSearchRowHeaderBinding) {
        // INVISIBLE hides the add-scheme indicator but keeps its space in the header layout.
        itemViewBinding.ivAddSchemeIndicator.visibility = View.INVISIBLE
        MFUtils.viewVisible(listOf(itemViewBinding.mfSelectFund));
    }

    private fun setSchemeImage(amcCode: String?, itemViewBinding: MfSchemeSearchRowHeaderBinding) {
        // A null AMC code is turned into an empty string before it is passed with the base path to
        // MFUtils.loadLogo.
        MFUtils.loadLogo(
            itemViewBinding.ivAmcLogo, "https://assets.example/amc_logo/", amcCode.orEmpty()
        )
    }

    /**
     * Only the last row gets a 100 dp bottom margin; for example, with 5 rows that is the holder
     * at position 4. Every other row is reset to 0 because recycled views keep the margin they
     * were last given. The cast assumes the card's parent uses margin layout params.
     */
    private fun setFromSchemeCardViewMarginBottom(holder: PowerStpFromViewHolder) {
        val param: ViewGroup.MarginLayoutParams =
            holder.containerView.layoutParams as ViewGroup.MarginLayoutParams;
        if (holder.absoluteAdapterPosition == items.size - 1) {
            param.bottomMargin = MFUtils.dpToPx(100, holder.containerView.context);
        } else {
            param.bottomMargin = MFUtils.dpToPx(0, holder.containerView.context);
        }
        // Reassigning layoutParams requests a new layout, so the margin change takes effect.
        holder.containerView.layoutParams = param;
    }

    /**
     * Applies the same last-row rule as for source rows, but to target cards.
     */
    private fun setToSchemeCardViewMarginBottom(holder: PowerStpToViewHolder) {
        val param: ViewGroup.MarginLayoutParams =
            holder.containerView.layoutParams as ViewGroup.MarginLayoutParams;
        if (holder.absoluteAdapterPosition == items.size - 1) {
            param.bottomMargin = MFUtils.dpToPx(100, holder.containerView.context);
        } else {
            param.bottomMargin = MFUtils.dpToPx(0, holder.containerView.context);
        }
        holder.containerView.layoutParams = param;
    }

    override fun getItemCount() = items.size

    /**
     * View types come from getItemViewType. Both -1 and -3 produce a PowerStpFromViewHolder, but
     * with different layouts, which bind tells apart through powerStpType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> {
                PowerStpFromViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.mf_power_stp_source_scheme, parent, false)
                )
            }

            -3 -> {
                PowerStpFromViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.mf_scheme_search_row, parent, false)
                )
            }

            -2 -> {
                val binding = MfSchemeSearchRowBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                );
                PowerStpToViewHolder(binding)
            }

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads the row by the holder's absolute adapter position rather than by the position
        // argument.
        val item = items[holder.absoluteAdapterPosition]
        when (holder) {
            is PowerStpFromViewHolder -> {
                holder.bind(item as MFPowerSTPFromScheme);
                setFromSchemeCardViewMarginBottom(holder);
                // The listener captures this row's object. After the callback, all rows are
                // redrawn so every radio button is rechecked against the current selection.
                holder.containerView.setOnClickListener {
                    callback(item)
                    notifyDataSetChanged()
                }
                // Selection compares with ==, so equals on the scheme class decides which row is
                // checked. With no listener set, no row is checked.
                holder.selectRadioButton.isChecked = mClickListener?.selectedItem == item;
            }

            is PowerStpToViewHolder -> {
                holder.bind(item as MFPowerSTPToScheme)
                setToSchemeCardViewMarginBottom(holder);
                holder.containerView.setOnClickListener {
                    callback(item)
                    notifyDataSetChanged()
                }
                holder.selectRadioButton.isChecked = mClickListener?.selectedItem == item;
            }
        }
    }

    /**
     * The stored MFSelectedItem is only read during binding, so a new value appears after the next
     * refresh.
     */
    fun setOnClickListener(value: MFSelectedItem) {
        mClickListener = value
    }

    /**
     * Serves as the ListAdapter's item callback: rows are the same when they are the same object,
     * and their contents match when their ids are equal.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<MFScheme>() {
        override fun areItemsTheSame(oldItem: MFScheme, newItem: MFScheme) = oldItem === newItem

        override fun areContentsTheSame(oldItem: MFScheme, newItem: MFScheme) = oldItem.id == newItem.id
    }

}
