/*
 * Shows the CDS contract exception message as a toast.
 */
package com.elsavo.equity.scenes

import com.fiadvisor.R

suspend fun EquityActivity.observeCDSLiveDataException() {
    showToast(getString(R.string.eq_cds_contract_exception))
}
