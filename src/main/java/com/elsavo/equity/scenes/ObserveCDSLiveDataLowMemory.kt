/*
 * Shows the CDS contract low-memory message as a toast.
 */
package com.elsavo.equity.scenes

import com.fiadvisor.R

suspend fun EquityActivity.observeCDSLiveDataLowMemory() {
    showToast(getString(R.string.eq_cds_contract_low_memory))
}
