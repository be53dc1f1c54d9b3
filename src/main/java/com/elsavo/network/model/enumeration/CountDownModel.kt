/*
 * Timer state. Both durations default to 300 and the view state defaults to IDLE.
 */
package com.elsavo.network.model.enumeration

data class CountDownModel(
    val timerDuration:Long = 5*60L,
    val durationRemaining:Long = 5*60L,
    val timerViewState: TimerViewState = TimerViewState.IDLE
)
