/*
 * Returns a non-empty product list unchanged. An empty one triggers a fetch, and the list built
 * from it is saved to the datastore and returned.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.services.network.request.FINotificationProduct

internal suspend fun getNotificationProductList(
    productList: List<FINotificationProduct>,
    repo: MFRepository
): List<FINotificationProduct> {
    return if (productList.isNotEmpty()) {
        productList
    } else {
        val iList: MutableList<FINotificationProduct> = mutableListOf()
        // This entry always sits first, ahead of the fetched products.
        iList.add(FINotificationProduct("0", "ALL"))
        val res = repo.fetchNotificationProductList()
        iList.addAll(res)
        repo.dataStore.updateNotificationProductList(iList)
        iList
    }
}
