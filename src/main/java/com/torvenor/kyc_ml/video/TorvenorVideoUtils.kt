/*
 * Formats milliseconds as mm:ss, or hh:mm:ss once the value reaches an hour. For example, 95000
 * gives 01:35 and 3725000 gives 01:02:05.
 */
package com.torvenor.kyc_ml.video

class TorvenorVideoUtils {
    companion object {
        fun timeConversion(value: Long): String {
            val songTime: String
            val dur = value.toInt()
            val hrs = (dur / 3600000)
            val mns = (dur / 60000) % 60
            val scs = dur % 60000 / 1000

            songTime = if (hrs > 0) {
                String.format("%02d:%02d:%02d", hrs, mns, scs)
            } else {
                String.format("%02d:%02d", mns, scs)
            }
            return songTime
        }
    }
}
