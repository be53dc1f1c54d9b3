/*
 * Declares two theme constants as plain values with no fields.
 */
package com.zoho.zsiqcore.av.model.enumTypes

enum class ZSIQAVTheme {
    OPERATOR, MOBILISTEN
}
