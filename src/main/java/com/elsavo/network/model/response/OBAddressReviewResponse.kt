/*
 * Runs as a standalone entry point that decodes a fixed sample profile-review JSON payload into
 * OBProfileReviewResponseNew and prints the result. It builds a lenient Json instance, embeds the
 * payload as a raw string, decodes it in one call and prints the decoded object. No state is
 * shared and nothing is read from outside, so every run decodes the same input.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.json.Json

fun main() {
    // Only the decoding flags matter here, since encodeDefaults affects encoding alone.
    // ignoreUnknownKeys skips any key, such as type or name, that the target class has no property
    // for instead of throwing. coerceInputValues swaps a null for a non-nullable property, or an
    // unknown enum value, for that property's default. explicitNulls = false lets a missing
    // nullable property without a default read as null.
    val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true; encodeDefaults = true; explicitNulls = false }
    // trimIndent measures indentation only over non-blank lines; the JSON lines start at column
    // zero, so nothing is stripped, and the blank last line before the closing quotes is dropped.
    val response = """
{
  "code": 200,
  "desc": "Success",
  "errors": [],
  "success": true,
  "type": "object",
  "name": "ProfileReviewBo",
  "data": {
    "pan": {
      "investorName": "Arun Prakash",
      "pan": "ABCDE1234F",
      "residentType": "ind",
      "investorId": "100001",
      "registrationType": "OE"
    },
    "kyc": {
      "investorName": "Arun Prakash",
      "pan": "ABCDE1234F",
      "investorId": "100001",
      "dateOfBirth": "1990-01-01",
      "gender": "Male",
      "maritalStatus": "Single",
      "annualIncome": "1 - 5 lakhs",
      "fatherName": "Prakash R",
      "motherName": "Nxjdj",
      "occupation": "Professional",
      "countryOfBirth": "India",
      "nationality": "Indian",
      "registrationType": "OE"
    },
    "fatca": {
      "investorId": "100001",
      "politicallyExposed": "no",
      "citizenOfUSA": "no",
      "payingTaxOutsideIndia": "no",
      "nationalitySelectedAsUsa": false
    },
    "addresses": [
      {
        "investorId": "100001",
        "addressId": 114933,
        "addressType": "permanent",
        "addressLine1": "C/O PRAKASH,12-B,MAIN ROAD",
        "addressLine2": "SAMPLE TOWN",
        "city": "Chennai",
        "state": "Tamil Nadu",
        "country": "India",
        "pinCode": "600001",
        "validAddress": true
      },
      {
        "investorId": "100001",
        "addressId": 114934,
        "addressType": "communication",
        "addressLine1": "C/O PRAKASH,12-B,MAIN ROAD",
        "addressLine2": "SAMPLE TOWN",
        "city": "Chennai",
        "state": "Tamil Nadu",
        "country": "India",
        "pinCode": "600001",
        "validAddress": true
      }
    ],
    "nominees": [
      {
        "nomineeId": "N98265",
        "investorId": "100001",
        "name": "Hhjkhggf",
        "dateOfBirth": "1999-05-21",
        "relationship": "Son",
        "percentage": 50,
        "address": {
          "addressId": 0,
          "addressLine1": "C/O PRAKASH,12-B,MAIN ROAD, SAMPLE TOWN",
          "city": "Chennai",
          "state": "Tamil Nadu",
          "country": "India",
          "pinCode": "600001",
          "validAddress": true
        },
        "email": "nominee@mail.example",
        "mobile": "9000000000",
        "identityType": "Aadhaar",
        "identityNumber": "5665"
      },
      {
        "nomineeId": "N98266",
        "investorId": "100001",
        "name": "Fjjfjfhf",
        "dateOfBirth": "2019-05-21",
        "relationship": "Son",
        "guardian": {
          "firstName": "gdvdgdgdgx",
          "sameNomineeAndGuardianAddress": false
        },
        "percentage": 50,
        "address": {
          "addressId": 0,
          "addressLine1": "C/O PRAKASH,12-B,MAIN ROAD, SAMPLE TOWN",
          "city": "Chennai",
          "state": "Tamil Nadu",
          "country": "India",
          "pinCode": "600001",
          "validAddress": true
        },
        "email": "nominee@mail.example",
        "mobile": "9000000000",
        "identityType": "Aadhaar",
        "identityNumber": "8656"
      }
    ],
    "nomineeOptedOut": false,
    "bank": {
      "userBankId": "1",
      "accountType": "Individual",
      "bankAccountType": "Savings",
      "accountNo": "00000000000000",
      "ifsc": "HDFC0000323",
      "cheque": "100001_1747832795_ChequeUpload.jpg",
      "bankName": "HDFC Bank Ltd",
      "verified": false
    }
  }
}
    """.trimIndent()
    // The type argument must be a serializable class; malformed JSON, or a required field missing
    // without a default, throws SerializationException, which escapes main uncaught.
    var obprrn = json.decodeFromString<OBProfileReviewResponseNew>(response)
    // The printed text is whatever the decoded object's toString produces.
    println(obprrn)
}
