/*
 * Builds the ordered list of onboarding questions, pairing each string-resource question with the
 * form field validator found by name, and turns yes/no answers on two fields into callbacks.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import android.content.Context
import com.fiadvisor.R
import com.elsavo.formvalidation.BaseState
import com.elsavo.formvalidation.FormState
import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FewMoreQuestion
import com.elsavo.network.model.enumeration.OBInvestorAffrimation

//add dynamic question into list
fun getFewMoreQuestions(
    context: Context, formState: FormState<BaseState<*>>, isRIUser: Boolean
): List<FewMoreQuestion> {

    val list = mutableListOf<FewMoreQuestion>()
    // add politically exposed person type questions

    val politicallyQuestion = context.getString(R.string.politically_exposed_person)
    // The cast throws if no field has this name or the field is not a FormTextValidators, so
    // formState must hold it.
    val politicallyValidator =
        formState.fields.find { it.name == "politicallyExposed" } as FormTextValidators
    list.add(FewMoreQuestion(politicallyQuestion, politicallyValidator))

    // add citizen type questions for only ri user
    if (isRIUser) {
        // RI users get three questions: politically exposed, citizen, paying tax; others get two.
        val citizenQuestion = context.getString(R.string.citizen_resident_of_united_states)

        val citizenValidator = formState.fields.find { it.name == "citizenType" }

        list.add(FewMoreQuestion(citizenQuestion, citizenValidator as FormTextValidators))
    }

    // add tax paying questions
    val payingTaxQuestion = context.getString(R.string.paying_tax_outside_of_india)
    val payingTaxValidator = formState.fields.find { it.name == "payingTax" }
    list.add(
        FewMoreQuestion(
            payingTaxQuestion, payingTaxValidator as FormTextValidators
        )
    )

    return list
}

//manage citizen and paying tax state value change
fun updateCitizenTaxState(
    stateName: String,
    stateValue: String,
    citizenStateChange: (Boolean) -> Unit,
    taxPayingStateChange: (Boolean) -> Unit
) {
    // Any other stateName is ignored, and a callback gets true only when the value equals the Yes
    // value, so blank or other answers give false.
    if (stateName == "citizenType") {
        citizenStateChange(stateValue == OBInvestorAffrimation.Yes.value)
    } else if (stateName == "payingTax") {
        taxPayingStateChange(stateValue == OBInvestorAffrimation.Yes.value)
    }
}
