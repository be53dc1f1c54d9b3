/*
 * Checks nominee and guardian inputs against the validators of named form fields. The matching
 * fields are looked up once at construction, and each validate method runs the text through all of
 * them and reports whether every one passed.
 */
package com.elsavo.onboarding.mf.nominee

import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState

class NomineeValidator(formState: FormState<BaseState<*>>) {

    /**
     * Name matching is exact and case-sensitive, and more than one field can match; a name with no
     * field leaves an empty list.
     */
    private val nomineeNameField = formState.fields.filter { it.name == "nomineeName" }
    private val nomineeDOBField = formState.fields.filter { it.name == "nomineeDOB" }
    private val nomineeRelationShip = formState.fields.filter { it.name == "nomineeRelationShip" }
    private val guardianName = formState.fields.filter { it.name == "GuardianName" }
    private val guardianRelationShip = formState.fields.filter { it.name == "GuardianRelationShip" }

    /**
     * map runs every validator before all is checked, so none are skipped after a failure; an
     * empty list yields true, so a name with no matching field always passes.
     */
    fun validateNomineeNameField(text: String): Boolean = nomineeNameField.map { it.validate(text) }.all { it }
    fun validateNomineeDOBField(text: String): Boolean = nomineeDOBField.map { it.validate(text) }.all { it }
    fun validateNomineeRelationShipField(text: String): Boolean = nomineeRelationShip.map { it.validate(text) }.all { it }

    fun validateGuardianNameField(nomineeName: String): Boolean = guardianName.map { it.validate(nomineeName) }.all { it }
    fun validateGuardianRelationShipField(text: String): Boolean = guardianRelationShip.map { it.validate(text) }.all { it }
}
