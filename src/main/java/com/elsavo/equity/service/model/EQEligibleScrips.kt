/*
 * Wraps scrip entries in CommonResponse; the list defaults to empty, not null.
 */
package com.elsavo.equity.service.model

data class EQEligibleScrips(
    val data: List<EQEligibleScripData> = listOf()
) : CommonResponse()
