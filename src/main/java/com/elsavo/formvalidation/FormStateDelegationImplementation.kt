/*
 * Builds a FormState from field configurations. createFormStates turns every configuration into a
 * FormTextValidators and ignores the type. createFormStatesByType picks FormTextValidators or
 * FormDocValidators from each configuration's type, passing only the name and validators in both
 * cases.
 */
package com.elsavo.formvalidation

class FormStateDelegationImplementation : IFormStateDelegation {
    override fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>> {
        return FormState(fields.map { field ->
            FormTextValidators(
                name = field.name,
                validators = field.validators
            )
        })
    }

    override fun createFormStatesByType(fields: List<FieldConfig>): FormState<BaseState<*>> {
        // The when covers every FieldConfigType subtype, so adding a subtype forces a new branch
        // here.
        return FormState(fields.map { field ->
            when (field.type) {
                is FieldConfigType.Text -> {
                    FormTextValidators(
                        name = field.name,
                        validators = field.validators
                    )
                }

                is FieldConfigType.DocFile -> {
                    FormDocValidators(
                        name = field.name,
                        validators = field.validators
                    )
                }
            }
        })
    }
}
