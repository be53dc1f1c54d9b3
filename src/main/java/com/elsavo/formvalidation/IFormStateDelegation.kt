/*
 * Contract for building a FormState from field configurations, either all as text or by type.
 */
package com.elsavo.formvalidation

interface IFormStateDelegation {
    fun createFormStates(fields: List<FieldConfig>): FormState<BaseState<*>>
    fun createFormStatesByType(fields: List<FieldConfig>): FormState<BaseState<*>>
}
