/*
 * Open holder of a mutable token string; subclasses may extend it.
 */
package com.zoho.livechat.android.modules.jwt.domain.entities

open class SalesIQAuth {
    var token: String = ""
}
