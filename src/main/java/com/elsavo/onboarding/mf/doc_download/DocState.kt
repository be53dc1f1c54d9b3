/*
 * Marks whether a document is to be uploaded or downloaded.
 */
package com.elsavo.onboarding.mf.doc_download

enum class DocState {
    Upload,
    Download
}
