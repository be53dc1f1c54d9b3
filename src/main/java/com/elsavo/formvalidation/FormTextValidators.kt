/*
 * Validates one text form field held in Compose state against a list of rule objects and drives
 * its error display. Input arrives through change(), which clears any shown error before storing
 * the new text; focus arrives through onFocusChange(). Calling validate() runs every rule against
 * value in list order through the inherited showError and hideError calls, and returns true only
 * when each rule's result is true. The rules cover passwords, PAN, KYC parent names, nominee and
 * guardian details, tax residence, addresses, mandate amounts, bid lots, IPO prices and depository
 * fields, and they share the same value and error state.
 */
package com.elsavo.formvalidation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.text.isDigitsOnly
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.onboarding.equity.nomineee.EquityNomineeViewModel.Companion.GUARDIAN_PLACE_HOLDER
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * A form field of type String whose rule list comes from the constructor and is handed to
 * BaseState together with the name, the initial text and an optional transform.
 */
class FormTextValidators(
    name: String,
    initial: String = "",
    transform: Transform<String>? = null,
    validators: List<Validators> = listOf(),
) : BaseState<String>(initial, name, transform, validators) {

    /**
     * Backed by Compose state, so any composable that reads it recomposes when it changes; it can
     * be set only from inside this module, in practice through change().
     */
    override var value by mutableStateOf(initial)
        internal set
    /**
     * Latches to true the first time the field gains focus and is never reset by this class;
     * enableShowErrors() reads it.
     */
    var isFocusedDirty by mutableStateOf(false)
    var isFocused by mutableStateOf(false)
    /**
     * Only stored here, through stateEnable(); this class never reads it.
     */
    var isStateEnabled by mutableStateOf(false)

    /**
     * The text argument is used only by the confirm-password rule, as the password to match, and
     * is passed to the guardian name rule; every other rule reads value.
     */
    override fun validate(text: String): Boolean {
        // map rather than all is used, so every rule runs even after one fails. Each rule may call
        // showError or hideError, so a later rule's call comes after an earlier rule's.
        val log = validators.map { validator ->
            when (validator) {
                is Validators.Password -> passwordValidatorNew()
                is Validators.ExistingPasswordValidator -> passwordExistingValidator()
                is Validators.ConfirmPasswordValidator -> passwordAndConfirmationValidation(
                    password = text
                )
                is Validators.pannumber -> validatePanNumber()
                is Validators.MaxRequired -> validatePanNumberPattern()
                is Validators.Required -> validateRequired(validator.message)
                is Validators.MinRequired -> validateMin(validator.minLength, validator.message)
                is Validators.KYCFatherNameValidator -> kycFatherNameValidation(
                    validator.investorName,
                    validator.motherName
                )

                is Validators.KYCMotherNameValidator -> kycMotherNameValidation(
                    validator.investorName,
                    validator.fatherName
                )

                is Validators.NomineeNameValidator -> nomineeNameValidation()
                is Validators.NameValidator -> nameValidation()
                is Validators.NomineeSameNameValidator -> nameInvestorNameSame(
                    validator.investorName,
                    validator.message
                )
                is Validators.NomineeRelationShipValidator -> nomineeRelationShipValidator()
                is Validators.NomineeDOBValidator -> nomineeDOBValidation()
                is Validators.GuardianNameValidator -> guardianNameValidation(text)
                is Validators.GuardianSameNameValidator -> guardianSameNameValidation(
                    validator.investorName,
                    validator.nomineeNameState.value,
                    errorMessage
                )

                is Validators.GuardianRelationShipValidator -> guardianRelationShipValidator()
                is Validators.NomineeDOBExcludeMinorValidator -> nomineeDOBExcludeMinorValidation()
                // These five branches have no "is" check, so they match by equality against a
                // single object rather than by type.
                Validators.QuestionValidator -> fatcaQuestionValidation()
                Validators.TaxCountryValidator -> taxCountryValidation()
                Validators.TaxIdentificationValidator -> taxIdentificationType()
                Validators.TaxReferenceValidator -> taxReferenceValidation()
                Validators.PlaceOfBirthValidator -> placeOfBirthValidation()
                is Validators.PincodeValidator -> pincodeValidation()
                is Validators.CountryValidator -> countryValidation()
                is Validators.CityValidator -> cityValidation()
                is Validators.StateValidator -> stateValidation()
                is Validators.AddressValidator -> addressValidation()
                is Validators.NRIPinCodeValidator ->  nriPincodeValidator()
                is Validators.NRIStateValidator -> nriStateValidator()
                is Validators.NRICountryValidator -> nriCountryValidator()
                is Validators.NRICityValidator -> nriCityValidator()
                is Validators.NRIAddressValidator -> nriAddressValidator()
                is Validators.MandateAmountValidator -> mandateAmountValidator(
                    validator.minimumAmount?.toInt() ?: 10000,
                    validator.maximumAmount?.toInt() ?: 10000000
                )
                is Validators.BidAmountValidator -> validateBidAmount(
                    validator.minimumLotSize?.toInt() ?: 1,
                    validator.maximumLotSize?.toInt() ?: 1
                )
                is Validators.PriceAmountValidator -> validatePriceAmount(
                    validator.minimumPrice?.toDouble() ?: -1.0,
                    validator.maximumPrice?.toDouble()  ?: -1.0,
                )
                is Validators.CheckBoxValidator -> validateCheckBoxSelector()

                is Validators.DepositoryParticipantNameValidator -> validateDepositoryNameField()
                is Validators.DepositoryIDValidator -> validateDepositoryIDField(validator.selectedDepositoryName)
                is Validators.InSufficientAmountValidator -> validateInSufficientAmountField()
            }
        }
        // Example: three rules giving true, false and true leave log as [true, false, true], and
        // the call returns false. An empty rule list returns true.
        return log.isEmpty() || log.all { it }
    }

    /**
     * The error is hidden first, so a message from the last validation does not stay on screen
     * while the user types new text.
     */
    fun change(update: String) {
        hideError()
        value = update
    }

    /**
     * Losing focus only clears isFocused; isFocusedDirty keeps its true value.
     */
    fun onFocusChange(focused: Boolean) {
        isFocused = focused
        if (focused) isFocusedDirty = true
    }

    /**
     * Checks run in order: blank, then a length of 2 to 40, then letters and spaces only. "N1"
     * fails the regex and shows the message with a trailing space, while a 41-letter name reaches
     * the else branch.
     */
    private fun cityValidation(): Boolean{
        when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please enter your City")
            }
            value.length in 2..40 -> {
                if(!value.matches("^[a-zA-Z ]+$".toRegex()))
                    showError("Please enter your City ")
                else
                    return hideError()
            }
            else -> showError("Please enter a valid City")
        }
        return false
    }

    /**
     * Any non-blank text passes, because the value comes from a selection rather than from typed
     * text.
     */
    private fun countryValidation(): Boolean{
        return if (value.isEmpty() || value.isBlank()){
            showError("Please select your Country")
            false
        }else{
            hideError()
        }

    }

    /**
     * "12 Main St" has 10 characters and passes; "Flat 3" has 6 and gets the long message. The
     * content of the address is not checked.
     */
    private fun addressValidation(): Boolean{
        when{
            value.isEmpty() || value.isBlank() -> {
                showError("Please enter your door number, street and area details")
            }
            value.length in 10..200 -> return hideError()
            else -> showError("Please enter valid address as per your address proof including your door number, street and area details")
        }
        return false
    }

    /**
     * Same rules as cityValidation but with an upper length limit of 25.
     */
    private fun stateValidation(): Boolean {
        when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please enter your State")
            }
            value.length in 2..25 -> {
                if(!value.matches("^[a-zA-Z ]+$".toRegex()))
                    showError("Please enter your State ")
                else
                    return hideError()
            }
            else -> showError("Please enter a valid State")
        }
        return false
    }

    fun stateEnable(isEnabled: Boolean){
        isStateEnabled = isEnabled
    }

    /// If invalid should display the error.
    fun enableShowErrors() {
        // A field that has never held focus has hasError forced to false; once it has been
        // focused, the current hasError is kept.
        hasError = if (isFocusedDirty) hasError else false
    }

    private fun pincodeValidation(): Boolean {
        // Six digits with a non-zero first digit. "012345" passes the length and digit checks but
        // fails here; "1234567" also fails here because the pattern fixes the length at six.
        val numberPattern = "^[1-9]{1}[0-9]{2}[0-9]{3}\$".toRegex()

        when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please enter your pincode")
            }
            // Runs before the digit check, so "12a" gets the "valid Pincode" message rather than
            // "enter your Pincode".
            value.length < 6 -> {
                showError("Please enter a valid Pincode")
            }
            (!value.isDigitsOnly()) -> {
                showError("Please enter your Pincode")
            }
            !numberPattern.matches(value) -> {
                showError("Please enter a valid Pincode")
            }
            else -> return hideError()
        }
        return false
    }

    /**
     * Non-Indian postcodes only need 3 or more characters; letters, spaces and hyphens are all
     * accepted.
     */
    private fun nriPincodeValidator(): Boolean{
        when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please enter your pincode")
            }
            value.length < 3 -> {
                showError("Please enter a valid Pincode")
            }
            else -> return hideError()
        }
        return false
    }

    /**
     * Same rules as stateValidation, kept separate for the non-resident address form.
     */
    private fun nriStateValidator(): Boolean {
        when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please enter your State")
            }
            value.length in 2..25 -> {
                if(!value.matches("^[a-zA-Z ]+$".toRegex()))
                    showError("Please enter your State ")
                else
                    return hideError()
            }
            else -> showError("Please enter a valid State")
        }
        return false
    }

    private fun nriCountryValidator(): Boolean{
        return if (value.isEmpty() || value.isBlank()){
            showError("Please select your Country")
            false
        }else{
            hideError()
        }

    }

    /**
     * Same rules as cityValidation, applied to the non-resident address.
     */
    private fun nriCityValidator(): Boolean{
        when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please enter your City")
            }
            value.length in 2..40 -> {
                if(!value.matches("^[a-zA-Z ]+$".toRegex()))
                    showError("Please enter your City ")
                else
                    return hideError()
            }
            else -> showError("Please enter a valid City")
        }
        return false
    }

    /**
     * Same as addressValidation except that the lower limit is 8 characters instead of 10.
     */
    private fun nriAddressValidator(): Boolean{
        when{
            value.isEmpty() || value.isBlank() -> {
                showError("Please enter your door number, street and area details")
            }
            value.length in 8..200 -> return hideError()
            else -> showError("Please enter valid address as per your address proof including your door number, street and area details")
        }
        return false
    }

    /**
     * The regex accepts words of letters joined by single spaces: "Ab Cd" passes, while "Ab  Cd",
     * a leading space or any digit fails.
     */
    private fun validateDepositoryNameField(): Boolean {
        return if (value.isBlank()) {
            showError("Please enter the participant name")
        } else if (!value.matches("^[a-zA-Z]+(\\s[a-zA-Z]+)*$".toRegex())) {
            showError("Please enter the valid participant name")
        } else {
            hideError()
        }
    }

    /**
     * The length rule depends on an exact match of the selected depository's display name. A CDSL
     * ID needs at least 16 characters, an NSDL ID at least 8, and any other name needs only
     * non-blank text. Only the length is checked, not whether the characters are digits.
     */
    private fun validateDepositoryIDField(selectedDepositoryName: String): Boolean {
        return if (value.isBlank()) {
            showError("Please Enter DPId")
            false
        } else if (selectedDepositoryName == "Central Depository Service(India) Limited" && value.length < 16){
            showError("DP ID needs to be 16 digit")
            false
        } else if (selectedDepositoryName == "National Securities Depository Limited" && value.length < 8) {
            showError("DP ID needs to be 8 digit")
            false
        }
        else {
            hideError()
            true
        }
    }

    /**
     * The amount is parsed up to three times. Elvis binds tighter than <, so the comparison is
     * (parsed ?: 0.0) < minAmount. Example: "5,000" parses to 5000.0, which is below the default
     * minimum of 10000, so the minimum message shows the formatted 10000.
     */
    private fun mandateAmountValidator(minAmount: Int, maxAmount: Int) : Boolean{
        when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please enter mandate amount")
            }
            parseDoubleFromString(value) == null -> {
                showError("Please enter mandate amount")
            }
            parseDoubleFromString(value) ?: 0.0 < minAmount -> {
                val minimumPLimit = "Sorry, minimum mandate limit is "
                showError(minimumPLimit + "₹" + MFUtils.formatIndianCurrency(minAmount.toString()))
            }
            parseDoubleFromString(value) ?: 0.0 > maxAmount -> {
                val maximumLimit = "Sorry, maximum mandate limit is "
                showError(maximumLimit + "₹" + MFUtils.formatIndianCurrency(maxAmount.toString()))
            }else -> {
                return hideError()
            }
        }
        return false
    }

    fun parseDoubleFromString(input: String): Double? {
        val cleanedString = input.replace("₹", "") // Remove ₹ symbol
        if (cleanedString.isNotEmpty()) {
            return cleanedString.replace(",", "") // Remove any additional commas
                .replace(" ", "") // Remove extra spaces
                .toDoubleOrNull()
        } else {
            return null
        }
    }

    /**
     * Returns hideError()'s result only for a date in "dd MMM yyyy" form whose age is under 18;
     * any other date, and any text that fails the format check, gives false. Because it calls
     * hideError, it changes error state as well as returning a value.
     */
    private fun isMinor(): Boolean {
        when {
            MFUtils.isValidDate(value, "dd MMM yyyy") -> {
                val sdf = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
                val date = sdf.parse(value)
                date?.let {
                    if (MFUtils.calculateAge(it) < 18) {
                        return hideError()
                    }
                }
            }
        }
        return false
    }

    /**
     * Only requires non-blank text; strength is not checked for the existing password.
     */
    private fun passwordExistingValidator(): Boolean {
        when {
            value.isBlank() -> {
                showError("Please enter existing password")
            }
            else -> return hideError()
        }
        return false
    }

    /**
     * password comes from validate's text argument. On a match this returns true directly, without
     * calling hideError.
     */
    private fun passwordAndConfirmationValidation(password: String): Boolean{
        when{
            value.isBlank() || value.isEmpty() -> {
                showError("Please confirm your new password by entering it again")
            }
            (password != value) -> {
                showError("The confirm password does not match with your new password.")
            }
            else -> return true
        }
        return false
    }

    /**
     * Only the first failing requirement is reported, in this order: upper case, lower case,
     * special character, digit, length. "Abc@1" passes the first four and fails with "Minimum 8
     * letters".
     */
    private fun passwordValidatorNew(): Boolean{
        when{
            value.isBlank() || value.isEmpty() -> {
                showError("Please enter a new password")
            }
            !isContainsUpperCase(value) -> {
                showError("Must contain 1 upper case Character")
            }
            !isContainsLowerCase(value) -> {
                showError("Must contain 1 lower case character")
            }
            !isContainsSpecialCharacter(value) -> {
                showError("Must contain 1 special character")
            }
            !isContainsDigit(value) -> {
                showError("Must contain 1 number")
            }
            !isMinLength(value) -> {
                showError("Minimum 8 letters")
            }
            else -> {
                return hideError()
            }
        }
        return false
    }


    private fun isContainsUpperCase(password: String): Boolean{
        var isContainsUppercase = false
        for (i in password.indices) {
            if (Character.isUpperCase(password[i])) {
                isContainsUppercase = true
                break
            }
        }
        return isContainsUppercase
    }

    private fun isContainsLowerCase(password: String): Boolean{
        var isContainsLowerCase = false
        for (i in password.indices) {
            if (Character.isLowerCase(password[i])) {
                isContainsLowerCase = true
                break
            }
        }
        return isContainsLowerCase
    }

    private fun isContainsDigit(password: String): Boolean{
        var isContainsDigit = false
        for (i in password.indices) {
            if (Character.isDigit(password[i])) {
                isContainsDigit = true
                break
            }
        }
        return isContainsDigit
    }

    private fun isContainsSpecialCharacter(password: String): Boolean{
        // A character class matched against one character at a time; ₹ counts as special, but a
        // space or a letter with an accent does not.
        val specialChar = "[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>/?₹]".toRegex()
        var isContainsSpecialCharacter = false
        for (i in password.indices) {
            if (specialChar.matches(password[i].toString())) {
                isContainsSpecialCharacter = true
                break
            }
        }
        return isContainsSpecialCharacter
    }

    private fun isMinLength(password: String): Boolean{
        return password.length >= 8
    }

    /**
     * Removes every plain space, so "Ravi  Kumar" and "ravikumar" compare equal once case is
     * ignored. Tabs and other whitespace are kept.
     */
    private fun removeInBetweenSpaces(input: String): String {
        val words = input.split(" ").filter { it.isNotEmpty() }
        return words.joinToString("")
    }

    private fun kycFatherNameValidation(investorName: String, motherName: String): Boolean {
        when{
            // Names shorter than 2 characters share the message used for an empty field.
            value.isBlank() || value.isEmpty() || value.length < 2 -> {
                showError("Please provide father’s name")
            }
            // The comparison with the mother's name comes before the one with the investor's name,
            // so when all three match the father-and-mother message is shown.
            removeInBetweenSpaces(value).equals(removeInBetweenSpaces(motherName), ignoreCase = true) -> {
                showError("Father and Mother name cannot be same")
            }
            removeInBetweenSpaces(value).equals(removeInBetweenSpaces(investorName), ignoreCase = true) -> {
                showError("Father name cannot be same as your name")
            }
            else -> return hideError()
        }
        return false
    }

    /**
     * Same checks as kycFatherNameValidation with the roles reversed, so both parent fields reject
     * each other's value.
     */
    private fun kycMotherNameValidation(investorName: String, fatherName: String): Boolean {
        when{
            value.isBlank() || value.isEmpty() || value.length < 2 -> {
                showError("Please provide mother's name")
            }
            removeInBetweenSpaces(value).equals(removeInBetweenSpaces(fatherName),ignoreCase = true) -> {
                showError("Father and Mother name cannot be same")
            }
            removeInBetweenSpaces(value).equals(removeInBetweenSpaces(investorName), ignoreCase = true) -> {
                showError("Mother name cannot be same as your name")
            }
            else -> return hideError()
        }
        return false
    }

    /**
     * Accepts 2 to 75 characters of any kind; there is no check on the characters themselves.
     */
    private fun nameValidation(): Boolean {
        when{
            value.isBlank() || value.isEmpty() -> {
                showError("Please provide name")
            }
            value.length < 2 -> {
                showError("Please provide a valid name")
            }
            value.length > 75 -> {
                showError("Please provide a valid name")
            }
            else -> return hideError()
        }
        return false
    }

    /**
     * Unlike the KYC checks, only the outer spaces are trimmed, so "Ravi Kumar" and "RaviKumar"
     * count as different names. The same-name check runs before the length check.
     */
    private fun nameInvestorNameSame(investorName: String, errorMSg: String): Boolean {
        when{
            value.isBlank() || value.isEmpty() -> {
                showError("Please provide nominee’s name")
            }
            (investorName.lowercase().trim()
                    == value.lowercase().trim()) -> {
                showError(errorMSg)
            }
            value.length < 2 -> {
                showError("Please provide nominee’s name")
            }
            else -> return hideError()
        }
        return false
    }

    private fun nomineeNameValidation(): Boolean {
        when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please provide nominee’s name")
            }
            value.length < 2 -> {
                showError("Please provide nominee’s name")
            }
            else -> return hideError()
        }
        return false
    }

    private fun nomineeRelationShipValidator(): Boolean {
        when {
            // "Nominee is my" is treated as no selection, the same as an empty value.
            value.isEmpty() || value.isBlank() || value == "Nominee is my" -> {
                showError("Please select how the nominee is related to the investor")
            }
            else -> return hideError()
        }
        return false
    }

    private fun guardianNameValidation(nomineeName: String):Boolean{
        when{
            // "Guardian Name" is treated the same as an empty field.
            value.isEmpty() || value.isBlank() || value.length < 2 || value == "Guardian Name" -> {
                showError("Please provide Guardian name")
            }
            else -> return hideError()
        }
        return false
    }

    /**
     * nomineeName comes from the nominee field's current state when validate runs, so it reflects
     * that field's latest text. The investor is compared before the nominee.
     */
    private fun guardianSameNameValidation(investorName: String, nomineeName: String, errorMsg: String): Boolean{
        when{
            value.isBlank() || value.isEmpty() || value.length < 2 || value == "Guardian Name" -> {
                showError("Please provide Guardian name")
            }
            (investorName.trim().lowercase(Locale.ROOT) == value.trim().lowercase(Locale.ROOT)) -> {
                showError("Investor and Guardian cannot be same")
            }
            (nomineeName.trim().lowercase(Locale.ROOT) == value.trim().lowercase(Locale.ROOT)) -> {
                showError("Guardian and nominee name cannot be same.")
            }
            else -> return hideError()
        }
        return false
    }

    private fun guardianRelationShipValidator(): Boolean{
        when{
            // GUARDIAN_PLACE_HOLDER and "Nominee is my" both count as no selection, so the generic
            // relationship message is shown for either.
            value.isEmpty() || value.isBlank() || value == "Nominee is my" || value == GUARDIAN_PLACE_HOLDER -> {
                showError("Please select how the nominee is related to the investor")
            }
            else -> return hideError()
        }
        return false
    }

    /**
     * "Nominee DOB" is treated as empty. Any other value goes to isMinor(), which calls hideError
     * itself when the age is under 18. That case then returns showError("") with an empty message;
     * all other values return hideError()'s result.
     */
    private fun nomineeDOBValidation(): Boolean {
        when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please provide nominee’s date of birth")
            }
            value == "Nominee DOB" -> {
                showError("Please provide nominee’s date of birth")
            }
            else -> {
                if (isMinor()){
                    return showError("")
                }else {
                    return hideError()
                }
            }
        }
        return false
    }

    /**
     * Any value other than blank or the "Nominee DOB" placeholder passes, including text that is
     * not a valid date, because the format and age are not checked here.
     */
    private fun nomineeDOBExcludeMinorValidation(): Boolean {
        when {
            value.isBlank() || value.isEmpty() -> {
                // An empty date is not valid, but no error is shown for it
            }
            value == "Nominee DOB" -> {
                showError("Please provide nominee’s date of birth")
            }
            else -> {
                return hideError()
            }
        }
        return false
    }

    /**
     * This and the next three tax rules only check that the value is non-blank.
     */
    private fun fatcaQuestionValidation(): Boolean{
        when{
            value.isBlank() || value.isEmpty() -> {
                showError("Please select a response")
            }
            else -> return hideError()
        }
        return false
    }

    private fun taxCountryValidation(): Boolean{
        when{
            value.isBlank() || value.isEmpty() -> {
                showError("Please select your country of tax residence")
            }
            else -> return hideError()
        }
        return false
    }

    private fun taxIdentificationType(): Boolean{
        when{
            value.isBlank() || value.isEmpty() -> {
                showError("Please select the tax identification type")
            }
            else -> return hideError()
        }
        return false
    }

    private fun taxReferenceValidation(): Boolean{
        when{
            value.isBlank() || value.isEmpty() -> {
                showError("Please provide your tax reference number")
            }
            else -> return hideError()
        }
        return false
    }

    /**
     * "NY" is rejected as too short; any text of 3 or more characters passes.
     */
    private fun placeOfBirthValidation(): Boolean{
        when{
            value.isBlank() || value.isEmpty() -> {
                showError("Please provide your place of birth")
            }
            value.length < 3 -> {
                showError("Enter the full name of your birthplace")
            }

            else -> return hideError()
        }
        return false
    }

    private fun validateRequired(message: String): Boolean {
        // The length is checked rather than blank, so a value of only spaces counts as present. On
        // success no hideError is called, so an earlier error stays on screen.
        val success = (value.length > 0)
        if (!success) showError(message)
        return success
    }

    /**
     * The defaults apply only to direct calls; validate always passes the limit and message from
     * the rule. Like validateRequired, it never hides an error.
     */
    private fun validateMin(
        limit: Int = 2,
        message: String = "Min: 2 characters"
    ): Boolean {
        val success = (value.length >= limit)
        if (!success) showError(message)
        return success
    }

    private fun validatePanNumber(): Boolean {
        return when {
            // or evaluates both sides; the result matches ||, because both calls only read the
            // string.
            value.isBlank() or value.isEmpty() -> {
                showError("Please Enter the PAN Number")
                return false
            }
            // On success this returns true without calling hideError.
            !validatePanNumberPattern() -> {
                showError("Invalid PAN")
                return false
            }
            else -> return true
        }
    }

    /**
     * The pattern is five upper-case letters, then four digits, then one upper-case letter, such
     * as "ABCDE1234F". matches() requires the whole value to fit, so lower case or extra
     * characters fail. Called directly for MaxRequired, it reports no error.
     */
    private fun validatePanNumberPattern(): Boolean {
        val strPattern = "[A-Z]{5}[0-9]{4}[A-Z]{1}"
        val p = Pattern.compile(strPattern)
        val m = p.matcher(value)
        return m.matches()
    }

    private fun validateCheckBoxSelector(): Boolean {
        // Only the exact string "0" counts as unchecked; an empty value or any other text passes.
        return if (value == "0") {
            showError("Please Accept Terms And Conditions")
            false
        } else {
            hideError()
            true
        }
    }

    private fun validateInSufficientAmountField(): Boolean {
        // "0" is the only value that means the balance is too low; any other text, including an
        // empty one, passes.
        return if(value == "0"){
            showError("You have insufficient balance, Please add cash to apply SGB")
            false
        } else {
            hideError()
            true
        }
    }

    private fun validateBidAmount(minBidAmount: Int, maxBidAmount: Int): Boolean {
        return when {
            // Checking for blank text first means digit-only text is never empty here. A minus
            // sign or a decimal point fails isDigitsOnly and gets the same prompt.
            value.isBlank() || value.isEmpty() || !value.isDigitsOnly() -> {
                showError("Please Enter Bid Lot")
            }
            else -> {
                // A run of digits too large for Int, such as "99999999999", gives null and fails
                // without any message.
                val enteredLots = value.toIntOrNull()
                if (enteredLots == null) {
                    false
                }
                else if(enteredLots > maxBidAmount) {
                    showError("Maximum Allowed BID Lot is : $maxBidAmount")
                }
                else if (enteredLots < minBidAmount) {
                    showError("Minimum Allowed BID Lot is : $minBidAmount")
                }
                else true
            }
        }
    }

    private fun validatePriceAmount(minPriceAmount: Double, maxPriceAmount: Double): Boolean {
        return when {
            value.isBlank() || value.isEmpty() -> {
                showError("Please Enter Price")
            }
            // Accepts an optional minus sign and digits with at most one decimal point, and
            // requires at least one digit after it: "12.5", ".5" and "-3" match, while "12." and
            // "1,000" go to the else branch.
            value.matches("^-?\\d*\\.?\\d+$".toRegex()) -> {
                val enteredPriceAmount = value.toDouble()
                // Both bounds are inclusive. With 100.0 to 105.0, "106" gives " Price Band For
                // This IPO is ₹ 100.0 to ₹105.0". When neither bound is supplied, both default to
                // -1.0, so only -1.0 itself passes.
                if(enteredPriceAmount < minPriceAmount || enteredPriceAmount > maxPriceAmount){
                    showError(" Price Band For This IPO is ₹ $minPriceAmount to ₹$maxPriceAmount")
                }
                else true
            }
            else -> {
                showError("Please Enter a Valid Price")
            }
        }
    }
}
