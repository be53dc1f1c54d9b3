/*
 * Renders the nominee form for an existing mutual fund folio as one RecyclerView list: a header
 * row with fund house, folio and an opt-in/opt-out toggle, one editable card per nominee, and a
 * footer with an add-nominee button. The screen pushes state in through the nominee list and the
 * MF, declaration-type, opt-out and header-update setters. It gets user actions back through the
 * constructor callbacks, which receive adapter positions rather than list indices. Each nominee
 * card owns two TextWatchers that write typed names straight into the bound NomineeUIState. bind
 * repoints them at the current state through updatePosition, and they are attached only while the
 * card is on screen.
 */
package com.elsavo.dashboard.nominee.adapter

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.fiadvisor.R
import com.elsavo.dashboard.nominee.view.NomineeUIState
import com.elsavo.databinding.ItemAddNomineeBinding
import com.elsavo.databinding.ItemFundHouseBinding
import com.elsavo.databinding.ItemNomineeFooterBinding
import com.elsavo.equity.scenes.common.disable
import com.elsavo.equity.scenes.common.enable
import com.elsavo.equity.scenes.common.setColor
import com.elsavo.equity.scenes.common.setCompoundDrawableRight
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.network.response.MF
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
 * Callbacks that carry an Int receive bindingAdapterPosition, and the header occupies position 0,
 * so the nominee at list index i arrives as i + 1. investorName is handed to each card's watchers
 * so that nominee or guardian names equal to the investor's can be flagged. maximumNomineeCount
 * only controls footer visibility.
 */
class AddNomineeExistingFolioV2Adapter(
    private val maximumNomineeCount: Int,
    private val isGuardianMandatory: Boolean,
    private val onAddNominee: () -> Unit,
    private val onOptOut: (Boolean, Int) -> Unit,
    private val onDelete: (Boolean, Int) -> Unit,
    private val onRelationShip: (Int, String) -> Unit,
    private val onNomineeDob: (Int, String) -> Unit,
    private val onFocus: (Boolean) -> Unit,
    private val onPercentage: (Int, Int) -> Unit,
    private val onName: (Int) -> Unit,
    private val onNomineeIdentificationSelection: (Int, String) -> Unit,
    private val onNomineeAddressEditClick: (Int) -> Unit,
    private val investorName:String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for nominee; the card at adapter position p shows items[p - 1].
     */
    private var items: List<NomineeUIState> = emptyList()

    /**
     * Folio data for the header. setMF stores it without notifying, so the header shows it only on
     * its next bind.
     */
    private var mf: MF? = null
    internal var declarationType: FINomineeDeclarationFormType? = null
    /**
     * When true the list collapses to the header alone (see getItemCount).
     */
    private var mOptOut = false
    /**
     * Controls whether the header's next bind rewrites fund house, folio, toggle labels and
     * checked state. It starts true so the first bind fills them.
     */
    private var mHeaderUpdate: Boolean = true

    /**
     * Assigning replaces the whole list and redraws every row, including header and footer.
     */
    var nominee: List<NomineeUIState>
        get() = items
        set(nominees) {
            items = nominees
            notifyDataSetChanged()
        }

    fun getMF(): MF? = mf

    fun setMF(mf: MF) {
        this.mf = mf
    }

    fun getDeclarationType(): FINomineeDeclarationFormType? = declarationType

    /**
     * Like the other setters here, this only stores the value; the header reflects it after a
     * rebind, for example one caused by assigning nominee.
     */
    fun setDeclarationType(declarationType: FINomineeDeclarationFormType) {
        this.declarationType = declarationType
    }

    private fun getOptOut(): Boolean = mOptOut

    fun setOptOut(mOptOut: Boolean) {
        this.mOptOut = mOptOut
    }

    fun setHeaderUpdate(mHeaderUpdate: Boolean) {
        this.mHeaderUpdate = mHeaderUpdate
    }

    /**
     * One row when opted out, otherwise header + n cards + footer. With 3 nominees the count is 5,
     * and with none it is 2 (header and footer only).
     */
    override fun getItemCount(): Int = if (getOptOut()) {
        1
    } else {
        when {
            nominee.isEmpty() -> nominee.size + 2
            else -> nominee.size + 2
        }
    }

    /**
     * View types are 0 for the header at position 0, 2 for the footer at position nominee.size + 1
     * (position 4 for 3 nominees), and 1 for the cards between. In opt-out mode only position 0
     * exists, so only the header is requested.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            nominee.size + 1 -> 2
            else -> 1
        }
    }

    /**
     * Each holder type is tried by safe cast so only the matching bind runs. Cards get
     * items[position - 1] to skip the header. itemCount is nominee.size - 1, which is 0 exactly
     * when one nominee remains; the card uses that to hide its delete button.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? FooterViewHolder)?.bind(
            maximumNomineeCount = maximumNomineeCount,
            uiState = nominee,
            onAddNominee = onAddNominee
        )
        (holder as? HeaderViewHolder)?.let {
            it.bind(
                declarationType = declarationType,
                mf = mf,
                onOptOut = onOptOut,
                mHeaderUpdate = mHeaderUpdate
            )
        }
        (holder as? RegularViewHolder)?.let {
            it.bind(
                isGuardianMandatory = isGuardianMandatory,
                onAddNominee = onAddNominee,
                nominee = items[position - 1],
                onDelete = onDelete,
                onRelationShip = onRelationShip,
                onNomineeDob = onNomineeDob,
                onFocus = onFocus,
                onPercentage = onPercentage,
                onName = onName,
                itemCount = nominee.size - 1,
                onNomineeIdentificationSelection = onNomineeIdentificationSelection,
                onNomineeAddressEditClick = onNomineeAddressEditClick
            )
        }
    }

    /**
     * Builds the holder for the type chosen by getItemViewType. Each card gets fresh watcher
     * instances, so no two cards share a watcher.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemFundHouseBinding.inflate(
                    /* inflater = */ LayoutInflater.from(parent.context),
                    /* parent = */ parent,
                    /* attachToParent = */ false
                )
                HeaderViewHolder(binding)
            }

            1 -> {
                val binding = ItemAddNomineeBinding.inflate(
                    /* inflater = */ LayoutInflater.from(parent.context),
                    /* parent = */ parent,
                    /* attachToParent = */ false
                )
                RegularViewHolder(binding, RegularViewHolder.MyCustomEditTextListener(investorName),RegularViewHolder.GuardianEditTextListener(investorName))
            }
            2 -> {
                val binding = ItemNomineeFooterBinding.inflate(
                    /* inflater = */ LayoutInflater.from(parent.context),
                    /* parent = */ parent,
                    /* attachToParent = */ false
                )
                FooterViewHolder(binding)
            }

            else -> {
                // Any type other than 0, 1 or 2 is rejected; getItemViewType only produces those
                // three.
                throw Exception()
            }
        }

    }

    /**
     * Shows the add-nominee container until the list reaches maximumNomineeCount. With a maximum
     * of 3, the container is gone at 3 nominees and visible at 2.
     */
    class FooterViewHolder(private val binding: ItemNomineeFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            maximumNomineeCount: Int,
            uiState: List<NomineeUIState>?,
            onAddNominee: () -> Unit
        ) {
            uiState?.let {
                if (uiState.size == maximumNomineeCount) {
                    binding.bottomContainer.gone()
                } else {
                    binding.bottomContainer.visible()
                }

            }


            // The click listener is reinstalled on each bind; while the container is gone it
            // cannot be tapped.
            binding.bottomContainer.setOnClickListener {
                onAddNominee()
            }
        }
    }

    /**
     * Watchers are hooked up only while a card is attached, so typed names reach the nominee state
     * only while the card is on screen.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? RegularViewHolder)?.let {
            it.enableTextWatcher()
        }
    }

    /**
     * Pairs with onViewAttachedToWindow. Removing here keeps a card from stacking duplicate copies
     * of the same watcher across attach cycles.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? RegularViewHolder)?.let {
            it.disableTextWatcher()
        }
    }

    /**
     * One nominee card: identity number, contact details summary, name, relationship, date of
     * birth, allocation percentage and, for minors, a guardian name. The listener fields hold the
     * per-card watchers supplied when the holder is created.
     */
    class RegularViewHolder(
        private val binding: ItemAddNomineeBinding,
        listener: MyCustomEditTextListener,
        guardianListener: GuardianEditTextListener

    ) :
        RecyclerView.ViewHolder(binding.root) {

        private var myCustomEditTextListener: MyCustomEditTextListener? = listener
        private var guardianEditTextListener: GuardianEditTextListener? = guardianListener

        /**
         * Rewrites fields from the NomineeUIState and reinstalls click listeners on every bind,
         * since holders are reused for different nominees. Error views follow Pair(flag, message)
         * fields: the flag decides visibility and the message becomes the text.
         */
        fun bind(
            isGuardianMandatory: Boolean,
            onAddNominee: () -> Unit,
            nominee: NomineeUIState,
            onDelete: (Boolean, Int) -> Unit,
            onRelationShip: (Int, String) -> Unit,
            onNomineeDob: (Int, String) -> Unit,
            onFocus: (Boolean) -> Unit,
            onPercentage: (Int, Int) -> Unit,
            onName: (Int) -> Unit,
            itemCount: Int,
            onNomineeIdentificationSelection: (Int, String) -> Unit,
            onNomineeAddressEditClick: (Int) -> Unit,

        ) {
            binding.run {

                // Both branches set the same label; only a non-mandatory guardian gets the
                // "(optional)" suffix.
                if(isGuardianMandatory){
                    tvGuardianName.hint = itemView.context.getString(R.string.guardian_name)
                }else{
                    tvGuardianName.hint = itemView.context.getString(R.string.guardian_name)+"(optional)"
                }
                
                // The stored identity number is shown through MFUtils.formatIdentityNumber.
                // Tapping the field reports the displayed text back.
                binding.etNomineeIdentificationName.setText(MFUtils.formatIdentityNumber(nominee.nominee.identityNumber))
                // If any contact detail exists, the edit summary is shown with "-" for each
                // missing value. Otherwise the add prompt appears with the details hint in neutral
                // grey, which the nomineeDetailError check further down may turn orange.
                if (nominee.nominee.isAnyOneDetailsNotEmpty()) {
                    binding.tvNomineeDetailsError.gone()
                    binding.layoutNomineeDetailsEdit.root.visible()
                    binding.layoutNomineeDetailsAdd.root.gone()
                    binding.layoutNomineeDetailsEdit.run {
                        tvEmailValue.text = nominee.nominee.email ?: "-"
                        tvMobileValue.text = nominee.nominee.mobile ?: "-"
                        // ifBlank turns a blank formatted address into null, so it also falls back
                        // to "-".
                        tvAddressValue.text = nominee.nominee.address?.let { it.getFormattedAddress() }?.ifBlank { null } ?: "-"
                    }
                } else {
                    binding.layoutNomineeDetailsAdd.root.visible()
                    binding.layoutNomineeDetailsEdit.root.gone()
                    binding.tvNomineeDetailsError.setColor(R.color.semi_dark_grey)
                    binding.tvNomineeDetailsError.visible()
                }

                binding.layoutNomineeDetailsAdd.ivAddNominee.setOnClickListener {
                        onNomineeAddressEditClick(bindingAdapterPosition)
                }
                binding.layoutNomineeDetailsEdit.ivEditNominee.setOnClickListener{
                    onNomineeAddressEditClick(bindingAdapterPosition)
                }

                // itemCount is nominee.size - 1, so the last remaining nominee cannot be deleted.
                // invisible rather than gone keeps the button's space in the layout.
                if (itemCount == 0) {
                    binding.ivClose.invisible()
                    binding.ivClose.disable()
                } else {
                    binding.ivClose.enable()
                    binding.ivClose.visible()
                }


                // The card title numbers nominees from 1 because the header sits at adapter
                // position 0.
                tvNominee.text = String.format(
                    itemView.context.getString(R.string.nominee_type),
                    bindingAdapterPosition.toString()
                )

                // Guardian PAN views are hidden on every bind regardless of the nominee's age.
                MFUtils.viewGone(
                    listOf(
                        binding.guardianPanDetails,
                        binding.tvGuardianPan,
                        binding.etGuardianPan,
                        binding.tvGuardianPanError,
                    )
                )

                ivClose.setOnClickListener {
                    // This call site always passes true. The Int is the adapter position, which is
                    // the list index plus one.
                    onDelete( true, bindingAdapterPosition)
                }
                bottomContainer.setOnClickListener { onAddNominee() }
                // The name field acts as a picker: it is not focusable, shows no cursor and has a
                // down arrow. Taps go to onName, and the text arrives through setText.
                binding.etName.apply {
                    isFocusable = false
                    isCursorVisible = false
                    setCompoundDrawableRight(R.drawable.ic_arrow_down_blue)
                }
                // Repoints the name watcher at this card's state before the setText below. If the
                // card is attached, the text change that setText triggers then updates this
                // nominee rather than the one the holder showed before.
                myCustomEditTextListener?.updatePosition(
                    position = bindingAdapterPosition,
                    nominee = nominee,
                    context = itemView.context,
                    binding = binding
                )
                // A name chosen in the picker wins over the stored firstName; with neither, the
                // field is emptied.
                nominee.selectedNomineeName?.let {
                    binding.etName.setText(it)
                } ?: run {
                    if (nominee.nominee.firstName.isNotEmpty()) {
                        binding.etName.setText(nominee.nominee.firstName)
                    } else {
                        binding.etName.setText("")
                        binding.etName.clearFocus()

                    }
                }
                // Limits the name to 40 characters, with StartMultiplySpaceFilter applied first.
                binding.etName.filters =
                    arrayOf(StartMultiplySpaceFilter(), InputFilter.LengthFilter(40))

                // The select placeholder string is never written into the field; a null or empty
                // relationship clears it.
                nominee.nominee.relationship?.let {
                    if (it.isNotEmpty()) {
                        if (!it.equals(itemView.context.getString(R.string.nom_Select))) {
                            binding.etRelationship.setText(it)
                        }
                    } else {
                        binding.etRelationship.setText("")
                    }
                } ?: run {
                    binding.etRelationship.setText("")
                }

                // A null date of birth is normalised to an empty string in the state and hides all
                // guardian views. An empty one does the same, and also repoints the guardian
                // watcher and clears the guardian name.
                nominee.nominee.dateOfBirth?.let { dateOfBirth ->
                    val trimmedDateOfBirth = dateOfBirth.trim()
                    val context = itemView.context
                    if (trimmedDateOfBirth.isNotEmpty()) {
                        // The trimmed value is written back so later checks see it without
                        // surrounding spaces.
                        nominee.nominee.dateOfBirth = trimmedDateOfBirth
                        // The display format "dd MMM yyyy" is accepted as is. A timestamp matching
                        // "yyyy-MM-dd'T'HH:mm:ss.SSSZ" is converted to display format. Anything
                        // else is treated as no date and blanks the field.
                        val formattedDate =
                            if (MFUtils.isValidDate(trimmedDateOfBirth, "dd MMM yyyy")) {
                                trimmedDateOfBirth
                            } else if (MFUtils.isValidDate(
                                    dateOfBirth = trimmedDateOfBirth,
                                    format = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                                )
                            ) {
                                MFUtils.parseDate(
                                    input = "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                    output = "dd MMM yyyy",
                                    time = trimmedDateOfBirth
                                )
                            } else {
                                null
                            }
                        if (formattedDate != null) {
                            binding.etNomineeDob.setText(formattedDate)

                            // Re-parses the display string with the device locale so
                            // MFUtils.calculateAge can work on a Date.
                            val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                            val dob = sdf.parse(formattedDate) as Date
                            val age = MFUtils.calculateAge(dob)
                            // An adult needs no guardian, so guardian views hide and any stale
                            // guardian name error is cleared. For a minor, the guardian name field
                            // is shown, while the guardian relationship and date-of-birth labels
                            // and their errors stay hidden.
                            if (age >= 18) {
                                nominee.guardianNameError = null
                                binding.guardianDetails.gone()
                                binding.tvGuardianName.gone()
                                binding.guardianPanDetails.gone()
                            } else {
                                binding.guardianPanDetails.gone()
                                binding.guardianDetails.gone()
                                MFUtils.viewGone(
                                    listOf(
                                        binding.tvRelationshipNominee,
                                        binding.tvGuardianDob
                                    )
                                )
                                binding.tvGuardianName.visible()
                                binding.tvGuardianRelationshipError.gone()
                                binding.tvGuardianDobError.gone()
                            }

                        } else {
                            binding.etNomineeDob.setText("")
                        }
                    } else {
                        binding.etNomineeDob.setText("")
                        guardianEditTextListener?.updatePosition(
                            position = bindingAdapterPosition,
                            nominee = nominee,
                            context = context,
                            binding = binding
                        )
                        binding.etGuardianName.setText("")
                        binding.etGuardianName.clearFocus()
                        nominee.guardianNameError = null
                        binding.guardianPanDetails.gone()
                        binding.guardianDetails.gone()
                        binding.tvGuardianName.gone()
                    }

                } ?: run {
                    binding.etNomineeDob.setText("")
                    nominee.nominee.dateOfBirth = ""
                    nominee.guardianNameError = null
                    binding.guardianPanDetails.gone()
                    binding.guardianDetails.gone()
                    binding.tvGuardianName.gone()
                }

                // Allocation stepper bounded 0 to 100. percentage goes through its string form to
                // a Long, and changes are reported to the screen as (adapter position, Int).
                binding.tvNomineeAllocationValue.run {

                    setAmount(
                        nominee.nominee.percentage.toString().toLong()
                    )
                    setCallback { value ->
                        onPercentage(bindingAdapterPosition, value.toInt())
                    }
                    minAmount = 0L
                    maxAmount = 100L
                    // Focus changes are passed straight to the screen.
                    setFocusCallback { hasFocus -> onFocus(hasFocus) }
                }




                binding.etName.setOnClickListener {
                    onName(bindingAdapterPosition)
                }
                // Relationship and date-of-birth taps send the field's current text along with the
                // adapter position.
                binding.etRelationship.setOnClickListener {
                    onRelationShip(bindingAdapterPosition, binding.etRelationship.text.toString())
                }

                binding.etNomineeDob.setOnClickListener {
                    onNomineeDob(bindingAdapterPosition, binding.etNomineeDob.text.toString())
                }

                // A null pair hides the name error; otherwise its flag and message drive the view.
                nominee.firstNameError?.let {
                    binding.tvNameError.text = it.second
                    if (it.first) binding.tvNameError.visible() else binding.tvNameError.gone()
                } ?: run {
                    binding.tvNameError.gone()
                }

                nominee.nomineeIdentificationError?.let {
                    binding.tvNomineeIdentificationError.text = it.second
                    if (it.first) binding.tvNomineeIdentificationError.visible() else binding.tvNomineeIdentificationError.gone()
                }

                // A true flag shows the details hint in orange as an error and false hides it.
                // null leaves the grey hint chosen above.
                nominee.nomineeDetailError.let {
                    it?.let {
                        if (it.first) {
                            binding.tvNomineeDetailsError.visible()
                            binding.tvNomineeDetailsError.setColor(R.color.nom_orange)
                        } else {
                            binding.tvNomineeDetailsError.gone()
                        }
                    }
                }
                // Relationship and date-of-birth errors are plain Booleans; null hides them just
                // like false.
                nominee.relationError?.let {
                    if (it) binding.tvRelationshipError.visible() else binding.tvRelationshipError.gone()
                } ?: run {
                    binding.tvRelationshipError.gone()
                }
                nominee.dobError?.let {
                    if (it) binding.tvNomineeDobError.visible() else binding.tvNomineeDobError.gone()
                } ?: run {
                    binding.tvNomineeDobError.gone()
                }

                nominee.percentageError?.let {
                    binding.tvNomineeAllocationError.text = it.second
                    if (it.first) binding.tvNomineeAllocationError.visible() else binding.tvNomineeAllocationError.gone()
                } ?: run {
                    binding.tvNomineeAllocationError.gone()
                }
                // Both branches repoint the guardian watcher before touching etGuardianName, so
                // edits always land on this nominee. Without a guardian, the name and guardian
                // relationship fields are cleared.
                nominee.nominee.guardian?.let { guardian ->
                    guardianEditTextListener?.updatePosition(
                        position = bindingAdapterPosition,
                        nominee = nominee,
                        context = itemView.context,
                        binding = binding
                    )
                    if (guardian.firstName.isNotEmpty()) {
                        binding.etGuardianName.setText(guardian.firstName)
                    } else {
                        binding.etGuardianName.setText("")
                    }
                    binding.etGuardianName.filters =
                        arrayOf(StartMultiplySpaceFilter(), InputFilter.LengthFilter(40))
                } ?: run {
                    guardianEditTextListener?.updatePosition(
                        position = bindingAdapterPosition,
                        nominee = nominee,
                        context = itemView.context,
                        binding = binding
                    )
                    binding.etGuardianName.filters =
                        arrayOf(StartMultiplySpaceFilter(), InputFilter.LengthFilter(40))
                    binding.etGuardianName.setText("")
                    binding.etRelationshipNominee.setText("")
                }

                // Applied after the date-of-birth block, so it reflects that block's reset, which
                // nulls the error for adults and missing dates.
                nominee.guardianNameError?.let { guardianError ->
                    binding.tvGuardianNameError.text = guardianError.second
                    if (guardianError.first) {
                        binding.tvGuardianNameError.visible()
                    } else {
                        binding.tvGuardianNameError.gone()
                    }
                } ?: run {
                    binding.tvGuardianNameError.gone()
                }
                binding.etNomineeIdentificationName.setOnClickListener {
                    onNomineeIdentificationSelection(bindingAdapterPosition, binding.etNomineeIdentificationName.text.toString())
                }
                binding.layoutNomineeDetailsAdd.ivAddNominee.setOnClickListener {
                    onNomineeAddressEditClick(bindingAdapterPosition)
                }


            }
        }

        /**
         * Removes exactly the instances added by enableTextWatcher; the watchers keep their last
         * state reference.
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
         * Writes every change to etName into nominee.firstName and sets firstNameError. Its
         * lateinit fields are filled only by updatePosition, so a text change before the first
         * updatePosition would throw UninitializedPropertyAccessException.
         */
        class MyCustomEditTextListener(private var investorName: String) :
            TextWatcher {

            private lateinit var binding: ItemAddNomineeBinding
            private lateinit var context: Context
            private var position: Int = 0
            private lateinit var nominee: NomineeUIState


            /**
             * Drops every plain space, so "Ab  Cd" and "abcd" compare equal under ignoreCase;
             * other whitespace such as tabs is kept.
             */
            private fun removeInBetweenSpaces(input: String): String {
                return input.split(" ").filter { it.isNotEmpty() }.joinToString("")
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            /**
             * Non-empty text is stored and then checked. Under 3 characters (e.g. "ab") it gives
             * the generic name error. At 3 or more, a match with the investor name (spaces
             * removed, case ignored) gives the same-as-investor error; otherwise Pair(false, "")
             * clears the error. Empty text stores "" and shows the generic error.
             */
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val input = charSequence.toString()

                if (input.isNotEmpty()) {
                    nominee.let {
                        it.nominee.firstName = input
                        if (it.nominee.firstName.length >= 3) {
                            if (removeInBetweenSpaces(investorName).equals(
                                    removeInBetweenSpaces(it.nominee.firstName), ignoreCase = true
                                )
                            ) {
                                it.firstNameError =
                                    Pair(
                                        true,
                                        context.getString(R.string.investor_same_as_nominee)
                                    )
                                binding.tvNameError.visible()
                            } else {
                                it.firstNameError = Pair(false, "")
                                binding.tvNameError.gone()

                            }
                        } else {
                            it.firstNameError = Pair(true, context.getString(R.string.error_name_nom))
                            binding.tvNameError.visible()

                        }
                    }
                } else {
                    nominee.run {
                       this.nominee.firstName = ""
                        binding.tvNameError.visible()
                        this.firstNameError =  Pair(
                            true, context.getString(R.string.error_name_nom)
                        )
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }

            /**
             * Called from the card's bind on every bind, so the watcher follows the nominee
             * currently shown; position is stored alongside the state.
             */
            fun updatePosition(
                position: Int, nominee: NomineeUIState,
                context: Context, binding: ItemAddNomineeBinding
            ) {
                this.position = position
                this.nominee = nominee
                this.context = context
                this.binding = binding
            }

        }


        /**
         * Mirrors the name watcher for etGuardianName, except that it creates the guardian on
         * first input.
         */
        class GuardianEditTextListener(private val investorName: String) :
            TextWatcher {
            private lateinit var binding: ItemAddNomineeBinding
            private lateinit var context: Context
            private var position: Int = 0
            private lateinit var nominee: NomineeUIState

            private fun removeInBetweenSpaces(input: String): String {
                return input.split(" ").filter { it.isNotEmpty() }.joinToString("")
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            /**
             * With no guardian yet, the first non-empty text creates NomineeGuardian with that
             * text as first name and five empty strings, without validation. Later changes are
             * checked like nominee names (3-character minimum, not equal to the investor name) and
             * set guardianNameError and the error view. Empty text with a guardian empties
             * firstName and shows the error view, leaving guardianNameError unchanged.
             */
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val input = charSequence.toString()

                nominee.let {
                    val guardian = it.nominee.guardian
                    if (guardian != null) {
                        if (input.isNotEmpty()) {
                            guardian.firstName = input
                            if (guardian.firstName.length >= 3) {
                                if (removeInBetweenSpaces(investorName).equals(
                                        removeInBetweenSpaces(guardian.firstName),
                                        ignoreCase = true
                                    )
                                ) {
                                    it.guardianNameError = Pair(
                                        true, context.getString(R.string.guardian_name_investor_name)
                                    )
                                    binding.tvGuardianNameError.text =
                                        context.getString(R.string.guardian_name_investor_name)
                                    binding.tvGuardianNameError.visible()
                                } else {
                                    it.guardianNameError = Pair(false, "")
                                    binding.tvGuardianNameError.gone()
                                }
                            } else {
                                binding.tvGuardianNameError.visible()
                                it.guardianNameError = Pair(true, context.getString(R.string.error_name_nom))
                            }
                        } else {
                            binding.tvGuardianNameError.visible()
                            guardian.firstName = ""
                        }
                    } else if (input.isNotEmpty()) {
                        it.nominee.guardian =
                            NomineeGuardian(input, "", "", "", "", "")
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
            }

            /**
             * Called from the nominee card's bind in both guardian branches and in the empty
             * date-of-birth branch.
             */
            fun updatePosition(
                position: Int,
                nominee: NomineeUIState,
                context: Context,
                binding: ItemAddNomineeBinding
            ) {
                this.position = position
                this.nominee = nominee
                this.context = context
                this.binding = binding
            }
        }



    }

    /**
     * Header row showing fund house and folio from MF, plus a checkbox-backed toggle whose checked
     * state means opt-out.
     */
    class HeaderViewHolder(private val binding: ItemFundHouseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Bolds the opt-in label (tvTypeLumsum, given nom_otp_in on bind) and greys the opt-out
         * one; enableOtpOut does the reverse.
         */
        private fun enableOtpIn() {
            binding.ilNomineeToggle.run {
                setTextBoldGray(tvTypeLumsum, tvTypeSip)
            }
        }

        private fun enableOtpOut() {
            binding.ilNomineeToggle.run {
                setTextBoldGray(tvTypeSip, tvTypeLumsum)
            }
        }

        /**
         * The first view gets the bold appearance, the second the dark grey one.
         */
        private fun setTextBoldGray(viewChecked: AppCompatTextView, viewUnchecked: AppCompatTextView) {
            TextViewCompat.setTextAppearance(viewChecked, R.style.open_sans_regular_15sp_bold)
            TextViewCompat.setTextAppearance(viewUnchecked, R.style.open_sans_semi_bold_15sp_dark_gray)
        }

        /**
         * When mHeaderUpdate is false or mf is null, only the checked listener is reinstalled, and
         * texts and styling stay as they were.
         */
        fun bind(
            declarationType: FINomineeDeclarationFormType?,
            mf: MF?,
            onOptOut: (isOptIn: Boolean, position: Int) -> Unit,
            mHeaderUpdate: Boolean
        ) {
            binding.run {
                if (mHeaderUpdate) {
                    mf?.let {
                        tvFundHouseValue.text = it.amc
                        tvFolioNumberValue.text = it.folio
                        binding.ilNomineeToggle.run {
                            tvTypeLumsum.text = itemView.context.getString(R.string.nom_otp_in)
                            tvTypeSip.text = itemView.context.getString(R.string.nom_otp_out)
                        }


                        // NotDeclared displays like OptIn: unchecked, with the opt-in label bold.
                        // A null declaration type leaves the toggle untouched.
                        declarationType?.let {
                            when (it) {
                                FINomineeDeclarationFormType.OptIn -> {
                                    enableOtpIn()
                                    binding.ilNomineeToggle.cbInvestmentType.isChecked = false
                                }

                                FINomineeDeclarationFormType.OptOut -> {
                                    binding.ilNomineeToggle.cbInvestmentType.isChecked = true
                                    enableOtpOut()
                                }

                                FINomineeDeclarationFormType.NotDeclared -> {
                                    binding.ilNomineeToggle.cbInvestmentType.isChecked = false
                                    enableOtpIn()
                                }
                            }
                        }

                    }

                }


                // isOptIn is the checkbox state, so true means opt-out, which is why true styles
                // the opt-out label. The same value is passed to onOptOut along with the header's
                // position.
                binding.ilNomineeToggle.cbInvestmentType.setOnCheckedChangeListener { _, isOptIn ->
                    onOptOut(isOptIn, bindingAdapterPosition)
                    if (isOptIn) enableOtpOut() else enableOtpIn()
                }
            }
        }
    }

    companion object
}
