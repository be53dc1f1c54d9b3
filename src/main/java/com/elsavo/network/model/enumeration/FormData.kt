/*
 * Describes one form step: its question index and count, form type, page position and whether
 * going back is allowed.
 */
package com.elsavo.network.model.enumeration

data class FormData(
    val questionIndex: Int,
    val questionCount: Int,
    val formType: OBBlockName,
    val isFromConfrimationScreen: Boolean,
    val selectedPagePosition: Int,
    val isBackAllowed: Boolean = false,
)
