/*
 * Defers checking a nullable image URL to checkImageUrl within a coroutine scope.
 */
package com.elsavo.equity.scenes.ipo.screens

import kotlinx.coroutines.CoroutineScope

class ImageUrlValidation(private val imageUrl: String?) {
    suspend fun CoroutineScope.invoke(): Boolean {
        return checkImageUrl(imageUrl)

    }
}
