/*
 * Both durations default to 300 (5*60); only timerState can be reassigned.
 */
package com.elsavo.network.model.enumeration

data class TimerModel(
    val timeDuration:Long = 5*60L,
    val durationRemaining: Long = 5*60L,
    var timerState: TimerViewState = TimerViewState.IDLE
)
