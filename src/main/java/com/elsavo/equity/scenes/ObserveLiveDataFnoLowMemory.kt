/*
 * Shows the F&O contract low-memory message as a toast.
 */
package com.elsavo.equity.scenes

import com.fiadvisor.R

suspend fun EquityActivity.observeLiveDataFnoLowMemory() {
    showToast(getString(R.string.eq_fno_contract_low_memory))
}
