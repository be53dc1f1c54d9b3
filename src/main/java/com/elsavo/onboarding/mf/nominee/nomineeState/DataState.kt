/*
 * Enum with two values, Empty and Data, telling whether content is present.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

enum class DataState {
    Empty,
    Data
}
