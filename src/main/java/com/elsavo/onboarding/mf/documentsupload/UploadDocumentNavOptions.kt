package com.elsavo.onboarding.mf.documentsupload

import androidx.navigation.NavOptionsBuilder

/**
 * A lambda holding the navigation options used when leaving the upload document screen.
 *
 * - `popUpTo("upload_document")`: Clears the back stack up to the "upload_document" destination.
 * - `inclusive = true`: Ensures that the "upload_document" destination is also removed from the stack.
 * - `saveState = true`: Saves the state of the popped destinations.
 */
internal val UploadDocumentNavOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo("upload_document") {
        // `inclusive` also pops "upload_document". `saveState` keeps the popped entries' state, so
        // a later navigation with `restoreState` can bring it back.
        inclusive = true
        saveState = true
    }
}
