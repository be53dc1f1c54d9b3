/*
 * Draws a 150 dp circular countdown whose arc and centred text show the time left in a window, and
 * calls a callback when it runs out. The caller gives the full length and the time already used,
 * in milliseconds. A keyed LaunchedEffect lowers the remaining time in 100 ms steps and restarts
 * itself, and each step updates the arc fraction. formatTime turns the same value into a clock
 * string and a unit label, and a FINISHED state freezes the count.
 */
package com.elsavo.mutualfund.compose.mandate.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.network.model.enumeration.TimerViewState
import com.elsavo.theme.mf_primary_blue
import com.elsavo.theme.mf_timer_dark_gray
import com.elsavo.theme.mf_timer_gray
import com.elsavo.theme.mfCTAStyle
import com.elsavo.theme.mfMandateHeaderStyle

import kotlinx.coroutines.delay

@Composable
fun MFTimer(
    modifier: Modifier = Modifier,
    initialTime: Long,
    currentTimeValue: Long,
    initialValue: Float = 1f,
    strokeWidth: Float = 12f,
    onTimeExceededAction: () -> Unit,
    timerState: TimerViewState
) {

    // Fraction of the window still left, 1 at full. The Canvas reads it to size the arc, so each
    // update redraws it.
    val value = remember { mutableFloatStateOf(initialValue) }
    val initialTimerValue = remember { mutableLongStateOf(initialTime) }
    val currentTimeValueState = remember { mutableLongStateOf(currentTimeValue) }
    // Remaining milliseconds: initialTime 60000 with 15000 used gives 45000.
    val currentTime = remember { mutableLongStateOf(initialTime - currentTimeValueState.longValue) }
    val isTimeRunning = remember { mutableStateOf(false) }

    // A new elapsed value from the caller resets the remaining time. Because currentTime keys the
    // tick effect, this also cancels any pending delay and restarts the count.
    LaunchedEffect(currentTimeValue) {
        currentTime.longValue = initialTime - currentTimeValue
    }
    // Runs once. A window already used up is reset to its full length instead of firing the
    // callback at once, and only then does the countdown start.
    LaunchedEffect(true) {
        if (currentTime.longValue <= 0) {
            currentTime.longValue = initialTimerValue.longValue
        }
        isTimeRunning.value = true

    }
    // Ticks every 100 ms by re-launching whenever the remaining time changes
    LaunchedEffect(key1 = currentTime.longValue, key2 = isTimeRunning.value) {
        if (!isTimeRunning.value) {
            isTimeRunning.value = false
        } else {
            // When finished, only the fraction is refreshed. currentTime keeps its value, so the
            // effect does not relaunch and the ticking stops.
            if (timerState == TimerViewState.FINISHED) {
                value.floatValue = currentTime.longValue.toFloat() / initialTimerValue.longValue
            } else {
                // Lowering currentTime changes a key, which starts the next tick: 45000 becomes
                // 44900, and the fraction becomes 44900/60000 ≈ 0.748.
                delay(100)
                currentTime.longValue -= 100
                value.floatValue = currentTime.longValue.toFloat() / initialTimerValue.longValue
            }
        }
        // The flag is cleared before the callback. The relaunch that this change causes then skips
        // both branches, so onTimeExceededAction runs only once.
        if (isTimeRunning.value && currentTime.longValue <= 0) {
            isTimeRunning.value = false
            onTimeExceededAction()
        }
    }


    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        val componentSize = 150.dp
        // A full dark grey ring is drawn first. The blue arc goes over it, starting at the top
        // (-90°) and running clockwise, so 0.5 sweeps 180°.
        Canvas(
            modifier = Modifier
                .padding(8.dp)
                .size(componentSize),
            onDraw = {
                val canvasSize = size.minDimension
                val radius = canvasSize / 2
                val canvasCenter = Offset(
                    x = size.width / 2f, y = size.height / 2f
                )
                val progressSize = Size(radius * 2, radius * 2)
                val arcDimen = 360 * value.floatValue
                drawCircle(
                    color = mf_timer_dark_gray,
                    radius = radius,
                    center = canvasCenter,
                    style = Stroke(width = 10f)
                )

                drawArc(
                    color = mf_primary_blue,
                    startAngle = -90f,
                    sweepAngle = arcDimen,
                    useCenter = false,
                    size = progressSize,
                    style = Stroke(
                        width = strokeWidth, cap = StrokeCap.Round
                    ),
                )


            })
        Column {
            val mfTimer = formatTime(currentTime.longValue)
            Text(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(start = 0.dp, top = 3.dp, end = 0.dp, bottom = 5.dp),
                text = stringResource(id = R.string.mf_time_remaining),
                style = mfMandateHeaderStyle.copy(color = mf_timer_gray, fontSize = 14.sp),
            )
            Text(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(start = 0.dp, top = 3.dp, end = 0.dp, bottom = 5.dp),
                text = mfTimer.timeRemaining,
                style = mfCTAStyle.copy(color = mf_primary_blue, fontSize = 16.sp)
            )
            Text(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .padding(start = 0.dp, top = 3.dp, end = 0.dp, bottom = 5.dp),
                text = mfTimer.timeFormat,
                style = mfMandateHeaderStyle.copy(color = mf_timer_gray, fontSize = 14.sp),
            )
        }
    }
}

/**
 * Truncates to whole seconds, then picks the shortest clock form that fits. 3725000 ms gives
 * "01:02:05" and "Hour", 90000 gives "01:30" and "Min", and 45000 gives "45" and "Secs".
 */
private fun formatTime(timeMillis: Long): MFTimerUI {
    val mfTimerUI = MFTimerUI()
    val seconds = timeMillis / 1000
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    mfTimerUI.timeRemaining = when {
        minutes >= 60 -> {
            val hours = minutes / 60
            val remainingMinutes = minutes % 60
            String.format("%02d:%02d:%02d", hours, remainingMinutes, remainingSeconds)
        }

        minutes >= 1 -> {
            String.format("%02d:%02d", minutes, remainingSeconds)
        }

        else -> {
            String.format("%02d", remainingSeconds)

        }
    }
    // The label comes from the shape of the formatted string, so it must match the formats above.
    // Only the leading field decides the singular, so "01:59:59" still reads "Hour".
    mfTimerUI.timeFormat = mfTimerUI.timeRemaining.let {
        when {
            it.matches(Regex("\\d+:\\d+:\\d+")) -> {
                if (it.startsWith("01:")) {
                    "Hour"
                } else {
                    "Hours"
                }
            }

            it.matches(Regex("\\d+:\\d+")) -> {
                if (it.startsWith("01:")) {
                    "Min"
                } else {
                    "Mins"
                }
            }

            else -> {
                // "01" takes the singular, while "00" gets "Secs".
                if (it == "01") {
                    "Sec"
                } else {
                    "Secs"
                }
            }
        }
    }
    return mfTimerUI
}
