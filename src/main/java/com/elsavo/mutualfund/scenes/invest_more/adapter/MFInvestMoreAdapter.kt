/*
 * Shows a list of invested schemes in a RecyclerView, one row per holding with goal, scheme,
 * folio, amounts, AMC logo and an add-to-cart icon. Rows come from a private list that
 * updateInvestedSchemes replaces, and getItemCount is overridden to that list rather than to the
 * ListAdapter's own list. Taps call the constructor callback with the scheme, the holding and an
 * action tag, "add_to_cart" or "scheme_detail". The listener decides which cart icon is drawn. The
 * adapter must be attached to a RecyclerView before binding, because row text formatting uses the
 * context captured on attach.
 */
package com.elsavo.mutualfund.scenes.invest_more.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.fiadvisor.R
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.model.MFScheme
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible

class MFInvestMoreAdapter(private val callback: (MFScheme, MFInvestedScheme, String) -> Unit) :
    ListAdapter<MFInvestedScheme, MFInvestMoreAdapter.ViewHolder>(DiffCallback) {
    /**
     * If no listener is set, checkSchemeExist yields null rather than true, so every eligible row
     * shows the basket icon.
     */
    private var mClickListener: InvestMoreAddSchemeListener? = null

    /**
     * Set only in onAttachedToRecyclerView; reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    fun setClickListener(investMoreListener: InvestMoreAddSchemeListener) {
        mClickListener = investMoreListener
    }

    private var items: MutableList<MFInvestedScheme> = ArrayList()
    fun updateInvestedSchemes(items: List<MFInvestedScheme>) {
        // Copies the given list, so later changes to the caller's list do not reach the rows until
        // the next update; notifyDataSetChanged then rebinds every row.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    private fun setCardViewMarginBottom(holder: ViewHolder) {
        val containerParams =
            holder.containerView.layoutParams as ViewGroup.MarginLayoutParams
        // With 5 items, position 4 gets a 100 dp bottom margin and positions 0 to 3 get 0; the
        // else branch resets recycled holders that last showed the final row.
        if (holder.absoluteAdapterPosition == items.size - 1) {
            // Keep custom margin for last item only
            containerParams.bottomMargin = MFUtils.dpToPx(100, holder.containerView.context)
        } else {
            // Set default margin 0 for others
            containerParams.bottomMargin = MFUtils.dpToPx(0, holder.containerView.context)
        }
        // Assigning the params back is what makes the view apply the new margin.
        holder.containerView.layoutParams = containerParams
    }

    /**
     * The ListAdapter consults this only when it diffs lists via submitList; rows updated through
     * updateInvestedSchemes never go through it.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<MFInvestedScheme>() {
        override fun areItemsTheSame(
            oldItem: MFInvestedScheme,
            newItem: MFInvestedScheme
        ): Boolean = oldItem === newItem


        override fun areContentsTheSame(
            oldItem: MFInvestedScheme,
            newItem: MFInvestedScheme
        ): Boolean =
            oldItem.schemeCode == newItem.schemeCode

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val investedSchemes =
            items[holder.absoluteAdapterPosition]
        holder
            .addToCartIcon
            .setOnClickListener { investedSchemes.scheme?.let {
                callback(it, investedSchemes,"add_to_cart" )
                // Rebinding the row lets checkSchemeExist redraw the icon for the new cart state.
                notifyItemChanged(holder.absoluteAdapterPosition)
            } }
        holder.containerView
            .setOnClickListener { investedSchemes.scheme?.let { callback(it, investedSchemes ,"scheme_detail") } }
        // Both views are made visible first because a recycled holder may still have the icon
        // hidden; the code below hides it again when it does not apply.
        MFUtils.viewVisible(listOf(holder.addToCartIcon, holder.schemeCategory))
        holder.bind(investedSchemes)
        setCardViewMarginBottom(holder)
        // When the holding has no scheme, the elvis branch hides the icon.
        investedSchemes.scheme?.run {
            // The icon is shown if either flag is set; for example sip false and oti true still
            // shows it.
            if (sip || oti) {
                // Only an explicit true gives the cart icon; false or null gives the basket icon.
                if (mClickListener?.checkSchemeExist(this, investedSchemes) == true) {
                    holder.addToCartIcon.setImageResource(R.drawable.mf_ic_add_to_cart)
                } else {
                    holder.addToCartIcon.setImageResource(R.drawable.ic_add_to_basket)
                }
                visible(holder.addToCartIcon)
            } else {
                gone(holder.addToCartIcon)
            }
        } ?: gone(holder.addToCartIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mf_invest_more_row, parent, false)
        return ViewHolder(view)
    }


    interface InvestMoreAddSchemeListener {
        /**
         * check if the scheme that is added existed in cart already or not
         */
        fun checkSchemeExist(scheme: MFScheme, mfInvestedScheme: MFInvestedScheme): Boolean?

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val goalName: TextView = itemView.findViewById(R.id.tv_goal_name)
        private val schemeName: TextView = itemView.findViewById(R.id.mf_tv_scheme_name)
        private val schemeLogo: ImageView = itemView.findViewById(R.id.iv_amc_logo)
        val addToCartIcon: ImageView = itemView.findViewById(R.id.iv_add_scheme_indicator)
        val schemeCategory: TextView = itemView.findViewById(R.id.tv_scheme_category)
        private val folioId: TextView = itemView.findViewById(R.id.tv_folio_number_value)
        private val investedAmount: TextView = itemView.findViewById(R.id.tv_invested_value)
        private val minimumInvestment: TextView = itemView.findViewById(R.id.tv_min_investment_value)
        private val currentValue: TextView = itemView.findViewById(R.id.tv_current_value)
        val containerView: ConstraintLayout = itemView.findViewById(R.id.invest_more_container)

        private fun setSchemeImage(amcCode: String) {
            // The logo is fetched by AMC code from a fixed base location through MFUtils.loadLogo.
            MFUtils.loadLogo(
                this.schemeLogo, "https://fimobileapp.s3.ap-south-1.amazonaws.com/amc_logo/", amcCode
            )
        }


        private fun setSchemeTextFields(investedSchemes: MFInvestedScheme){
            val scheme = investedSchemes.scheme

            goalName.text = investedSchemes.goalName
            schemeName.text = investedSchemes.schemeName
            schemeCategory.text = scheme?.subCategory
            folioId.text = investedSchemes.folio
            // Amounts are converted to Double and rupee-formatted; a null amount sets null text,
            // which leaves the field empty.
            investedAmount.text = investedSchemes.investedAmount?.let { Utils.getRupeeFormattedDecimalString(context, it.toDouble()) }
            currentValue.text = investedSchemes.currentAmount?.let { Utils.getRupeeFormattedDecimalString(context, it.toDouble()) }
            minimumInvestment.text = scheme?.additionalInvestmentMinimum?.let { Utils.getRupeeFormattedDecimalString(context,
                it
            ) }
        }

        fun bind(investedSchemes: MFInvestedScheme) {
            this.setSchemeTextFields(investedSchemes)
            investedSchemes.scheme?.amcCode?.let { this.setSchemeImage(amcCode = it) }
            if(investedSchemes.scheme == null){
                // Resource 0 clears the image, so a recycled row without a scheme does not keep
                // the previous holding's logo.
                this.schemeLogo.setImageResource(0)
            }
        }



    }
}
