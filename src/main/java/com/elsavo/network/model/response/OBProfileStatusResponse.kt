package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Serializable
class OBProfileStatusResponse : MFNetworkResponse() {
    /**
     * Stays null when the response body has no data key.
     */
    var data: ProfileStatusData? = null
}

/**
 * Picks the incomplete block with the lowest sequenceId; an empty list or no incomplete block
 * gives RegistrationCompletion.
 */
fun List<OBProfileStatus>.getIncompleteProfileStatus(): OBProfileStatus {
    return sortedBy {
        it.sequenceId
    }
        .find {
            it.status == OBStatusType.InComplete
        } ?: OBProfileStatus(blockName = OBBlockName.RegistrationCompletion)
}


fun getAgeFromDate(dateString: String): Int {
    // Any parse failure lands in the catch and returns -1 rather than throwing.
    return try {
        // Assumes the incoming date string is in "yyyy-MM-dd" format.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        val parsedDate: Date? = dateFormat.parse(dateString)

        // Get the birthdate Calendar instance.
        val birthCalendar = Calendar.getInstance().apply {
            parsedDate?.let { time = it }
        }

        // Get the current Calendar instance.
        val currentCalendar = Calendar.getInstance()

        // Example: birth 2000-07-12, today 2024-07-11 gives 24, then 23 after the month and day
        // check.
        var age = currentCalendar.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR)

        // Adjust age if the current date hasn't yet reached the birthdate in this year.
        val currentMonth = currentCalendar.get(Calendar.MONTH)
        val birthMonth = birthCalendar.get(Calendar.MONTH)
        if (currentMonth < birthMonth ||
            (currentMonth == birthMonth &&
                currentCalendar.get(Calendar.DAY_OF_MONTH) < birthCalendar.get(Calendar.DAY_OF_MONTH))
        ) {
            age--
        }
        age
    } catch (e: Exception) {
        // Handle parsing exceptions gracefully.
        -1
    }
}

fun main() {
    val dob = "2000-07-12"
    val age = getAgeFromDate(dob)
    println("Age: $age")
}
