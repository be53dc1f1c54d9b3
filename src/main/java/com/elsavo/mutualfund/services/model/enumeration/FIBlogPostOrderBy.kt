/*
 * Lists ten ordering keys as singleton subclasses, each holding its wire string. The companion
 * invoke turns a string back into a singleton. The Gson serializer and deserializer and the
 * kotlinx serializer in this package all rely on value and invoke forming a round trip.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIBlogPostOrderByKotlinXSerializer::class)
sealed class FIBlogPostOrderBy (val value: String) {

    companion object {
        const val AUTHOR = "author"
        const val DATE = "date"
        const val ID = "id"
        const val INCLUDE = "include"
        const val INCLUDE_SLUGS = "include_slugs"
        const val MODIFIED = "modified"
        const val PARENT = "parent"
        const val RELEVANCE = "relevance"
        const val SLUG = "slug"
        const val TITLE = "title"

        /**
         * Matching is exact and case-sensitive, so this never throws: "title" and every unlisted
         * string, such as "Date" or "views", fall through to Title.
         */
        operator fun invoke(value: String): FIBlogPostOrderBy = when (value) {
            AUTHOR          -> Author
            DATE            -> Date
            ID              -> Id
            INCLUDE         -> Include
            INCLUDE_SLUGS   -> IncludeSlugs
            MODIFIED        -> Modified
            PARENT          -> Parent
            RELEVANCE       -> Relevance
            SLUG            -> Slug
            else -> Title
        }
    }

    object Author: FIBlogPostOrderBy(AUTHOR)
    object Date: FIBlogPostOrderBy(DATE)
    object Id: FIBlogPostOrderBy(ID)
    object Include: FIBlogPostOrderBy(INCLUDE)
    object IncludeSlugs: FIBlogPostOrderBy(INCLUDE_SLUGS)
    object Modified: FIBlogPostOrderBy(MODIFIED)
    object Parent: FIBlogPostOrderBy(PARENT)
    object Relevance: FIBlogPostOrderBy(RELEVANCE)
    object Slug: FIBlogPostOrderBy(SLUG)
    object Title: FIBlogPostOrderBy(TITLE)
}
