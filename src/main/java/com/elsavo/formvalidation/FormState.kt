/*
 * Groups field states so a whole form can be looked up by name, validated, reset, or turned into a
 * data class. getData matches constructor parameter names to field names and builds the instance
 * by reflection with callBy, so parameter defaults fill fields the form lacks.
 */
package com.elsavo.formvalidation

import kotlin.reflect.KClass
import kotlin.reflect.KParameter

@Suppress("UNCHECKED_CAST")
open class FormState<T : BaseState<*>>(var fields: List<T>) {
    inline fun <reified u> getState(name: String): u {
        // When several fields share a name, the earliest one is returned.
        return fields.firstOrNull { it.name == name } as u
    }

    fun validate(text: String): Boolean {
        // Mapping before all validates every field, so each shows its own error rather than
        // stopping at the first invalid one.
        return fields.map { it.validate(text) }.all { it }
    }

    fun reset() {
        fields.forEach { it.reset() }
    }

    fun <T : Any> getData(
        dataClass: KClass<T>,
        getFieldValue: (T) -> Any?
    ): T {
        // Uses each field's value, not its getData result, so field transforms do not apply here;
        // with duplicate names the last field wins.
        val formFields = fields.associate { it.name to it.value }

        val constructor = dataClass.constructors.last()

        val parameterValueMap = mutableMapOf<KParameter, Any?>()
        // The lambda's result is discarded; it runs only to fill parameterValueMap.
        constructor.parameters.associateWith { parameter ->
            val fieldName = parameter.name
            val value = formFields[fieldName]

            // A required parameter always gets an entry, null included, but a missing value throws
            // unless the parameter's type is nullable.
            if (!parameter.isOptional) {
                if (value == null && !parameter.type.isMarkedNullable) {
                    throw IllegalStateException(
                        """
                        A non-null value ($fieldName) in your class doesn't have a matching field in the form data. 
                        This will throw a NullPointerException when creating $dataClass. To solve this, you can:
                        1. Make the value nullable in your data class
                        2. Provide a default value for the parameter
                    """.trimIndent()
                    )
                }
                parameterValueMap[parameter] = value
            } else if (value != null) {
                // A missing value leaves the parameter's default in place
                parameterValueMap[parameter] = value
            }
        }

        // For example, Login(email: String, remember: Boolean = false) with only an email field
        // gives Login(email, false).
        return constructor.callBy(parameterValueMap)
    }
}
