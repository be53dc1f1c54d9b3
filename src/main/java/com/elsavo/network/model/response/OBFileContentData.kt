/*
 * Bundles a file's byte stream with an optional MIME type and file name.
 */
package com.elsavo.network.model.response

import java.io.InputStream

data class OBFileContentData(
    val data: InputStream,
    val mimeType: String?,
    val fileName: String?
)
