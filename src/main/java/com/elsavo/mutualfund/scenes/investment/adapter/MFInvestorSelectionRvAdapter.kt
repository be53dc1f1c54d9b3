package com.elsavo.mutualfund.scenes.investment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavo.databinding.ItemSipTypesBinding
import com.elsavo.equity.scenes.common.setFontRegular
import com.elsavo.equity.scenes.common.setFontSemiBold
import com.elsavo.mutualfund.services.model.MFJointInvestor
import com.elsavo.scenes.gone

/**
 * Adapter for a selectable list of joint investors
 */
class MFInvestorSelectionRvAdapter(
    private val context: Context,
    private val list: List<MFJointInvestor>,
    private val callBack: (String) -> Unit,
) : RecyclerView.Adapter<MFInvestorSelectionRvAdapter.BottomSheetViewHolder>() {
    /**
     * Variable to hold the user's selection.
     */
    private var selectedPosition: Int = -1

    /**
     * Returns the total number of items in the list
     */
    override fun getItemCount() = list.size

    /**
     * Method to assign the title and value for each item in the list
     */
    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {
        // This shared row layout's new tag and info views are never used here.
        with(holder) {
            gone(tvNewValue)
            gone(tvInfo)
            gone(rbInfo)
            val item = list[position]
            rbInvestor.text = item.investorName
            // Detach the listener before setting isChecked. Otherwise a recycled holder's old
            // listener fires and changes the selection.
            rbInvestor.setOnCheckedChangeListener(null)
            rbInvestor.isChecked = selectedPosition == position

            if (selectedPosition == position)
                rbInvestor.setFontSemiBold()
            else
                rbInvestor.setFontRegular()

            // Fires on both check and uncheck and reports the investor each time. Only a check
            // refreshes the list, which unchecks the previously selected row.
            rbInvestor.setOnCheckedChangeListener { _, isChecked ->
                selectedPosition = position
                callBack(list[position].investorId)
                if (isChecked) notifyDataSetChanged()
            }
        }
    }

    /**
     * Method to create a view holder from the custom binding class
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BottomSheetViewHolder(
        ItemSipTypesBinding.inflate(LayoutInflater.from(context), parent, false),
    )

    /**
     * Custom view holder layout for each item in the list
     */
    class BottomSheetViewHolder(itemViewBinding: ItemSipTypesBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {
        val rbInvestor: RadioButton = itemViewBinding.rbTitleValue
        val tvNewValue: AppCompatTextView = itemViewBinding.tvNew
        val tvInfo: AppCompatTextView = itemViewBinding.tvSipTypeInfo
        val rbInfo: AppCompatCheckBox = itemViewBinding.rbInfoValue
    }
}
