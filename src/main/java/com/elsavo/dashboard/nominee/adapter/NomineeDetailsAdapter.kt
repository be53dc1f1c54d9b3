/*
 * Shows a nominee list in a RecyclerView, optionally preceded by a single header card that
 * summarises the existing nominee record: fund house, folio, declaration type and nominee count.
 * The header is kept outside the ListAdapter's list, so when it is set the item count grows by one
 * and every nominee row shifts down one position. setData supplies the list and header, and
 * setIdentityTypeLookUp supplies the table that turns identity-type codes into display text.
 * Detail rows show "-" for missing or blank fields.
 */
package com.elsavo.dashboard.nominee.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.databinding.IncludeFundHouseDetailsCardBinding
import com.elsavo.databinding.ItemNomineeDetailsBinding
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.network.response.ExistingNominee
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import java.util.Locale

class NomineeDetailsAdapter(
    private var guardianLookUp: List<MFLookUpValues>
) : ListAdapter<Nominee, RecyclerView.ViewHolder>(DiffCallback) {
    /**
     * Held apart from the differ's list; once set, it occupies position 0 and offsets every
     * nominee row by one.
     */
    private var headerItem: ExistingNominee? = null
    /**
     * Empty until setIdentityTypeLookUp is called, so until then getIdentityType returns "" for
     * every code.
     */
    private var identityType: List<FICommonLookupValue> = emptyList()

    /**
     * Both checks use equality, so an edited nominee is treated as a removal plus an insertion
     * rather than an in-place change.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<Nominee>() {
        private const val VIEW_TYPE_HEADER_VALUE = -1
        private const val VIEW_TYPE_VALUE_ITEM = -2

        override fun areItemsTheSame(oldItem: Nominee, newItem: Nominee): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Nominee, newItem: Nominee): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Returns the value of the first lookup entry whose name matches. With no match it returns "",
     * which the row still formats together with the identity number instead of showing "-".
     */
    fun getIdentityType(identityTypeValue: String): String {
        return identityType.find { it.name == identityTypeValue }?.value ?: ""
    }

    override fun getItemCount(): Int {
        // For example, three nominees with a header set gives four rows.
        return super.getItemCount() + if (headerItem != null) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                // Position 0 is the header only while headerItem is set. Otherwise it is the first
                // nominee.
                if (headerItem != null) VIEW_TYPE_HEADER_VALUE else VIEW_TYPE_VALUE_ITEM
            }

            else -> VIEW_TYPE_VALUE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionNomineeHeaderViewHolder -> {
                if (headerItem != null) {
                    holder.bind(headerItem!!)
                }
            }

            is SectionNomineeDetailViewHolder -> {
                // Converts the adapter position to a list index. With a header, position 1 maps to
                // nominee 0.
                val item = if (headerItem != null) {
                    getItem(position - 1)
                } else {
                    getItem(position)
                }
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        when (viewType) {
            VIEW_TYPE_HEADER_VALUE -> {
                val binding = IncludeFundHouseDetailsCardBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return SectionNomineeHeaderViewHolder(binding)
            }

            VIEW_TYPE_VALUE_ITEM -> {
                val binding = ItemNomineeDetailsBinding.inflate(layoutInflater, parent, false)
                return SectionNomineeDetailViewHolder(binding)
            }

            else -> {
                // getItemViewType only returns the two constants above, so this branch is reached
                // only by an unexpected value.
                throw IllegalArgumentException("Unknown viewType $viewType")
            }
        }
    }

    fun setData(nominees: List<Nominee>?, data: ExistingNominee?) {
        // The differ's row updates do not count the header slot, so all rows are rebound once
        // the new list is committed.
        nominees?.let { this.submitList(it) { notifyDataSetChanged() } }
        // A null header leaves any previously set header in place. setData therefore cannot remove
        // the header.
        if (data != null) {
            this.headerItem = data
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike the identity lookup, this does not notify the adapter, so rows already on screen are
     * not rebound.
     */
    fun setGuardianLookUp(lookUp: List<MFLookUpValues>) {
        this.guardianLookUp = lookUp
    }

    fun setIdentityTypeLookUp(lookUp: List<FICommonLookupValue>) {
        this.identityType = lookUp
        // Rebinds every row so that identity text already shown picks up the new names.
        this.notifyDataSetChanged()
    }

    inner class SectionNomineeHeaderViewHolder(private val binding: IncludeFundHouseDetailsCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ExistingNominee) {
            binding.apply {
                tvFundHouseValue.text = item.mf?.amc
                tvFolioNumberValue.text = item.mf?.folio
                tvDetailsNomineeDeclarationValue.text =
                    item.declarationType.displayValue

                binding.apply {
                    // The label is singular for 0 and 1 and plural otherwise. A count of 0 shows
                    // "-" instead of a number.
                    when (item.totalNomineeCount) {
                        0 -> {
                            tvNoOfNominee.text = "No Of Nominee"
                            tvNoOfNomineeValue.text = "-"
                        }

                        1 -> {
                            tvNoOfNominee.text = "No Of Nominee"
                            val formattedCount =
                                String.format(Locale.getDefault(), "%,d", item.totalNomineeCount)
                            tvNoOfNomineeValue.text = formattedCount
                        }

                        else -> {
                            tvNoOfNominee.text = "No Of Nominees"
                            val formattedCount =
                                String.format(Locale.getDefault(), "%,d", item.totalNomineeCount)
                            tvNoOfNomineeValue.text = formattedCount
                        }
                    }

                }
            }
        }
    }

    inner class SectionNomineeDetailViewHolder(private val binding: ItemNomineeDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Nominee) {
            binding.apply {
                nomineeName.text = item.firstName
                tvRelationshipValue.text = item.relationship
                tvNomineeMobileValue.text = item.mobile?.takeIf { it.isNotBlank() } ?: "-"
                tvEmailValue.text = item.email?.takeIf { it.isNotBlank() } ?: "-"

                tvIdentityNumberValue.apply {
                    val context = this.context
                    // detailType is null only when the nominee has no identity type. In that case
                    // the whole field shows "-", even if an identity number exists.
                    val detailType = item.identityType?.let { getIdentityType(it) }
                    val detailNumber = item.identityNumber?.takeIf { it.isNotBlank() } ?: "-"
                    text = if (detailType != null) {
                        context.getString(R.string.identity_number_format, detailType, detailNumber)
                    } else {
                        "-"
                    }
                }

                tvAddressValue.apply {
                    // A non-blank cityOthers takes precedence over city.
                    val otherCity = item.address?.cityOthers?.takeIf { it.isNotBlank() }
                        ?: item.address?.city

                    // Null parts are dropped here and blank parts by the filter, so no empty
                    // segments appear between commas.
                    val addressParts = listOfNotNull(
                        item.address?.addressLine1,
                        item.address?.addressLine2,
                        otherCity,
                        item.address?.state,
                        item.address?.country
                    ).filter { it.isNotBlank() }

                    val pincode = item.address?.pincode?.takeIf { it.isNotBlank() }
                    // For example, parts ["12 Main Rd", "Pune"] with pincode "411001" give "12
                    // Main Rd, Pune - 411001". A pincode with no parts gives " - 411001".
                    text = when {
                        addressParts.isEmpty() && pincode == null -> "-"
                        pincode != null -> {
                            val firstPart = addressParts.joinToString(", ")
                            "$firstPart - $pincode"
                        }

                        else -> addressParts.joinToString(", ")
                    }
                }

                // A null or blank date shows "-". Otherwise the ISO string is reformatted by
                // MFUtils.
                tvNomineeDobValue.text =
                    item.dateOfBirth?.takeIf { it.isNotBlank() }?.let {
                        MFUtils.getISODateINddMMMYYYFormat(it)
                    } ?: "-"

                // The percentage is printed as it is, followed by a percent sign, so 50 gives
                // "50%".
                tvNomineeAllocationValue.text = "${item.percentage}%"

                // The guardian group is explicitly hidden when there is no guardian. This keeps a
                // recycled view from still showing a previous nominee's guardian.
                item.guardian?.let { guardian ->
                    guardianGroup.visible()
                    tvGuardianNameValue.text = guardian.firstName
                } ?: guardianGroup.gone()
            }
        }
    }
}
