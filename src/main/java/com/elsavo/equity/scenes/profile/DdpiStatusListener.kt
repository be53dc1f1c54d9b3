/*
 * Callback through which a web client hands a DDPI status and document id to its host.
 */
package com.elsavo.equity.scenes.profile

interface DdpiStatusListener {
    fun onDdpiStatusReceived(ddpiStatus: String,documentId:String)
}
