/*
 * Pairs each environment constant with its lowercase string value.
 */
package com.melrinex.voltsdk.models

enum class ENVIRONMENT(val value: String) {
    STAGING("staging"), PRODUCTION("production")
}
