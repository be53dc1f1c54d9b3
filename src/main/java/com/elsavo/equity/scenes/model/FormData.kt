/*
 * Groups four mutable string fields that travel together as one request's form values.
 */
package com.elsavo.equity.scenes.model

data class FormData(
    var reqid: String,
    var pledgedtls: String,
    var dpid: String,
    var apiVersion: String
)
