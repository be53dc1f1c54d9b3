/*
 * Two-valued marker for whether something holds content (Data) or nothing (Empty).
 */
package com.elsavo.onboarding.mf.nominee

enum class DataState {
    Empty, Data
}
