/*
 * Models register actions as three singletons that hold their wire strings, plus a lookup from
 * string to singleton, with the class annotated to use OBRegisterActionKotlinXSerializer.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = OBRegisterActionKotlinXSerializer::class)
sealed class OBRegisterAction(var value: String) {
    object Clicked : OBRegisterAction("clicked")
    object Selected : OBRegisterAction("selected")
    object Toggled : OBRegisterAction("toggled")

    companion object {
        private const val CLICKED = "clicked"
        private const val SELECTED = "selected"
        private const val TOGGLED = "toggled"

        /**
         * Matches case-sensitively against the constants, which must equal the subclass strings;
         * "toggled" gives Toggled, and anything else throws.
         */
        operator fun invoke(value: String): OBRegisterAction {
            return when (value) {
                CLICKED -> Clicked
                SELECTED -> Selected
                TOGGLED -> Toggled
                else -> throw IllegalArgumentException("OBRegister Action is not valid")
            }
        }
    }
}
