/*
 * Wraps an MFUserAccountStatus so it can be used as a DashboardItem.
 */
package com.elsavo.dashboard.model

data class KYCRejectedListItem(val kycRejectedList: MFUserAccountStatus) : DashboardItem()
