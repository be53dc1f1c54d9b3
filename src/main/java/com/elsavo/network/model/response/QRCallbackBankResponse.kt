/*
 * Runs a serialization round trip on a sample bank response and checks whether a replaced errors
 * list survives it. One configured Json instance decodes the sample, encodes the changed object,
 * and decodes that output again, so both directions use the same settings.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.MFError

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Decodes a sample bank response, replaces its errors, encodes it again and prints
 * the encoded string along with the errors read back from it.
 */
fun main() {
    // Unknown keys are skipped rather than thrown on. Null or invalid values for non-null
    // properties fall back to their defaults. Defaults are written on encode, but null properties
    // are left out of the output.
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
        explicitNulls = false
    }
    val response = json.decodeFromString<OBQRCallbackBankResponse>(
        "{\n\t\"code\": 200,\n\t\"desc\": \"success\",\n\t\"errors\": [],\n\t\"success\": true,\n\t\"type\": \"object\",\n\t\"name\": \"QRCallbackBankResponse\",\n\t\"data\": {\n\t\t\"investorId\": \"100001\",\n\t\t\"accountHolderName\": \"RAVI KUMAR\",\n\t\t\"bankId\": \"339\",\n\t\t\"bankName\": \"Canara Bank\",\n\t\t\"type\": \"PRIMARY\",\n\t\t\"ifsc\": \"CNRB0000033\",\n\t\t\"accountNo\": \"1000000000001\",\n\t\t\"accountType\": \"Individual\",\n\t\t\"activated\": false,\n\t\t\"status\": \"Action needed\",\n\t\t\"verificationId\": \"3e90564d-17c5-47b3-92ce-d38a5cb5b4b5\",\n\t\t\"verificationStatus\": \"BAV_REVERSE_PENNY_DROP_PAYMENT_SUCCESSFUL\",\n\t\t\"bankAddress\": {\n\t\t\t\"branchName\": \"DIGITAL BANKING SERVISES WING\",\n\t\t\t\"addressLine1\": \"CANARA BANK HEAD OFFICE 5TH FLOOR NAVEEN COMPLEX 14 MG RD BANGALORE KARNATAKA 560001\",\n\t\t\t\"addressLine2\": \"\",\n\t\t\t\"city\": \"BANGALORE\",\n\t\t\t\"district\": \"BANGALORE URBAN\",\n\t\t\t\"state\": \"KARNATAKA\",\n\t\t\t\"pincode\": \"\"\n\t\t},\n\t\t\"id\": \"3e90564d-17c5-47b3-92ce-d38a5cb5b4b5\",\n\t\t\"success\": true,\n\t\t\"nameMatchScore\": 0,\n\t\t\"chequeUploadRequired\": true\n\t}\n}"
    )
    // The sample has an empty errors array, so setting two entries here gives the round trip
    // something to carry.
    response.errors = listOf(
        MFError("ada", 2, "200", "adaefwe", "dsedscrip"),
        MFError("adadcada", 3, "20ad0", "adaasCASCefwe", "RAVIdsedscrip")
    )
    val encoded = json.encodeToString(response)
    val decoded = json.decodeFromString<OBQRCallbackBankResponse>(encoded)

    println("decoded String $encoded")
    // The second line should show the two entries set above if the errors field survived encoding
    // and decoding.
    println("data ${decoded.errors}")
}
