/*
 * Four timer states; TimerModel starts in IDLE by default.
 */
package com.elsavo.network.model.enumeration

enum class TimerViewState {
    IDLE,RUNNING, EXPIRED, FINISHED
}
