/*
 * Shows each MFTriggerScheme of one trigger group as a card and passes a tapped card's item to the
 * caller through callback. onCreateViewHolder inflates ItemTriggerChildCardBinding.
 * TriggerChildViewHolder looks up the footer, header and transfer-scheme views once per holder, so
 * bind only sets text, logos and visibility. The holder reads triggerList at
 * absoluteAdapterPosition instead of using the position passed to onBindViewHolder, so triggerList
 * is the state that both the binding and the click handling depend on.
 */
package com.elsavo.mutualfund.scenes.current_sip.adapter.sectionedRVTriggerAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.ItemTriggerChildCardBinding
import com.elsavo.mutualfund.services.model.MFTriggerScheme
import com.elsavo.mutualfund.utils.MFUtils

/**
 * No method in this class calls a notify method, so a caller that changes or replaces triggerList
 * must notify the adapter itself.
 */
class TriggerChildRVAdapter(
    var triggerList: ArrayList<MFTriggerScheme>,
    private val callback: (MFTriggerScheme) -> Unit
) : RecyclerView.Adapter<TriggerChildRVAdapter.TriggerChildViewHolder>() {

    /**
     * An empty triggerList shows no cards at all.
     */
    override fun getItemCount(): Int {
        return triggerList.size
    }

    /**
     * The position argument is not used here because bind looks up its item through
     * absoluteAdapterPosition.
     */
    override fun onBindViewHolder(holder: TriggerChildViewHolder, position: Int) {
        holder.bind()
    }

    /**
     * Passing parent with false gives the card the parent's layout params but lets RecyclerView
     * attach the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TriggerChildViewHolder {
        val itemViewBinding =
            ItemTriggerChildCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return TriggerChildViewHolder(itemViewBinding)
    }

    inner class TriggerChildViewHolder(private val itemViewBinding: ItemTriggerChildCardBinding) :
        RecyclerView.ViewHolder(itemViewBinding.root) {


        //mf trigger footer
        private val tvStartDate = itemViewBinding.includeTriggerFooter.tvStartDateValue
        private val tvEndDate = itemViewBinding.includeTriggerFooter.tvEndDateValue
        private val tvTriggerType = itemViewBinding.includeTriggerFooter.tvTriggerTypeValue
        private val tvTriggerMode = itemViewBinding.includeTriggerFooter.tvTriggerModeValue
        private val tvTriggerAmount = itemViewBinding.includeTriggerFooter.tvTriggerAmountValue

        //mf scheme header
        private val ivSchemeLogo = itemViewBinding.includeSipHeader.ivAmcLogo
        private val tvSourceSchemeName = itemViewBinding.includeSipHeader.mfTvSchemeName
        private val tvSchemeCategory = itemViewBinding.includeSipHeader.tvSchemeCategory

        // mf stp transfer scheme header
        private val tvTargetSchemeName = itemViewBinding.currentStpLayoutContainer.tvSipTransferSchemeName
        /**
         * tvSourceSchemeCategory and ivSourceLogo sit inside currentStpLayoutContainer, so hiding
         * that container's root also hides them.
         */
        private val tvSourceSchemeCategory = itemViewBinding.currentStpLayoutContainer.tvTransferSipSchemeCategory
        private val ivSourceLogo = itemViewBinding.currentStpLayoutContainer.ivSipTransferLogo

        fun bind() {
            with(itemViewBinding) {
                tvStartDate.text = triggerList[absoluteAdapterPosition].startDate
                tvEndDate.text = triggerList[absoluteAdapterPosition].endDate
                // The raw enum value is kept here because the switch test below compares it before
                // it is formatted for display.
                val triggerType =  triggerList[absoluteAdapterPosition].triggerType.value
                tvTriggerType.text = MFUtils.snakeToCapitalizeWords(triggerType)
                tvTriggerMode.text = MFUtils.snakeToCapitalizeWords(triggerList[absoluteAdapterPosition].triggerMode.value)
                // amountFormatted is passed as the format argument of the mf_rupee_amount string
                // resource.
                tvTriggerAmount.text = tvTriggerAmount.context.getString(R.string.mf_rupee_amount,"${triggerList[absoluteAdapterPosition].amountFormatted}")

                //bind scheme details
                tvTargetSchemeName.text = triggerList[absoluteAdapterPosition].schemeName
                tvSchemeCategory.text = triggerList[absoluteAdapterPosition].category
                MFUtils.loadLogo(ivSchemeLogo, "https://mobile-assets.example/amc_logo/", triggerList[absoluteAdapterPosition].amcCode)

                // The comparison is on the raw, case-sensitive value; any type other than "switch"
                // hides the transfer block and puts schemeName in the header.
                if (triggerType == "switch"){
                    //load scheme details
                    tvSourceSchemeName.text = triggerList[absoluteAdapterPosition].sourceScheme?.name
                    tvSourceSchemeCategory.text = triggerList[absoluteAdapterPosition].sourceScheme?.category

                    //load amc logo
                    MFUtils.loadLogo(ivSourceLogo,"https://mobile-assets.example/amc_logo/",triggerList[absoluteAdapterPosition].amcCode)
                    // Visibility is set in both branches because holders are recycled: a card
                    // hidden for a non-switch item must be shown again when it is reused for a
                    // switch item.
                    MFUtils.viewVisible(listOf(tvMfSwitchTo,currentSipDivider1,currentStpLayoutContainer.root,tvSourceSchemeCategory))
                } else {
                    tvSourceSchemeName.text = triggerList[absoluteAdapterPosition].schemeName
                    MFUtils.viewGone(listOf(tvMfSwitchTo,currentSipDivider1,currentStpLayoutContainer.root))
                }
                // The listener is replaced on every bind and reads the position only when tapped,
                // so the callback gets the item at that position at click time.
                root.setOnClickListener {
                    callback.invoke(triggerList[absoluteAdapterPosition])
                }
            }
        }
    }


}
