/*
 * Title, content and dismiss callback for a mandate information display.
 */
package com.elsavo.mutualfund.compose.mandate.component

class MandateInfoData(
    val title: String,
    val content: String,
    val onDismiss: () -> Unit,
)
