/*
 * Pairs one MFSTPFrequency with its allowed dates or days, minimum installments, amount multiple
 * and minimum amount.
 */
package com.elsavo.mutualfund.scenes.current_stp_edit.model

import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency

data class MFSTPFrequencyInfo(
    val frequency: MFSTPFrequency,
    val availableDatesOrDays: List<String>,
    val minimumInstallments: Int,
    val amountMultiples: Double,
    val minimumAmount: Double
)
