/*
 * Two-state yes/no flag whose constants carry no extra data.
 */
package com.melrinex.voltsdk.models

enum class SHOW_HEADER {
    YES, NO
}
