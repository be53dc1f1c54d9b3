/*
 * Fetches blog posts for one category and writes the outcome into the data store before returning
 * the response unchanged.
 */
package com.elsavo.mutualfund.services.repository

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.scenes.insights.model.enumeration.FIBlogPostCategory
import com.elsavo.mutualfund.services.model.FIBlogPost
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.FIBlogPostGetRequest

internal suspend fun MFRepository.fetchBlogPostsAndStore(category: FIBlogPostCategory): MFResult<List<FIBlogPost>, MFNetworkError> {
    val fetchBlogPostsRequest =
        FIBlogPostGetRequest(category.category).also { request ->
            request.channelId = "11"
            // Every request carries these fixed channel and version values, whatever the category.
            request.xApiVersion = "2.0.0"
        }
    val response = blogPostApiService.fetchBlogPosts(fetchBlogPostsRequest)

    if (response is MFResult.Success) {
        dataStore.updateBlogList(category, response.data)
    } else if (response is MFResult.Failure) {
        dataStore.updateBlogList(category, emptyList())
    }
    return response
}
