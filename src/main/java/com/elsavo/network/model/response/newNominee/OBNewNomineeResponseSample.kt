/*
 * Decodes one embedded two-nominee payload through a tolerant Json setup to show which gaps in the
 * payload the model classes accept.
 */
package com.elsavo.network.model.response.newNominee

import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString

// Decodes a sample response and prints it.
fun main() {
    val json = Json {
        // Skips keys with no matching property instead of throwing.
        ignoreUnknownKeys = true
        isLenient = true
        // A null for a non-nullable property that has a default, such as "nominees": null, decodes
        // as that default, here an empty list.
        coerceInputValues = true
        // Applies only when encoding, so it has no effect on this decode.
        encodeDefaults = true
        // A nullable property whose key is absent decodes as null, even without a default.
        explicitNulls = false
    }

    val jsonString = """
        {
          "code": 200,
          "desc": "success",
          "errors": [],
          "success": true,
          "type": "object",
          "name": "NewNominees",
          "data": {
            "nominees": [
              {
                "firstName": "Asdd",
                "relationship": "Wife",
                "email": "nominee.sample@mail.example",
                "mobile": "5550100100",
                "investorId": "298775",
                "address": {},
                "percentage": 47,
                "nomineeId": "N98984",
                "nomineeOptOutFlag": "N",
                "identityType": "2",
                "identityNumber": "1235",
                "sameInvestorAndNomineeAddress": true
              },
              {
                "firstName": "Xf",
                "dateOfBirth": "2025-05-23",
                "relationship": "Son",
                "email": "nominee.sample@mail.example",
                "mobile": "5550100100",
                "investorId": "298775",
                "address": {},
                "guardian": {
                  "firstName": "Dvv",
                  "relationship": ""
                },
                "percentage": 53,
                "nomineeId": "N98985",
                "nomineeOptOutFlag": "N",
                "identityType": "2",
                "identityNumber": "1563",
                "sameInvestorAndNomineeAddress": true
              }
            ],
            "optedOut": false
          }
        }
    """.trimIndent()

    // Throws a SerializationException if the text is malformed or a required key such as optedOut
    // is missing.
    val response = json.decodeFromString<OBNewNomineeResponse>(jsonString)
    println(response)
}
