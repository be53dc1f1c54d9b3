/*
 * Shows a list of title/value rows, either as buy/sell order info or as profile details, chosen by
 * isFromOrder. In order mode with brokerage on, the last row asks BrokerageCallBack for charges,
 * fills an expandable breakdown and stores the total in the shared totalBrokerage. In profile mode
 * each row is styled by comparing its title with string resources: a freeze checkbox, a clickable
 * account type, a DDPI status, or a plain row that restores the inflated look saved by the holder.
 * User actions leave through the constructor lambdas, and the host replaces data with setData or
 * refreshes one row with notifyDDPIStatus.
 */
package com.elsavo.equity.scenes.profile

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemBuySellInfoBinding
import com.elsavo.databinding.ItemUserInfoLayoutBinding
import com.elsavo.equity.scenes.common.getColorCode
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setOnClickWithDebounce
import com.elsavo.equity.scenes.model.BottomSheet
import com.elsavo.equity.scenes.model.DDPIStatus
import com.elsavo.equity.scenes.model.EQFinalBrokerageDetails
import com.elsavo.equity.service.model.enumeration.AccountStatus
import com.elsavo.equity.utils.Utils
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.colorSpan
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.Locale

/**
 * This is top-level, so one value is shared by every adapter instance. It is set through
 * setTextColorCode and passed to setColor for order-row values. It stays -1 until something sets
 * it.
 */
var textColor = -1

// Total charges of the most recent brokerage calculation
var totalBrokerage = 0f

/**
 * brokerage and isFromOrder pick the row style and decide whether the last row shows charges. Each
 * lambda is handed to the holder on every bind; for callback, the Int is the adapter position and
 * the Boolean is the checkbox state.
 */
class ProfileInfoRVAdapter(
    private val brokerage: Boolean,
    private val context: Context,
    private var arrList: List<BottomSheet>,
    private val layoutResId: Int,
    private val isFromOrder: Boolean,
    private val listener: BrokerageCallBack?,
    private val callback: (Int, Boolean) -> Unit,
    private val infoClickCallback: () -> Unit,
    private val ddpiCallBack: (String) -> Unit,
    private val activateDDPI: () -> Unit,
    private val accountType: () -> Unit
) : RecyclerView.Adapter<ProfileInfoRVAdapter.ProfileViewHolder>() {

    /**
     * Checks bounds first, so a bad position throws with both numbers in the message, for example
     * position 5 on a list of size 3.
     */
    fun getCurrentItem(position: Int): BottomSheet {
        if (position !in arrList.indices) {
            throw IndexOutOfBoundsException("Position $position is out of bounds for list of size ${arrList.size}")
        }
        return arrList[position]
    }


    /**
     * Returns the index of the first row whose value equals status, or -1 if there is none. Titles
     * are not compared, so an earlier row with the same value text would match first.
     */
    fun getPositionByStatus(status: String): Int {
        return arrList.indexOfFirst { it.value == status }
    }

    /**
     * Rebinds only that row, which reruns bind and, for the DDPI row, handleDDPIStatus.
     */
    fun notifyDDPIStatus(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Replaces the whole list and redraws every row; getCurrentItem and getPositionByStatus then
     * work on the new list.
     */
    fun setData(arrList: List<BottomSheet>) {
        this.arrList = arrList
        notifyDataSetChanged()
    }

    /**
     * Writes the shared top-level value, so it affects every adapter but only rows bound after the
     * call.
     */
    fun setTextColorCode(color: Int) {
        textColor = color
    }

    /**
     * Supplies the charges for the last order row and scrolls the host when the breakdown opens.
     * If calculateCharges returns null, the row shows the data-unavailable state.
     */
    interface BrokerageCallBack {
        fun calculateCharges(): EQFinalBrokerageDetails?
        fun scrollToBottom()
    }

    /**
     * Its field initializers look up tv_value and tv_title, so the inflated layout must contain
     * both, each with ConstraintLayout params, whichever mode isFromOrder picks.
     */
    class ProfileViewHolder(itemView: View, private val isFromOrder: Boolean) : RecyclerView.ViewHolder(itemView) {
        // The title and value as inflated; an ordinary row puts them back, since a recycled view
        // may come from an account type, freeze or DDPI row that changed them
        private val valueColors = itemView.findViewById<TextView>(R.id.tv_value).textColors
        /**
         * The params are copied, so later edits to this view's live params never change the saved
         * original.
         */
        private val valueParams = ConstraintLayout.LayoutParams(itemView.findViewById<View>(R.id.tv_value).layoutParams as ConstraintLayout.LayoutParams)
        private val titleParams = ConstraintLayout.LayoutParams(itemView.findViewById<View>(R.id.tv_title).layoutParams as ConstraintLayout.LayoutParams)
        /**
         * Restored in place of the fixed 14 px end padding that the freeze and account type rows
         * set.
         */
        private val titlePaddingEnd = itemView.findViewById<View>(R.id.tv_title).paddingEnd

        /**
         * Has two paths. Order rows fill the buy/sell binding and, for the last row when brokerage
         * is on, the charges breakdown. Profile rows choose their styling by matching the title
         * against string resources, then apply DDPI status styling if the title is the DDPI one.
         */
        fun bind(
            item: BottomSheet,
            arrList: List<BottomSheet>,
            listener: BrokerageCallBack?,
            brokerage: Boolean,
            callback: (Int, Boolean) -> Unit,
            infoClickCallback: () -> Unit,
            ddpiCallBack: (String) -> Unit,
            activateDDPI: () -> Unit,
            accountType: () -> Unit
        ) {
            // Order mode uses the buy/sell binding and skips every profile-row step below.
            if (isFromOrder) {
                val binding = ItemBuySellInfoBinding.bind(itemView)
                binding.tvTitle.text = item.title
                binding.tvValue.text = item.value
                binding.tvTitle.setColor(R.color.dark_sub_color)
                binding.tvValue.setColor(textColor)
                // Only the last row gets charges, found by bindingAdapterPosition; with 3 items
                // that is position 2.
                if (brokerage && (arrList.size - 1) == bindingAdapterPosition) {
                    // calculateCharges runs again on every bind of this row. A null result, or a
                    // null listener, skips the block and falls through to showDataUnAvailable.
                    listener?.calculateCharges()?.apply {
                        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen._3ssp))
                        binding.tvTitle.setColor(R.color.color_primary)
                        binding.tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.context.resources.getDimension(R.dimen._3ssp))
                        // Each amount goes through the zero-keeping decimal formatter and then the
                        // rupee formatter before it is shown.
                        val totalVal = Utils.getDecimalFormattedNumberStringWithZero(totalCharges.toDouble())
                        val brokerVal = Utils.getDecimalFormattedNumberStringWithZero(brokerageCharges.toDouble())
                        binding.tvBrokerageVal.text = Utils.getRupeeFormattedDecimalString(itemView.context, brokerVal)
                        binding.tvBrokerageVal.setColor(textColor)
                        binding.tvBrokerageVal.text = Utils.getRupeeFormattedDecimalString(itemView.context, brokerVal)
                        val codeVal = Utils.getDecimalFormattedNumberStringWithZero(statutoryLevisCharge.toDouble())
                        binding.tvStatutoryLeviesVal.text = Utils.getRupeeFormattedDecimalString(itemView.context, codeVal)
                        binding.tvStatutoryLeviesVal.setColor(textColor)
                        val stLevsVal = Utils.getDecimalFormattedNumberStringWithZero(otherLevisCharge.toDouble())
                        binding.tvOtherLeviesVal.text = Utils.getRupeeFormattedDecimalString(itemView.context, stLevsVal)
                        binding.tvOtherLeviesVal.setColor(textColor)
                        binding.tvTotalChargesVal.setColor(textColor)
                        binding.tvTotalChargesVal.text = Utils.getRupeeFormattedDecimalString(itemView.context, totalVal)
                        // Stores the total in the shared top-level value, where other code can
                        // read it after this row binds.
                        totalBrokerage = totalCharges
                        binding.ivArrow.visible()
                        binding.tvValue.gone()
                        binding.tvValue.setOnClickWithDebounce {
                            // Toggles the breakdown. A visible breakdown is hidden and the arrow
                            // turns to 360 degrees. A hidden one asks the host to scroll, is
                            // shown, and the arrow turns to 180 degrees.
                            if (binding.cardGroup.visibility == View.VISIBLE) {
                                binding.cardGroup.gone()
                                binding.ivArrow.animate().rotation(360f).start()
                            } else {
                                // listener is known to be non-null here, because this block runs
                                // only on a non-null result of listener?.calculateCharges().
                                listener.scrollToBottom()
                                binding.cardGroup.visible()
                                binding.ivArrow.animate().rotation(180f).start()
                            }
                        }
                        // The arrow runs the same toggle as the value text.
                        binding.ivArrow.setOnClickWithDebounce {
                            if (binding.cardGroup.visibility == View.VISIBLE) {
                                binding.cardGroup.gone()
                                binding.ivArrow.animate().rotation(360f).start()
                            } else {
                                listener.scrollToBottom()
                                binding.cardGroup.visible()
                                binding.ivArrow.animate().rotation(180f).start()
                            }
                        }
                    } ?: showDataUnAvailable(binding, itemView.context)
                    // The disclaimer is built whether or not charges came back. A bold, coloured
                    // label and a gray body, with colours turned to hex, are placed into
                    // disclaimer_txt as HTML and then parsed by fromHtml.
                    val disclaimerText = itemView.context.getString(
                        R.string.disclaimer_txt,
                        "<b>${itemView.context.getString(R.string.disclaimer)}</b>".colorSpan(
                            Utils.getHex(itemView.context.getColorCode(R.color.dark_sub_color))
                        ),
                        itemView.context.getString(R.string.disclaimer_brokerage).colorSpan(
                            Utils.getHex(itemView.context.getColorCode(R.color.dark_gray_color))
                        )
                    )
                    binding.tvDisclaimer.text = MFUtils.fromHtml(disclaimerText)
                    binding.disclaimerGroup.visible()
                }
            } else {
                // Profile mode binds the same item view through the user-info layout.
                val binding = ItemUserInfoLayoutBinding.bind(itemView)
                // Rows are chosen by comparing title text with localized strings, so any title
                // that matches neither string takes the default branch.
                when (item.title) {
                    // Freeze row: a checkbox replaces the value text and is checked when the value
                    // equals the Freeze status value, and the dotted line is anchored under the
                    // checkbox instead of the value.
                    itemView.context.getString(R.string.unfreeze_freeze) -> {
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.root)
                        binding.accounttype.isVisible = false
                        constraintSet.connect(R.id.view_dotted_line, ConstraintSet.TOP, R.id.cb_freeze_unfreeze, ConstraintSet.BOTTOM)
                        constraintSet.applyTo(binding.root)
                        binding.tvValue.isVisible = false
                        binding.ivInfoIcon.isVisible = true
                        binding.cbFreezeUnfreeze.isVisible = true
                        binding.cbFreezeUnfreeze.isChecked = item.value == AccountStatus.Freeze.value
                        (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Clears the title's end-to-start constraint; the default branch puts
                            // the inflated params back.
                            endToStart = View.NO_ID
                        }.also {
                            binding.tvTitle.layoutParams = it
                        }
                        // The 14 is in pixels, since setPadding takes px.
                        binding.tvTitle.setPadding(
                            binding.tvTitle.paddingStart, binding.tvTitle.paddingTop, 14, binding.tvTitle.paddingBottom
                        )
                        binding.ivInfoIcon.setOnClickListener {
                            infoClickCallback.invoke()
                        }
                        binding.cbFreezeUnfreeze.setOnClickListener {
                            // Sends absoluteAdapterPosition and the checkbox state after the click
                            // has already toggled it.
                            callback.invoke(absoluteAdapterPosition, binding.cbFreezeUnfreeze.isChecked)
                        }
                    }
                    // Account type row: the value shows in blue, and both the value and the
                    // accounttype view call accountType.
                    itemView.context.getString(R.string.account_type) -> {
                        binding.tvValue.visibility = View.VISIBLE
                        // A null value shows as empty text, uppercased by the default locale.
                        binding.tvValue.text = item.value?.uppercase(Locale.getDefault()).orEmpty()
                        binding.tvValue.setColor(R.color.eq_new_blue)
                        binding.cbFreezeUnfreeze.isVisible = false
                        binding.ivInfoIcon.isVisible = false
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.root)
                        constraintSet.connect(R.id.view_dotted_line, ConstraintSet.TOP, R.id.tv_value, ConstraintSet.BOTTOM)
                        constraintSet.applyTo(binding.root)
                        binding.accounttype.isVisible = true
                        (binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                            endToStart = View.NO_ID
                        }.also {
                            binding.tvTitle.layoutParams = it
                        }
                        binding.tvTitle.setPadding(
                            binding.tvTitle.paddingStart, binding.tvTitle.paddingTop, 14, binding.tvTitle.paddingBottom
                        )

                        binding.accounttype.isVisible = true
                        binding.accounttype.setOnClickListener {
                           accountType.invoke()
                        }
                        binding.tvValue.setOnClickListener {
                            accountType.invoke()
                        }

                    }
                    else -> {
                        // Default row: undoes everything the freeze, account type and DDPI paths
                        // may have changed on a recycled view, such as visibility, click listener,
                        // text colour, both layout params, title padding, icons and the
                        // dotted-line anchor.
                        binding.accounttype.isVisible = false
                        binding.tvValue.isVisible = true
                        binding.tvValue.text = item.value
                        binding.tvValue.setOnClickListener(null)
                        binding.tvValue.setTextColor(valueColors)
                        // A fresh copy is made each time, so the saved originals are never handed
                        // to a view and edited there.
                        binding.tvValue.layoutParams = ConstraintLayout.LayoutParams(valueParams)
                        binding.tvTitle.layoutParams = ConstraintLayout.LayoutParams(titleParams)
                        binding.tvTitle.setPadding(
                            binding.tvTitle.paddingStart, binding.tvTitle.paddingTop, titlePaddingEnd, binding.tvTitle.paddingBottom
                        )
                        binding.tvInfo.gone()
                        binding.cbFreezeUnfreeze.isVisible = false
                        binding.ivInfoIcon.isVisible = false
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(binding.root)
                        constraintSet.connect(R.id.view_dotted_line, ConstraintSet.TOP, R.id.tv_value, ConstraintSet.BOTTOM)
                        constraintSet.applyTo(binding.root)
                    }
                }

                // Title and value are set again after the branch for every profile row.
                binding.tvTitle.text = item.title
                // Skipped for account type, so the uppercased text set above stays.
                if (item.title != itemView.context.getString(R.string.account_type)) {
                    binding.tvValue.text = item.value
                }
                binding.tvTitle.setColor(R.color.dark_sub_color)

                // A DDPI row has already passed through the default branch, so status styling
                // starts from the inflated look.
                if (item.title == itemView.context.getString(R.string.ddpi_poa)) {
                    // An Activate tap disables the value, and this line enables it again on the
                    // next bind.
                    binding.tvValue.isEnabled = true // Enable click only for DDPI status
                    handleDDPIStatus(
                        binding.tvValue, binding.tvInfo, item.value,
                        ddpiCallBack,
                        activateDDPI
                    )
                }
            }
        }

        /**
         * Maps the status string to text, colour and listeners. A null status, or one matching
         * none of the four, leaves the value as bind set it. Only Inactive makes the value
         * tappable. Inactive, Submitted and Rejected show the info icon, which passes that status
         * name to ddpiCallBack.
         */
        private fun handleDDPIStatus(
            tvValue: TextView,
            tvInfo: AppCompatImageView,
            status: String?,
            ddpiCallBack: (String) -> Unit,
            activateDDPI: () -> Unit
        ) {
            when (status) {
                DDPIStatus.Inactive.statusName -> {
                    updateTextView(tvValue, R.color.eq_new_blue, R.string.activate)
                    tvInfo.visible()
                    tvValue.setOnClickListener {
                        // Disabled before activateDDPI is called, so repeat taps are ignored until
                        // the row is bound again.
                        tvValue.isEnabled = false
                        activateDDPI.invoke()
                    }
                    tvInfo.setOnClickListener {
                        ddpiCallBack(DDPIStatus.Inactive.statusName)
                    }
                }
                // Active sets colour and text directly and keeps the value's inflated width and
                // constraints; the info icon stays hidden from the default branch.
                DDPIStatus.Active.statusName -> {
                    tvValue.setTextColor(itemView.context.getColor(R.color.green_color))
                    tvValue.text = itemView.context.getString(R.string.ddpi_active)
                }
                DDPIStatus.Submitted.statusName -> {
                    updateTextView(tvValue, R.color.dark_gray_color, R.string.submitted)
                    tvInfo.visible()
                    tvInfo.setOnClickListener {
                        ddpiCallBack(DDPIStatus.Submitted.statusName)
                    }
                }
                DDPIStatus.Rejected.statusName -> {
                    updateTextView(tvValue, R.color.eq_orange_color, R.string.rejected)
                    tvInfo.visible()
                    tvInfo.setOnClickListener {
                        ddpiCallBack(DDPIStatus.Rejected.statusName)
                    }
                }
            }
        }

        /**
         * Fallback for the last order row when no charges come back: it shows the value in gray
         * with the unavailable text and hides the expand arrow.
         */
        private fun showDataUnAvailable(binding: ItemBuySellInfoBinding, context: Context) {
            binding.tvValue.visible()
            binding.tvTitle.setColor(R.color.dark_sub_color)
            binding.ivArrow.gone()
            binding.tvValue.setColor(R.color.dark_gray_color)
            binding.tvValue.text = context.getString(R.string.data_unavailable)
        }

        /**
         * Also frees the value's end edge and wraps its width, so the label sizes to its text
         * instead of stretching. The default branch restores the original params on rebind.
         */
        private fun updateTextView(tvValue: TextView, colorResId: Int, textResId: Int) {
            tvValue.setTextColor(itemView.context.getColor(colorResId))
            tvValue.text = itemView.context.getString(textResId)
            (tvValue.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToEnd = View.NO_ID
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }.also {
                tvValue.layoutParams = it
            }
        }
    }

    override fun getItemCount(): Int {
        return arrList.size
    }

    /**
     * Passes the whole list so the holder can tell whether it is the last row.
     */
    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        holder.bind(
            arrList[position], arrList, listener, brokerage,
            callback,
            infoClickCallback,
            ddpiCallBack,
            activateDDPI, accountType
        )
    }

    /**
     * Inflates the layout given to the constructor without attaching it to parent. The holder
     * picks its binding from isFromOrder, so that layout must fit it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater.from(context).inflate(layoutResId, parent, false)
        return ProfileViewHolder(view, isFromOrder)
    }
}
