/*
 * An exception type with no message, cause or extra fields.
 */
package com.elsavo.mutualfund.common

class CustomException : Exception()
