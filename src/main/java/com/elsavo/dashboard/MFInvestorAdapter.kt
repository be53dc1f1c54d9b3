/*
 * Shows investor contacts as checkable rows, each with an email and a mobile value and two
 * spinners that pick a relationship from a shared lookup list. setData stores the lookup and
 * submits the contacts. bind then fills the texts and runs a validity pass
 * (checkNotValidEmailMobile, then checkEmailOrMobileValid, then checkSelfError) that sets colours,
 * errors, enabled state and selection. User actions change the MFInvestorContact objects in place
 * and either recolour the row directly or rebind it through notifyItemChanged. Every ViewHolder
 * reads the adapter's items, lookup and context, and compares against other rows so that each
 * email or mobile value has at most one row claiming self.
 */
package com.elsavo.dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.databinding.ReleationshipRowBinding
import com.elsavo.equity.scenes.common.enable
import com.elsavo.mutualfund.services.model.MFInvestorContact
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.elsavo.utils.CrashlyticsUtils
import com.elsavo.utils.Utils

/**
 * onSelect gets a Boolean computed over all rows, not just the one touched. After a checkbox click
 * it is true while at least one item is selected. After binding a fully valid row it is true while
 * some valid item is still unconfirmed.
 */
class MFInvestorAdapter(private val onSelect: (Boolean) -> Unit) :
    ListAdapter<MFInvestorContact, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Rows are read from this list, not from the list ListAdapter keeps, so getItemCount and
     * onBindViewHolder follow whatever list setData last committed.
     */
    private var items: List<MFInvestorContact> = listOf()
    /**
     * Relationship choices shared by the email and mobile spinners of every row. setData replaces
     * this at once, before the new item list is committed, and checkSpinnerSelected maps a stored
     * name back to its index in this list.
     */
    private var lookup: List<MFLookUpValues> = listOf()
    /**
     * Taken from the RecyclerView on attach and read by every ViewHolder method for strings and
     * colours. Because it is lateinit, binding a row before attach would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    /**
     * areItemsTheSame compares only investorId; areContentsTheSame also compares the email and
     * mobile values and validity. Rows whose other fields change in place are refreshed
     * through notifyItemChanged in the checkbox listener, not through the diff.
     */
    class DiffCallback : DiffUtil.ItemCallback<MFInvestorContact>() {
        /**
         * Identity is investorId alone, so a contact whose ID changes is diffed as a removal plus
         * an insertion, not as a change.
         */
        override fun areItemsTheSame(
            oldItem: MFInvestorContact,
            newItem: MFInvestorContact
        ): Boolean {
            return oldItem.investorId == newItem.investorId
        }

        override fun areContentsTheSame(
            oldItem: MFInvestorContact,
            newItem: MFInvestorContact
        ): Boolean {
            return oldItem.investorId == newItem.investorId
                    && oldItem.email.value == newItem.email.value
                    && oldItem.email.valid == newItem.email.valid
                    && oldItem.mobile.value == newItem.mobile.value
                    && oldItem.mobile.valid == newItem.mobile.valid
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Indexes items by the position argument.
            holder.bind(items[position], onSelect)
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view itself; the parent is passed
     * only so the layout params are resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ReleationshipRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Inner so it can read the adapter's items, lookup and context and call notifyItemChanged. The
     * listeners change the bound item in place, and later binds read the same object back, so
     * spinner choices and flags carry over to the next bind.
     */
    inner class ViewHolder(val binding: ReleationshipRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Applies a relationship picked in the email spinner (email true) or the mobile spinner.
         * The self entry is accepted only when no row with the same value already claims self and
         * the item has no relationshipCode; otherwise the name is stored without a claim and an
         * orange error is shown. Example: two rows share one address. The first picks self and
         * gets self = true. The second picks self, finds the first row in its group and gets the
         * error. Any non-self entry clears self and error.
         */
        fun checkSelfSelected(
            item: MFInvestorContact,
            value: MFLookUpValues,
            email: Boolean
        ) {
            if (email) {
                // The name is compared with the localized self string, so this branch applies only
                // when a lookup name equals that text exactly.
                if (value.name == context.getString(R.string.self)) {
                    // Rows with the same email that already claim self, this row included; an
                    // empty list means the address is still free to claim.
                    val groupedSelfEmail =
                        items.filter { it.email.value == item.email.value }
                            .filter { selfEmail -> selfEmail.email.self }
                    if (groupedSelfEmail.isEmpty()) {
                        // A contact carrying a relationshipCode never gets the self claim, even
                        // when its address is free.
                        if (item.relationshipCode == null) {
                            item.email.self = true
                            item.email.error = false
                            item.email.selectedValue = value.name
                            binding.ivEmail.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.mf_dark_blue
                                )
                            )
                        } else {
                            item.email.selectedValue = value.name
                            showRelationShipError(context.getString(R.string.investor_email))
                            binding.ivEmail.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.lightorange
                                )
                            )
                            // When both spinners read self without a claim, or the
                            // relationshipCode has both an email and a mobile value, the combined
                            // message replaces the email message.
                            if (checkEmailMobileSelf(item)) {
                                showRelationShipError(context.getString(R.string.investor_email_mobile))
                            }
                        }
                    } else if (!item.email.self) {
                        // Reached when another row already claims self for this address. If this
                        // row is the one holding the claim, neither branch runs and nothing
                        // changes.
                        showRelationShipError(context.getString(R.string.investor_email))
                        item.email.selectedValue = value.name
                        item.email.error = false
                        if (item.email.selectedValue == context.getString(R.string.self)) {
                            binding.ivEmail.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.lightorange
                                )
                            )
                        }
                        binding.ivEmail.spinnerAdapter.notifyData()

                        if (checkEmailMobileSelf(item)) {
                            showRelationShipError(context.getString(R.string.investor_email_mobile))
                        }
                    }
                } else {
                    // Picking any other entry releases an earlier self claim, which lets another
                    // row with the same address claim self afterwards.
                    item.email.selectedValue = value.name
                    item.email.self = false
                    item.email.error = false
                    binding.ivEmail.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.mf_dark_blue
                        )
                    )
                }
            } else {
                // Same rules as the email branch, applied to the mobile value and the mobile
                // flags.
                if (value.name == context.getString(R.string.self)) {
                    val groupedSelfEmail =
                        items.filter { it.mobile.value == item.mobile.value }
                            .filter { selfMobile -> selfMobile.mobile.self }
                    if (groupedSelfEmail.isEmpty()) {
                        if (item.relationshipCode == null) {
                            item.mobile.self = true
                            item.mobile.error = false
                            item.mobile.selectedValue = value.name
                            binding.ivMobile.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.mf_dark_blue
                                )
                            )
                        } else {
                            item.mobile.selectedValue = value.name
                            showRelationShipError(context.getString(R.string.investor_mobile))
                            binding.ivMobile.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.lightorange
                                )
                            )
                            if (checkEmailMobileSelf(item)) {
                                showRelationShipError(context.getString(R.string.investor_email_mobile))
                            }
                        }
                    } else if (!item.mobile.self) {
                        showRelationShipError(context.getString(R.string.investor_mobile))
                        item.mobile.selectedValue = value.name
                        item.mobile.error = false
                        if (item.mobile.selectedValue == context.getString(R.string.self)) {
                            binding.ivMobile.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.lightorange
                                )
                            )
                        }
                        binding.ivMobile.spinnerAdapter.notifyData()
                        if (checkEmailMobileSelf(item)) {
                            showRelationShipError(context.getString(R.string.investor_email_mobile))
                        }
                    }
                } else {
                    // Releases any mobile self claim, the same as the email branch does for the
                    // email value.
                    item.mobile.selectedValue = value.name
                    item.mobile.self = false
                    item.mobile.error = false
                    binding.ivMobile.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.mf_dark_blue
                        )
                    )
                }
            }
        }

        /**
         * Restores a spinner from the stored selectedValue when the row is bound again. A null
         * value clears the spinner; otherwise the index of the first lookup entry with that name
         * is used. Example: lookup names [A, S, B], where S is the self text, and selectedValue S
         * give index 1. The stored name must be present in lookup, because first() throws
         * NoSuchElementException on an empty match.
         */
        private fun checkSpinnerSelected(item: MFInvestorContact, email: Boolean) {
            if (email) {
                if (item.email.selectedValue == null) {
                    binding.ivEmail.clearSelectedItem()
                } else {
                    val groupedLookUp =
                        lookup.withIndex()
                            .filter { relation -> item.email.selectedValue == relation.value.name }
                    binding.ivEmail.spinnerAdapter.index = groupedLookUp.first().index
                    binding.ivEmail.spinnerAdapter.notifyItem(groupedLookUp.first().index)
                }
            } else {
                if (item.mobile.selectedValue == null) {
                    binding.ivMobile.clearSelectedItem()
                } else {
                    val groupedLookUp =
                        lookup.withIndex()
                            .filter { relation -> item.mobile.selectedValue == relation.value.name }
                    binding.ivMobile.spinnerAdapter.index = groupedLookUp.first().index
                    binding.ivMobile.spinnerAdapter.notifyItem(groupedLookUp.first().index)
                }
            }
        }

        // True when no relationship has been chosen for the email yet
        private fun isEmailSelected(item: MFInvestorContact): Boolean {
            return item.email.selectedValue.isNullOrEmpty()
        }

        // True when no relationship has been chosen for the mobile yet
        private fun isMobileSelected(item: MFInvestorContact): Boolean {
            return item.mobile.selectedValue.isNullOrEmpty()
        }

        /**
         * True when both relationships are chosen and either both equal the self text while
         * neither self flag is set, or the item's relationshipCode has both an email and a mobile
         * value. Example: both spinners on self with both flags false gives true. Only null counts
         * as not chosen here, so an empty string passes the first two checks.
         */
        private fun checkEmailMobileSelf(item: MFInvestorContact): Boolean {
            return (
                    item.email.selectedValue != null
                            && item.mobile.selectedValue != null
                            && ((item.email.selectedValue == context.getString(R.string.self)
                            && item.mobile.selectedValue == context.getString(R.string.self)
                            && !item.mobile.self && !item.email.self)
                            || (item.relationshipCode?.email != null && item.relationshipCode?.mobile != null)
                            || (item.relationshipCode?.email != null && item.relationshipCode?.mobile != null))
                    )
        }

        /**
         * Recomputes the row error after validation. Any self claim hides the error and colours
         * the claimed spinner blue. Otherwise each spinner that reads self without a claim shows
         * its own orange message. emailSelfError keeps the mobile checks from hiding a message set
         * by the email checks.
         */
        private fun checkSelfError(item: MFInvestorContact) {
            val isEmailSelected = isEmailSelected(item)
            val isMobileSelected = isMobileSelected(item)
            var emailSelfError = false
            // One claim on either value clears the error for the whole row, even if the other
            // spinner reads self without a claim.
            if (item.email.self || item.mobile.self) {
                binding.error.gone()
                if (item.email.self) {
                    binding.ivEmail.setTextColor(ContextCompat.getColor(context, R.color.mf_dark_blue))
                }
                if (item.mobile.self) {
                    binding.ivMobile.setTextColor(ContextCompat.getColor(context, R.color.mf_dark_blue))
                }
            } else {
                if (isEmailSelected) {
                    binding.error.gone()
                } else if (item.email.selectedValue == context.getString(R.string.self)) {
                    if (!item.email.self) {
                        binding.error.text = context.getString(R.string.investor_email)
                        binding.error.visible()
                        emailSelfError = true
                        binding.ivEmail.setTextColor(ContextCompat.getColor(context, R.color.lightorange))
                    } else {
                        binding.ivEmail.setTextColor(ContextCompat.getColor(context, R.color.mf_dark_blue))
                        binding.error.gone()
                    }
                } else {
                    binding.ivEmail.setTextColor(ContextCompat.getColor(context, R.color.mf_dark_blue))
                    binding.error.gone()
                }

                if (isMobileSelected) {
                    if (!emailSelfError) binding.error.gone()
                } else if (item.mobile.selectedValue == context.getString(R.string.self)) {
                    if (!item.mobile.self) {
                        binding.error.text = context.getString(R.string.investor_mobile)
                        binding.error.visible()
                        binding.ivMobile.setTextColor(ContextCompat.getColor(context, R.color.lightorange))
                    } else {
                        binding.error.gone()
                        binding.ivEmail.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.mf_dark_blue
                            )
                        )
                    }
                } else {
                    binding.ivMobile.setTextColor(ContextCompat.getColor(context, R.color.mf_dark_blue))
                    if (!emailSelfError) binding.error.gone()
                }

                // Runs last so the combined message wins over the single messages. It also colours
                // both spinners orange.
                if (!isEmailSelected && !isMobileSelected) {
                    if (checkEmailMobileSelf(item)) {
                        binding.error.text = context.getString(R.string.investor_email_mobile)
                        binding.error.visible()
                        binding.ivMobile.setTextColor(ContextCompat.getColor(context, R.color.lightorange))
                        binding.ivEmail.setTextColor(ContextCompat.getColor(context, R.color.lightorange))
                    }
                }
            }
        }

        /**
         * Only checkNotValidEmailMobile calls this, and only when at least one value is valid, so
         * at most one invalid message is written to binding.error. A fully valid row is enabled
         * and, unless confirmed, checked and marked selected. A row with one invalid value is
         * greyed, disabled and unselected, and it gets the support link.
         */
        private fun checkEmailOrMobileValid(item: MFInvestorContact) {
            if (item.email.valid) {
                binding.investorEmail.setTextColor(
                    ContextCompat.getColor(context, R.color.mf_dashboard_grey)
                )
            } else {
                binding.investorEmail.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.lightorange
                    )
                )
                binding.error.text = item.email.message
            }

            if (item.mobile.valid) {
                binding.investorMobile.setTextColor(
                    ContextCompat.getColor(context, R.color.mf_dashboard_grey)
                )
            } else {
                binding.investorMobile.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.lightorange
                    )
                )
                binding.error.text = item.mobile.message
            }

            if (item.email.valid && item.mobile.valid) {
                binding.investorName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.mf_black
                    )
                )
                binding.error.text = ""
                hideSupport()
                // confirmed is set when the box is unchecked, so a rebind keeps the user's choice
                // instead of checking the row again.
                if (!item.confirmed) {
                    setInvestor(true, item)
                } else {
                    // Only the views change on this path; data.selected keeps whatever value it
                    // had.
                    binding.cbInvestor.isChecked = false
                    binding.ivEmail.isEnabled = false
                    binding.ivMobile.isEnabled = false
                }
                // Runs after hideSupport so a self-relationship error can show again on an
                // otherwise valid row.
                checkSelfError(item)
                if (getUnConfirmedInvestor()) {
                    onSelect.invoke(false)
                } else {
                    onSelect.invoke(true)
                }
            } else {
                binding.investorName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.mf_dashboard_grey
                    )
                )
                setSupport()
                setInvestor(false, item)
            }
        }

        /**
         * Entry point of the validity pass. When neither value is valid, the message distinguishes
         * both values empty from at least one value present but invalid. Example: an empty email
         * with an invalid mobile gives incorrect_email_mobile. The row is then disabled and gets
         * the support link.
         */
        private fun checkNotValidEmailMobile(item: MFInvestorContact) {
            if (item.email.valid || item.mobile.valid) {
                checkEmailOrMobileValid(item)
            } else {
                if (item.email.value.isNullOrEmpty() && item.mobile.value.isNullOrEmpty()) {
                    binding.error.text = context.getString(R.string.unavailble_email_mobile)
                } else {
                    binding.error.text = context.getString(R.string.incorrect_email_mobile)
                }
                binding.investorName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.mf_dashboard_grey
                    )
                )
                setInvestor(false, item)
                setSupport()
            }
        }

        /**
         * Leaves the error text orange; no method in this adapter sets the error colour back.
         */
        private fun showRelationShipError(value: String) {
            binding.error.text = value
            binding.error.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.lightorange
                )
            )
            binding.error.visible()
        }

        /**
         * Rebuilds the whole row from item on every call and replaces all listeners so they
         * capture the current item. The order matters. The validity pass sets error text and
         * enabled state first, the mandatory-relationship message then overrides it, and the
         * spinner indexes are restored last from the stored names.
         */
        fun bind(item: MFInvestorContact, onSelect: (Boolean) -> Unit) {
            binding.investorName.text = item.investorName

            // When a value is empty, its message is shown in its place.
            if (item.email.value.isNullOrEmpty()) {
                binding.investorEmail.text = item.email.message
            } else {
                binding.investorEmail.text = item.email.value
            }

            if (item.mobile.value.isNullOrEmpty()) {
                binding.investorMobile.text = item.mobile.message
            } else {
                binding.investorMobile.text = item.mobile.value
            }

            checkNotValidEmailMobile(item)

            // Either error flag shows this message over whatever validity text was set above. This
            // adapter only ever sets these flags to false.
            if (item.email.error || item.mobile.error) {
                showRelationShipError(context.getString(R.string.mandatory_relationship))
            }

            // Checking marks the item selected and unconfirmed. Unchecking confirms it and clears
            // both relationships and both self claims, which frees those values for other rows.
            // notifyItemChanged then rebinds the row. Example: after a valid row is unchecked, the
            // rebind finds confirmed true, leaves the box unchecked and disables both spinners.
            binding.cbInvestor.setOnClickListener {
                if ((it as CompoundButton).isChecked) {
                    item.selected = true
                    item.confirmed = false
                } else {
                    item.selected = false
                    item.confirmed = true
                    item.mobile.error = false
                    item.email.error = false
                    item.email.self = false
                    item.mobile.self = false
                    item.email.selectedValue = null
                    item.mobile.selectedValue = null
                }
                // bindingAdapterPosition is read at click time, so it reflects any moves made
                // since the last bind.
                notifyItemChanged(bindingAdapterPosition)
                if (getSelectedInvestor()) {
                    onSelect.invoke(false)
                } else {
                    onSelect.invoke(true)
                }
            }

            // Each bind gives the spinner a new adapter and its own copy of lookup, so the index
            // set later refers to this list.
            binding.ivEmail.setSpinnerAdapter(RelationSpinnerAdapter(binding.ivEmail))
            binding.ivEmail.setItems(lookup.toMutableList() as ArrayList<MFLookUpValues>)
            // The error is hidden before checkSelfSelected runs, so an accepted choice leaves the
            // row without a message and a rejected one shows only the new message.
            binding.ivEmail.setOnSpinnerItemSelectedListener<MFLookUpValues> { _, _, _, newItem ->
                binding.ivEmail.spinnerAdapter.notifyData()
                binding.error.gone()
                checkSelfSelected(item, newItem, true)
            }
            binding.ivEmail.setOnSpinnerOutsideTouchListener { _, _ ->
                binding.ivEmail.dismiss()
            }
            // Called after setItems because the restored index points into the list that was just
            // set.
            checkSpinnerSelected(item, true)

            binding.ivMobile.setSpinnerAdapter(RelationSpinnerAdapter(binding.ivMobile))
            binding.ivMobile.setItems(lookup.toMutableList() as ArrayList<MFLookUpValues>)
            binding.ivMobile.setOnSpinnerOutsideTouchListener { _, _ ->
                binding.ivMobile.dismiss()
            }
            binding.ivMobile.setOnSpinnerItemSelectedListener<MFLookUpValues> { _, _, _, newItem ->
                binding.ivMobile.spinnerAdapter.notifyData()
                binding.error.gone()
                checkSelfSelected(item, newItem, false)
            }
            checkSpinnerSelected(item, false)
        }

        /**
         * Keeps the checkbox state and data.selected in step with enabled: the box is checked
         * exactly when the row is enabled.
         */
        private fun setInvestor(enabled: Boolean, data: MFInvestorContact) {
            binding.ivEmail.setEnabled(enabled)
            binding.ivMobile.setEnabled(enabled)
            binding.cbInvestor.setEnabled(enabled)
            binding.cbInvestor.isChecked = enabled
            data.selected = enabled
        }

        /**
         * Shows the error and a support link built from the app's address for the current flavor.
         * The linked range is as long as the address; for a 10-character address it runs from 6 to
         * 16. Any exception while building the link is logged and swallowed, which leaves the
         * previous support text in place. An empty address hides the support view while the error
         * stays shown.
         */
        private fun setSupport() {
            binding.error.visible()
            binding.support.visible()

            val email = if (Utils.isFIAFlavor()) {
                if (MyApplication.getInstance().fipEmail.isNullOrEmpty()) {
                    ""
                } else {
                    MyApplication.getInstance().fipEmail
                }
            } else {
                if (MyApplication.getInstance().fiEmail.isNullOrEmpty()) {
                    ""
                } else {
                    MyApplication.getInstance().fiEmail
                }
            }
            if (email.isNotEmpty()) {
                try {
                    binding.support.text = MFUtils.makeTextLink(
                        context,
                        context.getString(R.string.reach_support, email),
                        binding.support,
                        false,
                        6,
                        6 + email.length
                    ) {
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.setData(Uri.parse(context.getString(R.string.mailto)))
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        intent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            context.getString(R.string.rel_subject)
                        )
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            context.getString(R.string.rel_body)
                        )
                        // Without this check, startActivity would throw ActivityNotFoundException
                        // when no app can handle the mailto intent.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                    CrashlyticsUtils.logHandledException(e)
                }
            } else {
                binding.support.gone()
            }
        }

        // True when no investor is currently selected
        private fun getSelectedInvestor(): Boolean {
            return items.filter { item -> item.selected == true }.isEmpty()
        }

        // True when there is no valid investor left unconfirmed
        private fun getUnConfirmedInvestor(): Boolean {
            return items.filter { item -> !item.confirmed && item.email.valid && item.mobile.valid }
                .isEmpty()
        }

        /**
         * Enables the checkbox even for confirmed rows, whose spinners stay disabled.
         */
        private fun hideSupport() {
            binding.cbInvestor.enable()
            binding.error.gone()
            binding.support.gone()
        }
    }

    /**
     * lookup changes at once, but items is swapped only in submitList's commit callback. Until the
     * diff completes, getItemCount and the rows still use the old list, while bind already reads
     * the new lookup.
     */
    fun setData(items: List<MFInvestorContact>, lookup: List<MFLookUpValues>) {
        this.lookup = lookup
        submitList(items) { this.items = items }
    }
}
