/*
 * Shows an editable list of nominee rows and ends it with one footer row whose click asks for
 * another nominee. The adapter holds the NomineeUIState list and the relation lookups, and it
 * forwards every user action to the constructor callbacks along with the row's current adapter
 * position. Each row's bind copies the nominee model into its views and shows the guardian block
 * only for a nominee younger than 18. The row's two TextWatchers write typed names and name errors
 * straight back into the same Nominee and NomineeUIState objects. updatePosition must run before
 * any text change reaches a watcher, and watchers are only registered while the row is attached.
 */
package com.elsavo.dashboard.nominee.adapter

import com.elsavo.network.model.request.FICommonLookupValue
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
import com.elsavo.mutualfund.services.model.MFLookUpValues
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.network.response.NomineeGuardian
import com.elsavo.mutualfund.utils.MFUtils.calculateAge
import com.elsavo.mutualfund.utils.MFUtils.isValidDate
import com.elsavo.mutualfund.utils.MFUtils.parseDate
import com.elsavo.mutualfund.utils.MFUtils.viewGone
import com.elsavo.mutualfund.utils.StartMultiplySpaceFilter
import com.elsavo.scenes.gone
import com.elsavo.scenes.invisible
import com.elsavo.scenes.visible

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The constructor callbacks are not called here directly; they are handed to each holder's bind,
 * and most take the row's bindingAdapterPosition read when the user acts.
 */
class AddNomineeNewFolioAdapter(
    private var lookUp: List<MFLookUpValues>,
    private var guardianLookUp: List<MFLookUpValues>,
    private val onRelationShip: (Int, String) -> Unit,
    private val onNomineeDob: (Int, String) -> Unit,
    private val onDelete: (Boolean, Int) -> Unit,
    private val onFocus: (Boolean) -> Unit,
    private val onPercentage: (Int, Int) -> Unit,
    private val onGuardianRelation: (Int, String) -> Unit,
    private val onGuardianDob: (Int, String) -> Unit,
    private val onAddNominee: (Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is replaced only through setNominee, but its elements are changed in place by bind
     * and by the TextWatchers.
     */
    var items: List<NomineeUIState> = emptyList()
        private set

    // One extra footer row is shown after the nominees, but only when there is at least one nominee
    override fun getItemCount(): Int =
        if (items.size > 0) items.size + 1 else items.size

    /**
     * The footer sits at index items.size and gets type 0, and every nominee row gets type 1. With
     * two nominees, positions 0 and 1 are rows and position 2 is the footer.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == items.size) 0 else 1

    /**
     * The types here must match getItemViewType; any other type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> FooterViewHolder(
                ItemNomineeFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            // Each new row holder gets its own pair of watcher instances, so two rows never share
            // nominee state through a listener.
            1 -> RegularViewHolder(
                ItemAddNomineeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                listener = RegularViewHolder.MyCustomEditTextListener(),
                guardianListener = RegularViewHolder.GuardianEditTextListener(),
            )

            else -> {
                throw Exception()
            }
        }
    }

    /**
     * A holder is never both types, so at most one of the two branches runs.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder){
            holder.bind(onAddNominee)
        }
        if (holder is RegularViewHolder) {
            val nominee = items[position]
            // items.lastIndex is passed as itemCount, so a list with one nominee passes 0 and a
            // list with three passes 2.
            holder.bind(onRelationShip,onNomineeDob,onDelete,onFocus,onPercentage,onGuardianRelation,onGuardianDob,onAddNominee,nominee,guardianLookUp,items.lastIndex)
        }
    }

    /**
     * Watchers are added only while the row is on screen, so setText calls that bind makes on a
     * detached holder do not reach them.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is RegularViewHolder) {
            holder.enableTextWatcher()
        }
    }

    /**
     * Removing the watchers here stops an off-screen recycled row from writing into a nominee it
     * no longer shows.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is RegularViewHolder) {
            holder.disableTextWatcher()
        }
    }

    /**
     * Every row and the footer are rebound after the swap, including footer visibility and each
     * row's close button.
     */
    fun setNominee(items: List<NomineeUIState>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The nominee relationships: the main list followed by the other relations.
     */
    fun setLookUp(allRelation: List<FICommonLookupValue>, otherRelation: List<FICommonLookupValue>) {
        // The two lists are joined in order without removing duplicates, and each entry keeps its
        // value, name and order.
        this.lookUp = (allRelation + otherRelation).map { MFLookUpValues(it.value, it.name, it.order) }
    }

    /**
     * Only rows bound after this call see the new list, because nothing is refreshed here.
     */
    fun setGuardianLookUp(lookUp: List<MFLookUpValues>){
        this.guardianLookUp = lookUp
    }

    /**
     * The footer is drawn at position items.size, so it hides its container when exactly three
     * nominees are listed and shows it for any other count.
     */
    class FooterViewHolder(private val binding: ItemNomineeFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(onAddNominee: (Boolean) -> Unit){
            // With items of size 3, the footer's bindingAdapterPosition is 3, so it is hidden and
            // no further nominee can be added from it.
            if (bindingAdapterPosition == 3)
                gone(binding.bottomContainer)
            else
                visible(binding.bottomContainer)
            binding.bottomContainer.setOnClickListener { onAddNominee(true) }
        }
    }

    /**
     * The holder keeps both watchers for its lifetime, and bind re-targets them at whichever
     * nominee it currently shows.
     */
    class RegularViewHolder(
        val binding: ItemAddNomineeBinding,
        listener: MyCustomEditTextListener,
        guardianListener: GuardianEditTextListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        private var myCustomEditTextListener: MyCustomEditTextListener? = listener
        private var guardianEditTextListener: GuardianEditTextListener? = guardianListener

        /**
         * bind first resets views, then fills name, relation and date of birth, then the guardian
         * block and allocation, and last shows or hides each error from the uiState fields.
         */
        fun bind(
            onRelationShip: (Int, String) -> Unit,
            onNomineeDob: (Int, String) -> Unit,
            onDelete: (Boolean, Int) -> Unit,
            onFocus: (Boolean) -> Unit,
            onPercentage: (Int, Int) -> Unit,
            onGuardianRelation: (Int, String) -> Unit,
            onGuardianDob: (Int, String) -> Unit,
            onAddNominee: (Boolean) -> Unit,
            uiState: NomineeUIState,
            guardian: List<MFLookUpValues>,
            itemCount: Int,
        ) {
            // Views that are always hidden at the start of each bind, so a recycled row never
            // keeps them visible from an earlier nominee.
            viewGone(
                listOf(
                    binding.layoutNomineeDetailsAdd.root,
                    binding.layoutNomineeDetailsEdit.root,
                    binding.tvNomineeDetailsError,
                    binding.tvNomineeIdentificationError,
                    binding.tvNomineeIdentificationName
                )
            )

            // The guardian PAN views are hidden here, and no later step in bind shows them again.
            viewGone(
                listOf(
                    binding.guardianPanDetails,
                    binding.tvGuardianPan,
                    binding.etGuardianPan,
                    binding.tvGuardianPanError
                )
            )

            // A single nominee cannot be removed
             if (itemCount == 0) {
                // With one nominee, lastIndex is 0, so the close icon is both hidden and disabled;
                // with two nominees it is shown on both rows.
                invisible(binding.ivClose)
                binding.ivClose.disable()
            } else {
                binding.ivClose.enable()
                visible(binding.ivClose)
            }
            // These lambdas read bindingAdapterPosition when clicked rather than at bind time, so
            // they report the row's current position after items shift.
            binding.ivClose.setOnClickListener { onDelete(true, bindingAdapterPosition) }
            binding.bottomContainer.setOnClickListener { onAddNominee(true) }
            // The label number is 1-based, so the row at position 0 shows 1.
            binding.tvNominee.text = itemView.context.getString(R.string.nominee_type).format((bindingAdapterPosition + 1).toString())

            // The name watcher must point at this nominee before etName.setText runs below, or an
            // attached watcher would write into the previously bound nominee.
            myCustomEditTextListener?.updatePosition(bindingAdapterPosition,uiState.nominee,uiState,itemView.context,binding)


            // An empty name also drops focus, so a recycled row does not keep the cursor in a
            // blanked field.
            if(uiState.nominee.firstName.isNotEmpty()){
                binding.apply {
                    etName.setText(uiState.nominee.firstName)
                }
            }else{
                binding.etName.setText("")
                binding.etName.clearFocus()
            }

            // Names are capped at 40 characters, and the custom space filter is applied first.
            binding.etName.filters = arrayOf<InputFilter>(
                StartMultiplySpaceFilter(),
                InputFilter.LengthFilter(40)
            )

            binding.apply {
                // Relationship and date of birth are chosen outside the adapter; the row only
                // reports its position and the field's current text.
                etRelationship.setOnClickListener { onRelationShip(bindingAdapterPosition,etRelationship.text.toString()) }
                etNomineeDob.setOnClickListener {
                    onNomineeDob(
                        bindingAdapterPosition,
                        etNomineeDob.text.toString()
                    )
                }
            }

            // A null relation, an empty one and the nom_Select placeholder all leave the field
            // blank; any other value is shown as stored.
            val relationship = uiState.nominee.relationship
            relationship?.let {
                if (it.isNotEmpty()) {
                    if (it != itemView.context.getString(R.string.nom_Select)) {
                        binding.etRelationship.setText(relationship)
                    } else if (relationship == itemView.context.getString(R.string.nom_Select)) {
                        binding.etRelationship.setText("")
                        binding.etRelationship.clearFocus()
                    }

                } else {
                    binding.etRelationship.setText("")
                    binding.etRelationship.clearFocus()
                }
            } ?: run {
                binding.etRelationship.setText("")
                binding.etRelationship.clearFocus()
            }

            // The date of birth is trimmed and written back to the model, then normalised to the
            // "dd MMM yyyy" display form.
            uiState.nominee.dateOfBirth?.let {
                var dob: String? = it.trim()
                if (dob!!.isNotEmpty()) {
                    uiState.nominee.dateOfBirth = dob
                    if (dob.isNotEmpty()) {
                        val validDatePattern = "dd MMM yyyy"
                        // A value already in display form is kept as it is; a timestamp in the
                        // ISO-like pattern is converted with parseDate; anything else becomes
                        // null.
                        if (!isValidDate(dob, validDatePattern)) {
                            val isDatePatternValid = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                            dob = if (isValidDate(dob, isDatePatternValid)) {
                                parseDate(isDatePatternValid, validDatePattern, dob)
                            } else {
                                null
                            }
                        }
                    }

                    // A null here means the stored date matched neither pattern, so the field is
                    // left unchanged and the guardian block is hidden.
                    if (dob != null) {
                        binding.etNomineeDob.setText(dob)

                        // Parsing uses the device locale with the same display pattern that
                        // produced dob, so the month abbreviation must match that locale.
                        val nomineeDob =
                            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).parse(dob) as Date

                        // Minors need a guardian
                        nomineeDob.let { dateOfBirth ->
                            if (calculateAge(dateOfBirth) >= 18) {
                                // Clearing the guardian errors here makes the error blocks at the
                                // end of bind hide them for an adult nominee.
                                clearGuardianErrors(uiState)
                                gone(binding.guardianDetails)
                                gone(binding.tvGuardianName)
                                gone(binding.guardianPanDetails)
                            } else {
                                visible(binding.guardianDetails)
                                visible(binding.tvGuardianName)
                                gone(binding.guardianPanDetails)
                            }
                        }

                    } else {
                        clearGuardianErrors(uiState)
                        gone(binding.guardianDetails)
                        gone(binding.tvGuardianName)
                        gone(binding.guardianPanDetails)
                    }

                } else {
                    // An empty trimmed date blanks the nominee and guardian date fields and the
                    // guardian name and relation fields, and hides the guardian block.
                    binding.etNomineeDob.setText("")
                    // The guardian watcher is re-targeted first so that clearing etGuardianName
                    // below updates this nominee's guardian, not another row's.
                    guardianEditTextListener?.updatePosition(bindingAdapterPosition,uiState.nominee,uiState,itemView.context,binding)
                    binding.etGuardianName.setText("")
                    binding.etGuardianName.clearFocus()
                    binding.etRelationshipNominee.setText("")
                    binding.etRelationshipNominee.clearFocus()
                    binding.etGuardianDob.setText("")
                    binding.etGuardianDob.clearFocus()
                    clearGuardianErrors(uiState)
                    gone(binding.guardianDetails)
                    gone(binding.tvGuardianName)
                    gone(binding.guardianPanDetails)
                }
            } ?: run {
                // A null date of birth is replaced with an empty string in the model, so later
                // binds take the empty-date branch instead.
                binding.etNomineeDob.setText("")
                uiState.nominee.dateOfBirth = ""
                clearGuardianErrors(uiState)
                gone(binding.guardianDetails)
                gone(binding.tvGuardianName)
                gone(binding.guardianPanDetails)
            }

            // The allocation view is filled from the model's percentage, limited to 0–100, and
            // each change goes to onPercentage with the row's position at that moment.
            binding.tvNomineeAllocationValue.apply {
                // The percentage is converted through its string form, so the model value must
                // print as a whole number for toLong to succeed.
                setAmount(uiState.nominee.percentage.toString().toLong())
                setCallback { callback -> onPercentage(bindingAdapterPosition, callback.toInt()) }
                minAmount = 0L
                maxAmount = 100L
                // Focus changes are passed on unchanged.
                setFocusCallback {
                    onFocus(it)
                }
            }

            binding.apply {
                etGuardianDob.setOnClickListener { onGuardianDob(bindingAdapterPosition, etGuardianDob.text.toString()) }
                etRelationshipNominee.setOnClickListener { onGuardianRelation(bindingAdapterPosition, etRelationshipNominee.text.toString()) }
            }

            // When the nominee has a guardian, its name, relation and date of birth are shown;
            // when it has none, the three fields are blanked.
            uiState.nominee.guardian?.let { nomineeGuardian ->
                guardianEditTextListener?.updatePosition(bindingAdapterPosition,uiState.nominee,uiState,itemView.context,binding)
                if (nomineeGuardian.firstName.isNotEmpty()) {
                    binding.etGuardianName.setText(nomineeGuardian.firstName)
                } else {
                    binding.etGuardianName.setText("")
                }

                binding.etGuardianName.filters = arrayOf<InputFilter>(
                    StartMultiplySpaceFilter(),
                    InputFilter.LengthFilter(40)
                )


                // The field is blanked first, so a relation that matches no lookup entry ends up
                // empty on screen.
                val guardianRelation = nomineeGuardian.relationship
                guardianRelation?.let {
                    if (guardianRelation.isNotEmpty()) {
                        binding.etRelationshipNominee.setText("")
                        if (guardianRelation != itemView.context.getString(R.string.nom_Select)) {
                            // A one-character relation is a lookup name, a longer one its display value
                            if (guardianRelation.length == 1) {
                                // A stored one-character name that matches an entry's name is
                                // replaced in the model by that entry's value, so the next bind
                                // takes the longer-value path.
                                guardian.firstOrNull {
                                    it.name == guardianRelation
                                }?.let {  item ->
                                    nomineeGuardian.relationship = item.value
                                    binding.etRelationshipNominee.setText(item.value)
                                }

                            } else if (guardianRelation.length > 1) {
                                // A longer relation is kept only if some lookup entry has it as
                                // its value; otherwise it is erased from the model too.
                                val item = guardian.firstOrNull { it.value == guardianRelation }
                                if (item != null)
                                    binding.etRelationshipNominee.setText(guardianRelation)
                                else {
                                    nomineeGuardian.relationship = ""
                                    binding.etRelationshipNominee.setText("")
                                }
                            }
                        }
                    } else {
                        binding.etRelationshipNominee.setText("")
                    }
                } ?: run {
                    binding.etRelationshipNominee.setText("")
                }

                // The date is blanked before the checks so that an invalid or empty stored value
                // leaves the field empty.
                binding.etGuardianDob.setText("")
                // Unlike the nominee date, a converted guardian date is shown but not written back
                // to the model.
                nomineeGuardian.dateOfBirth?.let { dateOfBirth ->
                    if (dateOfBirth.isNotEmpty())
                        if (isValidDate(dateOfBirth, "dd MMM yyyy"))
                            binding.etGuardianDob.setText(dateOfBirth)
                        else if (isValidDate(dateOfBirth, "yyyy-MM-dd'T'HH:mm:ss.SSSZ"))
                            binding.etGuardianDob.setText(
                                parseDate(
                                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
                                    "dd MMM yyyy",
                                    dateOfBirth
                                )
                            )
                }
            } ?: run {
                // With no guardian object, the name filters are still set so typing follows the
                // same rules, and the three guardian fields are blanked.
                guardianEditTextListener?.updatePosition(bindingAdapterPosition,uiState.nominee,uiState,itemView.context,binding)
                binding.etGuardianName.setFilters(
                    arrayOf<InputFilter>(
                        StartMultiplySpaceFilter(),
                        InputFilter.LengthFilter(40)
                    )
                )
                binding.etGuardianName.setText("")
                binding.etGuardianDob.setText("")
                binding.etRelationshipNominee.setText("")
            }

            // This runs on every path, so after bind the guardian watcher always targets this
            // row's nominee and uiState.
            guardianEditTextListener?.updatePosition(bindingAdapterPosition,uiState.nominee,uiState,itemView.context,binding)

            // Each error Pair holds whether to show the error first and its message second; a null
            // Pair hides the error.
            uiState.firstNameError?.let {
                binding.tvNameError.text = it.second
                if (it.first) {
                    visible(binding.tvNameError)
                } else {
                    gone(binding.tvNameError)
                }
            } ?: run {
                gone(binding.tvNameError)
            }

            uiState.relationError?.let {
                if (it) {
                    visible(binding.tvRelationshipError)
                } else {
                    gone(binding.tvRelationshipError)
                }
            } ?: run {
                gone(binding.tvRelationshipError)
            }

            uiState.dobError?.let {
                if (it) {
                    visible(binding.tvNomineeDobError)
                } else {
                    gone(binding.tvNomineeDobError)
                }
            } ?: run {
                gone(binding.tvNomineeDobError)
            }

            uiState.percentageError?.let {
                binding.tvNomineeAllocationError.text = it.second
                if (it.first) {
                    visible(binding.tvNomineeAllocationError)
                } else {
                    gone(binding.tvNomineeAllocationError)
                }
            } ?: run {
                gone(binding.tvNomineeAllocationError)
            }

            uiState.guardianNameError?.let {
                binding.tvGuardianNameError.text = it.second
                if (it.first) {
                    visible(binding.tvGuardianNameError)
                } else {
                    gone(binding.tvGuardianNameError)
                }
            } ?: run {
                gone(binding.tvGuardianNameError)
            }

            uiState.guardianRelationError?.let {
                if (it) {
                    visible(binding.tvGuardianRelationshipError)
                } else {
                    gone(binding.tvGuardianRelationshipError)
                }
            } ?: run {
                gone(binding.tvGuardianRelationshipError)
            }

            // The guardian date message is set only when the error is shown, so a hidden error
            // keeps its last text.
            uiState.guardianDobError?.let {
                if (it.first) {
                    binding.tvGuardianDobError.text = it.second
                    visible(binding.tvGuardianDobError)
                } else {
                    gone(binding.tvGuardianDobError)
                }
            } ?: run {
                gone(binding.tvGuardianDobError)
            }
        }


        /**
         * Adds the same listener instances each time the row is attached; detaching removes them,
         * so they are not added twice.
         */
        fun enableTextWatcher() {
            binding.etName.addTextChangedListener(myCustomEditTextListener)
            binding.etGuardianName.addTextChangedListener(guardianEditTextListener)
        }

        fun disableTextWatcher() {
            binding.etName.removeTextChangedListener(myCustomEditTextListener)
            binding.etGuardianName.removeTextChangedListener(guardianEditTextListener)
        }

        /**
         * Null guardian errors are read by bind as hidden.
         */
        fun clearGuardianErrors(uiState: NomineeUIState) {
            uiState.guardianNameError = null
            uiState.guardianRelationError = null
            uiState.guardianDobError = null
        }

        /**
         * Writes the typed guardian name into the current nominee's guardian and keeps the
         * guardian name error in sync; updatePosition must run before the first text change,
         * because all its fields are lateinit.
         */
        class GuardianEditTextListener : TextWatcher{

            private lateinit var binding: ItemAddNomineeBinding
            private lateinit var nominee: Nominee
            private var position:Int = 0
            private lateinit var context: Context
            private lateinit var nomineeUiState: NomineeUIState

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            /**
             * If the nominee has no guardian object yet, the first text change creates one with
             * the typed name and empty relation, PAN and date, and sets no error.
             */
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val guardianName = charSequence.toString()
                val guardian = nominee.guardian

                if (guardian != null) {
                    if (guardianName.isNotEmpty()) {
                        guardian.firstName = guardianName
                        // A name shorter than 3 characters is flagged: "Al" sets the error and
                        // shows it, while "Ali" stores Pair(false, "") and hides it.
                        if (guardian.firstName.length < 3) {
                            visible(binding.tvGuardianNameError)
                            nomineeUiState.guardianNameError = Pair(true, context.getString(R.string.error_name_nom))
                        } else {
                            gone(binding.tvGuardianNameError)
                            nomineeUiState.guardianNameError = Pair(false, "")
                        }

                    } else {
                        // The error view is shown for any empty text, but the uiState flag that a
                        // later bind reads is set only when the field has focus.
                        visible(binding.tvGuardianNameError)
                        // Only a user's clearing is flagged; the empty text that bind sets is not.
                        if (binding.etGuardianName.hasFocus()) {
                            nomineeUiState.guardianNameError = Pair(true, context.getString(R.string.error_name_nom))
                        }
                        guardian.firstName = ""
                    }

                } else {
                    nominee.guardian = NomineeGuardian(
                        firstName = guardianName,
                        relationship = "",
                        pan = "",
                        dateOfBirth = ""
                    )

                }
            }

            override fun afterTextChanged(editable: Editable) {

            }

            /**
             * Called by bind before any setText on the guardian fields and again at the end, so
             * the watcher always matches the nominee shown in the row.
             */
            fun updatePosition(
                position: Int,
                nominee: Nominee,
                uiState: NomineeUIState,
                context: Context,
                binding: ItemAddNomineeBinding
            ){
                this.position = position
                this.nominee = nominee
                this.nomineeUiState = uiState
                this.context = context
                this.binding = binding
            }
        }

        /**
         * Writes the typed nominee name into the current Nominee and keeps firstNameError and its
         * view in step; its lateinit fields must be set through updatePosition before any text
         * change.
         */
        class MyCustomEditTextListener : TextWatcher {

            private lateinit var nominee: Nominee
            private var position: Int = 0
            private lateinit var context: Context
            private lateinit var uiState: NomineeUIState
            private lateinit var binding: ItemAddNomineeBinding

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // no op
            }

            /**
             * The same 3-character minimum applies as for guardians, and the stored error Pair is
             * what bind shows on the next rebind.
             */
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                val nomineeName = charSequence.toString()

                if(nomineeName.isNotEmpty()){

                    nominee.firstName = nomineeName
                    if (nominee.firstName.length < 3) {
                        uiState.firstNameError = Pair(true,context.getString(R.string.error_name_nom))
                        visible(binding.tvNameError)
                    } else {
                        uiState.firstNameError = Pair(false,"")
                        gone(binding.tvNameError)
                    }

                }else{
                    // Unlike the guardian watcher, empty text always sets the error flag, whether
                    // or not the field has focus.
                    nominee.firstName = ""
                    visible(binding.tvNameError)
                    uiState.firstNameError = Pair(true,context.getString(R.string.error_name_nom))
                }

            }

            override fun afterTextChanged(editable: Editable) {
                // no op
            }

            /**
             * bind calls this before setting etName's text, so writes from the watcher land on the
             * nominee being bound.
             */
            fun updatePosition(
                position: Int,
                nominee: Nominee,
                uiState: NomineeUIState,
                context: Context,
                binding: ItemAddNomineeBinding
            ) {
                this.position = position
                this.nominee = nominee
                this.uiState = uiState
                this.context = context
                this.binding = binding
            }
        }
    }

    companion object

}
