/*
 * Compares the parent-name fields of a form with each other and with the investor's name, then
 * runs each field's own validation. The fields are picked from the form state by name once, when
 * the object is built. Comparisons ignore case and every space. When a pair matches, the method
 * shows an error on the first matched field and returns false without calling validate.
 */
package com.elsavo.onboarding.mf.kycdetails

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators

class KycFormValidators(formState: FormState<BaseState<*>>) {

    private val fathersNameFields = formState.fields.filter { field -> field.name == "fathersname" }
    private val mothersNameFields = formState.fields.filter { field -> field.name == "mothersname" }

    /**
     * Drops only plain spaces, so " Ram  Kumar " becomes "RamKumar"; tabs and other whitespace
     * stay.
     */
    private fun removeInBetweenSpaces(input: String): String {
        return input.split(" ").filter { it.isNotEmpty() }.joinToString("")
    }

    fun validateFatherName(investorName: String, motherName: String): Boolean {

        (mothersNameFields.firstOrNull() as? FormTextValidators)?.apply {
            if (value?.let { removeInBetweenSpaces(it).equals(removeInBetweenSpaces(motherName), true) } == true) {
                showError("Father and Mother name cannot be same")
                return false
            }
        }


        (mothersNameFields.firstOrNull() as? FormTextValidators)?.apply {
            if (value?.let { removeInBetweenSpaces(it).equals(removeInBetweenSpaces(investorName), true) } == true) {
                showError("Mother name cannot be same as your name")
                return false
            }
        }

        // Reached only when no name clash was found. map calls validate on every matched field
        // before all checks the results, and an empty list gives true.
        return mothersNameFields.map { it.validate() }.all { it }
    }

    fun validateMotherName(investorName: String, fatherName: String): Boolean {

        (fathersNameFields.firstOrNull() as? FormTextValidators)?.apply {
            if (value?.let { removeInBetweenSpaces(it).equals(removeInBetweenSpaces(fatherName), true) } == true) {
                showError("Father and Mother name cannot be same")
                return false
            }
        }

        (fathersNameFields.firstOrNull() as? FormTextValidators)?.apply {
            if (value?.let { removeInBetweenSpaces(it).equals(removeInBetweenSpaces(investorName), true) } == true) {
                showError("Father name cannot be same as your name")
                return false
            }
        }

        return fathersNameFields.map { it.validate() }.all { it }
    }
}
