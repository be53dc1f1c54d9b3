/*
 * Shows the F&O contract exception message as a toast.
 */
package com.elsavo.equity.scenes

import com.fiadvisor.R

suspend fun EquityActivity.observeLiveDataFnoException() {
    showToast(getString(R.string.eq_fno_contract_exception))
}
