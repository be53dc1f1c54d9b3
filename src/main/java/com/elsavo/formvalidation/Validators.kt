package com.elsavo.formvalidation

/**
 * Shared text for required-field errors.
 */
const val REQUIRED_MESSAGE = "This field is required"
