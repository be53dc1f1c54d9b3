/*
 * Lets the user pick one identity document type from a lookup list, enter its number, and get back
 * a validated Identity. For a minor, the list is cut down to the types whose validation rule
 * allows minors. The sheet keeps one draft value per type in identityInputs. It saves the current
 * text when the radio selection moves away and restores it when that type is chosen again. Aadhaar
 * entry sits behind a fixed "XXXX XXXX " mask with only the last four digits editable, and only
 * those digits are validated and returned.
 */
package com.elsavo.onboarding.mf.nominee.bottomSheets

import com.elsavo.network.model.request.FICommonLookupValue
import com.elsavo.network.model.response.validation.IdentityValidationRule
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.fiadvisor.R
import com.elsavo.databinding.DialogNomineeIdentityBinding
import com.elsavo.network.model.response.validation.validateIdentityInput
import com.elsavo.onboarding.mf.nominee.nomineeState.Identity
import com.elsavo.onboarding.mf.nominee.utils.IdentityInputRules
import com.elsavo.scenes.gone
import com.elsavo.scenes.visible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun List<FICommonLookupValue>.filterByMinorFlag(
    validationList: List<IdentityValidationRule>,
    isMinor: Boolean
): List<FICommonLookupValue> =
    filterIdentityListForMinor(
        identityList = this,
        identityValidationList = validationList,
        isMinor = isMinor
    )

/**
 * For a non-minor the list comes back unchanged. For a minor, an entry survives only if its value
 * matches the identityType of a rule flagged isApplicableForMinor. With rules PAN (not for minors)
 * and Aadhaar (for minors), the list [PAN, Aadhaar] becomes [Aadhaar], and an empty rule list
 * leaves nothing.
 */
fun filterIdentityListForMinor(
    identityList: List<FICommonLookupValue>,
    identityValidationList: List<IdentityValidationRule>,
    isMinor: Boolean
): List<FICommonLookupValue> {

    if (!isMinor) return identityList

    val allowedIdentityValues = identityValidationList
        .filter { it.isApplicableForMinor }
        .map { it.identityType }
        .toSet()

    return identityList.filter { identity ->
        allowedIdentityValues.contains(identity.value)
    }
}

/**
 * Every argument has an empty default, so the sheet has the no-argument constructor Android calls
 * when it re-creates the fragment (after a rotation); such a sheet gets the empty defaults.
 */
class NomineeIdentityBottomSheet(
    private val identityList: List<FICommonLookupValue> = emptyList(),
    val identityValidationList: List<IdentityValidationRule> = emptyList(),
    private val nomineeIdentity: Identity = Identity(),
    private val identityComponentLabels: IdentityComponentLabels = IdentityComponentLabels("", ""),
    private val isMinor: Boolean = false,
    private val onIdentitySelected: (Identity) -> Unit = {},
    private val onDismiss: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private lateinit var binding: DialogNomineeIdentityBinding
    private var selectedIdentity: String = ""
    private val identityInputs = mutableMapOf<String, String>()
    // Starts as a copy of the constructor list and is replaced by its minor-filtered form in
    // setupUI; the proceed handler looks up the display name in it.
    private var identityListCopy = identityList.toList()


    // Numeric rules get a number keyboard, a type named pan in any letter case gets forced
    // capitals, and every other type gets a visible-password text variation.
    private fun getInputType(rule: IdentityValidationRule): Int {
        return when {
            rule.numeric -> android.text.InputType.TYPE_CLASS_NUMBER
            rule.identityType.lowercase() == "pan" -> android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            else -> android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        }
    }


    // Keeps only the digits and then their last four, so "1234 5678 9012" gives "XXXX XXXX 9012",
    // while null or a value with no digits gives the bare mask.
    private fun loadAadhaarInput(initialValue: String?): String {
        val lastFour = (initialValue ?: "")
            .filter { it.isDigit() }
            .takeLast(4)
        return "XXXX XXXX $lastFour"
    }

    private fun loadInput() {
        val saved = identityInputs[selectedIdentity].orEmpty()
        binding.identityEditText.hint = selectedIdentity
        // The hint is set before the rule lookup, so a type without a rule still shows its name,
        // but its field text is left as it was.
        val rule = IdentityInputRules.getRuleByType(selectedIdentity) ?: return
        binding.etValue.inputType = getInputType(rule)

        if (rule.identityType == "Aadhaar") {
            val display = loadAadhaarInput(saved)
            binding.etValue.setText(display)
            binding.etValue.setSelection(display.length)
            showInfoMessage("Enter last 4 digit of Aadhaar number")
        } else {
            val filtered = IdentityInputRules.filterInput(saved, rule)
            binding.etValue.setText(filtered)
        }
        binding.etValue.setSelection(binding.etValue.text?.length ?: 0)
    }

    // Must run while selectedIdentity still names the type being left, since that is the key the
    // text is stored under; for Aadhaar the mask is dropped and only the last four digits are
    // kept.
    private fun saveInput() {
        val rule = IdentityInputRules.getRuleByType(selectedIdentity) ?: return
        var input = binding.etValue.text?.toString() ?: ""
        if (rule.identityType.equals("Aadhaar", ignoreCase = true)) input =
            input.filter { it.isDigit() }.takeLast(4)
        identityInputs[selectedIdentity] = input
    }

    private fun setupUI() {
        binding.titleTextView.text = identityComponentLabels.title
        binding.proceedButton.text = identityComponentLabels.buttonText
        binding.identityRadioGroup.removeAllViews()
        val topMargin = resources.getDimensionPixelSize(R.dimen._3sdp)
        val bottomMargin = resources.getDimensionPixelSize(R.dimen._3sdp)
        val leftMargin = resources.getDimensionPixelSize(R.dimen._1sdp)
        val rightMargin = resources.getDimensionPixelSize(R.dimen._1sdp)

        // Filtering an already filtered list with the same rules gives the same list, so a
        // repeated call does not shrink it further.
        identityListCopy = identityListCopy.filterByMinorFlag(identityValidationList, isMinor)

        identityListCopy.forEach { lookupValue ->
            val radioButton = RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = lookupValue.value
                typeface = ResourcesCompat.getFont(context, R.font.elsavo_sans_regular)
                setPadding(0, 0, 0, 0)
                buttonTintList = ContextCompat.getColorStateList(context, R.color.mf_darK_blue)
                layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    this.rightMargin = leftMargin
                    this.leftMargin = rightMargin
                    this.topMargin = topMargin
                    this.bottomMargin = bottomMargin

                }
            }

            binding.identityRadioGroup.addView(radioButton)

            // This initial check happens before the checked-change listener is attached, so it
            // does not run saveInput or loadInput, and the bold font is applied here by hand.
            if (lookupValue.value == selectedIdentity) {
                binding.identityRadioGroup.check(radioButton.id)
                for (i in 0 until binding.identityRadioGroup.childCount) {
                    (binding.identityRadioGroup.getChildAt(i) as? RadioButton)?.let {
                        it.typeface = ResourcesCompat.getFont(
                            it.context,
                            if (it.id == radioButton.id) R.font.elsavo_sans_bold
                            else R.font.elsavo_sans_regular
                        )
                    }
                }
            }
        }
        binding.identityRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            val selected = group.findViewById<RadioButton>(checkedId)
            // Order matters: the old type's text is saved, then the selection changes, then the
            // new type's draft is loaded into the field.
            selected?.let {
                saveInput()
                selectedIdentity = it.text.toString()
                loadInput()
                binding.tvIdentityError.text = ""
                for (i in 0 until group.childCount) {
                    (group.getChildAt(i) as? RadioButton)?.let { radio ->
                        radio.typeface = ResourcesCompat.getFont(
                            group.context,
                            if (radio.id == checkedId) R.font.elsavo_sans_bold
                            else R.font.elsavo_sans_regular
                        )
                    }
                }
            }
        }
        // The first draft is loaded before the text watcher is attached, so this setText is
        // neither validated nor shown as an error.
        loadInput()
        binding.etValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit, including the setText calls it makes itself; the checks that
            // compare the new text with the current text stop this re-entry once nothing changes.
            override fun afterTextChanged(s: Editable?) {
                val identityType = selectedIdentity
                val rule = IdentityInputRules.getRuleByType(identityType)
                val filtered: String = if (rule != null) {
                    IdentityInputRules.filterInput(s.toString().uppercase(), rule)
                } else {
                    s.toString().uppercase()
                }
                val error = validateIdentityInput(
                    filtered,
                    identityType,
                    identityValidationList
                ).second

                showErrorMessage(error.orEmpty())


                // Text that has lost the mask is reset to the bare mask with the cursor at index
                // 10, the mask's end. Otherwise only digits after the mask count and at most four
                // are kept, so "XXXX XXXX 12a345" becomes "XXXX XXXX 1234".
                if (identityType.equals("Aadhaar", ignoreCase = true)) {
                    // Keep the fixed mask and allow at most four digits after it
                    val currentText = s?.toString().orEmpty()

                    if (!currentText.startsWith("XXXX XXXX ")) {
                        binding.etValue.setText("XXXX XXXX ")
                        binding.etValue.setSelection(10)
                        return
                    }

                    val rawAfterMask = currentText.removePrefix("XXXX XXXX ")
                    val numericOnly = rawAfterMask.filter { it.isDigit() }
                    val lastFour = numericOnly.take(4)
                    val newText = "XXXX XXXX $lastFour"

                    if (newText != currentText) {
                        binding.etValue.setText(newText)
                        binding.etValue.setSelection(newText.length)
                    }
                } else if (filtered != s.toString()) {
                    binding.etValue.setText(filtered)
                    if (filtered.length <= (binding.etValue.text?.length ?: 0)) {
                        binding.etValue.setSelection(filtered.length)
                    }
                }

                identityInputs[identityType] = filtered
            }
        })
        // Validates what is in the field at the moment of the click, not the stored draft. On
        // success the display name comes from the filtered list, or is empty if the type is not
        // found, and the sheet closes after onIdentitySelected. On failure the error stays on
        // screen and the sheet stays open.
        binding.proceedButton.setOnClickListener {
            var input = binding.etValue.text?.toString() ?: ""
            val rule = IdentityInputRules.getRuleByType(selectedIdentity)

            if (rule?.identityType.equals("Aadhaar", ignoreCase = true)) {
                input = input
                    .filter { it.isDigit() }
                    .takeLast(4)
            }

            val (success, errorMessage) = validateIdentityInput(
                input,
                selectedIdentity,
                identityValidationList
            )

            showErrorMessage(errorMessage.orEmpty())

            if (success) {
                val name =
                    identityListCopy.find { it.value == selectedIdentity }?.name.orEmpty()
                onIdentitySelected(Identity(selectedIdentity, input, name))
                dismiss()
            }
        }

        // The cursor check is posted so it runs after the EditText has placed the cursor for this
        // touch, and returning false keeps the normal touch handling; a cursor inside the mask is
        // moved to index 10, just after it.
        binding.etValue.setOnTouchListener { _, _ ->
            if (selectedIdentity.equals("Aadhaar", ignoreCase = true)) {
                binding.etValue.post {
                    val pos = binding.etValue.selectionStart
                    if (pos < 10) {
                        binding.etValue.setSelection(10)
                    }
                }
            }
            false
        }

        binding.etValue.setOnKeyListener { _, keyCode, event ->
            if (selectedIdentity.equals("Aadhaar", ignoreCase = true)) {
                // Consuming a delete key press at or before index 10 keeps backspace from eating
                // into the mask; other keys and other identity types pass through.
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                    val pos = binding.etValue.selectionStart
                    if (pos <= 10) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogNomineeIdentityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the saved value is seeded into identityInputs, under whichever type ended up
        // selected.
        selectedIdentity = nomineeIdentity.type
        // With no saved type, the first allowed lookup entry is preselected. If the list is empty, the
        // type stays empty.
        if (selectedIdentity.isEmpty()) {
            selectedIdentity = identityListCopy.filterByMinorFlag(identityValidationList, isMinor)
                .firstOrNull()?.value.orEmpty()
        }

        identityInputs[selectedIdentity] = nomineeIdentity.value
        setupUI()
    }

    private fun showInfoMessage(message: String) {
        binding.tvInfo.text = message
        binding.tvInfo.visible()
        binding.tvIdentityError.gone()
    }

    // Any message, even an empty one, makes the error view visible and hides the info line, so the
    // Aadhaar hint from loadInput is replaced as soon as the watcher runs.
    fun showErrorMessage(message: String) {
        binding.tvIdentityError.text = message
        binding.tvIdentityError.visible()
        binding.tvInfo.gone()
    }

}
