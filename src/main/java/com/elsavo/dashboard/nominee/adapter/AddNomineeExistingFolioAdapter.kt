/*
 * Shows a nominee form for an existing mutual fund folio as a RecyclerView list. The list has a
 * header row with fund house, folio and an opt-in/opt-out toggle, one editable row per
 * NomineeUIState, and a footer with an add button. The owner pushes state in through the setters
 * and by assigning `nominee`, which redraws every row. User actions go back out through the
 * constructor callbacks, tagged with the row's adapter position. Text typed into the name,
 * guardian name and guardian PAN fields is written straight into the bound NomineeUIState by
 * per-row TextWatchers, which are attached only while the row is on screen.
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
import com.elsavo.equity.scenes.common.setCompoundDrawableRight
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.network.response.MF
import com.elsavo.mutualfund.services.network.response.NomineeGuardian
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.mutualfund.utils.StartMultiplySpaceFilter
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Callbacks get bindingAdapterPosition, not a list index: the header sits at position 0, so
 * nominee rows start at 1 and list index = position - 1. investorName is handed to the name
 * watchers, which flag a nominee or guardian name equal to it.
 */
class AddNomineeExistingFolioAdapter(
    internal var guardianLookUp: List<MFLookUpValues>,
    private val onAddNominee: () -> Unit,
    private val onOptOut: (Boolean, Int) -> Unit,
    private val onDelete: (Boolean, Int) -> Unit,
    private val onRelationShip: (Int, String) -> Unit,
    private val onNomineeDob: (Int, String) -> Unit,
    private val onGuardianRelation: (Int, String) -> Unit,
    private val onGuardianDob: (Int, String) -> Unit,
    private val onFocus: (Boolean) -> Unit,
    private val onPercentage: (Int, Int) -> Unit,
    private val onName: (Int) -> Unit,
    private val investorName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read by the header bind to choose the checkbox state and which toggle label is bold; while
     * null, the header leaves the toggle as it was.
     */
    private var declarationType: FINomineeDeclarationFormType? = null
    /**
     * When true, getItemCount returns 1, so only the header row is shown and no nominee rows or
     * footer are created.
     */
    private var optOut: Boolean = false
    /**
     * When false, the header bind skips refreshing texts and the checkbox and only re-registers
     * the toggle listener, so a redraw does not reset a toggle the user just changed.
     */
    private var mHeaderUpdate: Boolean = true

    /**
     * None of these setters notify the adapter; their values appear only on the next bind, e.g.
     * after `nominee` is assigned.
     */
    fun setGuardianLookUp(lookUp: List<MFLookUpValues>) {
        guardianLookUp = lookUp
    }

    fun setDeclarationType(
        declarationType: FINomineeDeclarationFormType,
    ) {
        this.declarationType = declarationType
    }

    fun getDeclarationType(): FINomineeDeclarationFormType? = declarationType

    fun setOptOut(mOptOut: Boolean) {
        optOut = mOptOut
    }

    fun setHeaderUpdate(mHeaderUpdate: Boolean) {
        this.mHeaderUpdate = mHeaderUpdate
    }

    /**
     * Fund data for the header; while null, the header keeps its previous texts and toggle state.
     */
    private var mf: MF? = null
    fun setMF(mf: MF) {
        this.mf = mf
    }

    fun getMF(): MF? = mf

    /**
     * Every assignment calls notifyDataSetChanged and rebinds all rows, so the setters above
     * should be called first for their values to show in the same pass.
     */
    var nominee: List<NomineeUIState> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Header plus one row per nominee plus footer: two nominees give 4 items (header 0, rows 1 and
     * 2, footer 3); an empty list gives header and footer only.
     */
    override fun getItemCount(): Int {
        return if (optOut)
            1
        else
            if (nominee.isNotEmpty())
                (nominee.size + 2)
            else
                (nominee.size + 2)
    }

    // 0: header, 1: nominee row, 2: footer
    override fun getItemViewType(position: Int): Int {
        // The footer is the slot after the last nominee: with 3 nominees, position 4 is type 2 and
        // positions 1 to 3 are type 1.
        return when (position) {
            0 -> 0;
            ((nominee.size + 1)) -> {
                2
            }

            else -> 1
        }
    }

    /**
     * The holder type decides what is bound. Rows read nominee[position - 1]. The last argument is
     * size - 1, so 0 means this is the only nominee.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is FooterViewHolder) {
            holder.bind(nominee, onAddNominee)
        }
        if (holder is HeaderViewHolder) {
            holder.bind(declarationType, mf, onOptOut, mHeaderUpdate)
        }
        if (holder is RegularViewHolder) {
            holder.bind(
                onAddNominee, nominee[position - 1], onDelete, onRelationShip, onNomineeDob,
                onGuardianRelation, onGuardianDob, onFocus, onPercentage, onName, guardianLookUp,
                (nominee.size - 1)
            )
        }
    }

    /**
     * Each nominee row gets its own three watcher instances, so a watcher's stored nominee and
     * binding belong to exactly one holder. Any view type other than 0, 1 or 2 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                // Inflated without attaching to parent; RecyclerView adds the view itself.
                val binding =
                    ItemFundHouseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )
                return HeaderViewHolder(binding)
            }

            1 -> {
                val binding =
                    ItemAddNomineeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                val myCustomEditTextListener = RegularViewHolder.MyCustomEditTextListener(investorName)
                val myCustomEditTextListenerGuardian =
                    RegularViewHolder.GuardianEditTextListener(investorName)
                val myCustomEditTextListenerPan =
                    RegularViewHolder.GuardianPanEditTextListener()
                return RegularViewHolder(
                    binding,
                    myCustomEditTextListener,
                    myCustomEditTextListenerGuardian,
                    myCustomEditTextListenerPan
                )
            }

            2 -> {
                val binding =
                    ItemNomineeFooterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return FooterViewHolder(binding)
            }

            else -> {
                throw Exception()
            }
        }
    }

    companion object

    /**
     * The footer hides the add button once the list holds exactly three nominees and shows it for
     * any other size; a null list leaves visibility unchanged.
     */
    class FooterViewHolder(private val binding: ItemNomineeFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(uiState: List<NomineeUIState>?, onAddNominee: () -> Unit) {
            if (uiState != null) {
                if (uiState.size == 3) {
                    binding.bottomContainer.gone()
                } else {
                    binding.bottomContainer.visible()
                }
            }
            // Re-set on every bind, so the latest onAddNominee lambda is used.
            binding.bottomContainer.setOnClickListener { onAddNominee() }
        }
    }

    class HeaderViewHolder(private val binding: ItemFundHouseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Fills fund house and folio, sets the checkbox from declarationType and registers the
         * toggle listener. Checked means opt-out and unchecked means opt-in.
         */
        fun bind(
            declarationType: FINomineeDeclarationFormType?,
            mf: MF?,
            onOptOut: (Boolean, Int) -> Unit,
            mHeaderUpdate: Boolean,
        ) {

            // With mHeaderUpdate false or mf null, texts and checkbox keep whatever the reused
            // view already showed.
            if (mHeaderUpdate) {
                if (mf != null) {
                    binding.apply {
                        tvFundHouseValue.text = mf.amc
                        tvFolioNumberValue.text = mf.folio
                        ilNomineeToggle.tvTypeLumsum.text = itemView.context.getString(R.string.nom_otp_in)
                        ilNomineeToggle.tvTypeSip.text = itemView.context.getString(R.string.nom_otp_out)
                    }
                    if (declarationType != null) {
                        // OptIn and NotDeclared both give an unchecked box with the opt-in label
                        // bold; OptOut gives a checked box. A listener from an earlier bind of
                        // this holder is still attached at this point, so changing isChecked here
                        // can call onOptOut.
                        if (declarationType == FINomineeDeclarationFormType.OptIn) {
                            enableOtpIn()
                            binding.ilNomineeToggle.cbInvestmentType.isChecked = false
                        } else if (declarationType == FINomineeDeclarationFormType.OptOut) {
                            binding.ilNomineeToggle.cbInvestmentType.isChecked = true
                            enableOtpOut()
                        } else {
                            if (declarationType == FINomineeDeclarationFormType.NotDeclared) {
                                binding.ilNomineeToggle.cbInvestmentType.isChecked = false
                                enableOtpIn()
                            }
                        }
                    }
                }

            }
            // Replaces any earlier listener. It reports the new state with the header's adapter
            // position (0), then restyles the labels to match.
            binding.ilNomineeToggle.cbInvestmentType.setOnCheckedChangeListener { _, isOpt ->
                onOptOut(isOpt, bindingAdapterPosition)
                if (isOpt) {
                    enableOtpOut()
                } else {
                    enableOtpIn()
                }
            }
        }

        /**
         * tvTypeLumsum carries the opt-in text (set above), so opt-in is shown bold and opt-out
         * gray.
         */
        private fun enableOtpIn() {
            binding.apply {
                ilNomineeToggle.apply {
                    setTextBoldGray(tvTypeLumsum, tvTypeSip)
                }
            }
        }

        /**
         * Mirror of enableOtpIn: the opt-out label (tvTypeSip) becomes bold and the opt-in label
         * gray.
         */
        private fun enableOtpOut() {
            binding.apply {
                ilNomineeToggle.apply {
                    setTextBoldGray(tvTypeSip, tvTypeLumsum)
                }
            }
        }

        /**
         * Text appearance replaces the text style of each label, so calling this twice in a row
         * with swapped arguments fully flips the emphasis.
         */
        private fun setTextBoldGray(boldText: AppCompatTextView, grayText: AppCompatTextView) {
            TextViewCompat.setTextAppearance(boldText, R.style.open_sans_regular_15sp_bold)
            TextViewCompat.setTextAppearance(grayText, R.style.open_sans_semi_bold_15sp_dark_gray)
        }
    }

    /**
     * The watchers come from onCreateViewHolder and stay with this holder; bind re-points them at
     * the current nominee, and enableTextWatcher/disableTextWatcher add or remove them.
     */
    class RegularViewHolder(
        val binding: ItemAddNomineeBinding,
        listener: MyCustomEditTextListener,
        guardianListener: GuardianEditTextListener,
        guardianPanListener: GuardianPanEditTextListener,
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private var myCustomEditTextListener: MyCustomEditTextListener? = listener
        private var guardianEditTextListener: GuardianEditTextListener? = guardianListener
        private var guardianPanEditTextListener: GuardianPanEditTextListener? = guardianPanListener

        /**
         * Every view is reset on each bind because holders are reused, so no field may keep a
         * value from another nominee. Watchers are re-pointed before the matching setText. While a
         * watcher is attached, that setText runs its onTextChanged against this nominee and
         * updates the model and error state.
         */
        fun bind(
            onAddNominee: () -> Unit,
            nominee: NomineeUIState,
            onDelete: (Boolean, Int) -> Unit,
            onRelationShip: (Int, String) -> Unit,
            onNomineeDob: (Int, String) -> Unit,
            onGuardianRelation: (Int, String) -> Unit,
            onGuardianDob: (Int, String) -> Unit,
            onFocus: (Boolean) -> Unit,
            onPercentage: (Int, Int) -> Unit,
            onName: (Int) -> Unit,
            guardian: List<MFLookUpValues>,
            itemCount: Int,
        ) {
            // Detail sub-layouts and identification error views are always hidden in this list.
            MFUtils.viewGone(
                listOf(
                    binding.layoutNomineeDetailsAdd.root,
                    binding.layoutNomineeDetailsEdit.root,
                    binding.tvNomineeDetailsError,
                    binding.tvNomineeIdentificationError,
                    binding.tvNomineeIdentificationName,
                )
            )
            // itemCount is nominees minus one, so 0 means a single nominee; its delete icon is
            // hidden and disabled so the last row cannot be removed from here.
            if (itemCount == 0) {
                binding.ivClose.invisible()
                binding.ivClose.disable()
            } else {
                binding.ivClose.enable()
                binding.ivClose.visible()
            }
            // The adapter position doubles as the nominee number: the first row is position 1, so
            // "1" is formatted into nominee_type.
            binding.tvNominee.text =
                itemView.context.getString(R.string.nominee_type).format(bindingAdapterPosition.toString())
            // onDelete receives the adapter position; the owner must subtract 1 for the list
            // index.
            binding.ivClose.setOnClickListener { onDelete(true, bindingAdapterPosition) }
            binding.bottomContainer.setOnClickListener { onAddNominee() }
            // The name is not typed here: the field is made non-focusable with a dropdown arrow,
            // and taps go to onName (set below).
            if (nominee.nominee.firstName is String) {
                binding.etName.isFocusable = false
                binding.etName.isCursorVisible = false
                binding.etName.setCompoundDrawableRight(R.drawable.ic_arrow_down_blue)

                myCustomEditTextListener?.updatePosition(bindingAdapterPosition, nominee, itemView.context, binding)
                // A name picked by the user (selectedNomineeName) takes precedence over the stored
                // firstName; an empty firstName clears the field.
                nominee.selectedNomineeName?.let {
                    binding.etName.setText(it)
                } ?: kotlin.run {
                    if (nominee.nominee.firstName.isNotEmpty()) {
                        binding.etName.setText(nominee.nominee.firstName)
                    } else {
                        binding.etName.setText("")
                        binding.etName.clearFocus()
                    }
                }

                // Names are limited to 40 characters and pass through StartMultiplySpaceFilter.
                val emailLengthFilter = InputFilter.LengthFilter(40)
                binding.etName.filters = arrayOf(StartMultiplySpaceFilter(), emailLengthFilter)
            }
            // The nom_Select placeholder, an empty string and null all leave the relationship
            // field blank; any other value is shown as stored.
            nominee.nominee.relationship?.let { relationship ->
                if (relationship.isNotEmpty()) {
                    if (relationship != itemView.context.getString(R.string.nom_Select)) {

                        binding.etRelationship.setText(relationship)
                    } else {
                        if (relationship == itemView.context.getString(R.string.nom_Select)) {
                            binding.etRelationship.setText("")
                        }
                    }
                } else {
                    binding.etRelationship.setText("")
                }
            } ?: run {
                binding.etRelationship.setText("")
            }
            // Date of birth is accepted as "dd MMM yyyy" or as the timestamp pattern, which is
            // converted to "dd MMM yyyy" for display. For a valid date, age 18 or more hides the
            // guardian sections and under 18 shows them. An unrecognised format hides them, and a
            // blank date clears every guardian field.
            nominee.nominee.dateOfBirth?.let { dateOfBirth ->
                val combinedDateString = dateOfBirth.trim().toString()

                if (combinedDateString.isNotEmpty()) {
                    nominee.nominee.dateOfBirth = dateOfBirth
                    if (MFUtils.isValidDate(dateOfBirth, "dd MMM yyyy")) {
                        binding.etNomineeDob.setText(dateOfBirth)
                        // Parsed back from the field text with the default locale, so display and
                        // parse use the same pattern.
                        val date = SimpleDateFormat(
                            "dd MMM yyyy",
                            Locale.getDefault()
                        ).parse(binding.etNomineeDob.text.toString()) as Date
                        // Adult nominee: guardian data and errors are dropped. If the PAN watcher
                        // is attached, clearing the PAN field runs its onTextChanged with empty
                        // text, and because guardian is now null it stores a new empty
                        // NomineeGuardian.
                        if (MFUtils.calculateAge(date) >= 18) {
                            nominee.guardianRelationError = null
                            nominee.guardianDobError = null
                            nominee.guardianNameError = null
                            nominee.nominee.guardian = null
                            guardianPanEditTextListener?.updatePosition(bindingAdapterPosition, nominee, itemView.context, binding)
                            binding.etGuardianPan.setText("")
                            guardianEditTextListener?.let { listener ->
                                listener.updatePosition(
                                    bindingAdapterPosition,
                                    nominee,
                                    itemView.context,
                                    binding
                                );
                            }
                            nominee.guardianPanError = null
                            binding.guardianDetails.gone()
                            binding.tvGuardianName.gone()
                            binding.guardianPanDetails.gone()
                        } else {
                            binding.guardianDetails.visible()
                            binding.tvGuardianName.visible()
                            binding.guardianPanDetails.visible()
                        }

                    } else if (MFUtils.isValidDate(
                            dateOfBirth,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                        )
                    ) {
                        // The timestamp form is shown as "dd MMM yyyy", e.g. a nominee timestamp
                        // becomes its day, month abbreviation and year.
                        binding.etNomineeDob.setText(
                            MFUtils.parseDate(
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                "dd MMM yyyy",
                                dateOfBirth
                            )
                        )
                        val date = SimpleDateFormat(
                            "dd MMM yyyy",
                            Locale.getDefault()
                        ).parse(binding.etNomineeDob.text.toString()) as Date
                        // Same age rule as above, but this branch leaves nominee.nominee.guardian
                        // and the PAN field as they are.
                        if (MFUtils.calculateAge(date) >= 18) {
                            nominee.guardianRelationError = null
                            nominee.guardianDobError = null
                            nominee.guardianNameError = null
                            nominee.guardianPanError = null
                            binding.guardianDetails.gone()
                            binding.tvGuardianName.gone()
                            binding.guardianPanDetails.gone()
                        } else {
                            binding.guardianDetails.visible()
                            binding.tvGuardianName.visible()
                            binding.guardianPanDetails.visible()
                        }
                    } else {
                        // A date in neither pattern is shown unchanged in no field; guardian
                        // sections are hidden and their errors cleared.
                        nominee.guardianRelationError = null
                        nominee.guardianDobError = null
                        nominee.guardianNameError = null
                        nominee.guardianPanError = null
                        binding.guardianDetails.gone()
                        binding.tvGuardianName.gone()
                        binding.guardianPanDetails.gone()
                    }
                } else {
                    // Blank date: watchers are re-pointed first so the clears below land on this
                    // nominee. With a guardian present, the name and PAN watchers empty its
                    // fields; without one, they create a NomineeGuardian. The guardian errors are
                    // nulled afterwards.
                    binding.etNomineeDob.setText("")
                    guardianEditTextListener?.let { listener ->
                        listener.updatePosition(bindingAdapterPosition, nominee, itemView.context, binding)
                    }
                    binding.etGuardianName.setText("")
                    guardianPanEditTextListener?.let { listener ->
                        listener.updatePosition(bindingAdapterPosition, nominee, itemView.context, binding)
                    }
                    binding.etGuardianPan.setText("")
                    binding.etRelationshipNominee.setText("")
                    binding.etGuardianDob.setText("")
                    nominee.guardianRelationError = null
                    nominee.guardianDobError = null
                    nominee.guardianNameError = null
                    nominee.guardianPanError = null
                    binding.guardianDetails.gone()
                    binding.tvGuardianName.gone()
                    binding.guardianPanDetails.gone()
                }
            } ?: run {
                binding.etNomineeDob.setText("")
                nominee.guardianRelationError = null
                nominee.guardianDobError = null
                nominee.guardianNameError = null
                nominee.guardianPanError = null
                binding.guardianDetails.gone()
                binding.tvGuardianName.gone()
                binding.guardianPanDetails.gone()
            }
            // The stored percentage goes through its string form to a Long. The limits 0..100 are
            // set after the value, and every change reports (position, amount as Int) to
            // onPercentage.
            binding.tvNomineeAllocationValue.setAmount(nominee.nominee.percentage.toString().toLong());
            binding.tvNomineeAllocationValue.setCallback { amount ->
                onPercentage(bindingAdapterPosition, amount.toInt())
            };
            binding.tvNomineeAllocationValue.minAmount = 0L;
            binding.tvNomineeAllocationValue.maxAmount = 100L;
            binding.tvNomineeAllocationValue.setFocusCallback { focus ->
                onFocus(focus)
            }
            binding.etName.setOnClickListener { onName(bindingAdapterPosition) }
            binding.etRelationship.setOnClickListener {
                onRelationShip(bindingAdapterPosition, binding.etRelationship.text.toString())
            }
            binding.etNomineeDob.setOnClickListener {
                onNomineeDob(bindingAdapterPosition, binding.etNomineeDob.text.toString())
            }
            // Each error pair is (visible, message): first toggles the error view and second is
            // its text; a null pair hides the view.
            nominee.firstNameError?.let {
                binding.tvNameError.text = it.second
                if (it.first) binding.tvNameError.visible() else binding.tvNameError.gone()
            } ?: kotlin.run {
                binding.tvNameError.gone()
            }
            nominee.relationError?.let {
                if (it) binding.tvRelationshipError.visible() else binding.tvRelationshipError.gone()
            } ?: kotlin.run {
                binding.tvRelationshipError.gone()
            }
            nominee.dobError?.let {
                if (it) binding.tvNomineeDobError.visible() else binding.tvNomineeDobError.gone()
            } ?: kotlin.run {
                binding.tvNomineeDobError.gone()
            }
            nominee.percentageError?.let {
                binding.tvNomineeAllocationError.text = it.second
                if (it.first) binding.tvNomineeAllocationError.visible() else binding.tvNomineeAllocationError.gone()
            } ?: kotlin.run {
                binding.tvNomineeAllocationError.gone()
            }
            // A guardian exists: the name and PAN watchers are re-pointed before each setText so
            // the shown values are written back into this guardian and validated.
            nominee.nominee.guardian?.let { nomineeGuardian ->
                guardianEditTextListener?.let { listener ->
                    listener.updatePosition(bindingAdapterPosition, nominee, itemView.context, binding);
                }
                nomineeGuardian.firstName.let {
                    if (it.isNotEmpty()) {
                        binding.etGuardianName.setText(it)
                    } else {
                        binding.etGuardianName.setText("")
                    }
                }
                // Guardian name is capped at 40 characters and PAN at 10, both through
                // StartMultiplySpaceFilter.
                binding.etGuardianName.filters = arrayOf(
                    StartMultiplySpaceFilter(),
                    InputFilter.LengthFilter(40)
                )

                guardianPanEditTextListener?.let { listener ->
                    listener.updatePosition(bindingAdapterPosition, nominee, itemView.context, binding);
                }
                if (nomineeGuardian.pan?.isNotEmpty() == true) {
                    binding.etGuardianPan.setText(nomineeGuardian.pan)
                } else {
                    binding.etGuardianPan.setText("")
                }
                binding.etGuardianPan.filters = arrayOf(
                    StartMultiplySpaceFilter(),
                    InputFilter.LengthFilter(10)
                )
                // Cleared first so that the placeholder and unmatched values end up blank. A
                // one-character relationship is treated as a lookup name: with an entry named "A"
                // whose value is "Alpha", both the model and the field become "Alpha". Longer
                // strings are shown only if they equal some lookup value.
                binding.etRelationshipNominee.setText("")
                nomineeGuardian.relationship?.let { relationship ->
                    if (relationship.isNotEmpty()) {
                        if (relationship != itemView.context.getString(R.string.nom_Select)) {
                            if (relationship.length == 1) {
                                guardian.find { it.name == relationship }
                                    ?.let {
                                        nomineeGuardian.relationship = it.value
                                        binding.etRelationshipNominee.setText(it.value)
                                    }
                            } else {
                                guardian.find { it.value == relationship }
                                    ?.let {
                                        binding.etRelationshipNominee.setText(relationship)
                                    } ?: kotlin.run {
                                    binding.etRelationshipNominee.setText("")
                                }
                            }
                        }
                    } else {
                        binding.etRelationshipNominee.setText("")
                    }
                }
                // Guardian DOB uses the same two patterns as the nominee DOB; any other format
                // leaves the field blank.
                binding.etGuardianDob.setText("")
                nomineeGuardian.dateOfBirth?.let { dateOfBirth ->
                    if (dateOfBirth.isNotEmpty()) {
                        if (MFUtils.isValidDate(dateOfBirth, "dd MMM yyyy")) {
                            binding.etGuardianDob.setText(dateOfBirth)
                        } else if (MFUtils.isValidDate(
                                dateOfBirth,
                                "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                            )
                        ) {
                            binding.etGuardianDob.setText(
                                MFUtils.parseDate(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                    "dd MMM yyyy",
                                    dateOfBirth
                                )
                            )
                        }
                    } else {
                        binding.etGuardianDob.setText("")
                    }
                }
            } ?: kotlin.run {
                // No guardian: fields and filters are reset. If the watchers are attached,
                // clearing name and PAN runs onTextChanged with empty text, and the name watcher
                // then creates an empty NomineeGuardian, so the next bind takes the branch above.
                guardianEditTextListener?.let { listener ->
                    listener.updatePosition(bindingAdapterPosition, nominee, itemView.context, binding);
                }
                binding.etGuardianName.filters = arrayOf(
                    StartMultiplySpaceFilter(),
                    InputFilter.LengthFilter(40)
                )
                binding.etGuardianName.setText("")
                guardianPanEditTextListener?.let { listener ->
                    listener.updatePosition(bindingAdapterPosition, nominee, itemView.context, binding);
                }
                binding.etGuardianPan.filters = arrayOf(StartMultiplySpaceFilter(), InputFilter.LengthFilter(10))
                binding.etGuardianPan.setText("")
                binding.etGuardianDob.setText("")
                binding.etRelationshipNominee.setText("")
            }

            // Both pickers receive the position and the text now shown, so the owner can preselect
            // the current choice.
            binding.etRelationshipNominee.setOnClickListener {
                onGuardianRelation(bindingAdapterPosition, binding.etRelationshipNominee.text.toString())
            }
            binding.etGuardianDob.setOnClickListener {
                onGuardianDob(bindingAdapterPosition, binding.etGuardianDob.text.toString())
            }
            // guardianNameError always sets its message; the DOB and PAN errors set their text
            // only when the flag is true.
            nominee.guardianNameError?.let {
                binding.tvGuardianNameError.text = it.second
                if (it.first) binding.tvGuardianNameError.visible() else binding.tvGuardianNameError.gone()
            } ?: kotlin.run {
                binding.tvGuardianNameError.gone()
            }
            nominee.guardianRelationError?.let {
                if (it) binding.tvGuardianRelationshipError.visible() else binding.tvGuardianRelationshipError.gone()
            } ?: kotlin.run {
                binding.tvGuardianRelationshipError.gone()
            }
            nominee.guardianDobError?.let {
                if (it.first) {
                    binding.tvGuardianDobError.text = it.second
                    binding.tvGuardianDobError.visible()
                } else binding.tvGuardianDobError.gone()
            } ?: kotlin.run {
                binding.tvGuardianDobError.gone()
            }
            nominee.guardianPanError?.let {
                if (it.first) {
                    binding.tvGuardianPanError.text = it.second
                    binding.tvGuardianPanError.visible()
                } else binding.tvGuardianPanError.gone()
            } ?: kotlin.run {
                binding.tvGuardianPanError.gone()
            }
        }

        /**
         * Called from onViewDetachedFromWindow so an off-screen holder stops writing into a
         * nominee it may no longer show.
         */
        fun disableTextWatcher() {
            binding.etName.removeTextChangedListener(myCustomEditTextListener)
            binding.etGuardianName.removeTextChangedListener(guardianEditTextListener)
            binding.etGuardianPan.removeTextChangedListener(guardianPanEditTextListener)
        }

        /**
         * Called from onViewAttachedToWindow; each attach follows a matching detach, so a watcher
         * is added once per attach.
         */
        fun enableTextWatcher() {
            binding.etName.addTextChangedListener(myCustomEditTextListener)
            binding.etGuardianName.addTextChangedListener(guardianEditTextListener)
            binding.etGuardianPan.addTextChangedListener(guardianPanEditTextListener)
        }

        /**
         * Writes the nominee name into the state and validates it. updatePosition must run before
         * any text change, because onTextChanged reads the lateinit fields and would throw
         * otherwise.
         */
        class MyCustomEditTextListener(private val investorName: String) :
            TextWatcher {
            private var position: Int = 0
            private lateinit var nominee: NomineeUIState
            private lateinit var context: Context
            private lateinit var binding: ItemAddNomineeBinding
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

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            /**
             * Rules, in order: empty text gives error_name_nom; fewer than 3 characters gives
             * error_name_nom; a name equal to the investor's ignoring spaces and case gives
             * investor_same_as_nominee; otherwise the error is cleared. Example: investor "Ab Cd"
             * and typed "abcd" both collapse to the same letters, so the error is set.
             */
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val s1 = s.toString()
                if (s1.isNotEmpty()) {
                    nominee.nominee.firstName = s1
                    if (nominee.nominee.firstName.length >= 3) {
                        if (removeInBetweenSpaces(investorName)
                                .equals(
                                    removeInBetweenSpaces(nominee.nominee.firstName),
                                    ignoreCase = true,
                                )
                        ) {
                            nominee.firstNameError = Pair(
                                true,
                                context.getString(R.string.investor_same_as_nominee)
                            )
                            binding.tvNameError.visible()
                        } else {
                            nominee.firstNameError = Pair(false, "")
                            binding.tvNameError.gone()
                        }
                    } else {
                        nominee.firstNameError =
                            Pair(true, context.getString(R.string.error_name_nom))
                        binding.tvNameError.visible()
                    }
                } else {
                    // Empty input stores "" and shows the error view; its text is whatever bind
                    // last set.
                    nominee.nominee.firstName = ""
                    binding.tvNameError.visible()
                    nominee.firstNameError = Pair(true, context.getString(R.string.error_name_nom))
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

            /**
             * Drops every space, e.g. "  Ab  Cd " becomes "AbCd"; other whitespace characters are
             * kept.
             */
            private fun removeInBetweenSpaces(input: String): String {
                val words = input.split(" ").filter { it.isNotEmpty() }
                return words.joinToString("")
            }
        }

        /**
         * Same name rules as MyCustomEditTextListener, applied to nominee.nominee.guardian, with
         * guardian_name_investor_name when the guardian matches the investor.
         */
        class GuardianEditTextListener(private val investorName: String) :
            TextWatcher {
            private var position: Int = 0
            private lateinit var nominee: NomineeUIState
            private lateinit var context: Context
            private lateinit var binding: ItemAddNomineeBinding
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

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                val s1 = s.toString()
                // With no guardian yet, the typed text becomes the first field of a new
                // NomineeGuardian and no validation runs on this change.
                nominee.nominee.guardian?.let {
                    if (s1.isNotEmpty()) {
                        it.firstName = s1
                        if (it.firstName.length >= 3) {
                            if (removeInBetweenSpaces(investorName)
                                    .equals(removeInBetweenSpaces(it.firstName), ignoreCase = true)
                            ) {
                                nominee.guardianNameError = Pair(
                                    true,
                                    context.getString(R.string.guardian_name_investor_name)
                                )
                                // Unlike the nominee watcher, this sets the error text directly
                                // because the view may still hold a different message.
                                binding.tvGuardianNameError.text =
                                    context.getString(R.string.guardian_name_investor_name)
                                binding.tvGuardianNameError.visible()
                            } else {
                                nominee.guardianNameError = Pair(false, "")
                                binding.tvGuardianNameError.gone()
                            }
                        } else {
                            binding.tvGuardianNameError.visible()
                            nominee.guardianNameError = Pair(
                                true,
                                context.getString(R.string.error_name_nom)
                            )
                        }
                    } else {
                        // Empty input shows the error view and clears firstName but leaves
                        // guardianNameError as it was.
                        binding.tvGuardianNameError.visible()
                        it.firstName = ""
                    }
                } ?: run {
                    nominee.nominee.guardian = NomineeGuardian(s1, "", "", "", "", "")
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

            private fun removeInBetweenSpaces(input: String): String {
                val words = input.split(" ").filter { it.isNotEmpty() }
                return words.joinToString("")
            }
        }

        /**
         * Stores the guardian PAN in upper case and validates it. It needs updatePosition before
         * any text change, like the other watchers.
         */
        class GuardianPanEditTextListener : TextWatcher {
            private var position: Int = 0
            private lateinit var nominee: NomineeUIState
            private lateinit var context: Context
            private lateinit var binding: ItemAddNomineeBinding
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

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Upper-cased with Locale.ROOT so the result does not depend on the device
                // language; "abc" is stored as "ABC" while the field text stays as typed.
                val s1 = s.toString().uppercase(Locale.ROOT)
                nominee.nominee.guardian?.let { guardian ->
                    if (s1.isNotEmpty()) {
                        guardian.pan = s1
                        guardian.pan?.let {
                            // Valid only when at least 3 characters long and MFUtils.isValidPan
                            // returns true; otherwise error_name_pan is set and shown.
                            if (it.length >= 3 && MFUtils.isValidPan(it) == true) {
                                binding.tvGuardianPanError.gone()
                                nominee.guardianPanError = Pair(false, "")
                            } else {
                                binding.tvGuardianPanError.visible()
                                nominee.guardianPanError =
                                    Pair(true, context.getString(R.string.error_name_pan))
                            }
                        }
                    } else {
                        // Empty input shows the error view and stores "" without changing
                        // guardianPanError.
                        binding.tvGuardianPanError.visible()
                        guardian.pan = ""
                    }
                }
                    ?: run {
                        // No guardian yet: an empty NomineeGuardian is created and only its pan is
                        // set, without validation on this change.
                        nominee.nominee.guardian = NomineeGuardian("", "", "", "", "", "").also { it.pan = s1 }
                    }
            }

            override fun afterTextChanged(s: Editable) {
            }
        }
    }

    /**
     * Watchers are active only while the row is attached; see disableTextWatcher for the matching
     * removal.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is RegularViewHolder) {
            holder.enableTextWatcher()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is RegularViewHolder) {
            holder.disableTextWatcher()
        }
    }
}
