/*
 * Serializable query for a blog post listing; custom serializers write the sort field and
 * direction enums, and two secondary constructors fill in paging and sort defaults.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrder
import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrderBy
import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrderByKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.FIBlogPostOrderKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FIBlogPostGetRequest(
    var categoryId: String?,
    val page: Int,
    val perPage: Int,
    @Serializable(with = FIBlogPostOrderByKotlinXSerializer::class)
    val orderBy: FIBlogPostOrderBy,
    @Serializable(with = FIBlogPostOrderKotlinXSerializer::class)
    val order: FIBlogPostOrder,
    val categoriesExclude: String,
) : HeaderRequest() {

    /**
     * Defaults are page 1, 50 per page, sorted by date descending, no category and a fixed
     * exclusion list.
     */
    constructor() : this(null, 1, 50, FIBlogPostOrderBy.Date, FIBlogPostOrder.Desc, "632,734,1052 ")

    /**
     * Uses the same defaults, limited to the given category, which may be null.
     */
    constructor(categoryId: String?) : this(categoryId, 1, 50, FIBlogPostOrderBy.Date, FIBlogPostOrder.Desc, "632,734,1052 ")
}
