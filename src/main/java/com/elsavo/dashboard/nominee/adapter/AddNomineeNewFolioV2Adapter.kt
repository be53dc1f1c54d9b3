/*
 * Renders an editable list of nominee forms in a RecyclerView: one row per NomineeUIState, then a
 * single add-nominee footer once the list is non-empty. setNominee replaces the list and redraws
 * every row. Each row's bind copies the state into its views and wires clicks back to the
 * constructor callbacks, passing the row's adapter position. Each row owns two TextWatchers that
 * write typed nominee and guardian names straight into the bound Nominee and set name errors on
 * its NomineeUIState, so the row and its watchers share and change that state. The watchers are
 * attached only while the row is in the window, and bind must point them at the current item
 * before it sets any text.
 */
package com.elsavo.dashboard.nominee.adapter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.view.NomineeUIState
import com.elsavo.databinding.ItemAddNomineeBinding
import com.elsavo.databinding.ItemNomineeFooterBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.network.response.NomineeGuardian
import com.elsavo.mutualfund.services.network.response.getFormattedAddress
import com.elsavo.mutualfund.services.network.response.isAnyOneDetailsNotEmpty
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.StartMultiplySpaceFilter
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Each position-taking callback receives the row position read when the click or edit happens.
 * This adapter always invokes onDelete and onAddNominee with true.
 */
class AddNomineeNewFolioV2Adapter(
    private val maximumNomineeCount: Int,
    private val isGuardianMandatory : Boolean,
    private val onRelationShip: (Int, String) -> Unit,
    private val onNomineeDob: (Int, String) -> Unit,
    private val onDelete: (Boolean,Int) -> Unit,
    private val onFocus: (Boolean) -> Unit,
    private val onPercentage: (Int, Int) -> Unit,
    private val onNomineeIdentificationSelection: (Int, String) -> Unit,
    private val onNomineeAddressEditClick: (Int)-> Unit,
    private val onAddNominee: (Boolean)->Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One slot is added for the footer only when there is at least one nominee, so an empty list
     * shows nothing at all: 2 nominees give 3 items, 0 nominees give 0.
     */
    override fun getItemCount(): Int {
        var size = items.size
        if (size > 0) size++
        return size
    }

    /**
     * The footer is the slot just past the last nominee. With 2 nominees, position 2 is the footer
     * and positions 0 and 1 are regular rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size) FOOTER_TYPE else REGULAR_TYPE
    }

    /**
     * The last argument is the last index, not the count, so a single nominee passes 0, which the
     * row uses to hide its delete icon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) holder.bind(maximumNomineeCount,onAddNominee)
        if (holder is RegularViewHolder) holder.bind(
            isGuardianMandatory,
            onRelationShip,
            onNomineeDob,
            onDelete,
            onFocus,
            onPercentage,
            onNomineeIdentificationSelection,
            onAddNominee,
            onNomineeAddressEditClick,
            items[position],
            items.size - 1
        )
    }

    /**
     * Assigning this directly triggers no redraw; setNominee assigns and refreshes in one step.
     */
    internal var items: List<NomineeUIState> = emptyList()

    /**
     * Each regular row gets its own pair of watcher instances, so watchers are never shared
     * between rows. Any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FOOTER_TYPE -> FooterViewHolder(
                ItemNomineeFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            REGULAR_TYPE -> {
                RegularViewHolder(
                    ItemAddNomineeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    RegularViewHolder.MyCustomEditTextListener(),
                    RegularViewHolder.GuardianEditTextListener()
                )
            }

            else -> throw Exception()
        }
    }

    /**
     * Watchers are added only while the row is on screen. Text set in bind on a row bound before
     * it is attached therefore does not reach the model, while a rebind of an attached row does
     * fire them.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is RegularViewHolder) {
            holder.enableTextWatcher()
        }
    }

    /**
     * Removing the watchers here keeps a recycled row from writing into the nominee it showed
     * before while it waits to be bound again.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is RegularViewHolder) {
            holder.disableTextWatcher()
        }
    }


    class FooterViewHolder(private val binding: ItemNomineeFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            maximumNomineeCount: Int,
            onAddNominee: (Boolean) -> Unit
        ) {
            // The footer's position equals the nominee count, so it hides once the list reaches
            // the maximum. With a maximum of 3, three nominees put the footer at position 3 and
            // hide it; two nominees leave it visible at position 2.
            if (bindingAdapterPosition == maximumNomineeCount) {
                binding.bottomContainer.gone()
            } else {
                binding.bottomContainer.visible()
            }
            binding.bottomContainer.setOnClickListener {
                onAddNominee(true)
            }
        }

    }

    /**
     * Holds the two watchers as fields so enableTextWatcher and disableTextWatcher add and remove
     * the same instances.
     */
    class RegularViewHolder(
        val binding: ItemAddNomineeBinding,
        listener: MyCustomEditTextListener,
        guardianListener: GuardianEditTextListener
    ) : RecyclerView.ViewHolder(binding.root) {
        private var myCustomEditTextListener: MyCustomEditTextListener? = listener
        private var guardianEditTextListener: GuardianEditTextListener? = guardianListener

        /**
         * itemCount is the adapter's last nominee index. uiState is both read and written here:
         * the date of birth is trimmed back into it, and the guardian name error may be cleared.
         */
        fun bind(
            isGuardianMandatory: Boolean,
            onRelationShip: (Int, String) -> Unit,
            onNomineeDob: (Int, String) -> Unit,
            onDelete: (Boolean, Int) -> Unit,
            onFocus: (Boolean) -> Unit,
            onPercentage: (Int, Int) -> Unit,
            onNomineeIdentificationSelection: (Int, String) -> Unit,
            onAddNominee: (Boolean) -> Unit,
            onNomineeAddressEditClick: (Int) -> Unit,
            uiState: NomineeUIState,
            itemCount: Int
        ) {
            // Only the hint changes: when the guardian is not mandatory, "(optional)" is appended
            // to the guardian name hint.
            if(isGuardianMandatory){
                binding.tvGuardianName.setHint(itemView.context.getString(R.string.guardian_name))
            }else{
                binding.tvGuardianName.setHint(itemView.context.getString(R.string.guardian_name)+"(optional)")
            }
            // When any contact detail is present, the edit summary is shown with each missing
            // value as "-", and a blank formatted address also becomes "-". Otherwise the add
            // prompt appears with the details message in grey, which a set nomineeDetailError
            // turns orange further down.
            if (uiState.nominee.isAnyOneDetailsNotEmpty()) {
                binding.tvNomineeDetailsError.gone()
                binding.layoutNomineeDetailsEdit.root.visible()
                binding.layoutNomineeDetailsAdd.root.gone()
                binding.layoutNomineeDetailsEdit.tvEmailValue.text = uiState.nominee.email ?: "-"
                binding.layoutNomineeDetailsEdit.tvMobileValue.text = uiState.nominee.mobile ?: "-"
                binding.layoutNomineeDetailsEdit.tvAddressValue.text = uiState.nominee.address?.getFormattedAddress()?.takeIf { it.isNotBlank() }
                    ?: "-"
            }else{
                binding.layoutNomineeDetailsAdd.root.visible()
                binding.layoutNomineeDetailsEdit.root.gone()
                binding.tvNomineeDetailsError.setColor(R.color.semi_dark_grey)
                binding.tvNomineeDetailsError.visible()
            }
            // The add and edit icons lead to the same callback, with the position taken at click
            // time rather than at bind time.
            binding.layoutNomineeDetailsAdd.ivAddNominee.setOnClickListener {
                onNomineeAddressEditClick(bindingAdapterPosition)
            }
            binding.layoutNomineeDetailsEdit.ivEditNominee.setOnClickListener {
                onNomineeAddressEditClick(bindingAdapterPosition)
            }
            // The guardian PAN views are hidden on every bind, whatever the nominee's age.
            MFUtils.viewGone(
                listOf(
                    binding.guardianPanDetails,
                    binding.tvGuardianPan,
                    binding.etGuardianPan,
                    binding.tvGuardianPanError
                )
            )

            // itemCount 0 means this is the only nominee, so its delete icon is hidden and
            // disabled. With two or more rows, every row offers delete.
            if (itemCount == 0) {
                binding.ivClose.invisible()
                binding.ivClose.disable()
            } else {
                binding.ivClose.enable()
                binding.ivClose.visible()
            }
            binding.ivClose.setOnClickListener { onDelete(true, bindingAdapterPosition) }
            binding.bottomContainer.setOnClickListener { onAddNominee.invoke(true) }

            // Titles are one-based: the row at position 0 is labelled with "1".
            binding.tvNominee.text = String.format(
                itemView.context.getString(R.string.nominee_type), (bindingAdapterPosition + 1).toString()
            )

            // The name watcher must be retargeted before etName.setText below. On an attached row
            // that setText fires the watcher, which would otherwise write into the nominee this
            // holder showed last.
            myCustomEditTextListener?.updatePosition(
                bindingAdapterPosition,
                uiState.nominee,
                uiState,
                itemView.context,
                binding
            )

            if (uiState.nominee.firstName.isNotEmpty()) {
                binding.etName.setText(uiState.nominee.firstName)
            } else {
                binding.etName.setText("")
                binding.etName.clearFocus()
            }

            // The 40-character cap also applies to text set from code, and it matches the cap on
            // the guardian name field below.
            binding.etName.setFilters(
                arrayOf<InputFilter>(
                    StartMultiplySpaceFilter(),
                    InputFilter.LengthFilter(40)
                )
            )

            binding.etRelationship.setOnClickListener {
                onRelationShip(bindingAdapterPosition, binding.etRelationship.text.toString())
            }

            binding.etNomineeDob.setOnClickListener {
                onNomineeDob(bindingAdapterPosition, binding.etNomineeDob.text.toString())
            }

            // A null value, an empty value and the placeholder entry all leave the relationship
            // field empty and unfocused.
            val relationship = uiState.nominee.relationship
            if (relationship != null) {
                if (relationship.isNotEmpty()) {
                    if (relationship == itemView.context.getString(R.string.nom_Select)){
                        // The placeholder entry counts as no relationship selected
                        binding.etRelationship.setText("")
                        binding.etRelationship.clearFocus()
                    }else {
                        binding.etRelationship.setText(relationship)
                    }
                } else {
                    binding.etRelationship.setText("")
                    binding.etRelationship.clearFocus()
                }
            } else {
                binding.etRelationship.setText("")
                binding.etRelationship.clearFocus()
            }

            // There are three cases. Null is normalised to "" in the model. A value that is blank
            // after trimming clears the field and the guardian name. Anything else must parse as
            // one of two formats to be shown.
            val dob = uiState.nominee.dateOfBirth
            if (dob != null) {
                // Trim the input string to remove leading and trailing whitespace
                val trimmedDob = dob.trim()
                val context = this.itemView.context

                if (trimmedDob.isNotEmpty()) {
                    // The model keeps the trimmed form, so " 05 Jan 2010 " is stored as "05 Jan
                    // 2010".
                    uiState.nominee.dateOfBirth = trimmedDob  // Update the model with the trimmed date

                    // Check if the date is already in "dd MMM yyyy" format
                    val formattedDateString = when {
                        // A value already in "dd MMM yyyy" is shown as it is. An ISO timestamp
                        // such as "2010-01-05T00:00:00.000+0530" is converted to that display
                        // form. Any other text yields null, and the field is cleared.
                        MFUtils.isValidDate(trimmedDob, "dd MMM yyyy") -> trimmedDob
                        MFUtils.isValidDate(trimmedDob, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") -> {
                            // Parse the ISO format date and convert it to "dd MMM yyyy"
                            MFUtils.parseDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM yyyy", trimmedDob)
                        }
                        else -> null
                    }

                    formattedDateString?.let {
                        // Display the parsed and formatted date in the UI
                        binding.etNomineeDob.setText(it)
                        // The display string is parsed back with the device's default locale to
                        // get a Date for the age check.
                        val arrivalDate = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).parse(it) as Date
                        // Calculate the age from the parsed date
                        val age = MFUtils.calculateAge(arrivalDate)
                        // At 18 or over, the guardian name is hidden and its error dropped. Under
                        // 18, only the guardian name field is shown; the guardian details and PAN
                        // blocks stay hidden, and the guardian relationship and date error views
                        // are hidden.
                        if (age >= 18) {
                            clearGuardianErrors(uiState)
                            binding.guardianDetails.gone()
                            binding.tvGuardianName.gone()
                            binding.guardianPanDetails.gone()
                        }
                        else {
                            binding.guardianDetails.gone()
                            binding.guardianPanDetails.gone()
                            binding.tvGuardianName.visible()
                            binding.tvGuardianRelationshipError.gone()
                            binding.tvGuardianDobError.gone()
                        }
                    } ?: run {
                        // Clear the field if the format is invalid
                        binding.etNomineeDob.setText("")
                    }
                } else {
                    // Clear the field if the trimmed date string is empty
                    binding.etNomineeDob.setText("")
                    // Retargeting comes before the setText below, so the guardian watcher, if
                    // attached, writes into this row's nominee.
                    guardianEditTextListener?.updatePosition(
                        bindingAdapterPosition,
                        uiState.nominee,
                        uiState,
                        context,
                        binding
                    )
                    binding.etGuardianName.setText("")
                    binding.etGuardianName.clearFocus()
                    clearGuardianErrors(uiState)
                    binding.guardianDetails.gone()
                    binding.tvGuardianName.gone()
                    binding.guardianPanDetails.gone()
                }
            } else {
                // Handle null date of birth by clearing the field
                binding.etNomineeDob.setText("")
                // Writing "" back means the model never holds a null date after a bind.
                uiState.nominee.dateOfBirth = ""
                clearGuardianErrors(uiState)
                binding.guardianDetails.gone()
                binding.tvGuardianName.gone()
                binding.guardianPanDetails.gone()
            }

            binding.etNomineeIdentificationName.setText(MFUtils.formatIdentityNumber(uiState.nominee.identityNumber))

            binding.tvNomineeAllocationValue.apply {
                // The percentage reaches a Long through its string form. Edits come back through
                // the callback as an Int, paired with the row's position at that moment.
                setAmount(uiState.nominee.percentage.toString().toLong())
                setCallback {
                    onPercentage(bindingAdapterPosition, it.toInt())
                }
                minAmount = 0L
                maxAmount = 100L
                setFocusCallback {
                    onFocus(it)
                }
            }

            // With a guardian, the field shows the guardian's first name; without one, it is
            // emptied. Both branches retarget the watcher first, because an attached guardian
            // watcher creates a guardian on any text change for a nominee that has none.
            uiState.nominee.guardian?.let {
                guardianEditTextListener?.updatePosition(
                    bindingAdapterPosition,
                    uiState.nominee,
                    uiState,
                    itemView.context,
                    binding
                )
                if (it.firstName.isNotEmpty()) {
                    binding.etGuardianName.setText(it.firstName)
                } else {
                    binding.etGuardianName.setText("")
                }
                binding.etGuardianName.setFilters(
                    arrayOf<InputFilter>(
                        StartMultiplySpaceFilter(),
                        InputFilter.LengthFilter(40)
                    )
                )
            } ?: run {
                guardianEditTextListener?.updatePosition(
                    bindingAdapterPosition,
                    uiState.nominee,
                    uiState,
                    itemView.context,
                    binding
                )
                binding.etGuardianName.setFilters(
                    arrayOf<InputFilter>(
                        StartMultiplySpaceFilter(),
                        InputFilter.LengthFilter(40)
                    )
                )
                binding.etGuardianName.setText("")
            }

            guardianEditTextListener?.updatePosition(
                bindingAdapterPosition,
                uiState.nominee,
                uiState,
                itemView.context,
                binding
            )


            // Each error pair reads as (show, message): a true first value shows the message,
            // while false or a missing pair hides it.
            uiState.firstNameError?.let {
                binding.tvNameError.text = it.second
                if (it.first) {
                    binding.tvNameError.visible()
                } else {
                    binding.tvNameError.gone()
                }
            } ?: run {
                binding.tvNameError.gone()
            }

            uiState.relationError?.let {
                if (it) {
                    binding.tvRelationshipError.visible()
                } else {
                    binding.tvRelationshipError.gone()
                }
            } ?: run {
                binding.tvRelationshipError.gone()
            }

            uiState.dobError?.let {
                if (it) {
                    binding.tvNomineeDobError.visible()
                } else {
                    binding.tvNomineeDobError.gone()
                }
            } ?: run {
                binding.tvNomineeDobError.gone()
            }

            uiState.percentageError?.let {
                binding.tvNomineeAllocationError.text = it.second
                if (it.first) {
                    binding.tvNomineeAllocationError.visible()
                } else {
                    binding.tvNomineeAllocationError.gone()
                }
            } ?: run {
                binding.tvNomineeAllocationError.gone()
            }

            uiState.guardianNameError?.let {
                binding.tvGuardianNameError.text = it.second
                if (it.first) {
                    binding.tvGuardianNameError.visible()
                } else {
                    binding.tvGuardianNameError.gone()
                }
            } ?: run {
                binding.tvGuardianNameError.gone()
            }

            // Unlike the other errors, a missing pair leaves the details message as set above,
            // grey when no details exist. A true flag shows it in orange.
            uiState.nomineeDetailError?.let {
                if (it.first) {
                    binding.tvNomineeDetailsError.visible()
                    binding.tvNomineeDetailsError.setColor(R.color.nom_orange)
                } else {
                    binding.tvNomineeDetailsError.gone()
                }
            }
            // The message text is updated only when the error is shown.
            uiState.nomineeIdentificationError?.let {
                if (it.first) {
                    binding.tvNomineeIdentificationError.text = it.second
                    binding.tvNomineeIdentificationError.visible()
                } else {
                    binding.tvNomineeIdentificationError.gone()
                }
            } ?: run {
                binding.tvNomineeIdentificationError.gone()
            }

            // Reads the position and the current field text at tap time.
            binding.etNomineeIdentificationName.setOnClickListener {
                onNomineeIdentificationSelection(
                    this.bindingAdapterPosition,
                    binding.etNomineeIdentificationName.text.toString()
                )
            }
        }

        /**
         * Resets only the guardian name error. The other guardian messages are controlled only
         * through view visibility in bind.
         */
        fun clearGuardianErrors(uiState: NomineeUIState) {
            uiState.guardianNameError = null
        }

        /**
         * Must remove the same instances that enableTextWatcher added. Otherwise a watcher stays
         * attached and keeps writing into a nominee this row no longer shows.
         */
        fun disableTextWatcher() {
            binding.etName.removeTextChangedListener(myCustomEditTextListener)
            binding.etGuardianName.removeTextChangedListener(guardianEditTextListener)
        }

        fun enableTextWatcher() {

            binding.etName.addTextChangedListener(myCustomEditTextListener)

            binding.etGuardianName.addTextChangedListener(guardianEditTextListener)

        }


        /**
         * Validates the nominee name as it is typed, writing into whichever nominee updatePosition
         * set last. updatePosition must run before any text change reaches this watcher, or
         * reading its lateinit fields throws.
         */
        class MyCustomEditTextListener : TextWatcher {

            private var position = 0
            private lateinit var nominee: Nominee
            private lateinit var uiState: NomineeUIState
            private lateinit var context: Context
            private lateinit var binding: ItemAddNomineeBinding

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val textValue = charSequence.toString()
                val length = textValue.length

                // A name of three or more characters clears the error. "Al" stores (true, message)
                // and shows the error; "Ali" stores (false, "") and hides it. Emptying the field
                // stores "" and flags the error.
                if (length > 0) {
                    val nominee1 = this.nominee
                    nominee1.firstName = textValue
                    if (nominee1.firstName.length >= 3) {
                        val pair = Pair<Boolean, String>(false, "")
                        this.uiState.firstNameError = pair
                        binding.tvNameError.gone()
                    } else {
                        val pair2 = Pair<Boolean, String>(true, context.getString(R.string.error_name_nom))
                        this.uiState.firstNameError = pair2
                        binding.tvNameError.visible()
                    }
                } else {
                    this.nominee.firstName = ""
                    binding.tvNameError.visible()
                    val pair3 = Pair<Boolean, String>(true, context.getString(R.string.error_name_nom))
                    this.uiState.firstNameError = pair3
                }

            }

            override fun afterTextChanged(editable: Editable) {
                // no op
            }

            /**
             * Called from bind on every rebind, so the watcher follows the holder as it is reused
             * for different nominees.
             */
            fun updatePosition(
                position: Int,
                nominee: Nominee,
                uiState: NomineeUIState,
                context: Context,
                binding: ItemAddNomineeBinding
            ) {
                this.position = position
                this.context = context
                this.binding = binding
                this.nominee = nominee
                this.uiState = uiState
            }
        }

        /**
         * Applies the same three-character rule to the guardian's first name. When the nominee has
         * no guardian, it creates one instead of validating.
         */
        class GuardianEditTextListener : TextWatcher {
            private var position = 0
            private lateinit var nominee: Nominee
            private lateinit var nomineeUiState: NomineeUIState
            private lateinit var context: Context
            private lateinit var binding: ItemAddNomineeBinding

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val inputText = charSequence.toString()
                val guardian = nominee.guardian
                // The first change for a nominee without a guardian builds one from the new text
                // and four empty values, then returns before any validation. Typing "R" therefore
                // creates a guardian named "R" and leaves the error state as it was.
                if (guardian == null) {
                    nominee.guardian =
                        NomineeGuardian(
                            inputText,
                            "",
                            "",
                            "",
                            ""
                        )
                    return
                }
                // The thresholds match the nominee name: "Ra" is flagged and "Ram" clears the
                // error.
                if (inputText.isNotEmpty()) {
                    guardian.firstName = inputText
                    if (guardian.firstName.length >= 3) {
                        binding.tvGuardianNameError.gone()
                        val pair = Pair<Boolean, String>(false, "")
                        nomineeUiState.guardianNameError = pair
                    } else {
                        binding.tvGuardianNameError.visible()
                        val pair = Pair<Boolean, String>(
                            true,
                            context.getString(R.string.error_name_nom)
                        )
                        nomineeUiState.guardianNameError = pair
                    }
                } else {
                    binding.tvGuardianNameError.visible()
                    guardian.firstName = ""
                    // Only a user's clearing is flagged; the empty text that bind sets is not.
                    if (binding.etGuardianName.hasFocus()) {
                        nomineeUiState.guardianNameError = Pair<Boolean, String>(
                            true,
                            context.getString(R.string.error_name_nom)
                        )
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
                // no op
            }

            fun updatePosition(
                position: Int,
                nominee: Nominee,
                uiState: NomineeUIState,
                context: Context,
                binding: ItemAddNomineeBinding
            ) {
                this.position = position
                this.context = context
                this.binding = binding
                this.nominee = nominee
                this.nomineeUiState = uiState
            }
        }
    }

    /**
     * Replaces the list and redraws every row, footer included, because any change in count moves
     * the footer and changes which rows may be deleted.
     */
    fun setNominee(items: List<NomineeUIState>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Returns the list this adapter holds, not a copy; its nominees are the ones the watchers edit
     * in place.
     */
    fun getItems(): List<NomineeUIState> {
        return items
    }

    /**
     * These two values only distinguish view types between getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val FOOTER_TYPE = 0
        private const val REGULAR_TYPE = 1
    }
}
