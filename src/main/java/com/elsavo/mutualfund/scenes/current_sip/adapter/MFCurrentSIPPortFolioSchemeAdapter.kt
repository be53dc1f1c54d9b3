/*
 * Lists scheme infos in a RecyclerView, each row showing the scheme name and an AMC logo loaded
 * from a fixed base path plus amcCode. A tap on any row calls callback with true and does not say
 * which scheme was tapped.
 */
package com.elsavo.mutualfund.scenes.current_sip.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elsavo.databinding.IlSchemeHeaderBinding
import com.elsavo.mutualfund.services.model.MFSchemeInfo
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone

class MFCurrentSIPPortFolioSchemeAdapter(
    private var items: List<MFSchemeInfo>,
    val callback: (Boolean)->Unit
) : RecyclerView.Adapter<MFCurrentSIPPortFolioSchemeAdapter.ViewHolder>() {

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is looked up by the holder's absoluteAdapterPosition rather than the position
        // argument.
        val item = items[holder.absoluteAdapterPosition]
        holder.itemViewBinding.run {
            tvSchemeName.text = item.name
            // The STP type indicator is hidden on every row of this list.
            tvStpTypeIndicator.gone()

            ilSchemeHeader.setOnClickListener {
                callback.invoke(true)
            }

            MFUtils.loadLogo(
                ivAmcLogo,
                "https://logos.example/amc_logo/",
                item.amcCode
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            IlSchemeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val itemViewBinding: IlSchemeHeaderBinding) : RecyclerView.ViewHolder(itemViewBinding.root)


}
