/*
 * Describes a blog post that both kotlinx.serialization and Gson can map, with the url property
 * read from and written to the JSON key link in each.
 */
package com.elsavo.mutualfund.services.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only jetpack_featured_media_url has a default (null), so kotlinx.serialization accepts JSON that
 * omits it but fails when any other property is missing.
 */
@Serializable
data class FIBlogPost(
    val id: Int,
    val type: String,
    val slug:String,
    @SerializedName("link")
    @SerialName("link")
    val url:String,
    val status:String,
    val title: BlogTitle,
    val date: String,
    val excerpt: BlogDescription,
    val jetpack_featured_media_url:String?=null,
)
