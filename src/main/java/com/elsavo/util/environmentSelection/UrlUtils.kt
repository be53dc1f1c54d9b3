package com.elsavo.util.environmentSelection

import androidx.compose.runtime.internal.StabilityInferred

import java.net.URL

@StabilityInferred(parameters = 1)
object UrlUtils {

    fun removeSegmentFromUrl(urlString: String, segmentToRemove: String): String {
        return try {
            val url = URL(urlString)
            val path = url.path
            val modifiedPath = path.replace("/$segmentToRemove/", "/")
            val modifiedUrl = urlString.replace(path, modifiedPath)
            if (!modifiedUrl.endsWith("/")) {
                "$modifiedUrl/"  // Append a trailing slash if not present
            } else {
                modifiedUrl  // Return the modified URL if it already ends with a slash
            }
        } catch (e: Exception) {
            e.printStackTrace()
            urlString  // Return the original URL if there is an error creating the URL object
        }
    }
}
