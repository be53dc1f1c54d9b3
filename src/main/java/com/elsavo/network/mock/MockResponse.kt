/*
 * Holds fixed JSON response bodies and one shared kotlinx.serialization Json configuration. Most
 * bodies follow the server envelope of code, desc, errors, success, type, name and data. They
 * cover onboarding, OTP, bank verification, nominee, portfolio, tax, feature and lookup calls.
 * Every string is private to the file, and the one public member is getJson, which returns the
 * configuration. The bodies differ in ways a decoder must absorb: ids as numbers or strings, data
 * as an object, a list, an empty string or absent, success true beside a non-200 code, explicit
 * nulls and extra keys.
 */
package com.elsavo.network.mock

import kotlinx.serialization.json.Json

/**
 * Built once when the file's properties are first initialised and returned by every getJson call,
 * so changing any flag here changes decoding and encoding for all callers at once.
 */
private val json = Json {
    // Lenient mode accepts input that strict JSON rejects, such as unquoted keys and unquoted
    // string values, so loosely written bodies still parse as far as the parser allows.
    isLenient = true
    // Keys with no matching property are skipped instead of throwing. For example, the
    // additionalProp1 to additionalProp3 objects in panCallback and userExists decode into a model
    // that declares none of them.
    ignoreUnknownKeys = true
    // A JSON null, or an unknown enum name, given for a non-nullable property that declares a
    // default is replaced by that default instead of failing. profileReviewResponseNew sends
    // middleName, email, mobile and salutation as null inside a guardian, which this flag covers
    // only where those properties have defaults.
    coerceInputValues = true
    // Affects only encoding: encodeToString writes nested objects over several lines instead of
    // one compact line. Decoding is unchanged.
    prettyPrint = true
    // Each nesting level in pretty-printed output is indented by a single space instead of the
    // library's default indent.
    prettyPrintIndent = " "
}

/**
 * A 400 body with success false and one error entry on field Country, code "1161" and productId
 * 16. data is an empty string, as in the other bodies named SimpleErrorResponse. A decoder that
 * types data as an object must accept "" here or treat this body separately. The error code is a
 * string, not a number.
 */
private val errorFatcaPost =
    "{\"code\":400,\"desc\":\"Bad Request\",\"errors\":[{\"id\":\"\",\"code\":\"1161\",\"field\":\"Country\",\"desc\":\"As you have indicated that your country of birth/nationality is US, please change one of the tax residences to US and provide your SSN/Tax ID.\",\"productId\":16,\"type\":\"\"}],\"success\":false,\"type\":\"object\",\"name\":\"SimpleErrorResponse\",\"data\":\"\"}"

/**
 * A success body named GenericOtpResponse. data carries an otpReferenceId, a display message with
 * a masked address, and triggered as a JSON boolean. otpResponse sends triggered as a string
 * instead, so a model shared by both must cope with either type.
 */
private val otpTrigger =
    "{\"code\":200,\"desc\":\"success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"GenericOtpResponse\",\"data\":{\"otpReferenceId\":\"395fc585-ef1a-4959-8272-5cb3480d007f\",\"message\":\"Enter OTP sent to us****er@mail.example\",\"triggered\":true}}"
/**
 * An OTP-verification success, indented with tabs instead of spaces. data holds a uuid, remarks, a
 * boolean result and a nested tokens object with accessToken and refreshToken strings. These are
 * the same two fields that the interceptor writes into its datastores after a login.
 */
private val verifyOTP =
    "{\n" +
            "\t\"code\": 200,\n" +
            "\t\"desc\": \"success\",\n" +
            "\t\"errors\": [],\n" +
            "\t\"success\": true,\n" +
            "\t\"type\": \"object\",\n" +
            "\t\"name\": \"UserOtpVerificationResponse\",\n" +
            "\t\"data\": {\n" +
            "\t\t\"uuid\": \"858da19e-7de1-5c10-98ce-22414a74c53c\",\n" +
            "\t\t\"remarks\": \"Valid OTP\",\n" +
            "\t\t\"result\": true,\n" +
            "\t\t\"tokens\": {\n" +
            "\t\t\t\"accessToken\": \"ACCESS_TOKEN_PLACEHOLDER\",\n" +
            "\t\t\t\"refreshToken\": \"REFRESH_TOKEN_PLACEHOLDER\"\n" +
            "\t\t}\n" +
            "\t}\n" +
            "}"

/**
 * A BasicInfo success that has no errors key, so an errors property needs a default for this body
 * to decode. investorId is the number 120 here, while most other bodies send it as a string.
 * dateOfBirth is an ISO instant ending in Z, and annualIncome is a plain number in a string, not a
 * lookup label.
 */
private val KycInvestorInfo =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"string\",\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"object\",\n" +
            "  \"data\": {\n" +
            "    \"investorName\": \"12232\",\n" +
            "    \"pan\": \"21sdfvdght76\",\n" +
            "    \"investorId\": 120,\n" +
            "    \"firstName\": \"Testname\",\n" +
            "    \"lastName\": \"testlastName\",\n" +
            "    \"middleName\": \"TextMiddle\",\n" +
            "    \"dateOfBirth\": \"2023-09-26T13:04:22.511Z\",\n" +
            "    \"gender\": \"Female\",\n" +
            "    \"maritalStatus\": \"Single\",\n" +
            "    \"annualIncome\": \"50000\",\n" +
            "    \"fatherName\": \"test123233\",\n" +
            "    \"motherName\": \"Testrrreer122\",\n" +
            "    \"occupation\": \"Private\",\n" +
            "    \"countryOfBirth\": \"India\",\n" +
            "    \"nationality\": \"India\",\n" +
            "    \"registrationType\": \"IR1\"\n" +
            "  },\n" +
            "  \"name\": \"BasicInfo\"\n" +
            "}\n"

/**
 * An outer success (code 200, success true) wrapping an inner SimpleResponse whose own code is 0
 * and result is false. Callers that look only at the envelope would treat this as success, so the
 * inner result must be read to see the outcome.
 */
private val forgetCredential =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"string\",\n" +
            "  \"success\": true,\n" +
            "  \"errors\": [],\n" +
            "  \"type\": \"object\",\n" +
            "  \"data\": {\n" +
            "    \"code\": 0,\n" +
            "    \"result\": false,\n" +
            "    \"description\": \"string\"\n" +
            "  },\n" +
            "  \"name\": \"SimpleResponse\"\n" +
            "}"

/**
 * A PanCallbackBo whose success is true while errors holds one validation entry, so success and an
 * empty errors list cannot be assumed together. data has masked and unmasked PAN and name fields
 * and aadhaarLinked as a boolean. It also has three additionalProp objects that only
 * ignoreUnknownKeys lets through.
 */
private val panCallback =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"string\",\n" +
            "  \"success\": true,\n" +
            "  \"errors\": [\n" +
            "    {\n" +
            "      \"productId\": 10,\n" +
            "      \"id\": \"string\",\n" +
            "      \"field\": \"string\",\n" +
            "      \"code\": \"string\",\n" +
            "      \"desc\": \"string\",\n" +
            "      \"type\": \"validation\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"type\": \"object\",\n" +
            "  \"data\": {\n" +
            "    \"pan\": \"string\",\n" +
            "    \"panName\": \"string\",\n" +
            "    \"maskedPan\": \"string****\",\n" +
            "    \"maskedName\": \"string****\",\n" +
            "    \"name\": \"string\",\n" +
            "    \"aadhaarLinked\": true,\n" +
            "    \"mobile\": \"string\",\n" +
            "    \"additionalProp1\": {},\n" +
            "    \"additionalProp2\": {},\n" +
            "    \"additionalProp3\": {}\n" +
            "  },\n" +
            "  \"name\": \"PanCallbackBo\"\n" +
            "}"

/**
 * A UserExists success. data gives allowedAuthType "otp" and changeAllowed false, plus the same
 * additionalProp objects and the same non-empty errors list as panCallback. A decoder must
 * tolerate both the unknown keys and errors on a successful response.
 */
private val userExists =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"string\",\n" +
            "  \"success\": true,\n" +
            "  \"errors\": [\n" +
            "    {\n" +
            "      \"productId\": 10,\n" +
            "      \"id\": \"string\",\n" +
            "      \"field\": \"string\",\n" +
            "      \"code\": \"string\",\n" +
            "      \"desc\": \"string\",\n" +
            "      \"type\": \"validation\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"type\": \"object\",\n" +
            "  \"data\": {\n" +
            "    \"allowedAuthType\": \"otp\",\n" +
            "    \"changeAllowed\": false,\n" +
            "    \"additionalProp1\": {},\n" +
            "    \"additionalProp2\": {},\n" +
            "    \"additionalProp3\": {}\n" +
            "  },\n" +
            "  \"name\": \"UserExists\"\n" +
            "}"

/**
 * A Lookup list with one key, Configuration. Its values pair a name with a numeric setting sent as
 * a string: "3" for pan-callback-maximum-attempts, "5" for pan-callback-time-interval and "2" for
 * pan-callback-long-wait-after-attempts. Readers must parse the strings. The larger lookup body
 * further down gives these same three names the values 6, 5 and 3.
 */
private val configurationLookup =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"list\",\n" +
            "    \"name\": \"Lookup\",\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"key\": \"Configuration\",\n" +
            "            \"values\": [\n" +
            "                {\n" +
            "                    \"value\": \"3\",\n" +
            "                    \"name\": \"pan-callback-maximum-attempts\",\n" +
            "                    \"order\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"value\": \"5\",\n" +
            "                    \"name\": \"pan-callback-time-interval\",\n" +
            "                    \"order\": 1\n" +
            "                },\n" +
            "                {\n" +
            "                    \"value\": \"2\",\n" +
            "                    \"name\": \"pan-callback-long-wait-after-attempts\",\n" +
            "                    \"order\": 1\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    ]\n" +
            "}"

/**
 * A Lookup list with two keys, COUNTRY and OTHER_COUNTRY. In each entry value is a label or short
 * key and name is a numeric string, some with a leading "+", so name cannot be parsed as a plain
 * integer without first handling the sign. Every order is 1, so sorting by order leaves the list
 * as sent.
 */
private val countryCode =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"success\",\n" +
            "  \"errors\": [],\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"list\",\n" +
            "  \"name\": \"Lookup\",\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"key\": \"COUNTRY\",\n" +
            "      \"values\": [\n" +
            "        {\n" +
            "          \"value\": \"ind\",\n" +
            "          \"name\": \"91\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"alb\",\n" +
            "          \"name\": \"355\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"alg\",\n" +
            "          \"name\": \"213\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"ang\",\n" +
            "          \"name\": \"244\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"Malaysia\",\n" +
            "          \"name\": \"10\",\n" +
            "          \"order\": 1\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "        {\n" +
            "      \"key\": \"OTHER_COUNTRY\",\n" +
            "      \"values\": [\n" +
            "        {\n" +
            "          \"value\": \"Afganisatan\",\n" +
            "          \"name\": \"113\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "         {\n" +
            "          \"value\": \"Albania\",\n" +
            "          \"name\": \"112\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "         {\n" +
            "          \"value\": \"Equity\",\n" +
            "          \"name\": \"11\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "         {\n" +
            "          \"value\": \"Algeria\",\n" +
            "          \"name\": \"114\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"American Samoa\",\n" +
            "          \"name\": \"145\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"Andorra\",\n" +
            "          \"name\": \"152\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"Angola\",\n" +
            "          \"name\": \"138\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"Argentina\",\n" +
            "          \"name\": \"610\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"Azerbaijan\",\n" +
            "          \"name\": \"154\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "        {\n" +
            "          \"value\": \"Bahamas\",\n" +
            "          \"name\": \"+12422\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "         {\n" +
            "          \"value\": \"Botswana\",\n" +
            "          \"name\": \"+671\",\n" +
            "          \"order\": 1\n" +
            "        },\n" +
            "         {\n" +
            "          \"value\": \"Bermuda\",\n" +
            "          \"name\": \"5671\",\n" +
            "          \"order\": 1\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ]\n" +
            "}"
/**
 * A PanDetail success. firstName and middleName are empty strings while lastName is filled, so any
 * display that joins name parts must skip empty pieces. residentType is "huf", a value other than
 * the "ind" used in the profile bodies.
 */
private val panSearch =
    "{\"code\":200,\"desc\":\"Success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"PanDetail\",\"data\":{\"investorName\":\"Prakash\",\"firstName\":\"\",\"middleName\":\"\",\"lastName\":\"PRAKASH\",\"pan\":\"AAAPZ1234C\",\"residentType\":\"huf\"}}"

/**
 * A ProfileStatusBo with eight blocks, sequenceId 0 to 7. The first two are completed and the rest
 * incomplete, and only completed blocks carry lastUpdatedOn, so that field must be optional.
 * investorId, investorName and registrationType are empty strings, and isPanRetrievableViaMobileNo
 * is true. Code that finds the next step can look for the lowest sequenceId whose status is
 * incomplete, which here is 2, pan-search.
 */
private val profileStatus =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"Success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"ProfileStatusBo\",\n" +
            "    \"data\": {\n" +
            "        \"uuid\": \"841c04e7-2969-535c-8850-35e358a29ad3\",\n" +
            "        \"activated\": false,\n" +
            "        \"investorId\": \"\",\n" +
            "        \"investorName\": \"\",\n" +
            "        \"registrationType\": \"\",\n" +
            "        \"primaryInvestor\": false,\n" +
            "        \"rekyc\": false,\n" +
            "        \"status\": [\n" +
            "            {\n" +
            "                \"sequenceId\": 0,\n" +
            "                \"status\": \"completed\",\n" +
            "                \"blockName\": \"email-verification\",\n" +
            "                \"product\": \"MF\",\n" +
            "                \"lastUpdatedOn\": \"2025-04-16T11:58:20.897Z\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"sequenceId\": 1,\n" +
            "                \"status\": \"completed\",\n" +
            "                \"blockName\": \"mobile-verification\",\n" +
            "                \"product\": \"MF\",\n" +
            "                \"lastUpdatedOn\": \"2025-04-16T00:03:40.417Z\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"sequenceId\": 2,\n" +
            "                \"status\": \"incomplete\",\n" +
            "                \"blockName\": \"pan-search\",\n" +
            "                \"product\": \"MF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"sequenceId\": 3,\n" +
            "                \"status\": \"incomplete\",\n" +
            "                \"blockName\": \"nominee\",\n" +
            "                \"product\": \"MF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"sequenceId\": 4,\n" +
            "                \"status\": \"incomplete\",\n" +
            "                \"blockName\": \"kyc\",\n" +
            "                \"product\": \"MF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"sequenceId\": 5,\n" +
            "                \"status\": \"incomplete\",\n" +
            "                \"blockName\": \"fatca\",\n" +
            "                \"product\": \"MF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"sequenceId\": 6,\n" +
            "                \"status\": \"incomplete\",\n" +
            "                \"blockName\": \"bank\",\n" +
            "                \"product\": \"MF\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"sequenceId\": 7,\n" +
            "                \"status\": \"incomplete\",\n" +
            "                \"blockName\": \"bank-confirmation\",\n" +
            "                \"product\": \"MF\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"isPanRetrievableViaMobileNo\": true\n" +
            "    }\n" +
            "}"

/**
 * A NomineeInfoBo whose data is a list of two nominees sharing the same nomineeId and investorId,
 * each at percentage 100. The first has dateOfBirth as an empty string and the second a timestamp
 * with a +0530 offset, so a date parser must handle both. Each address carries city as a code
 * together with cityOthers as text.
 */
private val nomineeResponse =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"NomineeInfoBo\",\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"firstName\": \"Lakshmi Rajan\",\n" +
            "            \"dateOfBirth\": \"\",\n" +
            "            \"relationship\": \"Sister\",\n" +
            "            \"investorId\": \"286989\",\n" +
            "            \"address\": {\n" +
            "                \"addressLine1\": \"S/O: Rajan,Sample Street, Sample Taluk,Sample Village,Sample Town\",\n" +
            "                \"addressLine2\": \"\",\n" +
            "                \"city\": \"O1\",\n" +
            "                \"cityOthers\": \"THANJAVUR\",\n" +
            "                \"countryId\": \"1\",\n" +
            "                \"state\": \"Tamil Nadu\",\n" +
            "                \"country\": \"India\",\n" +
            "                \"pincode\": \"612106\"\n" +
            "            },\n" +
            "            \"percentage\": 100,\n" +
            "            \"nomineeId\": \"N86491\",\n" +
            "            \"editable\": true,\n" +
            "            \"removable\": true\n" +
            "        }, {\n" +
            "            \"firstName\": \"Lakshmi Rajan\",\n" +
            "            \"dateOfBirth\": \"2003-06-11T00:00:00.000+0530\",\n" +
            "            \"relationship\": \"Sister\",\n" +
            "            \"investorId\": \"286989\",\n" +
            "            \"address\": {\n" +
            "                \"addressLine1\": \"S/O: Rajan,Sample Street, Sample Taluk,Sample Village,Sample Town\",\n" +
            "                \"addressLine2\": \"\",\n" +
            "                \"city\": \"O1\",\n" +
            "                \"cityOthers\": \"THANJAVUR\",\n" +
            "                \"countryId\": \"1\",\n" +
            "                \"state\": \"Tamil Nadu\",\n" +
            "                \"country\": \"India\",\n" +
            "                \"pincode\": \"612106\"\n" +
            "            },\n" +
            "            \"percentage\": 100,\n" +
            "            \"nomineeId\": \"N86491\",\n" +
            "            \"editable\": true,\n" +
            "            \"removable\": true\n" +
            "        }\n" +
            "    ]\n" +
            "}"

/**
 * A QRCallbackBankResponse in which the envelope succeeds but data.success is false and
 * nameMatchScore is 39. verificationStatus is already a payment-successful value, so the outcome
 * depends on data.success and the score rather than on the status string. This body includes
 * secondAccountHolderName and bankAccountType, which callbackRespone omits.
 */
private val callBackResponse =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"QRCallbackBankResponse\",\n" +
            "    \"data\": {\n" +
            "        \"investorId\": \"287307\",\n" +
            "        \"accountHolderName\": \"VIJAY KANNAN\",\n" +
            "        \"secondAccountHolderName\": \"\",\n" +
            "        \"bankName\": \"Canara Bank\",\n" +
            "        \"bankId\": \"dvsz\",\n" +
            "        \"type\": \"others\",\n" +
            "        \"ifsc\": \"CNRB0000033\",\n" +
            "        \"accountNo\": \"1003101033538\",\n" +
            "        \"accountType\": \"Individual\",\n" +
            "        \"bankAccountType\": \"Current\",\n" +
            "        \"activated\": false,\n" +
            "        \"status\": \"Action needed\",\n" +
            "        \"verificationStatus\": \"BAV_REVERSE_PENNY_DROP_PAYMENT_SUCCESSFUL\",\n" +
            "        \"bankAddress\": {\n" +
            "            \"branchName\": \"DIGITAL BANKING SERVISES WING\",\n" +
            "            \"addressLine1\": \"CANARA BANK HEAD OFFICE 5TH FLOOR NAVEEN COMPLEX 14 MG RD BANGALORE KARNATAKA 560001\",\n" +
            "            \"addressLine2\": \"\",\n" +
            "            \"city\": \"BANGALORE\",\n" +
            "            \"district\": \"BANGALORE URBAN\",\n" +
            "            \"state\": \"KARNATAKA\",\n" +
            "            \"pincode\": \"\"\n" +
            "        },\n" +
            "        \"id\": \"22b5728d-c597-456f-81ac-80b4a2d54a48\",\n" +
            "        \"success\": false,\n" +
            "        \"nameMatchScore\": 39\n" +
            "    }\n" +
            "}"

/**
 * A QRCallbackBankResponse, tab-indented, in which data.success is true with nameMatchScore 0 and
 * chequeUploadRequired true. It shows a successful callback that still asks for a cheque.
 * verificationId equals id here, and type is upper-case "PRIMARY", while bank lists send
 * "primary", so any comparison of type must ignore case.
 */
private val callbackRespone =
    "{\n" +
            "\t\"code\": 200,\n" +
            "\t\"desc\": \"success\",\n" +
            "\t\"errors\": [],\n" +
            "\t\"success\": true,\n" +
            "\t\"type\": \"object\",\n" +
            "\t\"name\": \"QRCallbackBankResponse\",\n" +
            "\t\"data\": {\n" +
            "\t\t\"investorId\": \"287307\",\n" +
            "\t\t\"accountHolderName\": \"VIJAY KANNAN\",\n" +
            "\t\t\"bankId\": \"308\",\n" +
            "\t\t\"bankName\": \"HDFC Bank\",\n" +
            "\t\t\"type\": \"PRIMARY\",\n" +
            "\t\t\"ifsc\": \"HDFC0000323\",\n" +
            "\t\t\"accountNo\": \"50100246862190\",\n" +
            "\t\t\"accountType\": \"Individual\",\n" +
            "\t\t\"activated\": false,\n" +
            "\t\t\"status\": \"Action needed\",\n" +
            "\t\t\"verificationId\": \"21c6aa4b-3229-4b7c-808d-3ee3ff7b5647\",\n" +
            "\t\t\"verificationStatus\": \"BAV_REVERSE_PENNY_DROP_PAYMENT_SUCCESSFUL\",\n" +
            "\t\t\"bankAddress\": {\n" +
            "\t\t\t\"branchName\": \"CHENNAI - MYLAPORE\",\n" +
            "\t\t\t\"addressLine1\": \"HDFC BANK LTD NO. 2, P S SIVASAMY SALAI, MYLAPORE CHENNAI TAMILNADU 600004\",\n" +
            "\t\t\t\"addressLine2\": \"\",\n" +
            "\t\t\t\"city\": \"CHENNAI\",\n" +
            "\t\t\t\"district\": \"CHENNAI\",\n" +
            "\t\t\t\"state\": \"TAMIL NADU\",\n" +
            "\t\t\t\"pincode\": \"\"\n" +
            "\t\t},\n" +
            "\t\t\"id\": \"21c6aa4b-3229-4b7c-808d-3ee3ff7b5647\",\n" +
            "\t\t\"success\": true,\n" +
            "\t\t\"nameMatchScore\": 0,\n" +
            "\t\t\"chequeUploadRequired\": true\n" +
            "\t}\n" +
            "}"
/**
 * A QRCallbackBankResponse whose code is 400 while success is true and desc is "success", with
 * data an empty object. Branching on code and branching on success give opposite answers for this
 * body, and every data field must be optional for it to decode.
 */
private val callBackResponse2 =
    "{\n" +
            "    \"code\": 400,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"QRCallbackBankResponse\",\n" +
            "    \"data\": {\n" +
            "    }\n" +
            "}"

/**
 * A ReversePennyDropResponse, tab-indented. data carries an id, a short URL, a status ending in
 * CREATED, a traceId, a upiBillId sent as a long digit string, a payment link, an expiry
 * timestamp, failureCount 0, serviceAvailable true and chequeUploadRequired true. upiBillId is a
 * string, so it needs no numeric type.
 */
private val bankQRResponse =
    "{\n" +
            "\t\"code\": 200,\n" +
            "\t\"desc\": \"success\",\n" +
            "\t\"errors\": [],\n" +
            "\t\"success\": true,\n" +
            "\t\"type\": \"object\",\n" +
            "\t\"name\": \"ReversePennyDropResponse\",\n" +
            "\t\"data\": {\n" +
            "\t\t\"id\": \"ffa8bed3-bd43-42b8-9696-37f0dd87cc28\",\n" +
            "\t\t\"shortUrl\": \"https://bills.pe/zmtaq7nfs7be\",\n" +
            "\t\t\"status\": \"BAV_REVERSE_PENNY_DROP_CREATED\",\n" +
            "\t\t\"traceId\": \"1-65604182-2b265d413cc1d9891cf45b60\",\n" +
            "\t\t\"upiBillId\": \"1700807042201935537\",\n" +
            "\t\t\"upiLink\": \"upi://pay?pa=setuverify@kaypay&pn=SampleMerchant&am=1.00&tr=1700807042201935537&tn=Account%20Verification&cu=INR&mc=6211&mode=04\",\n" +
            "\t\t\"expiresOn\": \"2023-11-25T11:54:02.000+0530\",\n" +
            "\t\t\"failureCount\": 0,\n" +
            "\t\t\"serviceAvailable\": true\n" +
            "\t\t\"chequeUploadRequired\": true\n" +
            "\t}\n" +
            "}"

/**
 * A Bank list with one entry: activated true, status "Active", an empty actions list and a
 * gatewayBankIds map with two gateways. It has a mandateType array of two types, a userBankId
 * string and a bankAddress with only addressLine1 and city. It is the settled counterpart of
 * bankResponse, which shows an account still awaiting verification.
 */
private val bankDetailsResponse =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"success\",\n" +
            "  \"errors\": [],\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"list\",\n" +
            "  \"name\": \"Bank\",\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"investorId\": \"287307\",\n" +
            "      \"accountHolderName\": \"firstname lastname\",\n" +
            "      \"gatewayBankIds\": {\n" +
            "        \"tpsl\": \"210\",\n" +
            "        \"upi\": \"308\"\n" +
            "      },\n" +
            "      \"bankId\": \"308\",\n" +
            "      \"bankName\": \"HDFC Bank Ltd\",\n" +
            "      \"type\": \"primary\",\n" +
            "      \"ifsc\": \"HDFC0000323\",\n" +
            "      \"accountNo\": \"50100246862190\",\n" +
            "      \"accountType\": \"Individual\",\n" +
            "      \"activated\": true,\n" +
            "      \"chequeUploadRequired\": true,\n" +
            "      \"userBankId\": \"1\",\n" +
            "      \"mandateType\": [\n" +
            "        \"Mandate\",\n" +
            "        \"eMandate\"\n" +
            "      ],\n" +
            "      \"status\": \"Active\",\n" +
            "      \"actions\": [],\n" +
            "      \"bankAddress\": {\n" +
            "        \"addressLine1\": \"HDFC BANK LTD NO. 2, P S SIVASAMY SALAI, MYLAPORE CHENNAI TAMILNADU 600004\",\n" +
            "        \"city\": \"CHENNAI\"\n" +
            "      }\n" +
            "    }\n" +
            "  ]\n" +
            "}"

/**
 * A 400 SimpleErrorResponse on an account number with error code "8123", an empty field and
 * productId 10. Unlike the other error bodies it has no data key at all, so data needs a default
 * to decode here as well as when it is "".
 */
private val errorResponse =
    "{\n" +
            "    \"code\": 400,\n" +
            "    \"desc\": \"Bad request\",\n" +
            "    \"errors\": [\n" +
            "        {\n" +
            "            \"id\": \"\",\n" +
            "            \"code\": \"8123\",\n" +
            "            \"field\": \"\",\n" +
            "            \"desc\": \"Sorry, We are unable to proceed with this account number. Please enter a valid account number\",\n" +
            "            \"productId\": 10,\n" +
            "            \"type\": \"\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"success\": false,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"SimpleErrorResponse\"\n" +
            "}"

/**
 * A 400 error on field pan with code "1124" and productId 16, in one compact line. panError
 * carries the same desc under code "1170", so code that picks a message by error code would treat
 * the two differently although their text matches.
 */
private val res =
    "{\"code\":400,\"desc\":\"Bad Request\",\"errors\":[{\"id\":\"\",\"code\":\"1124\",\"field\":\"pan\",\"desc\":\"Sorry, this seems to be an invalid PAN. Please enter valid PAN to proceed.\",\"productId\":16,\"type\":\"\"}],\"success\":false,\"type\":\"object\",\"name\":\"SimpleErrorResponse\",\"data\":\"\"}"
/**
 * A 400 "already registered" error on pan, code "1123". The string begins with a space before the
 * opening brace, which JSON parsing skips. Extra detail sits in an info array of name/value pairs
 * holding IsPartner as the string "false" and masked contact values. panExistError sends the same
 * kind of detail under a different key.
 */
private val panExistError1 =
    " {\"code\":400,\"desc\":\"Bad Request\",\"errors\":[{\"id\":\"\",\"code\":\"1123\",\"field\":\"pan\",\"desc\":\"This PAN is already registered\",\"productId\":16,\"type\":\"\",\"info\":[{\"name\":\"IsPartner\",\"value\":\"false\"},{\"name\":\"email\",\"value\":\"us***01@mail.example\"},{\"name\":\"mobile\",\"value\":\"******0001\"}]}],\"success\":false,\"type\":\"object\",\"name\":\"SimpleErrorResponse\",\"data\":\"\"}"

/**
 * A 400 "already registered" error on pan, code "1122". Here the extra detail sits in an
 * additionalData array of key/value pairs, not the info array of name/value pairs in
 * panExistError1, so a model reading both must declare both shapes or skip one. IsPartner is the
 * string "false", not a boolean.
 */
private val panExistError =
    "{\n" +
            "    \"code\": 400,\n" +
            "    \"desc\": \"Bad Request\",\n" +
            "    \"errors\": [\n" +
            "        {\n" +
            "            \"id\": \"\",\n" +
            "            \"code\": \"1122\",\n" +
            "            \"field\": \"pan\",\n" +
            "            \"desc\": \"This PAN is already registered\",\n" +
            "            \"productId\": 16,\n" +
            "            \"type\": \"\",\n" +
            "            \"additionalData\" : [\n" +
            "                {\n" +
            "                    \"key\" : \"IsPartner\",\n" +
            "                    \"value\" : \"false\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"key\" : \"email\",\n" +
            "                    \"value\" : \"usXXXXX2@mail.example\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"key\" : \"mobile\",\n" +
            "                    \"value\" : \"90XXXXXX01\"\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    ],\n" +
            "    \"success\": false,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"SimpleErrorResponse\",\n" +
            "    \"data\": \"\"\n" +
            "}"

/**
 * A 400 error on pan with code "1170" and productId 16. Its desc is the same as in res, so this
 * pair lets code that branches on the error code be checked apart from code that shows desc.
 */
private val panError =
    "{\"code\":400,\"desc\":\"Bad Request\",\"errors\":[{\"id\":\"\",\"code\":\"1170\",\"field\":\"pan\",\"desc\":\"Sorry, this seems to be an invalid PAN. Please enter valid PAN to proceed.\",\"productId\":16,\"type\":\"\"}],\"success\":false,\"type\":\"object\",\"name\":\"SimpleErrorResponse\",\"data\":\"\"}"

/**
 * A ServiceAvailability success whose type is "array" rather than "list", so type is not a
 * reliable way to tell lists from objects. data is a one-element list with provider "rpd" and
 * enabled true. A lookup by provider would find that entry and read enabled.
 */
private val rpdAvailailable =
    "{\n" +
            "\t\"code\": 200,\n" +
            "\t\"desc\": \"Success\",\n" +
            "\t\"errors\": [],\n" +
            "\t\"success\": true,\n" +
            "\t\"type\": \"array\",\n" +
            "\t\"name\": \"ServiceAvailability\",\n" +
            "\t\"data\": [{\n" +
            "\t\t\"enabled\": true,\n" +
            "\t\t\"provider\": \"rpd\"\n" +
            "\t}]\n" +
            "}"

/**
 * A PortfolioInvestMoreSummary whose summary totals match its two schemes. Invested 78000.0 +
 * 23938.93 = 101938.93 and current 102499.63 + 26832.76 = 129332.39, so profitOrLoss 129332.39 −
 * 101938.93 = 27393.46. That is about 26.9 % of cost, shown as "27.00", and the scheme percentages
 * are likewise given as whole numbers. Amounts are JSON numbers while profit fields are strings,
 * and amcCode is a string here. The ecas block carries a status, an expired flag and a message to
 * show.
 */
private val ecasSummary =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"success\",\n" +
            "  \"errors\": [],\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"object\",\n" +
            "  \"name\": \"PortfolioInvestMoreSummary\",\n" +
            "  \"data\": {\n" +
            "    \"summary\": {\n" +
            "      \"investorName\": \"DINESH KUMAR\",\n" +
            "      \"investedAmount\": 101938.93,\n" +
            "      \"currentValue\": 129332.39,\n" +
            "      \"profitOrLoss\": \"27393.46\",\n" +
            "      \"profitOrLossPercentage\": \"27.00\"\n" +
            "    },\n" +
            "    \"schemes\": [\n" +
            "      {\n" +
            "        \"investedAmount\": 78000.0,\n" +
            "        \"currentValue\": 102499.63,\n" +
            "        \"schemeName\": \"Quant Small Cap Fund(G)-direct Plan\",\n" +
            "        \"pan\": \"AAAPZ5678D\",\n" +
            "        \"referenceId\": \"541752bbd92643d5adf7\",\n" +
            "        \"mfcSchemeCode\": \"IBDGG\",\n" +
            "        \"schemeCode\": \"19584\",\n" +
            "        \"amcCode\": \"400010\",\n" +
            "        \"folio\": \"51031997472\",\n" +
            "        \"regularSchemeCode\": \"876\",\n" +
            "        \"arn\": \"EOP-0002/Direct\",\n" +
            "        \"availableUnits\": 338.988,\n" +
            "        \"nav\": 302.3695,\n" +
            "        \"navAsOn\": \"2024-09-06T00:00:00.000+0530\",\n" +
            "        \"mobile\": \"9000000001\",\n" +
            "        \"email\": \"\",\n" +
            "        \"profitOrLossPercentage\": \"31.00\",\n" +
            "        \"profitOrLoss\": \"24499.63\",\n" +
            "        \"actions\": [\n" +
            "          \"invest\"\n" +
            "        ]\n" +
            "      },\n" +
            "      {\n" +
            "        \"investedAmount\": 23938.93,\n" +
            "        \"currentValue\": 26832.76,\n" +
            "        \"schemeName\": \"Mirae Asset Large & Midcap Fund(G)-Direct Plan\",\n" +
            "        \"pan\": \"AAAPZ5678D\",\n" +
            "        \"referenceId\": \"541752bbd92643d5adf7\",\n" +
            "        \"mfcSchemeCode\": \"EBD1G\",\n" +
            "        \"schemeCode\": \"18743\",\n" +
            "        \"amcCode\": \"400033\",\n" +
            "        \"folio\": \"79959930316\",\n" +
            "        \"regularSchemeCode\": \"9767\",\n" +
            "        \"arn\": \"EOP-0002/Direct\",\n" +
            "        \"availableUnits\": 157.955,\n" +
            "        \"nav\": 169.876,\n" +
            "        \"navAsOn\": \"2024-09-06T00:00:00.000+0530\",\n" +
            "        \"mobile\": \"9000000001\",\n" +
            "        \"email\": \"\",\n" +
            "        \"profitOrLossPercentage\": \"12.00\",\n" +
            "        \"profitOrLoss\": \"2893.83\",\n" +
            "        \"actions\": [\n" +
            "          \"invest\"\n" +
            "        ]\n" +
            "      }\n" +
            "    ],\n" +
            "    \"ecas\": {\n" +
            "      \"status\": \"fetch_completed\",\n" +
            "      \"generatedOn\": \"2024-09-09T09:23:23.947+0530\",\n" +
            "      \"expired\": false,\n" +
            "      \"message\": \"You can fetch your external portfolio details once every 1 days. Please try again after 10 Sep 2024\"\n" +
            "    }\n" +
            "  }\n" +
            "}\n"
/**
 * A PortfolioDashboardTax whose data is a list of category entries; the second, non_equity, has
 * zero totals, no mfc block and empty schemes. The figures tie together: each stcg is amount −
 * investmentCost, so 2411.27 − 1999.9 = 411.37, and costForTax is investmentCost plus the 0.1
 * stampDuty. The four stcg values add to 1088.27 and the four costs to 7999.63, the category
 * totals. amcCode is a number here.
 */
private val cgsTax =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"success\",\n" +
            "  \"errors\": [],\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"list\",\n" +
            "  \"name\": \"PortfolioDashboardTax\",\n" +
            "  \"data\": [\n" +
            "      {\n" +
            "          \"mfc\": {\n" +
            "              \"statement\": true,\n" +
            "              \"provider\": \"mfc\",\n" +
            "              \"service\": true,\n" +
            "              \"capturedOn\": \"2024-06-28T05:24:00.743Z\",\n" +
            "              \"expiresOn\": \"2024-06-28T05:24:00.743Z\",\n" +
            "              \"errorDesc\": \"\"\n" +
            "          },\n" +
            "          \"categoryTax\": {\n" +
            "              \"asset\": \"equity\",\n" +
            "              \"investmentCost\": 7999.63,\n" +
            "              \"redemptionCost\": 9087.9,\n" +
            "              \"shortTermGain\": 1088.27,\n" +
            "              \"longTermGain\": 0\n" +
            "          },\n" +
            "          \"schemes\": [\n" +
            "              {\n" +
            "                  \"amcCode\": 400034,\n" +
            "                  \"folio\": \"9107816902\",\n" +
            "                  \"schemeCode\": \"41323\",\n" +
            "                  \"schemeName\": \"Bank of India Small Cap Fund - Regular Plan - Growth\",\n" +
            "                  \"investmentCost\": 7999.63,\n" +
            "                  \"redemptionCost\": 9087.9,\n" +
            "                  \"shortTermGain\": 1088.27,\n" +
            "                  \"longTermGain\": 0,\n" +
            "                  \"category\": \"Equity\",\n" +
            "                  \"subCategory\": \"Equity - Small cap Fund\",\n" +
            "                  \"rating\": 5,\n" +
            "                  \"rated\": false,\n" +
            "                  \"assetType\": \"equity\",\n" +
            "                  \"transactions\": [\n" +
            "                      {\n" +
            "                          \"investedOn\": \"2024-03-06T00:00:00.000+0530\",\n" +
            "                          \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                          \"amount\": 2411.27,\n" +
            "                          \"investmentCost\": 1999.9,\n" +
            "                          \"afterIndexation\": 0,\n" +
            "                          \"stt\": 0,\n" +
            "                          \"tds\": 0,\n" +
            "                          \"stampDuty\": 0.1,\n" +
            "                          \"stcg\": 411.37,\n" +
            "                          \"ltcg\": 0,\n" +
            "                          \"fairValue\": 0,\n" +
            "                          \"costForTax\": 2000\n" +
            "                      },\n" +
            "                      {\n" +
            "                          \"investedOn\": \"2024-04-03T00:00:00.000+0530\",\n" +
            "                          \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                          \"amount\": 2320.7,\n" +
            "                          \"investmentCost\": 1999.9,\n" +
            "                          \"afterIndexation\": 0,\n" +
            "                          \"stt\": 0,\n" +
            "                          \"tds\": 0,\n" +
            "                          \"stampDuty\": 0.1,\n" +
            "                          \"stcg\": 320.8,\n" +
            "                          \"ltcg\": 0,\n" +
            "                          \"fairValue\": 0,\n" +
            "                          \"costForTax\": 2000\n" +
            "                      },\n" +
            "                      {\n" +
            "                          \"investedOn\": \"2024-05-02T00:00:00.000+0530\",\n" +
            "                          \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                          \"amount\": 2195.34,\n" +
            "                          \"investmentCost\": 1999.91,\n" +
            "                          \"afterIndexation\": 0,\n" +
            "                          \"stt\": 0,\n" +
            "                          \"tds\": 0,\n" +
            "                          \"stampDuty\": 0.1,\n" +
            "                          \"stcg\": 195.43,\n" +
            "                          \"ltcg\": 0,\n" +
            "                          \"fairValue\": 0,\n" +
            "                          \"costForTax\": 2000.01\n" +
            "                      },\n" +
            "                      {\n" +
            "                          \"investedOn\": \"2024-06-03T00:00:00.000+0530\",\n" +
            "                          \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                          \"amount\": 2160.59,\n" +
            "                          \"investmentCost\": 1999.92,\n" +
            "                          \"afterIndexation\": 0,\n" +
            "                          \"stt\": 0,\n" +
            "                          \"tds\": 0,\n" +
            "                          \"stampDuty\": 0.1,\n" +
            "                          \"stcg\": 160.67,\n" +
            "                          \"ltcg\": 0,\n" +
            "ltcg\": 0,\n" +
            "                          \"fairValue\": 0,\n" +
            "                          \"costForTax\": 2000.02\n" +
            "                      }\n" +
            "                  ]\n" +
            "              }\n" +
            "          ]\n" +
            "      },\n" +
            "      {\n" +
            "          \"categoryTax\": {\n" +
            "              \"asset\": \"non_equity\",\n" +
            "              \"investmentCost\": 0,\n" +
            "              \"redemptionCost\": 0,\n" +
            "              \"shortTermGain\": 0,\n" +
            "              \"longTermGain\": 0\n" +
            "          },\n" +
            "          \"schemes\": []\n" +
            "      }\n" +
            "  ]\n" +
            "}"

/**
 * The same tax figures as cgsTax but with data as an object, holding the mfc block once and a
 * dashboard array of categories. A model written for cgsTax's list shape does not fit this one.
 * type still says "list". The second category is non_equity with assetType "gold" on its scheme
 * and repeats the equity numbers.
 */
private val realisedJson =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"list\",\n" +
            "    \"name\": \"PortfolioDashboardTax\",\n" +
            "    \"data\": {\n" +
            "        \"mfc\": {\n" +
            "            \"statement\": true,\n" +
            "            \"provider\": \"mfc\",\n" +
            "            \"service\": true,\n" +
            "            \"capturedOn\": \"2024-06-28T05:24:00.743Z\",\n" +
            "            \"expiresOn\": \"2024-06-28T05:24:00.743Z\",\n" +
            "            \"errorDesc\": \"\"\n" +
            "        },\n" +
            "        \"dashboard\": [ {\n" +
            "            \n" +
            "            \n" +
            "            \"categoryTax\": {\n" +
            "                \"asset\": \"equity\",\n" +
            "                \"investmentCost\": 7999.63,\n" +
            "                \"redemptionCost\": 9087.9,\n" +
            "                \"shortTermGain\": 1088.27,\n" +
            "                \"longTermGain\": 0\n" +
            "            },\n" +
            "            \"schemes\": [\n" +
            "                {\n" +
            "                    \"amcCode\": 400034,\n" +
            "                    \"folio\": \"9107816902\",\n" +
            "                    \"schemeCode\": \"41323\",\n" +
            "                    \"schemeName\": \"Bank of India Small Cap Fund - Regular Plan - Growth\",\n" +
            "                    \"investmentCost\": 7999.63,\n" +
            "                    \"redemptionCost\": 9087.9,\n" +
            "                    \"shortTermGain\": 1088.27,\n" +
            "                    \"longTermGain\": 0,\n" +
            "                    \"category\": \"Equity\",\n" +
            "                    \"subCategory\": \"Equity - Small cap Fund\",\n" +
            "                    \"rating\": 5,\n" +
            "                    \"rated\": false,\n" +
            "                    \"assetType\": \"equity\",\n" +
            "                    \"transactions\": [\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-03-06T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2411.27,\n" +
            "                            \"investmentCost\": 1999.9,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 411.37,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-04-03T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2320.7,\n" +
            "                            \"investmentCost\": 1999.9,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 320.8,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-05-02T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2195.34,\n" +
            "                            \"investmentCost\": 1999.91,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 195.43,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000.01\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-06-03T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2160.59,\n" +
            "                            \"investmentCost\": 1999.92,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 160.67,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000.02\n" +
            "                        }\n" +
            "                    ]\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "            {\n" +
            "                \"categoryTax\": {\n" +
            "                    \"asset\": \"non_equity\",\n" +
            "                    \"investmentCost\": 7999.63,\n" +
            "                    \"redemptionCost\": 9087.9,\n" +
            "                    \"shortTermGain\": 1088.27,\n" +
            "                    \"longTermGain\": 0\n" +
            "                },\n" +
            "                \"schemes\": [\n" +
            "                    {\n" +
            "                        \"amcCode\": 400034,\n" +
            "                        \"folio\": \"9107816902\",\n" +
            "                        \"schemeCode\": \"41323\",\n" +
            "                        \"schemeName\": \"Bank of India Small Cap Fund - Regular Plan - Growth\",\n" +
            "                        \"investmentCost\": 7999.63,\n" +
            "                        \"redemptionCost\": 9087.9,\n" +
            "                        \"shortTermGain\": 1088.27,\n" +
            "                        \"longTermGain\": 0,\n" +
            "                        \"category\": \"Equity\",\n" +
            "                        \"subCategory\": \"Equity - Small cap Fund\",\n" +
            "                        \"rating\": 5,\n" +
            "                        \"rated\": false,\n" +
            "                        \"assetType\": \"gold\",\n" +
            "                        \"transactions\": [\n" +
            "                            {\n" +
            "                                \"investedOn\": \"2024-03-06T00:00:00.000+0530\",\n" +
            "                                \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                                \"amount\": 2411.27,\n" +
            "                                \"investmentCost\": 1999.9,\n" +
            "                                \"afterIndexation\": 0,\n" +
            "                                \"stt\": 0,\n" +
            "                                \"tds\": 0,\n" +
            "                                \"stampDuty\": 0.1,\n" +
            "                                \"stcg\": 411.37,\n" +
            "                                \"ltcg\": 0,\n" +
            "                                \"fairValue\": 0,\n" +
            "                                \"costForTax\": 2000\n" +
            "                            },\n" +
            "                            {\n" +
            "                                \"investedOn\": \"2024-04-03T00:00:00.000+0530\",\n" +
            "                                \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                                \"amount\": 2320.7,\n" +
            "                                \"investmentCost\": 1999.9,\n" +
            "                                \"afterIndexation\": 0,\n" +
            "                                \"stt\": 0,\n" +
            "                                \"tds\": 0,\n" +
            "                                \"stampDuty\": 0.1,\n" +
            "                                \"stcg\": 320.8,\n" +
            "                                \"ltcg\": 0,\n" +
            "                                \"fairValue\": 0,\n" +
            "                                \"costForTax\": 2000\n" +
            "                            },\n" +
            "                            {\n" +
            "                                \"investedOn\": \"2024-05-02T00:00:00.000+0530\",\n" +
            "                                \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                                \"amount\": 2195.34,\n" +
            "                                \"investmentCost\": 1999.91,\n" +
            "                                \"afterIndexation\": 0,\n" +
            "                                \"stt\": 0,\n" +
            "                                \"tds\": 0,\n" +
            "                                \"stampDuty\": 0.1,\n" +
            "                                \"stcg\": 195.43,\n" +
            "                                \"ltcg\": 0,\n" +
            "                                \"fairValue\": 0,\n" +
            "                                \"costForTax\": 2000.01\n" +
            "                            },\n" +
            "                            {\n" +
            "                                \"investedOn\": \"2024-06-03T00:00:00.000+0530\",\n" +
            "                                \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                                \"amount\": 2160.59,\n" +
            "                                \"investmentCost\": 1999.92,\n" +
            "                                \"afterIndexation\": 0,\n" +
            "                                \"stt\": 0,\n" +
            "                                \"tds\": 0,\n" +
            "                                \"stampDuty\": 0.1,\n" +
            "                                \"stcg\": 160.67,\n" +
            "                                \"ltcg\": 0,\n" +
            "                                \"fairValue\": 0,\n" +
            "                                \"costForTax\": 2000.02\n" +
            "                            }\n" +
            "                        ]\n" +
            "                    }\n" +
            "                ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}"
/**
 * The realisedJson layout with noOfUnits and profitPerUnit added to every transaction. In the
 * equity category both are 0, while the non_equity category sets unit counts of 10, 10, 20 and 40
 * with their own profitPerUnit values. Views that show per-unit figures only when noOfUnits is
 * above zero have both cases to exercise.
 */
private val formattedJSon =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"list\",\n" +
            "    \"name\": \"PortfolioDashboardTax\",\n" +
            "    \"data\": {\n" +
            "        \"mfc\": {\n" +
            "            \"statement\": true,\n" +
            "            \"provider\": \"mfc\",\n" +
            "            \"service\": true,\n" +
            "            \"capturedOn\": \"2024-06-28T05:24:00.743Z\",\n" +
            "            \"expiresOn\": \"2024-06-28T05:24:00.743Z\",\n" +
            "            \"errorDesc\": \"\"\n" +
            "        },\n" +
            "        \"dashboard\": [ {\n" +
            "            \n" +
            "            \n" +
            "            \"categoryTax\": {\n" +
            "                \"asset\": \"equity\",\n" +
            "                \"investmentCost\": 7999.63,\n" +
            "                \"redemptionCost\": 9087.9,\n" +
            "                \"shortTermGain\": 1088.27,\n" +
            "                \"longTermGain\": 0\n" +
            "            },\n" +
            "            \"schemes\": [\n" +
            "                {\n" +
            "                    \"amcCode\": 400034,\n" +
            "                    \"folio\": \"9107816902\",\n" +
            "                    \"schemeCode\": \"41323\",\n" +
            "                    \"schemeName\": \"Bank of India Small Cap Fund - Regular Plan - Growth\",\n" +
            "                    \"investmentCost\": 7999.63,\n" +
            "                    \"redemptionCost\": 9087.9,\n" +
            "                    \"shortTermGain\": 1088.27,\n" +
            "                    \"longTermGain\": 0,\n" +
            "                    \"category\": \"Equity\",\n" +
            "                    \"subCategory\": \"Equity - Small cap Fund\",\n" +
            "                    \"rating\": 5,\n" +
            "                    \"rated\": false,\n" +
            "                    \"assetType\": \"equity\",\n" +
            "                    \"transactions\": [\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-03-06T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2411.27,\n" +
            "                            \"investmentCost\": 1999.9,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 411.37,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000,\n" +
            "                            \"noOfUnits\": 0,\n" +
            "                            \"profitPerUnit\": 0\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-04-03T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2320.7,\n" +
            "                            \"investmentCost\": 1999.9,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 320.8,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000,\n" +
            "                            \"noOfUnits\": 0,\n" +
            "                            \"profitPerUnit\": 0\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-05-02T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2195.34,\n" +
            "                            \"investmentCost\": 1999.91,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 195.43,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000.01,\n" +
            "                            \"noOfUnits\": 0,\n" +
            "                            \"profitPerUnit\": 0\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-06-03T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2160.59,\n" +
            "                            \"investmentCost\": 1999.92,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 160.67,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000.02,\n" +
            "                            \"noOfUnits\": 0,\n" +
            "                            \"profitPerUnit\": 0\n" +
            "                        }\n" +
            "                    ]\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "            {\n" +
            "                \"categoryTax\": {\n" +
            "                    \"asset\": \"non_equity\",\n" +
            "                    \"investmentCost\": 7999.63,\n" +
            "                    \"redemptionCost\": 9087.9,\n" +
            "                    \"shortTermGain\": 1088.27,\n" +
            "                    \"longTermGain\": 0\n" +
            "                },\n" +
            "                \"schemes\": [\n" +
            "                    {\n" +
            "                        \"amcCode\": 400034,\n" +
            "                        \"folio\": \"9107816902\",\n" +
            "                        \"schemeCode\": \"41323\",\n" +
            "                        \"schemeName\": \"Bank of India Small Cap Fund - Regular Plan - Growth\",\n" +
            "                        \"investmentCost\": 7999.63,\n" +
            "                        \"redemptionCost\": 9087.9,\n" +
            "                        \"shortTermGain\": 1088.27,\n" +
            "                        \"longTermGain\": 0,\n" +
            "                        \"category\": \"Equity\",\n" +
            "                        \"subCategory\": \"Equity - Small cap Fund\",\n" +
            "                        \"rating\": 5,\n" +
            "                        \"rated\": false,\n" +
            "                        \"assetType\": \"gold\",\n" +
            "                        \"transactions\": [\n" +
            "                            {\n" +
            "                                \"investedOn\": \"2024-03-06T00:00:00.000+0530\",\n" +
            "                                \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                                \"amount\": 2411.27,\n" +
            "                                \"investmentCost\": 1999.9,\n" +
            "                                \"afterIndexation\": 0,\n" +
            "                                \"stt\": 0,\n" +
            "                                \"tds\": 0,\n" +
            "                                \"stampDuty\": 0.1,\n" +
            "                                \"stcg\": 411.37,\n" +
            "                                \"ltcg\": 0,\n" +
            "                                \"fairValue\": 0,\n" +
            "                                \"costForTax\": 2000,\n" +
            "                                \"noOfUnits\": 10,\n" +
            "                                \"profitPerUnit\": 32000\n" +
            "                            },\n" +
            "                            {\n" +
            "                                \"investedOn\": \"2024-04-03T00:00:00.000+0530\",\n" +
            "                                \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                                \"amount\": 2320.7,\n" +
            "                                \"investmentCost\": 1999.9,\n" +
            "                                \"afterIndexation\": 0,\n" +
            "                                \"stt\": 0,\n" +
            "                                \"tds\": 0,\n" +
            "                                \"stampDuty\": 0.1,\n" +
            "                                \"stcg\": 320.8,\n" +
            "                                \"ltcg\": 0,\n" +
            "                                \"fairValue\": 0,\n" +
            "                                \"costForTax\": 2000,\n" +
            "                                \"noOfUnits\": 10,\n" +
            "                                \"profitPerUnit\": 2000\n" +
            "                            },\n" +
            "                            {\n" +
            "                                \"investedOn\": \"2024-05-02T00:00:00.000+0530\",\n" +
            "                                \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                                \"amount\": 2195.34,\n" +
            "                                \"investmentCost\": 1999.91,\n" +
            "                                \"afterIndexation\": 0,\n" +
            "                                \"stt\": 0,\n" +
            "                                \"tds\": 0,\n" +
            "                                \"stampDuty\": 0.1,\n" +
            "                                \"stcg\": 195.43,\n" +
            "                                \"ltcg\": 0,\n" +
            "                                \"fairValue\": 0,\n" +
            "                                \"costForTax\": 2000.01,\n" +
            "                                \"noOfUnits\": 20,\n" +
            "                                \"profitPerUnit\": 21320\n" +
            "                            },\n" +
            "                            {\n" +
            "                                \"investedOn\": \"2024-06-03T00:00:00.000+0530\",\n" +
            "                                \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                                \"amount\": 2160.59,\n" +
            "                                \"investmentCost\": 1999.92,\n" +
            "                                \"afterIndexation\": 0,\n" +
            "                                \"stt\": 0,\n" +
            "                                \"tds\": 0,\n" +
            "                                \"stampDuty\": 0.1,\n" +
            "                                \"stcg\": 160.67,\n" +
            "                                \"ltcg\": 0,\n" +
            "                                \"fairValue\": 0,\n" +
            "                                \"costForTax\": 2000.02,\n" +
            "                                \"noOfUnits\": 40,\n" +
            "                                \"profitPerUnit\": 12000\n" +
            "                            }\n" +
            "                        ]\n" +
            "                    }\n" +
            "                ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}\n"

/**
 * A one-category tax list whose mfc.statement is false and whose schemes list is empty, yet whose
 * categoryTax still reports non-zero totals such as 7999.63 and 1088.27. A screen that decides
 * what to show from statement or from an empty schemes list must not rely on the totals being
 * zero.
 */
private val cgs_empty_json = "{\n" +
        "  \"code\": 200,\n" +
        "  \"desc\": \"success\",\n" +
        "  \"errors\": [],\n" +
        "  \"success\": true,\n" +
        "  \"type\": \"list\",\n" +
        "  \"name\": \"PortfolioDashboardTax\",\n" +
        "  \"data\": [\n" +
        "      {\n" +
        "          \"mfc\": {\n" +
        "              \"statement\": false,\n" +
        "              \"provider\": \"mfc\",\n" +
        "              \"service\": true,\n" +
        "              \"capturedOn\": \"2024-06-28T05:24:00.743Z\",\n" +
        "              \"expiresOn\": \"2024-06-28T05:24:00.743Z\",\n" +
        "              \"errorDesc\": \"\"\n" +
        "          },\n" +
        "          \"categoryTax\": {\n" +
        "              \"asset\": \"equity\",\n" +
        "              \"investmentCost\": 7999.63,\n" +
        "              \"redemptionCost\": 9087.9,\n" +
        "              \"shortTermGain\": 1088.27,\n" +
        "              \"longTermGain\": 0\n" +
        "          },\n" +
        "          \"schemes\": []\n" +
        "      }\n" +
        "  ]\n" +
        "}"

/**
 * A one-category equity tax list with mfc.statement true, every total 0.0 written as a decimal,
 * and an empty schemes list. It covers the case where a statement exists but there is nothing to
 * list. The decimal zeros decode into floating-point properties the same as the integer zeros used
 * elsewhere.
 */
private val unrealisedFIJson = "{\n" +
        "  \"code\": 200,\n" +
        "  \"desc\": \"success\",\n" +
        "  \"errors\": [],\n" +
        "  \"success\": true,\n" +
        "  \"type\": \"list\",\n" +
        "  \"name\": \"PortfolioDashboardTax\",\n" +
        "  \"data\": [\n" +
        "      {\n" +
        "          \"mfc\": {\n" +
        "              \"statement\": true,\n" +
        "              \"provider\": \"mfc\",\n" +
        "              \"service\": true,\n" +
        "              \"capturedOn\": \"2024-06-28T05:24:00.743Z\",\n" +
        "              \"expiresOn\": \"2024-06-28T05:24:00.743Z\",\n" +
        "              \"errorDesc\": \"\"\n" +
        "          },\n" +
        "          \"categoryTax\": {\n" +
        "              \"asset\": \"equity\",\n" +
        "              \"investmentCost\": 0.0,\n" +
        "              \"redemptionCost\": 0.0,\n" +
        "              \"shortTermGain\": 0.0,\n" +
        "              \"longTermGain\": 0.0\n" +
        "          },\n" +
        "          \"schemes\": []\n" +
        "      }\n" +
        "  ]\n" +
        "}"

/**
 * The same content as unrealisedFIJson, character for character in its JSON: statement true,
 * equity totals 0.0 and no schemes. The two are kept under separate names, so each can be changed
 * for its own call without affecting the other.
 */
private val redemptionJson = "{\n" +
        "  \"code\": 200,\n" +
        "  \"desc\": \"success\",\n" +
        "  \"errors\": [],\n" +
        "  \"success\": true,\n" +
        "  \"type\": \"list\",\n" +
        "  \"name\": \"PortfolioDashboardTax\",\n" +
        "  \"data\": [\n" +
        "      {\n" +
        "          \"mfc\": {\n" +
        "              \"statement\": true,\n" +
        "              \"provider\": \"mfc\",\n" +
        "              \"service\": true,\n" +
        "              \"capturedOn\": \"2024-06-28T05:24:00.743Z\",\n" +
        "              \"expiresOn\": \"2024-06-28T05:24:00.743Z\",\n" +
        "              \"errorDesc\": \"\"\n" +
        "          },\n" +
        "          \"categoryTax\": {\n" +
        "              \"asset\": \"equity\",\n" +
        "              \"investmentCost\": 0.0,\n" +
        "              \"redemptionCost\": 0.0,\n" +
        "              \"shortTermGain\": 0.0,\n" +
        "              \"longTermGain\": 0.0\n" +
        "          },\n" +
        "          \"schemes\": []\n" +
        "      }\n" +
        "  ]\n" +
        "}"
/**
 * A tax list whose first category is non_equity with one scheme and the second is equity with zero
 * totals and no schemes. This reverses the order used in cgsTax, so code must find categories by
 * asset, not by position. Transactions carry noOfUnits and profitPerUnit, and the last has
 * noOfUnits 0 beside a non-zero profitPerUnit, so per-unit values cannot be assumed to be zero
 * when units are.
 */
private val unreleasedUpdatedJson = "{\n" +
        "    \"code\": 200,\n" +
        "    \"desc\": \"success\",\n" +
        "    \"errors\": [],\n" +
        "    \"success\": true,\n" +
        "    \"type\": \"list\",\n" +
        "    \"name\": \"PortfolioDashboardTax\",\n" +
        "    \"data\": [\n" +
        "        {\n" +
        "              \"mfc\": {\n" +
        "                \"statement\": true,\n" +
        "                \"provider\": \"mfc\",\n" +
        "                \"service\": true,\n" +
        "                \"capturedOn\": \"2024-06-28T05:24:00.743Z\",\n" +
        "                \"expiresOn\": \"2024-06-28T05:24:00.743Z\",\n" +
        "                \"errorDesc\": \"\"\n" +
        "            },\n" +
        "            \"categoryTax\": {\n" +
        "                \"asset\": \"non_equity\",\n" +
        "                \"investmentCost\": 7999.63,\n" +
        "                \"redemptionCost\": 9087.9,\n" +
        "                \"shortTermGain\": 1088.27,\n" +
        "                \"longTermGain\": 0\n" +
        "            },\n" +
        "            \"schemes\": [\n" +
        "                {\n" +
        "                    \"amcCode\": 400034,\n" +
        "                    \"folio\": \"9107816902\",\n" +
        "                    \"schemeCode\": \"41323\",\n" +
        "                    \"schemeName\": \"Bank of India Small Cap Fund - Regular Plan - Growth\",\n" +
        "                    \"investmentCost\": 7999.63,\n" +
        "                    \"redemptionCost\": 9087.9,\n" +
        "                    \"shortTermGain\": 1088.27,\n" +
        "                    \"longTermGain\": 0,\n" +
        "                    \"category\": \"Non-Equity\",\n" +
        "                    \"subCategory\": \"Equity - Small cap Fund\",\n" +
        "                    \"rating\": 5,\n" +
        "                    \"rated\": false,\n" +
        "                    \"assetType\": \"non-equity\",\n" +
        "                    \"transactions\": [\n" +
        "                        {\n" +
        "                            \"investedOn\": \"2024-03-06T00:00:00.000+0530\",\n" +
        "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
        "                            \"amount\": 2411.27,\n" +
        "                            \"investmentCost\": 1999.9,\n" +
        "                            \"afterIndexation\": 0,\n" +
        "                            \"stt\": 0,\n" +
        "                            \"tds\": 0,\n" +
        "                            \"stampDuty\": 0.1,\n" +
        "                            \"stcg\": 411.37,\n" +
        "                            \"ltcg\": 0,\n" +
        "                            \"fairValue\": 0,\n" +
        "                            \"costForTax\": 2000,\n" +
        "                            \"noOfUnits\": 0,\n" +
        "                            \"profitPerUnit\": 0\n" +
        "                        },\n" +
        "                        {\n" +
        "                            \"investedOn\": \"2024-04-03T00:00:00.000+0530\",\n" +
        "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
        "                            \"amount\": 2320.7,\n" +
        "                            \"investmentCost\": 1999.9,\n" +
        "                            \"afterIndexation\": 0,\n" +
        "                            \"stt\": 0,\n" +
        "                            \"tds\": 0,\n" +
        "                            \"stampDuty\": 0.1,\n" +
        "                            \"stcg\": 320.8,\n" +
        "                            \"ltcg\": 0,\n" +
        "                            \"fairValue\": 0,\n" +
        "                            \"costForTax\": 2000,\n" +
        "                            \"noOfUnits\": 0,\n" +
        "                            \"profitPerUnit\": 0\n" +
        "                        },\n" +
        "                        {\n" +
        "                            \"investedOn\": \"2024-05-02T00:00:00.000+0530\",\n" +
        "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
        "                            \"amount\": 2195.34,\n" +
        "                            \"investmentCost\": 1999.91,\n" +
        "                            \"afterIndexation\": 0,\n" +
        "                            \"stt\": 0,\n" +
        "                            \"tds\": 0,\n" +
        "                            \"stampDuty\": 0.1,\n" +
        "                            \"stcg\": 195.43,\n" +
        "                            \"ltcg\": 0,\n" +
        "                            \"fairValue\": 0,\n" +
        "                            \"costForTax\": 2000.01,\n" +
        "                            \"noOfUnits\": 5450,\n" +
        "                            \"profitPerUnit\": 544450\n" +
        "                        },\n" +
        "                        {\n" +
        "                            \"investedOn\": \"2024-06-03T00:00:00.000+0530\",\n" +
        "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
        "                            \"amount\": 2160.59,\n" +
        "                            \"investmentCost\": 1999.92,\n" +
        "                            \"afterIndexation\": 0,\n" +
        "                            \"stt\": 0,\n" +
        "                            \"tds\": 0,\n" +
        "                            \"stampDuty\": 0.1,\n" +
        "                            \"stcg\": 160.67,\n" +
        "                            \"ltcg\": 0,\n" +
        "                            \"fairValue\": 0,\n" +
        "                            \"costForTax\": 2000.02,\n" +
        "                            \"noOfUnits\": 0,\n" +
        "                            \"profitPerUnit\": 5545540\n" +
        "                        }\n" +
        "                    ]\n" +
        "                }\n" +
        "            ]\n" +
        "        },\n" +
        "        {\n" +
        "            \"categoryTax\": {\n" +
        "                \"asset\": \"equity\",\n" +
        "                \"investmentCost\": 0,\n" +
        "                \"redemptionCost\": 0,\n" +
        "                \"shortTermGain\": 0,\n" +
        "                \"longTermGain\": 0\n" +
        "            },\n" +
        "            \"schemes\": []\n" +
        "        }\n" +
        "    ]\n" +
        "}"


/**
 * The same categories, scheme and transaction values as unreleasedUpdatedJson, including the
 * zero-unit transaction with a non-zero profitPerUnit. It differs only in whitespace: a blank line
 * inside the first entry and a trailing newline. Parsing ignores both, so the two decode to the
 * same objects.
 */
private val unreleasiedJson =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"list\",\n" +
            "    \"name\": \"PortfolioDashboardTax\",\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \n" +
            "            \"mfc\": {\n" +
            "                \"statement\": true,\n" +
            "                \"provider\": \"mfc\",\n" +
            "                \"service\": true,\n" +
            "                \"capturedOn\": \"2024-06-28T05:24:00.743Z\",\n" +
            "                \"expiresOn\": \"2024-06-28T05:24:00.743Z\",\n" +
            "                \"errorDesc\": \"\"\n" +
            "            },\n" +
            "            \"categoryTax\": {\n" +
            "                \"asset\": \"non_equity\",\n" +
            "                \"investmentCost\": 7999.63,\n" +
            "                \"redemptionCost\": 9087.9,\n" +
            "                \"shortTermGain\": 1088.27,\n" +
            "                \"longTermGain\": 0\n" +
            "            },\n" +
            "            \"schemes\": [\n" +
            "                {\n" +
            "                    \"amcCode\": 400034,\n" +
            "                    \"folio\": \"9107816902\",\n" +
            "                    \"schemeCode\": \"41323\",\n" +
            "                    \"schemeName\": \"Bank of India Small Cap Fund - Regular Plan - Growth\",\n" +
            "                    \"investmentCost\": 7999.63,\n" +
            "                    \"redemptionCost\": 9087.9,\n" +
            "                    \"shortTermGain\": 1088.27,\n" +
            "                    \"longTermGain\": 0,\n" +
            "                    \"category\": \"Non-Equity\",\n" +
            "                    \"subCategory\": \"Equity - Small cap Fund\",\n" +
            "                    \"rating\": 5,\n" +
            "                    \"rated\": false,\n" +
            "                    \"assetType\": \"non-equity\",\n" +
            "                    \"transactions\": [\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-03-06T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2411.27,\n" +
            "                            \"investmentCost\": 1999.9,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 411.37,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000,\n" +
            "                            \"noOfUnits\": 0,\n" +
            "                            \"profitPerUnit\": 0\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-04-03T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2320.7,\n" +
            "                            \"investmentCost\": 1999.9,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 320.8,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000,\n" +
            "                            \"noOfUnits\": 0,\n" +
            "                            \"profitPerUnit\": 0\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-05-02T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2195.34,\n" +
            "                            \"investmentCost\": 1999.91,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 195.43,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000.01,\n" +
            "                            \"noOfUnits\": 5450,\n" +
            "                            \"profitPerUnit\": 544450\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"investedOn\": \"2024-06-03T00:00:00.000+0530\",\n" +
            "                            \"redeemedOn\": \"2024-06-28T00:00:00.000+0530\",\n" +
            "                            \"amount\": 2160.59,\n" +
            "                            \"investmentCost\": 1999.92,\n" +
            "                            \"afterIndexation\": 0,\n" +
            "                            \"stt\": 0,\n" +
            "                            \"tds\": 0,\n" +
            "                            \"stampDuty\": 0.1,\n" +
            "                            \"stcg\": 160.67,\n" +
            "                            \"ltcg\": 0,\n" +
            "                            \"fairValue\": 0,\n" +
            "                            \"costForTax\": 2000.02,\n" +
            "                            \"noOfUnits\": 0,\n" +
            "                            \"profitPerUnit\": 5545540\n" +
            "                        }\n" +
            "                    ]\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"categoryTax\": {\n" +
            "                \"asset\": \"equity\",\n" +
            "                \"investmentCost\": 0,\n" +
            "                \"redemptionCost\": 0,\n" +
            "                \"shortTermGain\": 0,\n" +
            "                \"longTermGain\": 0\n" +
            "            },\n" +
            "            \"schemes\": []\n" +
            "        }\n" +
            "    ]\n" +
            "}\n"

/**
 * A Features success listing 17 features. Each has a featureId, a featureName, a productId of 10,
 * 11 or 16, an enabled flag, a workflows list and channels [11]. Four have enabled false, among
 * them nominee_restriction and AccountAggregator. A feature check might find the entry by
 * featureId or by workflow name and read enabled; otp_verification alone lists twenty workflows.
 * scopes is an empty list.
 */
private val featureRes =
    "{\"code\":200,\"desc\":\"success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"Features\",\"data\":{\"features\":[{\"featureId\":\"otp_verification\",\"featureName\":\"OTP Verification\",\"productId\":10,\"enabled\":true,\"workflows\":[\"power_sip\",\"power_stp\",\"insta_redemption\",\"stp\",\"stp_edit\",\"power_stp_edit\",\"pending_authorization\",\"swp\",\"redemption\",\"swp_edit\",\"switch\",\"trigger_switch\",\"trigger_redemption\",\"fmp\",\"vtp\",\"vtp_edit\",\"vip\",\"isip\",\"sip_oti_2fa\",\"alert_sip_2fa\"],\"channels\":[11]},{\"featureId\":\"nominee_restriction\",\"featureName\":\"NOMINEE RESTRICTION\",\"productId\":10,\"enabled\":false,\"workflows\":[\"redemption\",\"insta_redemption\",\"stp\",\"swp\",\"switch\",\"stp_edit\",\"swp_edit\",\"vtp\",\"power_stp\",\"power_stp_edit\"],\"channels\":[11]},{\"featureId\":\"mobileToPanConsentEligible\",\"featureName\":\"SurePass\",\"productId\":10,\"enabled\":true,\"workflows\":[\"mobileToPanConsentEligible\"],\"channels\":[11]},{\"featureId\":\"MFNomineeV3Enable\",\"featureName\":\"MFNomineeV3Enable\",\"productId\":10,\"enabled\":false,\"workflows\":[\"MF_NOMINEE_V3_ENABLE\"],\"channels\":[11]},{\"featureId\":\"Mandate\",\"featureName\":\"Mandate\",\"productId\":10,\"enabled\":true,\"workflows\":[\"Mandate\"],\"channels\":[11]},{\"featureId\":\"loan_against_mf\",\"featureName\":\"LOAN AGAINST MUTUAL FUNDS\",\"productId\":10,\"enabled\":true,\"workflows\":[\"Loan_Against_MF\"],\"channels\":[11]},{\"featureId\":\"InvestMore\",\"featureName\":\"Invest More\",\"productId\":10,\"enabled\":true,\"workflows\":[\"InvestMore\"],\"channels\":[11]},{\"featureId\":\"eMandate\",\"featureName\":\"EMandate\",\"productId\":10,\"enabled\":true,\"workflows\":[\"eMandate\"],\"channels\":[11]},{\"featureId\":\"debit_card\",\"featureName\":\"Debit Card\",\"productId\":10,\"enabled\":true,\"workflows\":[\"debit_card\"],\"channels\":[11]},{\"featureId\":\"CapitalGains\",\"featureName\":\"Capital Gains Report\",\"productId\":10,\"enabled\":true,\"workflows\":[\"CapitalGains\"],\"channels\":[11]},{\"featureId\":\"cams_upi_autopay\",\"featureName\":\"Camspay UPI Autopay\",\"productId\":10,\"enabled\":true,\"workflows\":[\"cams_upi_autopay\"],\"channels\":[11]},{\"featureId\":\"billdesk_upi_autopay\",\"featureName\":\"Billdesk UPI Autopay\",\"productId\":10,\"enabled\":false,\"workflows\":[\"billdesk_upi_autopay\"],\"channels\":[11]},{\"featureId\":\"AccountAggregator\",\"featureName\":\"Account Aggregator\",\"productId\":10,\"enabled\":false,\"workflows\":[\"AccountAggregator\"],\"channels\":[11]},{\"featureId\":\"EQNomineeV3Enable\",\"featureName\":\"EQNomineeV3Enable\",\"productId\":11,\"enabled\":true,\"workflows\":[\"EQ_NOMINEE_V3_ENABLE\"],\"channels\":[11]},{\"featureId\":\"onboarding_new\",\"featureName\":\"ONBOARDING NEW FLOW\",\"productId\":16,\"enabled\":true,\"workflows\":[\"onboarding_new\"],\"channels\":[11]},{\"featureId\":\"Equity_Reg\",\"featureName\":\"Equity_Reg\",\"productId\":16,\"enabled\":true,\"workflows\":[\"equity_reg\"],\"channels\":[11]},{\"featureId\":\"2fa\",\"featureName\":\"2FA\",\"productId\":16,\"enabled\":true,\"workflows\":[\"2fa\"],\"channels\":[11]}],\"scopes\":[]}}"
/**
 * A 400 error on field Location with code "1122" and productId 16. Its desc begins with a space,
 * so text shown as it stands starts with a blank unless trimmed. The same code "1122" appears in
 * panExistError and otpFailureResponse with other fields and texts, so an error code alone does
 * not identify the error.
 */
private val initiatError = "{\"code\":400,\"desc\":\"Bad Request\",\"errors\":[{\"id\":\"\",\"code\":\"1122\",\"field\":\"Location\",\"desc\":\" mismatch aadhar and pan card.\",\"productId\":16,\"type\":\"\"}],\"success\":false,\"type\":\"object\",\"name\":\"SimpleErrorResponse\",\"data\":\"\"}"
/**
 * A KycStatus success with kycRequired false, digioAvailability true and registrationType "OE".
 * Code that branches on kycRequired would skip the KYC step for this body.
 */
private val kycInfoResp =
    "{\"code\":200,\"desc\":\"Success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"KycStatus\",\"data\":{\"kycRequired\":false,\"digioAvailability\":true,\"registrationType\":\"OE\"}}"

/**
 * A Bank list with one unverified account: activated false, status "Action needed", actions
 * ["complete_verification"], verificationId an empty string and nameMatchScore 0. gatewayBankIds
 * has only a upi entry, so lookups of other gateways find nothing. It also carries provider,
 * success true and chequeUploadRequired true, fields the verified bankDetailsResponse does not
 * send.
 */
private val bankResponse =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"success\",\n" +
            "  \"errors\": [],\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"list\",\n" +
            "  \"name\": \"Bank\",\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"investorId\": \"292441\",\n" +
            "      \"accountHolderName\": \"Ramesh Selvam\",\n" +
            "      \"gatewayBankIds\": {\n" +
            "        \"upi\": \"339\"\n" +
            "      },\n" +
            "      \"bankId\": \"339\",\n" +
            "      \"bankName\": \"Canara Bank\",\n" +
            "      \"type\": \"primary\",\n" +
            "      \"ifsc\": \"CNRB0011502\",\n" +
            "      \"accountNo\": \"2563965486965\",\n" +
            "      \"accountType\": \"Individual\",\n" +
            "      \"bankAccountType\": \"Savings\",\n" +
            "      \"activated\": false,\n" +
            "      \"userBankId\": \"1\",\n" +
            "      \"mandateType\": [\n" +
            "        \"Mandate\",\n" +
            "        \"eMandate\"\n" +
            "      ],\n" +
            "      \"status\": \"Action needed\",\n" +
            "      \"actions\": [\n" +
            "        \"complete_verification\"\n" +
            "      ],\n" +
            "      \"verificationId\": \"\",\n" +
            "      \"nameMatchScore\": 0,\n" +
            "      \"bankAddress\": {\n" +
            "        \"addressLine1\": \"SPUOD\",\n" +
            "        \"city\": \"VEMGAL\"\n" +
            "      },\n" +
            "      \"provider\": \"eko\",\n" +
            "      \"success\": true,\n" +
            "      \"chequeUploadRequired\": true\n" +
            "    }\n" +
            "  ]\n" +
            "}"

/**
 * A SimpleResponse success whose inner data repeats code 200, with result true and description
 * "Success". Unlike forgetCredential, the inner result agrees with the envelope, so both levels
 * read as success.
 */
private val docUploadRes =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"success\",\n" +
            "  \"errors\": [],\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"object\",\n" +
            "  \"name\": \"SimpleResponse\",\n" +
            "  \"data\": {\n" +
            "    \"code\": 200,\n" +
            "    \"result\": true,\n" +
            "    \"description\": \"Success\"\n" +
            "  }\n" +
            "}"

/**
 * An EquitySegmentBo with three segments, each with opted and changeAllowed flags: two opted and
 * locked, one not opted and changeable. standingInstruction holds every choice as a string such as
 * "yes", "monthly", "electronic" or "quarter", not as booleans. dematType and deliveryInstruction
 * are plain strings.
 */
private val segmentTesponse =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"Success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"EquitySegmentBo\",\n" +
            "    \"data\": {\n" +
            "        \"investorId\": \"290480\",\n" +
            "        \"segments\": [\n" +
            "            {\n" +
            "                \"segment\": \"BSE_CASH\",\n" +
            "                \"opted\": true,\n" +
            "                \"changeAllowed\": false\n" +
            "            },\n" +
            "            {\n" +
            "                \"segment\": \"NSE_CASH\",\n" +
            "                \"opted\": true,\n" +
            "                \"changeAllowed\": false\n" +
            "            },\n" +
            "            {\n" +
            "                \"segment\": \"NSE_NFO\",\n" +
            "                \"opted\": false,\n" +
            "                \"changeAllowed\": true\n" +
            "            }\n" +
            "        ],\n" +
            "        \"dematType\": \"regular\",\n" +
            "        \"standingInstruction\": {\n" +
            "            \"credit\": \"yes\",\n" +
            "            \"pledge\": \"yes\",\n" +
            "            \"statement\": \"monthly\",\n" +
            "            \"transactionsAndHoldingsStatement\": \"yes\",\n" +
            "            \"shareEmailWithRTA\": \"yes\",\n" +
            "            \"annualReport\": \"electronic\",\n" +
            "            \"dividendDirectDeposit\": \"yes\",\n" +
            "            \"runningAccountAuthorization\": \"quarter\"\n" +
            "        },\n" +
            "        \"deliveryInstruction\": \"required\"\n" +
            "    }\n" +
            "}"

/**
 * An MFCStatementGenerateResponse with success true, code 0 and a non-empty errors list whose desc
 * holds the real prompt. triggered is the string "string" rather than a boolean, and expiresOn is
 * a bare date with no time. data.message embeds HTML span and br tags with an escaped quoted class
 * attribute, so it needs HTML rendering or stripping before display.
 */
private val otpResponse =
    "{\n" +
            "  \"type\": \"object\",\n" +
            "  \"success\": true,\n" +
            "  \"code\": 0,\n" +
            "  \"desc\": \"string\",\n" +
            "  \"errors\": [\n" +
            "    {\n" +
            "      \"productId\": 10,\n" +
            "      \"id\": \"string\",\n" +
            "      \"field\": \"string\",\n" +
            "      \"code\": \"string\",\n" +
            "      \"desc\": \"An OTP has been sent to +91 9000000002 Kindly enter it to proceed further\",\n" +
            "      \"type\": \"validation\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"name\": \"MFCStatementGenerateResponse\",\n" +
            "  \"data\": {\n" +
            "    \"triggered\": \"string\",\n" +
            "    \"otpReferenceId\": \"string\",\n" +
            "    \"message\": \"An OTP is sent to <span class=\\\"otpbold\\\">9000000001</span>. <br> Kindly enter it to proceed further.\",\n" +
            "    \"expiresOn\": \"2024-07-01\"\n" +
            "  }\n" +
            "}"

/**
 * An MFCStatementVerificationResponse with success true and code 0. data has result true, remarks
 * and an mfcReferenceId string. The errors list again holds one validation entry although
 * verification succeeded, so success must not be inferred from an empty errors list.
 */
private val verifyOtpResponse =
    "{\n" +
            "  \"type\": \"object\",\n" +
            "  \"success\": true,\n" +
            "  \"code\": 0,\n" +
            "  \"desc\": \"string\",\n" +
            "  \"errors\": [\n" +
            "    {\n" +
            "      \"productId\": 10,\n" +
            "      \"id\": \"string\",\n" +
            "      \"field\": \"string\",\n" +
            "      \"code\": \"string\",\n" +
            "      \"desc\": \"string\",\n" +
            "      \"type\": \"validation\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"name\": \"MFCStatementVerificationResponse\",\n" +
            "  \"data\": {\n" +
            "    \"result\": true,\n" +
            "    \"remarks\": \"string\",\n" +
            "    \"mfcReferenceId\": \"3434343efcrnjkfdnv433-4t3rfc4f5gfe452wfd4\"\n" +
            "  }\n" +
            "}"

/**
 * A 400 OTP error with code "1121" on field otpReferenceId, saying the entered OTP is incorrect.
 * otpFailureResponse has the same shape with code "1122" and an incorrect-or-expired text. Code
 * that separates the two cases has to read the error code, since field and status match.
 */
private val otpInvalidResponse =
    "{\n" +
            "    \"code\": 400,\n" +
            "    \"desc\": \"Bad request\",\n" +
            "    \"errors\": [\n" +
            "        {\n" +
            "            \"id\": \"\",\n" +
            "            \"code\": \"1121\",\n" +
            "            \"field\": \"otpReferenceId\",\n" +
            "            \"desc\": \"Entered OTP appears to be incorrect. Please try again.\",\n" +
            "            \"productId\": 10,\n" +
            "            \"type\": \"\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"success\": false,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"SimpleErrorResponse\",\n" +
            "    \"data\": \"\"\n" +
            "}"

/**
 * A 400 OTP error with code "1122" on field otpReferenceId, covering an OTP that is incorrect or
 * expired, with data as an empty string. It mirrors otpInvalidResponse in every field except code
 * and desc.
 */
private val otpFailureResponse =
    "{\n" +
            "    \"code\": 400,\n" +
            "    \"desc\": \"Bad request\",\n" +
            "    \"errors\": [\n" +
            "        {\n" +
            "            \"id\": \"\",\n" +
            "            \"code\": \"1122\",\n" +
            "            \"field\": \"otpReferenceId\",\n" +
            "            \"desc\": \"The OTP is incorrect or expired. Please try again.\",\n" +
            "            \"productId\": 10,\n" +
            "            \"type\": \"\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"success\": false,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"SimpleErrorResponse\",\n" +
            "    \"data\": \"\"\n" +
            "}"

/**
 * A Mandate body with code 0, success true and no errors key. data is a list of workflow/type
 * pairs, one with type "pan" and one with type "Advanced", so the type values differ in case and
 * kind. The string ends with a newline, which parsing ignores.
 */
private val workFlowResponse =
    "{\n" +
            "  \"code\": 0,\n" +
            "  \"desc\": \"string\",\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"object\",\n" +
            "  \"data\": [\n" +
            "    {\n" +
            "      \"workflow\": \"B\",\n" +
            "      \"type\":\"pan\"\n" +
            "    },\n" +
            "    {\n" +
            "      \"workflow\": \"Approval\",\n" +
            "      \"type\": \"Advanced\"\n" +
            "    }\n" +
            "  ],\n" +
            "  \"name\": \"Mandate\"\n" +
            "}\n"

/**
 * MandateOptions lists four options with type, provider, a healthy flag, a message and minimum and
 * maximum amounts, plus a defaultAmount of 100000. eMandate is unhealthy with a message, while
 * debit_card is healthy yet carries a failure message, so healthy and message do not always agree.
 * The two preference bands meet at 15000: amount 1 to 15000 prefers cams_upi_autopay first, 15000
 * and up prefers debit_card first. An amount of exactly 15000 lies in both, so the result depends
 * on which band is tested first.
 */
private val mandateOptionRes =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"MandateOptions\",\n" +
            "    \"data\": {\n" +
            "        \"options\": [\n" +
            "            {\n" +
            "                \"type\": \"Mandate\",\n" +
            "                \"provider\": \"tpsl\",\n" +
            "                \"healthy\": true,\n" +
            "                \"message\": \"\",\n" +
            "                \"amounts\": {\n" +
            "                    \"maximum\": 10000000,\n" +
            "                    \"minimum\": 10000\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"type\": \"eMandate\",\n" +
            "                \"provider\": \"tpsl\",\n" +
            "                \"healthy\": false,\n" +
            "                \"message\": \"Netbanking has some value \",\n" +
            "                \"amounts\": {\n" +
            "                    \"maximum\": 5000000,\n" +
            "                    \"minimum\": 10000\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"type\": \"debit_card\",\n" +
            "                \"provider\": \"tpsl\",\n" +
            "                \"healthy\": true,\n" +
            "                \"message\": \" Debit card validation failed due to Invalid card number \",\n" +
            "                \"amounts\": {\n" +
            "                    \"maximum\": 5000000,\n" +
            "                    \"minimum\": 10000\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"type\": \"cams_upi_autopay\",\n" +
            "                \"provider\": \"camspay\",\n" +
            "                \"healthy\": true,\n" +
            "                \"message\": \"\",\n" +
            "                \"amounts\": {\n" +
            "                    \"maximum\": 100000,\n" +
            "                    \"minimum\": 10000\n" +
            "                }\n" +
            "            }\n" +
            "        ],\n" +
            "        \"defaultAmount\": 100000,\n" +
            "        \"preferences\": [\n" +
            "            {\n" +
            "                \"amounts\": {\n" +
            "                    \"maximum\": 15000,\n" +
            "                    \"minimum\": 1\n" +
            "                },\n" +
            "                \"preferred\": [\"cams_upi_autopay\", \"debit_card\", \"eMandate\", \"Mandate\"]\n" +
            "            },\n" +
            "            {\n" +
            "                \"amounts\": {\n" +
            "                    \"maximum\": 10000000,\n" +
            "                    \"minimum\": 15000\n" +
            "                },\n" +
            "                \"preferred\": [\"debit_card\", \"eMandate\", \"cams_upi_autopay\", \"Mandate\"]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}\n"

/**
 * An InstaRedemptionResponseBo success. maxRedeemableAmount is the string "9531", so it must be
 * parsed before any arithmetic. errorCode is -1 beside error false, and redemptionSuccess is false
 * with responseCode 200, so the flags have to be read together. The string ends with a space after
 * the closing brace.
 */
private val instaRedemptionRes =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"InstaRedemptionResponseBo\",\n" +
            "    \"data\": {\n" +
            "        \"redeemable\": true,\n" +
            "        \"maxRedeemableAmount\": \"9531\",\n" +
            "        \"serviceEnabled\": true,\n" +
            "        \"serviceProvider\": \"RELIANCE\",\n" +
            "        \"description\": \"Success\",\n" +
            "        \"errorCode\": -1,\n" +
            "        \"error\": false,\n" +
            "        \"redemptionSuccess\": false,\n" +
            "        \"referenceId\": \"ds2ajxmmqbvy\",\n" +
            "        \"responseCode\": 200\n" +
            "    }\n" +
            "} "

/**
 * An OtpResponse success in one compact line. message contains HTML span tags with escaped quotes
 * around both a masked email and a mobile number, and text telling the user either may be used.
 * triggered is a boolean, as in otpTrigger and unlike otpResponse.
 */
private val commonOTP =
    "{\"code\":200,\"desc\":\"success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"OtpResponse\",\"data\":{\"otpReferenceId\":\"60385b44-80ad-4f76-917c-45b71a6235e8\",\"message\":\"An OTP is sent to <span class=\\\"otpbold\\\">sample.user@mail.example</span> and <span class=\\\"otpbold\\\">9000000003</span> (Your contact details registered at RTA for this folio). Use OTP sent to either email or mobile number to proceed. \",\"triggered\":true}}"


/**
 * An OtpVerificationResponse success with result true, remarks and status "MATCHED". Callers can
 * check either the boolean or the status string. A trailing space follows the closing brace, which
 * parsing ignores.
 */
private val verifyInstaOTP =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"OtpVerificationResponse\",\n" +
            "    \"data\": {\n" +
            "        \"remarks\": \"Valid OTP\",\n" +
            "        \"result\": true,\n" +
            "        \"status\": \"MATCHED\"\n" +
            "    }\n" +
            "} "

/**
 * An AccountAggregatorDepositBo whose totals and account balances each come as a raw number and a
 * formatted string, for example 250000.50 as "2.5L" and 50000.75 as "50K". Display code can show
 * the strings as sent. bankId is a JSON number here, while bank bodies send it as a string. Two
 * accounts differ in refresh flag and refreshMessage, and extra spaces after "{" and "[]," are
 * ignored by parsing.
 */
private val depositSummary =
    "{ \n" +
            "  \"code\": 200,\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"list\",\n" +
            "  \"desc\": \"success\",\n" +
            "  \"name\": \"AccountAggregatorDepositBo\",\n" +
            "  \"errors\": [], \n" +
            "  \"data\": {\n" +
            "    \"totalBalance\": 250000.50,\n" +
            "    \"totalBalanceFormatted\": \"2.5L\",\n" +
            "    \"fetchedOn\": \"2025-03-18T19:35:14.000Z\",\n" +
            "    \"lastUpdatedMessage\": \"Updated 10 minutes ago\",\n" +
            "    \"accounts\": [\n" +
            "      {\n" +
            "        \"bankId\": 308,\n" +
            "        \"bankName\": \"HDFC Bank\",\n" +
            "        \"refresh\": true,\n" +
            "        \"refreshMessage\": \"Last synced 10 minutes ago\",\n" +
            "        \"accountType\": \"SAVINGS\",\n" +
            "        \"accountNumber\": \"XXXX1234\",\n" +
            "        \"currentBalance\": 50000.75,\n" +
            "        \"currentBalanceFormatted\": \"50K\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"bankId\": 309,\n" +
            "        \"bankName\": \"ICICI Bank\",\n" +
            "        \"refresh\": false,\n" +
            "        \"refreshMessage\": \"Last synced 1 hour ago\",\n" +
            "        \"accountType\": \"CURRENT\",\n" +
            "        \"accountNumber\": \"XXXX5678\",\n" +
            "        \"currentBalance\": 100000.25,\n" +
            "        \"currentBalanceFormatted\": \"1L\"\n" +
            "      }\n" +
            "    ]\n" +
            "  }\n" +
            "}\n"

/**
 * An AccountAggregatorMutualFundsBo. profitLoss 121501200 − 2233122.0 = 119268078.0, which is
 * 5340.87 % of the invested value. Each of the three schemes splits evenly into two folios whose
 * units and values add to the scheme's figures, for example 751.74 × 2 = 1503.48 units and 40055.8
 * × 2 = 80111.6. amcCode is a string here, and the formatted strings mix "L", "Cr" and "k".
 */
private val mfSummary =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"Success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"AccountAggregatorMutualFundsBo\",\n" +
            "    \"data\": {\n" +
            "        \"investedValue\": 2233122.0,\n" +
            "        \"investedValueFormatted\": \"22.33L\",\n" +
            "        \"currentValue\": 121501200,\n" +
            "        \"currentValueFormatted\": \"12.15Cr\",\n" +
            "        \"profitLoss\": 119268078.0,\n" +
            "        \"profitLossFormatted\": \"11.93Cr\",\n" +
            "        \"profitLossPercentage\": 5340.87,\n" +
            "        \"fetchedOn\": \"2025-03-18T19:35:14.000Z\",\n" +
            "        \"lastUpdatedMessage\": \"As on 18 Mar 2025\",\n" +
            "        \"nextUpdateMessage\": \"Next update on 02 Apr 2025\",\n" +
            "        \"remarks\": \"Some data may be updated with a slight delay based on availability from financial institutions.\",\n" +
            "        \"schemes\": [\n" +
            "            {\n" +
            "                \"amcCode\": \"400027\",\n" +
            "                \"schemeName\": \"SBI BlueChip Fund-Reg(G)\",\n" +
            "                \"schemeCode\": \"2711\",\n" +
            "                \"currentValue\": 1480972.00,\n" +
            "                \"currentValueFormatted\": \"14.81L\",\n" +
            "                \"avgNav\": 62.67,\n" +
            "                \"units\": 23633.0,\n" +
            "                \"folios\": [\n" +
            "                    {\n" +
            "                        \"folioNo\": \"XXXXX4566\",\n" +
            "                        \"units\": 11816.5,\n" +
            "                        \"nav\": 62.67,\n" +
            "                        \"currentValue\": 740486.0,\n" +
            "                        \"currentValueFormatted\": \"7.40L\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"folioNo\": \"XXXXX4567\",\n" +
            "                        \"units\": 11816.5,\n" +
            "                        \"nav\": 62.67,\n" +
            "                        \"currentValue\": 740486.0,\n" +
            "                        \"currentValueFormatted\": \"7.40L\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"amcCode\": \"400013\",\n" +
            "                \"schemeName\": \"HDFC Gilt Fund(G)\",\n" +
            "                \"schemeCode\": \"1269\",\n" +
            "                \"currentValue\": 80111.60,\n" +
            "                \"currentValueFormatted\": \"80.11k\",\n" +
            "                \"avgNav\": 53.28,\n" +
            "                \"units\": 1503.48,\n" +
            "                \"folios\": [\n" +
            "                    {\n" +
            "                        \"folioNo\": \"XXXXX4566\",\n" +
            "                        \"units\": 751.74,\n" +
            "                        \"nav\": 53.28,\n" +
            "                        \"currentValue\": 40055.8,\n" +
            "                        \"currentValueFormatted\": \"40.06k\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"folioNo\": \"XXXXX4567\",\n" +
            "                        \"units\": 751.74,\n" +
            "                        \"nav\": 53.28,\n" +
            "                        \"currentValue\": 40055.8,\n" +
            "                        \"currentValueFormatted\": \"40.06k\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"amcCode\": \"400019\",\n" +
            "                \"schemeName\": \"Kotak Low Duration Fund(G)-Direct Plan\",\n" +
            "                \"schemeCode\": \"18783\",\n" +
            "                \"currentValue\": 80062.20,\n" +
            "                \"currentValueFormatted\": \"80.06k\",\n" +
            "                \"avgNav\": 3103.19,\n" +
            "                \"units\": 25.8,\n" +
            "                \"folios\": [\n" +
            "                    {\n" +
            "                        \"folioNo\": \"XXXXX4566\",\n" +
            "                        \"units\": 12.9,\n" +
            "                        \"nav\": 3103.19,\n" +
            "                        \"currentValue\": 40031.1,\n" +
            "                        \"currentValueFormatted\": \"40.03k\"\n" +
            "                    },\n" +
            "                    {\n" +
            "                        \"folioNo\": \"XXXXX4567\",\n" +
            "                        \"units\": 12.9,\n" +
            "                        \"nav\": 3103.19,\n" +
            "                        \"currentValue\": 40031.1,\n" +
            "                        \"currentValueFormatted\": \"40.03k\"\n" +
            "                    }\n" +
            "                ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}"

/**
 * An AccountAggregatorEquityBo whose seven stocks each have currentValue = units × price, for
 * example 0.78 × 269.0 = 209.82. The seven values add to 582.14, the total, and each
 * allocationPercentage is value over total, for example 209.82 ÷ 582.14 ≈ 36.04 %. Some names end
 * with a trailing space, so exact-match lookups on name need trimming. The list is sorted by
 * value, highest first.
 */
private val eqSummary =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"Success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"AccountAggregatorEquityBo\",\n" +
            "    \"data\": {\n" +
            "        \"totalCurrentValue\": 582.14,\n" +
            "        \"totalCurrentValueFormatted\": \"582.14\",\n" +
            "        \"fetchedOn\": \"2025-03-18T19:35:14.000Z\",\n" +
            "        \"lastUpdatedMessage\": \"As on 18 Mar 2025\",\n" +
            "        \"nextUpdateMessage\": \"Next update on 02 Apr 2025\",\n" +
            "        \"remarks\": \"Some data may be updated with a slight delay based on availability from financial institutions.\",\n" +
            "        \"stocks\": [\n" +
            "            {\n" +
            "                \"name\":\"AMRAWORLD AGRICO LIMITED \",\n" +
            "                \"units\": 0.78,\n" +
            "                \"price\": 269.0,\n" +
            "                \"allocationPercentage\": 36.04,\n" +
            "                \"currentValue\": 209.82,\n" +
            "                \"currentValueFormatted\": \"209.82\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"name\":\"TRIVENI ENTERPRISES LIMITED\",\n" +
            "                \"units\": 3.25,\n" +
            "                \"price\": 24.0,\n" +
            "                \"allocationPercentage\": 13.40,\n" +
            "                \"currentValue\": 78.00,\n" +
            "                \"currentValueFormatted\": \"78.00\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"name\":\"VINTRON INFORMATICS LIMITED\",\n" +
            "                \"units\": 5.85,\n" +
            "                \"price\": 12.0,\n" +
            "                \"allocationPercentage\": 12.06,\n" +
            "                \"currentValue\": 70.20,\n" +
            "                \"currentValueFormatted\": \"70.20\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"name\":\"LLOYDS STEELS \",\n" +
            "                \"units\": 5.85,\n" +
            "                \"price\": 10.0,\n" +
            "                \"allocationPercentage\": 10.05,\n" +
            "                \"currentValue\": 58.50,\n" +
            "                \"currentValueFormatted\": \"58.50\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"name\":\"LUHARUKA MEDIA & INFRA LIMITED\",\n" +
            "                \"units\": 3.6,\n" +
            "                \"price\": 16.0,\n" +
            "                \"allocationPercentage\": 9.89,\n" +
            "                \"currentValue\": 57.60,\n" +
            "                \"currentValueFormatted\": \"57.60\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"name\":\"SHALIMAR PRODUCTIONS LTD AGRO PRODUCTS LTD\",\n" +
            "                \"units\": 0.49,\n" +
            "                \"price\": 113.0,\n" +
            "                \"allocationPercentage\": 9.51,\n" +
            "                \"currentValue\": 55.37,\n" +
            "                \"currentValueFormatted\": \"55.37\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"name\":\"PMC FINCORP LIMITED#FORMERLY PRITI MERCANTILE COMPANY LIMITED\",\n" +
            "                \"units\": 1.95,\n" +
            "                \"price\": 27.0,\n" +
            "                \"allocationPercentage\": 9.04,\n" +
            "                \"currentValue\": 52.65,\n" +
            "                \"currentValueFormatted\": \"52.65\"\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}"

/**
 * An AccountAggregatorOtherInvestment with five investments. totalValue 60000.0 + 4 × 30430.0 =
 * 181720.0 matches the data-level total. Three entries repeat identical fields apart from id, so
 * id (21, 20, 19, 18, 15, descending) is the only unique key. Each entry lists edit and delete
 * actions, and productId is the string "OT".
 */
private val othersSummary =
    "{\n" +
            "    \"code\": 200,\n" +
            "    \"desc\": \"Success\",\n" +
            "    \"errors\": [],\n" +
            "    \"success\": true,\n" +
            "    \"type\": \"object\",\n" +
            "    \"name\": \"AccountAggregatorOtherInvestment\",\n" +
            "    \"data\": {\n" +
            "        \"totalValue\": 181720.0,\n" +
            "        \"totalValueFormatted\": \"1.82L\",\n" +
            "        \"investorId\": \"297727\",\n" +
            "        \"investments\": [\n" +
            "            {\n" +
            "                \"investmentName\": \"Others-Mf\",\n" +
            "                \"units\": 9.0,\n" +
            "                \"unitsFormatted\": \"9.0\",\n" +
            "                \"investedValuePerUnit\": 20.0,\n" +
            "                \"investedValuePerUnitFormatted\": \"20.0\",\n" +
            "                \"dateOfInvestment\": \"2025-03-20T00:00:00.000Z\",\n" +
            "                \"totalValue\": 60000.0,\n" +
            "                \"totalValueFormatted\": \"60.00k\",\n" +
            "                \"productId\": \"OT\",\n" +
            "                \"id\": 21,\n" +
            "                \"actions\": [\n" +
            "                    \"edit\",\n" +
            "                    \"delete\"\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"investmentName\": \"Others-NPS\",\n" +
            "                \"units\": 9.0,\n" +
            "                \"unitsFormatted\": \"9.0\",\n" +
            "                \"investedValuePerUnit\": 20.0,\n" +
            "                \"investedValuePerUnitFormatted\": \"20.0\",\n" +
            "                \"dateOfInvestment\": \"2025-03-20T00:00:00.000Z\",\n" +
            "                \"totalValue\": 30430.0,\n" +
            "                \"totalValueFormatted\": \"30.43k\",\n" +
            "                \"productId\": \"OT\",\n" +
            "                \"id\": 20,\n" +
            "                \"actions\": [\n" +
            "                    \"edit\",\n" +
            "                    \"delete\"\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"investmentName\": \"Others-NPS\",\n" +
            "                \"units\": 9.0,\n" +
            "                \"unitsFormatted\": \"9.0\",\n" +
            "                \"investedValuePerUnit\": 20.0,\n" +
            "                \"investedValuePerUnitFormatted\": \"20.0\",\n" +
            "                \"dateOfInvestment\": \"2025-03-20T00:00:00.000Z\",\n" +
            "                \"totalValue\": 30430.0,\n" +
            "                \"totalValueFormatted\": \"30.43k\",\n" +
            "                \"productId\": \"OT\",\n" +
            "                \"id\": 19,\n" +
            "                \"actions\": [\n" +
            "                    \"edit\",\n" +
            "                    \"delete\"\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"investmentName\": \"Others-NPS\",\n" +
            "                \"units\": 9.0,\n" +
            "                \"unitsFormatted\": \"9.0\",\n" +
            "                \"investedValuePerUnit\": 20.0,\n" +
            "                \"investedValuePerUnitFormatted\": \"20.0\",\n" +
            "                \"dateOfInvestment\": \"2025-03-20T00:00:00.000Z\",\n" +
            "                \"totalValue\": 30430.0,\n" +
            "                \"totalValueFormatted\": \"30.43k\",\n" +
            "                \"productId\": \"OT\",\n" +
            "                \"id\": 18,\n" +
            "                \"actions\": [\n" +
            "                    \"edit\",\n" +
            "                    \"delete\"\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"investmentName\": \"Others-Mf\",\n" +
            "                \"units\": 9.0,\n" +
            "                \"unitsFormatted\": \"9.0\",\n" +
            "                \"investedValuePerUnit\": 20.0,\n" +
            "                \"investedValuePerUnitFormatted\": \"20.0\",\n" +
            "                \"dateOfInvestment\": \"2025-03-20T00:00:00.000Z\",\n" +
            "                \"totalValue\": 30430.0,\n" +
            "                \"totalValueFormatted\": \"30.43k\",\n" +
            "                \"productId\": \"OT\",\n" +
            "                \"id\": 15,\n" +
            "                \"actions\": [\n" +
            "                    \"edit\",\n" +
            "                    \"delete\"\n" +
            "                ]\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "}"

 /**
  * A Lookup list with many keys, among them nationality, country, AnnualIncome, occupation lists,
  * several nominee relationship lists, maritalstatus, gender, FamilyCode, Configuration and
  * NomineeIdentificationType. value is the display text and name is the code, always a string.
  * Country codes are mostly digits, but one is a letter. Where order differs it gives the intended
  * sort, for example AnnualIncome sent alphabetically but ordered 1 to 5 by band.
  * NomineeDOBAllowedRelationship marks each relationship name with "true" or "false" as strings.
  * Configuration mixes numeric and "true" values, all as strings.
  */
 private val lookupNomineeRelatedRes = "{\n" +
         "  \"code\": 200,\n" +
         "  \"desc\": \"success\",\n" +
         "  \"errors\": [],\n" +
         "  \"success\": true,\n" +
         "  \"type\": \"list\",\n" +
         "  \"name\": \"Lookup\",\n" +
         "  \"data\": [\n" +
         "    {\n" +
         "      \"key\": \"nationality\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Afghan\",\n" +
         "          \"name\": \"101\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Alandic\",\n" +
         "          \"name\": \"205\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Albanian\",\n" +
         "          \"name\": \"102\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Algerian\",\n" +
         "          \"name\": \"103\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"American\",\n" +
         "          \"name\": \"2\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"American Samoan\",\n" +
         "          \"name\": \"206\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Andorran\",\n" +
         "          \"name\": \"207\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Angolan\",\n" +
         "          \"name\": \"104\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Anguillian\",\n" +
         "          \"name\": \"208\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Antiguan or Barbudan\",\n" +
         "          \"name\": \"209\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Argentinian\",\n" +
         "          \"name\": \"19\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Armenian\",\n" +
         "          \"name\": \"105\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Aruban\",\n" +
         "          \"name\": \"210\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Australian\",\n" +
         "          \"name\": \"17\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Austrian\",\n" +
         "          \"name\": \"23\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Azerbaijani\",\n" +
         "          \"name\": \"106\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bahamian\",\n" +
         "          \"name\": \"211\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bahraini\",\n" +
         "          \"name\": \"24\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bangladeshi\",\n" +
         "          \"name\": \"107\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Barbadian or Bajan\",\n" +
         "          \"name\": \"212\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Barthelemois\",\n" +
         "          \"name\": \"256\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Basotho\",\n" +
         "          \"name\": \"148\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Batswana\",\n" +
         "          \"name\": \"112\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Belarusian\",\n" +
         "          \"name\": \"108\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Belgian\",\n" +
         "          \"name\": \"25\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Belizean\",\n" +
         "          \"name\": \"213\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Beninese\",\n" +
         "          \"name\": \"109\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bermudian or Bermudan\",\n" +
         "          \"name\": \"214\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bhutanese\",\n" +
         "          \"name\": \"26\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bissau\",\n" +
         "          \"name\": \"139\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bolivian\",\n" +
         "          \"name\": \"110\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bonairian\",\n" +
         "          \"name\": \"215\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bosnian\",\n" +
         "          \"name\": \"111\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Brazilian\",\n" +
         "          \"name\": \"27\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"British\",\n" +
         "          \"name\": \"3\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"British Virgin Islander\",\n" +
         "          \"name\": \"277\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bruneian\",\n" +
         "          \"name\": \"278\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bulgarian\",\n" +
         "          \"name\": \"28\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Burkinabé\",\n" +
         "          \"name\": \"113\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Burmese\",\n" +
         "          \"name\": \"61\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Burundian\",\n" +
         "          \"name\": \"114\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cambodian\",\n" +
         "          \"name\": \"115\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cameroonian\",\n" +
         "          \"name\": \"116\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Canadian\",\n" +
         "          \"name\": \"11\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cape Verdean\",\n" +
         "          \"name\": \"216\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Caymanian\",\n" +
         "          \"name\": \"217\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Central African\",\n" +
         "          \"name\": \"117\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Chadian\",\n" +
         "          \"name\": \"118\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Chilean\",\n" +
         "          \"name\": \"30\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Chinese\",\n" +
         "          \"name\": \"7\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Christmas Islander\",\n" +
         "          \"name\": \"218\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cocos Islander\",\n" +
         "          \"name\": \"219\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Colombian\",\n" +
         "          \"name\": \"119\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Comorian\",\n" +
         "          \"name\": \"120\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Congolese (Democratic Republic of the Congo)\",\n" +
         "          \"name\": \"220\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Congolese (Republic of the Congo)\",\n" +
         "          \"name\": \"221\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cook Islander\",\n" +
         "          \"name\": \"222\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Costa Rican\",\n" +
         "          \"name\": \"121\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Croatian\",\n" +
         "          \"name\": \"122\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cuban\",\n" +
         "          \"name\": \"32\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Curacaoan\",\n" +
         "          \"name\": \"224\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cypriot\",\n" +
         "          \"name\": \"89\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Czech\",\n" +
         "          \"name\": \"33\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Danish\",\n" +
         "          \"name\": \"34\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Djiboutian\",\n" +
         "          \"name\": \"123\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Dominican\",\n" +
         "          \"name\": \"124\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Dominican (not a Dominican Republic)\",\n" +
         "          \"name\": \"225\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Dutch\",\n" +
         "          \"name\": \"63\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ecuadorian\",\n" +
         "          \"name\": \"125\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Egyptian\",\n" +
         "          \"name\": \"35\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Emirati\",\n" +
         "          \"name\": \"5\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Equatorial Guinean\",\n" +
         "          \"name\": \"127\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Eritrean\",\n" +
         "          \"name\": \"128\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Estonian\",\n" +
         "          \"name\": \"129\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ethiopian\",\n" +
         "          \"name\": \"130\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Falkland Islander\",\n" +
         "          \"name\": \"227\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Faroese\",\n" +
         "          \"name\": \"228\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Fijian\",\n" +
         "          \"name\": \"131\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Finnish\",\n" +
         "          \"name\": \"36\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"French\",\n" +
         "          \"name\": \"37\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"French Guianese or Guianan\",\n" +
         "          \"name\": \"229\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"French Polynesian\",\n" +
         "          \"name\": \"230\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Gabonese\",\n" +
         "          \"name\": \"132\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Gambian\",\n" +
         "          \"name\": \"133\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Georgian\",\n" +
         "          \"name\": \"134\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"German\",\n" +
         "          \"name\": \"38\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ghanaian\",\n" +
         "          \"name\": \"135\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Gibraltarian\",\n" +
         "          \"name\": \"231\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Greek\",\n" +
         "          \"name\": \"136\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Greenlandic\",\n" +
         "          \"name\": \"232\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grenadian\",\n" +
         "          \"name\": \"233\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guadeloupean\",\n" +
         "          \"name\": \"234\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guamanian or Chamorro\",\n" +
         "          \"name\": \"235\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guatemalan\",\n" +
         "          \"name\": \"137\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guernsey\",\n" +
         "          \"name\": \"236\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guinean\",\n" +
         "          \"name\": \"138\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guyanese\",\n" +
         "          \"name\": \"140\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Haitian\",\n" +
         "          \"name\": \"141\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Honduran\",\n" +
         "          \"name\": \"142\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Hongkonger\",\n" +
         "          \"name\": \"39\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Hungarian\",\n" +
         "          \"name\": \"40\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"I Kiribati\",\n" +
         "          \"name\": \"240\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Icelandic\",\n" +
         "          \"name\": \"41\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Indian\",\n" +
         "          \"name\": \"1\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Indonesian\",\n" +
         "          \"name\": \"43\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Iranian\",\n" +
         "          \"name\": \"44\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Iraqi\",\n" +
         "          \"name\": \"45\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Irish\",\n" +
         "          \"name\": \"46\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Israeli\",\n" +
         "          \"name\": \"47\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Italian\",\n" +
         "          \"name\": \"48\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ivorian\",\n" +
         "          \"name\": \"223\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Jamaican\",\n" +
         "          \"name\": \"49\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Japanese\",\n" +
         "          \"name\": \"8\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Jersey\",\n" +
         "          \"name\": \"239\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Jordanian\",\n" +
         "          \"name\": \"51\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kazakhstani\",\n" +
         "          \"name\": \"143\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kenyan\",\n" +
         "          \"name\": \"52\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kittitian or Nevisian\",\n" +
         "          \"name\": \"258\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kuwaiti\",\n" +
         "          \"name\": \"53\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kyrgyzstani\",\n" +
         "          \"name\": \"144\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Lao\",\n" +
         "          \"name\": \"145\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Latvian\",\n" +
         "          \"name\": \"146\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Lebanese\",\n" +
         "          \"name\": \"147\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Liberian\",\n" +
         "          \"name\": \"149\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Libyan\",\n" +
         "          \"name\": \"150\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Liechtensteiner\",\n" +
         "          \"name\": \"241\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Lithuanian\",\n" +
         "          \"name\": \"54\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Luxembourgish\",\n" +
         "          \"name\": \"55\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Macanese\",\n" +
         "          \"name\": \"242\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Macedonian\",\n" +
         "          \"name\": \"250\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mahoran\",\n" +
         "          \"name\": \"244\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Malagasy\",\n" +
         "          \"name\": \"151\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Malawian\",\n" +
         "          \"name\": \"152\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Malaysian\",\n" +
         "          \"name\": \"6\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Maldivian\",\n" +
         "          \"name\": \"57\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Malian\",\n" +
         "          \"name\": \"153\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Maltese\",\n" +
         "          \"name\": \"154\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Manx\",\n" +
         "          \"name\": \"238\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Marshallese\",\n" +
         "          \"name\": \"202\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Martinican or Martiniquais\",\n" +
         "          \"name\": \"243\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mauritanian\",\n" +
         "          \"name\": \"155\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mauritian\",\n" +
         "          \"name\": \"58\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mexican\",\n" +
         "          \"name\": \"10\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Micronesian\",\n" +
         "          \"name\": \"156\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Moldovan\",\n" +
         "          \"name\": \"157\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Monegasque\",\n" +
         "          \"name\": \"204\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mongolian\",\n" +
         "          \"name\": \"158\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Monlia\",\n" +
         "          \"name\": \"60\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Montenegrin\",\n" +
         "          \"name\": \"159\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Montserratian\",\n" +
         "          \"name\": \"245\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Moroccan\",\n" +
         "          \"name\": \"160\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mozambican\",\n" +
         "          \"name\": \"161\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Namibian\",\n" +
         "          \"name\": \"162\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nauruan\",\n" +
         "          \"name\": \"246\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nepalese\",\n" +
         "          \"name\": \"62\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"New Caledonian\",\n" +
         "          \"name\": \"247\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"New Zealand\",\n" +
         "          \"name\": \"18\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ni Vanuatu\",\n" +
         "          \"name\": \"273\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nicaraguan\",\n" +
         "          \"name\": \"163\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nigerian\",\n" +
         "          \"name\": \"65\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nigerien\",\n" +
         "          \"name\": \"164\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Niuean\",\n" +
         "          \"name\": \"248\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Norfolk Islander\",\n" +
         "          \"name\": \"249\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"North Korean\",\n" +
         "          \"name\": \"66\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Northern Marianan or Chamorro\",\n" +
         "          \"name\": \"251\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Norwegian\",\n" +
         "          \"name\": \"67\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Omani\",\n" +
         "          \"name\": \"14\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Pakistani\",\n" +
         "          \"name\": \"69\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Palauan\",\n" +
         "          \"name\": \"252\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Palestinian\",\n" +
         "          \"name\": \"253\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Panamanian\",\n" +
         "          \"name\": \"165\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Papua New Guinean\",\n" +
         "          \"name\": \"166\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Paraguayan\",\n" +
         "          \"name\": \"167\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Peruvian\",\n" +
         "          \"name\": \"168\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Philippine\",\n" +
         "          \"name\": \"70\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Pitcairn Islander\",\n" +
         "          \"name\": \"254\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Polish\",\n" +
         "          \"name\": \"71\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Portuguese\",\n" +
         "          \"name\": \"72\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Puerto Rican\",\n" +
         "          \"name\": \"169\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Qatari\",\n" +
         "          \"name\": \"15\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Reunionese or Réunionnais\",\n" +
         "          \"name\": \"255\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Romanian\",\n" +
         "          \"name\": \"74\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Russian\",\n" +
         "          \"name\": \"170\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Rwandan\",\n" +
         "          \"name\": \"171\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saharawi\",\n" +
         "          \"name\": \"195\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Helenian\",\n" +
         "          \"name\": \"257\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Lucian\",\n" +
         "          \"name\": \"259\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Martinoise\",\n" +
         "          \"name\": \"260\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Pierrais\",\n" +
         "          \"name\": \"261\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Salvadorian\",\n" +
         "          \"name\": \"126\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sammarinese\",\n" +
         "          \"name\": \"264\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Samoan\",\n" +
         "          \"name\": \"263\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sao Toméan\",\n" +
         "          \"name\": \"265\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saudi Arabian\",\n" +
         "          \"name\": \"16\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Senegalese\",\n" +
         "          \"name\": \"172\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Serbian\",\n" +
         "          \"name\": \"173\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Seychellois\",\n" +
         "          \"name\": \"201\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sierra Leonean\",\n" +
         "          \"name\": \"174\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Singaporean\",\n" +
         "          \"name\": \"4\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sint Maartener or Sint Maarten\",\n" +
         "          \"name\": \"266\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Slovak\",\n" +
         "          \"name\": \"175\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Slovenian\",\n" +
         "          \"name\": \"176\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Solomon Islander\",\n" +
         "          \"name\": \"177\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Somali\",\n" +
         "          \"name\": \"178\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"South African\",\n" +
         "          \"name\": \"12\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"South Korean\",\n" +
         "          \"name\": \"78\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"South Sudanese\",\n" +
         "          \"name\": \"179\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Spanish\",\n" +
         "          \"name\": \"9\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sri Lankan\",\n" +
         "          \"name\": \"80\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sudanese\",\n" +
         "          \"name\": \"180\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Surinamese\",\n" +
         "          \"name\": \"181\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Svalbardian\",\n" +
         "          \"name\": \"267\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Swazi or Swati\",\n" +
         "          \"name\": \"226\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Swedish\",\n" +
         "          \"name\": \"81\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Swiss\",\n" +
         "          \"name\": \"20\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Syrian\",\n" +
         "          \"name\": \"182\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Taiwanese\",\n" +
         "          \"name\": \"183\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tajikistani\",\n" +
         "          \"name\": \"184\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tanzanian\",\n" +
         "          \"name\": \"185\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Thai\",\n" +
         "          \"name\": \"83\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Timorese\",\n" +
         "          \"name\": \"268\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Togolese\",\n" +
         "          \"name\": \"186\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tokelauan\",\n" +
         "          \"name\": \"269\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tongan\",\n" +
         "          \"name\": \"270\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Trinidadian\",\n" +
         "          \"name\": \"187\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tunisian\",\n" +
         "          \"name\": \"188\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Turkish\",\n" +
         "          \"name\": \"84\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Turkmen\",\n" +
         "          \"name\": \"189\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Turks and Caicos Islander\",\n" +
         "          \"name\": \"271\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tuvaluan\",\n" +
         "          \"name\": \"272\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ugandan\",\n" +
         "          \"name\": \"190\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ukrainian\",\n" +
         "          \"name\": \"191\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Uruguayan\",\n" +
         "          \"name\": \"87\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"US Virgin Islander\",\n" +
         "          \"name\": \"275\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Uzbek\",\n" +
         "          \"name\": \"192\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Vatican or Holy See\",\n" +
         "          \"name\": \"237\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Venezuelan\",\n" +
         "          \"name\": \"193\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Vietnamese\",\n" +
         "          \"name\": \"194\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Vincentian\",\n" +
         "          \"name\": \"262\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Virgin Islander\",\n" +
         "          \"name\": \"274\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Wallisian or Futunan\",\n" +
         "          \"name\": \"276\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Yemeni\",\n" +
         "          \"name\": \"196\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Yuslavia\",\n" +
         "          \"name\": \"88\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Zambian\",\n" +
         "          \"name\": \"197\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Zimbabwean\",\n" +
         "          \"name\": \"13\",\n" +
         "          \"order\": 1\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"country\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Afghanistan\",\n" +
         "          \"name\": \"150\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Aland Islands\",\n" +
         "          \"name\": \"221\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Albania\",\n" +
         "          \"name\": \"151\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Algeria\",\n" +
         "          \"name\": \"152\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"American Samoa\",\n" +
         "          \"name\": \"222\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Andorra\",\n" +
         "          \"name\": \"223\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Angola\",\n" +
         "          \"name\": \"153\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Anguilla\",\n" +
         "          \"name\": \"224\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Antigua and Barbuda\",\n" +
         "          \"name\": \"226\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Argentina\",\n" +
         "          \"name\": \"19\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Armenia\",\n" +
         "          \"name\": \"154\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Aruba\",\n" +
         "          \"name\": \"227\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Australia\",\n" +
         "          \"name\": \"17\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Austria\",\n" +
         "          \"name\": \"23\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Azerbaijan\",\n" +
         "          \"name\": \"107\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bahamas\",\n" +
         "          \"name\": \"228\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bahrain\",\n" +
         "          \"name\": \"24\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bangladesh\",\n" +
         "          \"name\": \"92\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Barbados\",\n" +
         "          \"name\": \"229\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Belarus\",\n" +
         "          \"name\": \"155\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Belgium\",\n" +
         "          \"name\": \"25\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Belize\",\n" +
         "          \"name\": \"230\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Benin\",\n" +
         "          \"name\": \"156\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bermuda\",\n" +
         "          \"name\": \"231\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bhutan\",\n" +
         "          \"name\": \"26\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bolivia\",\n" +
         "          \"name\": \"157\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bonaire\",\n" +
         "          \"name\": \"232\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bosnia and Herzegovina\",\n" +
         "          \"name\": \"158\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Botswana\",\n" +
         "          \"name\": \"98\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Brazil\",\n" +
         "          \"name\": \"27\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"British Virgin Islands\",\n" +
         "          \"name\": \"301\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Brunei\",\n" +
         "          \"name\": \"94\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bulgaria\",\n" +
         "          \"name\": \"28\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Burkina Faso\",\n" +
         "          \"name\": \"159\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Burundi\",\n" +
         "          \"name\": \"160\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cabo Verde\",\n" +
         "          \"name\": \"235\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cambodia\",\n" +
         "          \"name\": \"91\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cameroon\",\n" +
         "          \"name\": \"161\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Canada\",\n" +
         "          \"name\": \"11\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cayman Islands\",\n" +
         "          \"name\": \"236\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Central African Republic\",\n" +
         "          \"name\": \"162\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Chad\",\n" +
         "          \"name\": \"163\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Chile\",\n" +
         "          \"name\": \"30\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"China\",\n" +
         "          \"name\": \"7\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Christmas Island\",\n" +
         "          \"name\": \"237\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cocos (Keeling) Islands\",\n" +
         "          \"name\": \"238\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Colombia\",\n" +
         "          \"name\": \"117\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Comoros\",\n" +
         "          \"name\": \"164\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Congo\",\n" +
         "          \"name\": \"240\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cook Islands\",\n" +
         "          \"name\": \"241\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Costa Rica\",\n" +
         "          \"name\": \"101\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cote d'Ivoire\",\n" +
         "          \"name\": \"242\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Croatia\",\n" +
         "          \"name\": \"165\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cuba\",\n" +
         "          \"name\": \"32\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Curacao\",\n" +
         "          \"name\": \"243\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cyprus\",\n" +
         "          \"name\": \"89\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Czech Republic\",\n" +
         "          \"name\": \"33\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Democratic Republic of Congo\",\n" +
         "          \"name\": \"239\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Denmark\",\n" +
         "          \"name\": \"34\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Djibouti\",\n" +
         "          \"name\": \"111\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Dominica\",\n" +
         "          \"name\": \"244\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Dominican Republic\",\n" +
         "          \"name\": \"166\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ecuador\",\n" +
         "          \"name\": \"167\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Egypt\",\n" +
         "          \"name\": \"35\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"El Salvador\",\n" +
         "          \"name\": \"168\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Equatorial Guinea\",\n" +
         "          \"name\": \"169\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Eritrea\",\n" +
         "          \"name\": \"170\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Estonia\",\n" +
         "          \"name\": \"171\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Eswatini\",\n" +
         "          \"name\": \"245\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ethiopia\",\n" +
         "          \"name\": \"109\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Falkland Islands\",\n" +
         "          \"name\": \"246\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Faroe Islands\",\n" +
         "          \"name\": \"247\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Fiji\",\n" +
         "          \"name\": \"172\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Finland\",\n" +
         "          \"name\": \"36\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"France\",\n" +
         "          \"name\": \"37\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"French Guiana\",\n" +
         "          \"name\": \"248\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"French Polynesia\",\n" +
         "          \"name\": \"249\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Gabon\",\n" +
         "          \"name\": \"116\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Gambia\",\n" +
         "          \"name\": \"173\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Georgia\",\n" +
         "          \"name\": \"174\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Germany\",\n" +
         "          \"name\": \"38\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ghana\",\n" +
         "          \"name\": \"113\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Gibraltar\",\n" +
         "          \"name\": \"251\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Greece\",\n" +
         "          \"name\": \"100\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Greenland\",\n" +
         "          \"name\": \"252\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grenada\",\n" +
         "          \"name\": \"253\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guadeloupe\",\n" +
         "          \"name\": \"254\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guam\",\n" +
         "          \"name\": \"255\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guatemala\",\n" +
         "          \"name\": \"175\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guernsey\",\n" +
         "          \"name\": \"256\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guinea\",\n" +
         "          \"name\": \"176\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guinea-Bissau\",\n" +
         "          \"name\": \"177\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Guyana\",\n" +
         "          \"name\": \"178\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Haiti\",\n" +
         "          \"name\": \"179\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Holy See\",\n" +
         "          \"name\": \"258\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Honduras\",\n" +
         "          \"name\": \"180\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Hong Kong\",\n" +
         "          \"name\": \"39\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Hungary\",\n" +
         "          \"name\": \"40\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Iceland\",\n" +
         "          \"name\": \"41\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"India\",\n" +
         "          \"name\": \"1\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Indonesia\",\n" +
         "          \"name\": \"c\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Iran\",\n" +
         "          \"name\": \"44\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Iraq\",\n" +
         "          \"name\": \"45\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ireland\",\n" +
         "          \"name\": \"46\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Isle of Man\",\n" +
         "          \"name\": \"259\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Israel\",\n" +
         "          \"name\": \"47\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Italy\",\n" +
         "          \"name\": \"48\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Jamaica\",\n" +
         "          \"name\": \"49\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Japan\",\n" +
         "          \"name\": \"8\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Jersey\",\n" +
         "          \"name\": \"260\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Jordan\",\n" +
         "          \"name\": \"51\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kazakhstan\",\n" +
         "          \"name\": \"110\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kenya\",\n" +
         "          \"name\": \"52\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kiribati\",\n" +
         "          \"name\": \"261\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kuwait\",\n" +
         "          \"name\": \"53\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Kyrgyzstan\",\n" +
         "          \"name\": \"181\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Lao People's Democratic Republic\",\n" +
         "          \"name\": \"262\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Laos\",\n" +
         "          \"name\": \"182\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Latvia\",\n" +
         "          \"name\": \"183\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Lebanon\",\n" +
         "          \"name\": \"184\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Lesotho\",\n" +
         "          \"name\": \"185\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Liberia\",\n" +
         "          \"name\": \"186\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Libya\",\n" +
         "          \"name\": \"187\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Liechtenstein\",\n" +
         "          \"name\": \"263\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Lithuania\",\n" +
         "          \"name\": \"54\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Luxembourg\",\n" +
         "          \"name\": \"55\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Macao\",\n" +
         "          \"name\": \"264\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Madagascar\",\n" +
         "          \"name\": \"188\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Malawi\",\n" +
         "          \"name\": \"114\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Malaysia\",\n" +
         "          \"name\": \"6\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Maldives\",\n" +
         "          \"name\": \"57\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mali\",\n" +
         "          \"name\": \"189\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Malta\",\n" +
         "          \"name\": \"190\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Marshall Islands\",\n" +
         "          \"name\": \"105\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Martinique\",\n" +
         "          \"name\": \"265\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mauritania\",\n" +
         "          \"name\": \"191\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mauritius\",\n" +
         "          \"name\": \"58\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mayotte\",\n" +
         "          \"name\": \"266\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mexico\",\n" +
         "          \"name\": \"10\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Micronesia\",\n" +
         "          \"name\": \"192\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Moldova\",\n" +
         "          \"name\": \"193\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Monaco\",\n" +
         "          \"name\": \"145\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mongolia\",\n" +
         "          \"name\": \"60\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Montenegro\",\n" +
         "          \"name\": \"194\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Montserrat\",\n" +
         "          \"name\": \"267\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Morocco\",\n" +
         "          \"name\": \"195\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mozambique\",\n" +
         "          \"name\": \"106\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Myanmar\",\n" +
         "          \"name\": \"61\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Namibia\",\n" +
         "          \"name\": \"196\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nauru\",\n" +
         "          \"name\": \"268\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nepal\",\n" +
         "          \"name\": \"62\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Netherlands\",\n" +
         "          \"name\": \"63\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"New Caledonia\",\n" +
         "          \"name\": \"269\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"New Zealand\",\n" +
         "          \"name\": \"18\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nicaragua\",\n" +
         "          \"name\": \"197\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Niger\",\n" +
         "          \"name\": \"198\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nigeria\",\n" +
         "          \"name\": \"65\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Niue\",\n" +
         "          \"name\": \"270\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Norfolk Island\",\n" +
         "          \"name\": \"271\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"North Korea\",\n" +
         "          \"name\": \"66\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"North Macedonia\",\n" +
         "          \"name\": \"272\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Northern Mariana Islands\",\n" +
         "          \"name\": \"273\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Norway\",\n" +
         "          \"name\": \"67\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Oman\",\n" +
         "          \"name\": \"14\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Pakistan\",\n" +
         "          \"name\": \"69\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Palau\",\n" +
         "          \"name\": \"274\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Palestine, State of\",\n" +
         "          \"name\": \"275\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Panama\",\n" +
         "          \"name\": \"104\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Papua New Guinea\",\n" +
         "          \"name\": \"144\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Paraguay\",\n" +
         "          \"name\": \"199\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Peru\",\n" +
         "          \"name\": \"200\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Philippines\",\n" +
         "          \"name\": \"70\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Pitcairn\",\n" +
         "          \"name\": \"276\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Poland\",\n" +
         "          \"name\": \"71\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Portugal\",\n" +
         "          \"name\": \"72\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Puerto Rico\",\n" +
         "          \"name\": \"201\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Qatar\",\n" +
         "          \"name\": \"15\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Reunion\",\n" +
         "          \"name\": \"277\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Romania\",\n" +
         "          \"name\": \"74\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Russia\",\n" +
         "          \"name\": \"93\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Rwanda\",\n" +
         "          \"name\": \"99\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Barthélemy\",\n" +
         "          \"name\": \"278\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Helena\",\n" +
         "          \"name\": \"279\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Kitts and Nevis\",\n" +
         "          \"name\": \"280\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Lucia\",\n" +
         "          \"name\": \"281\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Martin\",\n" +
         "          \"name\": \"282\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Pierre and Miquelon\",\n" +
         "          \"name\": \"283\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saint Vincent and the Grenadines\",\n" +
         "          \"name\": \"284\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Samoa\",\n" +
         "          \"name\": \"285\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"San Marino\",\n" +
         "          \"name\": \"286\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sao Tome and Principe\",\n" +
         "          \"name\": \"287\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Saudi Arabia\",\n" +
         "          \"name\": \"16\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Senegal\",\n" +
         "          \"name\": \"202\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Serbia\",\n" +
         "          \"name\": \"115\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Seychelles\",\n" +
         "          \"name\": \"103\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sierra Leone\",\n" +
         "          \"name\": \"203\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Singapore\",\n" +
         "          \"name\": \"4\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sint Maarten\",\n" +
         "          \"name\": \"288\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Slovakia\",\n" +
         "          \"name\": \"204\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Slovenia\",\n" +
         "          \"name\": \"205\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Solomon Islands\",\n" +
         "          \"name\": \"206\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Somalia\",\n" +
         "          \"name\": \"207\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"South Africa\",\n" +
         "          \"name\": \"12\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"South Korea\",\n" +
         "          \"name\": \"78\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"South Sudan\",\n" +
         "          \"name\": \"208\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Spain\",\n" +
         "          \"name\": \"9\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sri Lanka\",\n" +
         "          \"name\": \"80\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sudan\",\n" +
         "          \"name\": \"209\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Suriname\",\n" +
         "          \"name\": \"210\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Svalbard\",\n" +
         "          \"name\": \"290\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sweden\",\n" +
         "          \"name\": \"81\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Switzerland\",\n" +
         "          \"name\": \"20\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Syria\",\n" +
         "          \"name\": \"211\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Taiwan\",\n" +
         "          \"name\": \"96\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tajikistan\",\n" +
         "          \"name\": \"212\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tanzania\",\n" +
         "          \"name\": \"108\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Thailand\",\n" +
         "          \"name\": \"83\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"The Virgin Islands of the United States\",\n" +
         "          \"name\": \"299\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Timor-Leste\",\n" +
         "          \"name\": \"291\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Togo\",\n" +
         "          \"name\": \"213\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tokelau\",\n" +
         "          \"name\": \"292\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tonga\",\n" +
         "          \"name\": \"293\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Trinidad and Tobago\",\n" +
         "          \"name\": \"214\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tunisia\",\n" +
         "          \"name\": \"215\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Turkey\",\n" +
         "          \"name\": \"84\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Turkmenistan\",\n" +
         "          \"name\": \"216\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Turks and Caicos Islands\",\n" +
         "          \"name\": \"294\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tuvalu\",\n" +
         "          \"name\": \"295\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Uganda\",\n" +
         "          \"name\": \"95\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Ukraine\",\n" +
         "          \"name\": \"217\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"United Arab Emirates\",\n" +
         "          \"name\": \"5\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"United Kingdom\",\n" +
         "          \"name\": \"3\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"United States\",\n" +
         "          \"name\": \"2\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Uruguay\",\n" +
         "          \"name\": \"87\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Uzbekistan\",\n" +
         "          \"name\": \"218\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Vanuatu\",\n" +
         "          \"name\": \"297\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Venezuela\",\n" +
         "          \"name\": \"219\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Vietnam\",\n" +
         "          \"name\": \"146\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Virgin Islands\",\n" +
         "          \"name\": \"298\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Wallis and Futuna\",\n" +
         "          \"name\": \"300\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"West Indies\",\n" +
         "          \"name\": \"97\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Western Sahara\",\n" +
         "          \"name\": \"220\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Yemen\",\n" +
         "          \"name\": \"102\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Zambia\",\n" +
         "          \"name\": \"112\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Zimbabwe\",\n" +
         "          \"name\": \"13\",\n" +
         "          \"order\": 1\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"AnnualIncome\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"< 1 lakh\",\n" +
         "          \"name\": \"1\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"> 25 lakhs\",\n" +
         "          \"name\": \"5\",\n" +
         "          \"order\": 5\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"1 - 5 lakhs\",\n" +
         "          \"name\": \"2\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"10- 25 lakhs\",\n" +
         "          \"name\": \"4\",\n" +
         "          \"order\": 4\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"5 - 10 lakhs\",\n" +
         "          \"name\": \"3\",\n" +
         "          \"order\": 3\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"BSEnewOccupation\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Business\",\n" +
         "          \"name\": \"1\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Farmer\",\n" +
         "          \"name\": \"8\",\n" +
         "          \"order\": 7\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Government Service\",\n" +
         "          \"name\": \"3\",\n" +
         "          \"order\": 3\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Housewife\",\n" +
         "          \"name\": \"6\",\n" +
         "          \"order\": 6\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Others\",\n" +
         "          \"name\": \"7\",\n" +
         "          \"order\": 10\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Private Sector\",\n" +
         "          \"name\": \"9\",\n" +
         "          \"order\": 8\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Professional\",\n" +
         "          \"name\": \"2\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Public Sector\",\n" +
         "          \"name\": \"10\",\n" +
         "          \"order\": 9\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Retired\",\n" +
         "          \"name\": \"4\",\n" +
         "          \"order\": 4\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Student\",\n" +
         "          \"name\": \"5\",\n" +
         "          \"order\": 5\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"Occupation_Others\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Accountant\",\n" +
         "          \"name\": \"51\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Advocate\",\n" +
         "          \"name\": \"59\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Agent\",\n" +
         "          \"name\": \"61\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Automobile work\",\n" +
         "          \"name\": \"31\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Bakery work\",\n" +
         "          \"name\": \"32\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Beautician\",\n" +
         "          \"name\": \"33\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Carpentary\",\n" +
         "          \"name\": \"34\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Catering\",\n" +
         "          \"name\": \"35\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Cine Service\",\n" +
         "          \"name\": \"36\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Coaching service\",\n" +
         "          \"name\": \"37\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Construction work\",\n" +
         "          \"name\": \"38\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Consultant\",\n" +
         "          \"name\": \"58\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Courier service\",\n" +
         "          \"name\": \"39\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Doctor\",\n" +
         "          \"name\": \"52\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Domestic work\",\n" +
         "          \"name\": \"40\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Driver\",\n" +
         "          \"name\": \"49\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Electrician\",\n" +
         "          \"name\": \"55\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Freelancer\",\n" +
         "          \"name\": \"53\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Goldsmith\",\n" +
         "          \"name\": \"43\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Hair dressing\",\n" +
         "          \"name\": \"42\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Hotel and Restaurant service\",\n" +
         "          \"name\": \"41\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Laundry Work\",\n" +
         "          \"name\": \"47\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"NGO service\",\n" +
         "          \"name\": \"44\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Painter\",\n" +
         "          \"name\": \"60\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sales\",\n" +
         "          \"name\": \"56\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Security service\",\n" +
         "          \"name\": \"45\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Shopkeeper\",\n" +
         "          \"name\": \"50\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Tailor\",\n" +
         "          \"name\": \"54\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Teacher\",\n" +
         "          \"name\": \"48\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Trader\",\n" +
         "          \"name\": \"57\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Transport service\",\n" +
         "          \"name\": \"46\",\n" +
         "          \"order\": 1\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"NomineeRelationship\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Brother\",\n" +
         "          \"name\": \"Brother\",\n" +
         "          \"order\": 7\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Daughter\",\n" +
         "          \"name\": \"Daughter\",\n" +
         "          \"order\": 4\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Father\",\n" +
         "          \"name\": \"Father\",\n" +
         "          \"order\": 3\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mother\",\n" +
         "          \"name\": \"Mother\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Others\",\n" +
         "          \"name\": \"Others\",\n" +
         "          \"order\": 8\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sister\",\n" +
         "          \"name\": \"Sister\",\n" +
         "          \"order\": 6\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Son\",\n" +
         "          \"name\": \"Son\",\n" +
         "          \"order\": 5\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Spouse\",\n" +
         "          \"name\": \"Spouse\",\n" +
         "          \"order\": 1\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"NomineeGuardianRelationship\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Father\",\n" +
         "          \"name\": \"F\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Legal Guardian\",\n" +
         "          \"name\": \"C\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mother\",\n" +
         "          \"name\": \"M\",\n" +
         "          \"order\": 1\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"EQNomineeRelationship\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Brother\",\n" +
         "          \"name\": \"06\",\n" +
         "          \"order\": 6\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Daughter\",\n" +
         "          \"name\": \"03\",\n" +
         "          \"order\": 3\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Father\",\n" +
         "          \"name\": \"04\",\n" +
         "          \"order\": 4\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grand-Daughter\",\n" +
         "          \"name\": \"09\",\n" +
         "          \"order\": 9\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grand-Father\",\n" +
         "          \"name\": \"10\",\n" +
         "          \"order\": 10\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grand-Mother\",\n" +
         "          \"name\": \"11\",\n" +
         "          \"order\": 11\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grand-Son\",\n" +
         "          \"name\": \"08\",\n" +
         "          \"order\": 8\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mother\",\n" +
         "          \"name\": \"05\",\n" +
         "          \"order\": 5\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Others\",\n" +
         "          \"name\": \"12\",\n" +
         "          \"order\": 12\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sister\",\n" +
         "          \"name\": \"07\",\n" +
         "          \"order\": 7\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Son\",\n" +
         "          \"name\": \"02\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Spouse\",\n" +
         "          \"name\": \"01\",\n" +
         "          \"order\": 1\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"maritalstatus\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Married\",\n" +
         "          \"name\": \"2M\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Single\",\n" +
         "          \"name\": \"1S\",\n" +
         "          \"order\": 1\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"gender\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Female\",\n" +
         "          \"name\": \"2F\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Male\",\n" +
         "          \"name\": \"1M\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Transgender\",\n" +
         "          \"name\": \"3T\",\n" +
         "          \"order\": 3\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"FamilyCode\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Guardian\",\n" +
         "          \"name\": \"GD\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Parent\",\n" +
         "          \"name\": \"DP\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Self\",\n" +
         "          \"name\": \"SE\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sibling\",\n" +
         "          \"name\": \"DS\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Son / Daughter\",\n" +
         "          \"name\": \"DC\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Spouse\",\n" +
         "          \"name\": \"SP\",\n" +
         "          \"order\": 1\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"Configuration\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"10\",\n" +
         "          \"name\": \"nominee_count\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"25\",\n" +
         "          \"name\": \"female-nominee-relationship-age\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"28\",\n" +
         "          \"name\": \"male-nominee-relationship-age\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"3\",\n" +
         "          \"name\": \"pan-callback-long-wait-after-attempts\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"4\",\n" +
         "          \"name\": \"new_folio_nominee_count\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"5\",\n" +
         "          \"name\": \"pan-callback-time-interval\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"6\",\n" +
         "          \"name\": \"pan-callback-maximum-attempts\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"8\",\n" +
         "          \"name\": \"all_folio_nominee_count\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"true\",\n" +
         "          \"name\": \"nominee_guardian_name\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"true\",\n" +
         "          \"name\": \"new_folio_nominee_guardian_name\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"true\",\n" +
         "          \"name\": \"all_folio_nominee_guardian_name\",\n" +
         "          \"order\": 1\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"NomineeIdentificationType\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Aadhaar\",\n" +
         "          \"name\": \"1\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Driving License\",\n" +
         "          \"name\": \"3\",\n" +
         "          \"order\": 3\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"PAN\",\n" +
         "          \"name\": \"2\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Passport\",\n" +
         "          \"name\": \"4\",\n" +
         "          \"order\": 4\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"NomineeOtherRelationship\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Aunt\",\n" +
         "          \"name\": \"Aunt\",\n" +
         "          \"order\": 10\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Brother-in-law\",\n" +
         "          \"name\": \"Brother-in-law\",\n" +
         "          \"order\": 5\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Daughter-in-law\",\n" +
         "          \"name\": \"Daughter-in-law\",\n" +
         "          \"order\": 7\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Friend\",\n" +
         "          \"name\": \"Friend\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grand daughter\",\n" +
         "          \"name\": \"Grand daughter\",\n" +
         "          \"order\": 9\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grand father\",\n" +
         "          \"name\": \"Grand father\",\n" +
         "          \"order\": 12\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grand mother\",\n" +
         "          \"name\": \"Grand mother\",\n" +
         "          \"order\": 13\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Grand son\",\n" +
         "          \"name\": \"Grand son\",\n" +
         "          \"order\": 8\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Nephew\",\n" +
         "          \"name\": \"Nephew\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Niece\",\n" +
         "          \"name\": \"Niece\",\n" +
         "          \"order\": 3\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sister-in-law\",\n" +
         "          \"name\": \"Sister-in-law\",\n" +
         "          \"order\": 4\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Son-in-law\",\n" +
         "          \"name\": \"Son-in-law\",\n" +
         "          \"order\": 6\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Uncle\",\n" +
         "          \"name\": \"Uncle\",\n" +
         "          \"order\": 11\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"NomineeDOBAllowedRelationship\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Sister\",\n" +
         "          \"order\": 7\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Brother\",\n" +
         "          \"order\": 8\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Friend\",\n" +
         "          \"order\": 9\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Nephew\",\n" +
         "          \"order\": 10\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Niece\",\n" +
         "          \"order\": 11\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Sister-in-law\",\n" +
         "          \"order\": 12\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Brother-in-law\",\n" +
         "          \"order\": 13\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Son-in-law\",\n" +
         "          \"order\": 14\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Daughter-in-law\",\n" +
         "          \"order\": 15\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Husband\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Wife\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Mother\",\n" +
         "          \"order\": 3\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Father\",\n" +
         "          \"order\": 4\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Aunt\",\n" +
         "          \"order\": 18\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Uncle\",\n" +
         "          \"order\": 19\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Grand father\",\n" +
         "          \"order\": 20\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"false\",\n" +
         "          \"name\": \"Grand mother\",\n" +
         "          \"order\": 21\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"true\",\n" +
         "          \"name\": \"Daughter\",\n" +
         "          \"order\": 5\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"true\",\n" +
         "          \"name\": \"Son\",\n" +
         "          \"order\": 6\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"true\",\n" +
         "          \"name\": \"Grand son\",\n" +
         "          \"order\": 16\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"true\",\n" +
         "          \"name\": \"Grand daughter\",\n" +
         "          \"order\": 17\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"NonRepeatableNomineeRelationships\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Father\",\n" +
         "          \"name\": \"Father\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Husband\",\n" +
         "          \"name\": \"Husband\",\n" +
         "          \"order\": 3\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mother\",\n" +
         "          \"name\": \"Mother\",\n" +
         "          \"order\": 2\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Wife\",\n" +
         "          \"name\": \"Wife\",\n" +
         "          \"order\": 4\n" +
         "        }\n" +
         "      ]\n" +
         "    },\n" +
         "    {\n" +
         "      \"key\": \"NomineeAllRelationship\",\n" +
         "      \"values\": [\n" +
         "        {\n" +
         "          \"value\": \"Brother\",\n" +
         "          \"name\": \"Brother\",\n" +
         "          \"order\": 8\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Daughter\",\n" +
         "          \"name\": \"Daughter\",\n" +
         "          \"order\": 5\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Father\",\n" +
         "          \"name\": \"Father\",\n" +
         "          \"order\": 4\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Husband\",\n" +
         "          \"name\": \"Husband\",\n" +
         "          \"order\": 1\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Mother\",\n" +
         "          \"name\": \"Mother\",\n" +
         "          \"order\": 3\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Sister\",\n" +
         "          \"name\": \"Sister\",\n" +
         "          \"order\": 7\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Son\",\n" +
         "          \"name\": \"Son\",\n" +
         "          \"order\": 6\n" +
         "        },\n" +
         "        {\n" +
         "          \"value\": \"Wife\",\n" +
         "          \"name\": \"Wife\",\n" +
         "          \"order\": 2\n" +
         "        }\n" +
         "      ]\n" +
         "    }\n" +
         "  ]\n" +
         "}"

/**
 * A bare JSON array, the only body here without the envelope. It gives per identity type the
 * allowed min and max length as strings, and flags for digits, letters, special characters and
 * spaces. Aadhaar has min and max both "4", so exactly 4 digits; Driving License allows 10 to 25
 * letters or digits; Passport exactly 7. NomineeIdentificationType in the lookup also lists PAN,
 * which has no entry in this array.
 */
private val identityValidationList = "[\n" +
        "  {\n" +
        "    \"identityType\": \"Aadhaar\",\n" +
        "    \"min\": \"4\",\n" +
        "    \"max\": \"4\",\n" +
        "    \"numeric\": true,\n" +
        "    \"alphabet\": false,\n" +
        "    \"specialChars\": false,\n" +
        "    \"spaceAllowed\": false\n" +
        "  },\n" +
        "  {\n" +
        "    \"identityType\": \"Driving License\",\n" +
        "    \"min\": \"10\",\n" +
        "    \"max\": \"25\",\n" +
        "    \"numeric\": true,\n" +
        "    \"alphabet\": true,\n" +
        "    \"specialChars\": false,\n" +
        "    \"spaceAllowed\": false\n" +
        "  },\n" +
        "  {\n" +
        "    \"identityType\": \"Passport\",\n" +
        "    \"min\": \"7\",\n" +
        "    \"max\": \"7\",\n" +
        "    \"numeric\": true,\n" +
        "    \"alphabet\": true,\n" +
        "    \"specialChars\": false,\n" +
        "    \"spaceAllowed\": false\n" +
        "  }\n" +
        "]"

/**
 * A NewNominees body with code 0, success true and a non-empty errors list. It holds three
 * nominees that share nomineeId "NOM123", each at percentage 50, so the shares add to 150. Every
 * nominee has a guardian with its own address and a sameNomineeAndGuardianAddress flag. The second
 * guardian's name fields are empty strings, and the third nominee's state differs from the others.
 * optedOut is false.
 */
private val newNomineeResponse =
    "{\n" +
            "    \"code\": 0,\n" +
            "    \"desc\": \"Nominee details fetched successfully\",\n" +
            "    \"success\": true,\n" +
            "    \"errors\": [\n" +
            "        {\n" +
            "            \"productId\": 10,\n" +
            "            \"id\": \"ERR001\",\n" +
            "            \"field\": \"mobile\",\n" +
            "            \"code\": \"INVALID_FORMAT\",\n" +
            "            \"desc\": \"Mobile number format is incorrect\",\n" +
            "            \"type\": \"validation\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"type\": \"object\",\n" +
            "    \"data\": {\n" +
            "        \"nominees\": [\n" +
            "         {\n" +
            "                \"firstName\": \"John\",\n" +
            "                \"middleName\": \"B\",\n" +
            "                \"lastName\": \"Doe\",\n" +
            "                \"dateOfBirth\": \"1990-01-01\",\n" +
            "                \"relationship\": \"Mother\",\n" +
            "                \"gender\": \"male\",\n" +
            "                \"email\": \"john.doe@example.com\",\n" +
            "                \"mobile\": \"9876543210\",\n" +
            "                \"salutation\": \"Mr.\",\n" +
            "                     \"address\": {\n" +
            "                    \"addressId\": \"ADDR123\",\n" +
            "                    \"addressType\": \"communication\",\n" +
            "                    \"addressLine1\": \"123 Street Name\",\n" +
            "                    \"addressLine2\": \"Apt 4B\",\n" +
            "                    \"city\": \"Mumbai\",\n" +
            "                    \"cityOthers\": \"\",\n" +
            "                    \"cityId\": \"CITY001\",\n" +
            "                    \"stateId\": \"STATE001\",\n" +
            "                    \"countryId\": \"IN\",\n" +
            "                    \"state\": \"Maharashtra\",\n" +
            "                    \"country\": \"India\",\n" +
            "                    \"pincode\": \"400001\",\n" +
            "                    \"landmark\": \"Near Park\"\n" +
            "                },\n" +
            "                \"percentage\": 50,\n" +
            "                \"nomineeId\": \"NOM123\",\n" +
            "                \"nomineeIdentificationType\": \"Aadhaar\",\n" +
            "                \"nomineeIdentificationNumber\": \"1234-5678-9012\",\n" +
            "                \"sameInvestorAndNomineeAddress\": true,\n" +
            "                \"guardian\": {\n" +
            "                    \"pan\": \"ABCDE1234F\",\n" +
            "                    \"firstName\": \"Jane\",\n" +
            "                    \"middleName\": \"\",\n" +
            "                    \"lastName\": \"Doe\",\n" +
            "                    \"dateOfBirth\": \"1970-05-20\",\n" +
            "                    \"relationship\": \"Mother\",\n" +
            "                    \"gender\": \"female\",\n" +
            "                    \"email\": \"jane.doe@example.com\",\n" +
            "                    \"mobile\": \"9876543211\",\n" +
            "                    \"salutation\": \"Mrs.\",\n" +
            "                    \"address\": {\n" +
            "                        \"addressId\": \"ADDR124\",\n" +
            "                        \"addressType\": \"communication\",\n" +
            "                        \"addressLine1\": \"123 Street Name\",\n" +
            "                        \"addressLine2\": \"Apt 4B\",\n" +
            "                        \"city\": \"Mumbai\",\n" +
            "                        \"cityOthers\": \"\",\n" +
            "                        \"cityId\": \"CITY001\",\n" +
            "                        \"stateId\": \"STATE001\",\n" +
            "                        \"countryId\": \"IN\",\n" +
            "                        \"state\": \"Maharashtra\",\n" +
            "                        \"country\": \"India\",\n" +
            "                        \"pincode\": \"400001\",\n" +
            "                        \"landmark\": \"Near Park\"\n" +
            "                    },\n" +
            "                    \"sameNomineeAndGuardianAddress\": true\n" +
            "                },\n" +
            "                \"investorId\": \"INV123\",\n" +
            "                \"editable\": true,\n" +
            "                \"removable\": true,\n" +
            "                \"status\": \"active\"\n" +
            "            },\n" +
            "            {\n" +
            "                \"firstName\": \"John\",\n" +
            "                \"middleName\": \"K\",\n" +
            "                \"lastName\": \"Doe\",\n" +
            "                \"dateOfBirth\": \"1990-01-01\",\n" +
            "                \"relationship\": \"Son\",\n" +
            "                \"gender\": \"male\",\n" +
            "                \"email\": \"john.doe@example.com\",\n" +
            "                \"mobile\": \"9876543210\",\n" +
            "                \"salutation\": \"Mr.\",\n" +
            "                \"address\": {\n" +
            "                    \"addressId\": \"ADDR123\",\n" +
            "                    \"addressType\": \"communication\",\n" +
            "                    \"addressLine1\": \"123 Street Name\",\n" +
            "                    \"addressLine2\": \"Apt 4B\",\n" +
            "                    \"city\": \"Mumbai\",\n" +
            "                    \"cityOthers\": \"\",\n" +
            "                    \"cityId\": \"CITY001\",\n" +
            "                    \"stateId\": \"STATE001\",\n" +
            "                    \"countryId\": \"IN\",\n" +
            "                    \"state\": \"Maharashtra\",\n" +
            "                    \"country\": \"India\",\n" +
            "                    \"pincode\": \"400001\",\n" +
            "                    \"landmark\": \"Near Park\"\n" +
            "                },\n" +
            "                \"percentage\": 50,\n" +
            "                \"nomineeId\": \"NOM123\",\n" +
            "                \"nomineeIdentificationType\": \"Aadhaar\",\n" +
            "                \"nomineeIdentificationNumber\": \"1234-5678-9012\",\n" +
            "                \"sameInvestorAndNomineeAddress\": true,\n" +
            "                \"guardian\": {\n" +
            "                    \"pan\": \"ABCDE1234F\",\n" +
            "                    \"firstName\": \"\",\n" +
            "                    \"middleName\": \"\",\n" +
            "                    \"lastName\": \"\",\n" +
            "                    \"dateOfBirth\": \"1970-05-20\",\n" +
            "                    \"relationship\": \"Mother\",\n" +
            "                    \"gender\": \"female\",\n" +
            "                    \"email\": \"jane.doe@example.com\",\n" +
            "                    \"mobile\": \"9876543211\",\n" +
            "                    \"salutation\": \"Mrs.\",\n" +
            "                    \"address\": {\n" +
            "                        \"addressId\": \"ADDR124\",\n" +
            "                        \"addressType\": \"communication\",\n" +
            "                        \"addressLine1\": \"123 Street Name\",\n" +
            "                        \"addressLine2\": \"Apt 4B\",\n" +
            "                        \"city\": \"Mumbai\",\n" +
            "                        \"cityOthers\": \"\",\n" +
            "                        \"cityId\": \"CITY001\",\n" +
            "                        \"stateId\": \"STATE001\",\n" +
            "                        \"countryId\": \"IN\",\n" +
            "                        \"state\": \"Maharashtra\",\n" +
            "                        \"country\": \"India\",\n" +
            "                        \"pincode\": \"400001\",\n" +
            "                        \"landmark\": \"Near Park\"\n" +
            "                    },\n" +
            "                    \"sameNomineeAndGuardianAddress\": true\n" +
            "                },\n" +
            "                \"investorId\": \"INV123\",\n" +
            "                \"editable\": true,\n" +
            "                \"removable\": true,\n" +
            "                \"status\": \"active\"\n" +
            "            },\n" +
            "{\n" +
            "                \"firstName\": \"John\",\n" +
            "                \"middleName\": \"P\",\n" +
            "                \"lastName\": \"Doe\",\n" +
            "                \"dateOfBirth\": \"1990-01-01\",\n" +
            "                \"relationship\": \"Father\",\n" +
            "                \"gender\": \"male\",\n" +
            "                \"email\": \"john.doe@example.com\",\n" +
            "                \"mobile\": \"9876543210\",\n" +
            "                \"salutation\": \"Mr.\",\n" +
            "                \"address\": {\n" +
            "                    \"addressId\": \"ADDR123\",\n" +
            "                    \"addressType\": \"communication\",\n" +
            "                    \"addressLine1\": \"123 Street Name\",\n" +
            "                    \"addressLine2\": \"Apt 4B\",\n" +
            "                    \"city\": \"Mumbai\",\n" +
            "                    \"cityOthers\": \"\",\n" +
            "                    \"cityId\": \"CITY001\",\n" +
            "                    \"stateId\": \"STATE001\",\n" +
            "                    \"countryId\": \"IN\",\n" +
            "                    \"state\": \"Denss\",\n" +
            "                    \"country\": \"India\",\n" +
            "                    \"pincode\": \"400001\",\n" +
            "                    \"landmark\": \"Near Park\"\n" +
            "                },\n" +
            "                \"percentage\": 50,\n" +
            "                \"nomineeId\": \"NOM123\",\n" +
            "                \"nomineeIdentificationType\": \"Aadhaar\",\n" +
            "                \"nomineeIdentificationNumber\": \"1234-5678-9012\",\n" +
            "                \"sameInvestorAndNomineeAddress\": true,\n" +
            "                \"guardian\": {\n" +
            "                    \"pan\": \"ABCDE1234F\",\n" +
            "                    \"firstName\": \"Jane\",\n" +
            "                    \"middleName\": \"\",\n" +
            "                    \"lastName\": \"Doe\",\n" +
            "                    \"dateOfBirth\": \"1970-05-20\",\n" +
            "                    \"relationship\": \"Mother\",\n" +
            "                    \"gender\": \"female\",\n" +
            "                    \"email\": \"jane.doe@example.com\",\n" +
            "                    \"mobile\": \"9876543211\",\n" +
            "                    \"salutation\": \"Mrs.\",\n" +
            "                    \"address\": {\n" +
            "                        \"addressId\": \"ADDR124\",\n" +
            "                        \"addressType\": \"communication\",\n" +
            "                        \"addressLine1\": \"123 Street Name\",\n" +
            "                        \"addressLine2\": \"Apt 4B\",\n" +
            "                        \"city\": \"Mumbai\",\n" +
            "                        \"cityOthers\": \"\",\n" +
            "                        \"cityId\": \"CITY001\",\n" +
            "                        \"stateId\": \"STATE001\",\n" +
            "                        \"countryId\": \"IN\",\n" +
            "                        \"state\": \"Maharashtra\",\n" +
            "                        \"country\": \"India\",\n" +
            "                        \"pincode\": \"400001\",\n" +
            "                        \"landmark\": \"Near Park\"\n" +
            "                    },\n" +
            "                    \"sameNomineeAndGuardianAddress\": true\n" +
            "                },\n" +
            "                \"investorId\": \"INV123\",\n" +
            "                \"editable\": true,\n" +
            "                \"removable\": true,\n" +
            "                \"status\": \"active\"\n" +
            "            }\n" +
            "        ],\n" +
            "        \"optedOut\": false\n" +
            "    },\n" +
            "    \"name\": \"NewNominees\"\n" +
            "}"


/**
 * A NewNominees body with a single nominee at percentage 100, given only a firstName, dateOfBirth,
 * relationship, ids and nomineeOptOutFlag "N" as a string. The nominee has no address or guardian,
 * so those properties must be optional. optedOut is false.
 */
private val nomineeResponse2 =
    "{\"code\":200,\"desc\":\"success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"NewNominees\",\"data\":{\"nominees\":[{\"firstName\":\"vijay\",\"dateOfBirth\":\"2004-04-28\",\"relationship\":\"Daughter\",\"investorId\":\"298352\",\"percentage\":100,\"nomineeId\":\"N96324\",\"nomineeOptOutFlag\":\"N\"}],\"optedOut\":false}}"

/**
 * A NewNominees body with three nominees whose shares add to 50 + 45 + 5 = 100. Each name arrives
 * as a single firstName string instead of separate parts, with an address of five fields and
 * sameInvestorAndNomineeAddress true. The third nominee's state differs from the other two. Three
 * spaces follow the closing brace, which parsing ignores.
 */
private val nomineeResponse3 =
    "{\"code\":200,\"desc\":\"success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"NewNominees\",\"data\":{\"nominees\":[{\"firstName\":\"John B Doe\",\"dateOfBirth\":\"1990-01-01\",\"relationship\":\"Mother\",\"email\":\"john.doe@example.com\",\"mobile\":\"9876543210\",\"investorId\":\"298352\",\"address\":{\"addressLine1\":\"123 Street Name\",\"city\":\"Mumbai\",\"state\":\"Maharashtra\",\"country\":\"India\",\"pincode\":\"400001\"},\"percentage\":50,\"nomineeId\":\"N96792\",\"nomineeOptOutFlag\":\"N\",\"sameInvestorAndNomineeAddress\":true},{\"firstName\":\"John K Doe\",\"dateOfBirth\":\"1990-01-01\",\"relationship\":\"Son\",\"email\":\"john.doe@example.com\",\"mobile\":\"9876543210\",\"investorId\":\"298352\",\"address\":{\"addressLine1\":\"123 Street Name\",\"city\":\"Mumbai\",\"state\":\"Maharashtra\",\"country\":\"India\",\"pincode\":\"400001\"},\"percentage\":45,\"nomineeId\":\"N96793\",\"nomineeOptOutFlag\":\"N\",\"sameInvestorAndNomineeAddress\":true},{\"firstName\":\"John P Doe\",\"dateOfBirth\":\"1990-01-01\",\"relationship\":\"Father\",\"email\":\"john.doe@example.com\",\"mobile\":\"9876543210\",\"investorId\":\"298352\",\"address\":{\"addressLine1\":\"123 Street Name\",\"city\":\"Mumbai\",\"state\":\"Denss\",\"country\":\"India\",\"pincode\":\"400001\"},\"percentage\":5,\"nomineeId\":\"N96794\",\"nomineeOptOutFlag\":\"N\",\"sameInvestorAndNomineeAddress\":true}],\"optedOut\":false}}   "

/**
 * A NewNominees body with three nominees whose shares add to 25 + 50 + 25 = 100. The third has a
 * guardian holding only firstName and relationship, so every other guardian property must be
 * optional. No nominee carries an address.
 */
private val nomineeOldResponse =
    "{\"code\":200,\"desc\":\"success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"NewNominees\",\"data\":{\"nominees\":[{\"firstName\":\"Sachin\",\"dateOfBirth\":\"2000-11-08\",\"relationship\":\"Brother\",\"investorId\":\"298425\",\"percentage\":25,\"nomineeId\":\"N96422\",\"nomineeOptOutFlag\":\"N\"},{\"firstName\":\"Vijayjsjsjsj\",\"dateOfBirth\":\"1996-11-08\",\"relationship\":\"Brother\",\"investorId\":\"298425\",\"percentage\":50,\"nomineeId\":\"N96423\",\"nomineeOptOutFlag\":\"N\"},{\"firstName\":\"Teskd\",\"dateOfBirth\":\"2017-05-08\",\"relationship\":\"Brother\",\"investorId\":\"298425\",\"guardian\":{\"firstName\":\"Gaurdi\",\"relationship\":\"Father\"},\"percentage\":25,\"nomineeId\":\"N96424\",\"nomineeOptOutFlag\":\"N\"}],\"optedOut\":false}}"


/**
 * A ProfileReviewBo in one line gathering pan, kyc and fatca blocks, permanent and communication
 * addresses, three nominees, a nomineeOptedOut flag and a bank block. Nominees use a single name
 * field and "N…" string ids, and their shares add to 25 + 50 + 25 = 100. The address key is
 * pinCode, not the pincode used in nominee bodies. bank.verified is false and cheque holds an
 * uploaded file name.
 */
private val profileReviewResponse =
    "{\"code\":200,\"desc\":\"Success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"ProfileReviewBo\",\"data\":{\"pan\":{\"investorName\":\"Ramesh Selvam\",\"pan\":\"AAAPZ9012E\",\"residentType\":\"ind\",\"investorId\":\"298425\",\"registrationType\":\"OE\"},\"kyc\":{\"investorName\":\"Ramesh Selvam\",\"pan\":\"AAAPZ9012E\",\"investorId\":\"298425\",\"dateOfBirth\":\"1993-07-30\",\"gender\":\"Male\",\"maritalStatus\":\"Single\",\"annualIncome\":\"1 - 5 lakhs\",\"fatherName\":\"Selvam N\",\"motherName\":\"Jssjsj\",\"occupation\":\"Private Sector\",\"countryOfBirth\":\"India\",\"nationality\":\"Indian\",\"registrationType\":\"OE\"},\"fatca\":{\"investorId\":\"298425\",\"politicallyExposed\":\"no\",\"citizenOfUSA\":\"no\",\"payingTaxOutsideIndia\":\"no\",\"nationalitySelectedAsUsa\":false},\"addresses\":[{\"investorId\":\"298425\",\"addressId\":114371,\"addressType\":\"permanent\",\"addressLine1\":\"C/O SELVAM,12-B,SAMPLE NAGAR\",\"addressLine2\":\"SAMPLE VILLAGE\",\"city\":\"Erode\",\"state\":\"Tamil Nadu\",\"country\":\"India\",\"pinCode\":\"638459\"},{\"investorId\":\"298425\",\"addressId\":114372,\"addressType\":\"communication\",\"addressLine1\":\"C/O SELVAM,12-B,SAMPLE NAGAR\",\"addressLine2\":\"SAMPLE VILLAGE\",\"city\":\"Erode\",\"state\":\"Tamil Nadu\",\"country\":\"India\",\"pinCode\":\"638459\"}],\"nominees\":[{\"nomineeId\":\"N96419\",\"investorId\":\"298425\",\"name\":\"Sachin\",\"dateOfBirth\":\"2000-11-08\",\"relationship\":\"Brother\",\"percentage\":25},{\"nomineeId\":\"N96420\",\"investorId\":\"298425\",\"name\":\"Vijayjsjsjsj\",\"dateOfBirth\":\"1996-11-08\",\"relationship\":\"Brother\",\"percentage\":50},{\"nomineeId\":\"N96421\",\"investorId\":\"298425\",\"name\":\"Teskd\",\"dateOfBirth\":\"2017-05-08\",\"relationship\":\"Brother\",\"guardian\":{\"firstName\":\"Gaurdi\",\"relationship\":\"Father\",\"sameNomineeAndGuardianAddress\":false},\"percentage\":25}],\"nomineeOptedOut\":false,\"bank\":{\"userBankId\":\"1\",\"accountType\":\"Individual\",\"bankAccountType\":\"Savings\",\"accountNo\":\"50100246862190\",\"ifsc\":\"HDFC0000323\",\"cheque\":\"298425_1746698202_ChequeUpload.jpg\",\"bankName\":\"HDFC Bank Ltd\",\"verified\":false}}}"

/**
 * The same review layout as profileReviewResponse, but nomineeId is a JSON number and dateOfBirth
 * a full instant. Each nominee adds identityType and identityNumber with differing case in type
 * values, and percentage is a decimal such as 25.0. Guardians carry fuller details, some with
 * their own address. The third guardian has explicit nulls, which the coerceInputValues flag only
 * covers where properties have defaults.
 */
private val profileReviewResponseNew =
    "{\n" +
            "  \"code\": 200,\n" +
            "  \"desc\": \"Success\",\n" +
            "  \"errors\": [],\n" +
            "  \"success\": true,\n" +
            "  \"type\": \"object\",\n" +
            "  \"name\": \"ProfileReviewBo\",\n" +
            "  \"data\": {\n" +
            "    \"pan\": {\n" +
            "      \"investorName\": \"Ramesh Selvam\",\n" +
            "      \"pan\": \"AAAPZ9012E\",\n" +
            "      \"residentType\": \"ind\",\n" +
            "      \"investorId\": \"298425\",\n" +
            "      \"registrationType\": \"OE\"\n" +
            "    },\n" +
            "    \"kyc\": {\n" +
            "      \"investorName\": \"Ramesh Selvam\",\n" +
            "      \"pan\": \"AAAPZ9012E\",\n" +
            "      \"investorId\": \"298425\",\n" +
            "      \"dateOfBirth\": \"1993-07-30\",\n" +
            "      \"gender\": \"Male\",\n" +
            "      \"maritalStatus\": \"Single\",\n" +
            "      \"annualIncome\": \"1 - 5 lakhs\",\n" +
            "      \"fatherName\": \"Selvam N\",\n" +
            "      \"motherName\": \"Jssjsj\",\n" +
            "      \"occupation\": \"Private Sector\",\n" +
            "      \"countryOfBirth\": \"India\",\n" +
            "      \"nationality\": \"Indian\",\n" +
            "      \"registrationType\": \"OE\"\n" +
            "    },\n" +
            "    \"fatca\": {\n" +
            "      \"investorId\": \"298425\",\n" +
            "      \"politicallyExposed\": \"no\",\n" +
            "      \"citizenOfUSA\": \"no\",\n" +
            "      \"payingTaxOutsideIndia\": \"no\",\n" +
            "      \"nationalitySelectedAsUsa\": false\n" +
            "    },\n" +
            "    \"addresses\": [\n" +
            "      {\n" +
            "        \"investorId\": \"298425\",\n" +
            "        \"addressId\": 114371,\n" +
            "        \"addressType\": \"permanent\",\n" +
            "        \"addressLine1\": \"C/O SELVAM,12-B,SAMPLE NAGAR\",\n" +
            "        \"addressLine2\": \"SAMPLE VILLAGE\",\n" +
            "        \"city\": \"Erode\",\n" +
            "        \"state\": \"Tamil Nadu\",\n" +
            "        \"country\": \"India\",\n" +
            "        \"pinCode\": \"638459\"\n" +
            "      },\n" +
            "      {\n" +
            "        \"investorId\": \"298425\",\n" +
            "        \"addressId\": 114372,\n" +
            "        \"addressType\": \"communication\",\n" +
            "        \"addressLine1\": \"C/O SELVAM,12-B,SAMPLE NAGAR\",\n" +
            "        \"addressLine2\": \"SAMPLE VILLAGE\",\n" +
            "        \"city\": \"Erode\",\n" +
            "        \"state\": \"Tamil Nadu\",\n" +
            "        \"country\": \"India\",\n" +
            "        \"pinCode\": \"638459\"\n" +
            "      }\n" +
            "    ],\n" +
            "    \"nominees\": [\n" +
            "      {\n" +
            "        \"nomineeId\": 96419,\n" +
            "        \"investorId\": \"298425\",\n" +
            "        \"name\": \"Sachin\",\n" +
            "        \"dateOfBirth\": \"2000-11-08T00:00:00Z\",\n" +
            "        \"relationship\": \"Brother\",\n" +
            "        \"email\": \"sachin@example.com\",\n" +
            "        \"mobile\": \"9876543210\",\n" +
            "        \"identityType\": \"aadhaar\",\n" +
            "        \"identityNumber\": \"123456789987\",\n" +
            "        \"guardian\": {\n" +
            "          \"firstName\": \"Ravi\",\n" +
            "          \"middleName\": \"Raj\",\n" +
            "          \"lastName\": \"Kumar\",\n" +
            "          \"dateOfBirth\": \"1980-01-15\",\n" +
            "          \"relationship\": \"Father\",\n" +
            "          \"gender\": \"Male\",\n" +
            "          \"email\": \"ravi@example.com\",\n" +
            "          \"mobile\": \"9876543211\",\n" +
            "          \"salutation\": \"Mr.\",\n" +
            "          \"address\": {\n" +
            "            \"investorId\": \"298425\",\n" +
            "            \"addressId\": 114371,\n" +
            "            \"addressType\": \"permanent\",\n" +
            "            \"addressLine1\": \"12-B, Sample Nagar\",\n" +
            "            \"addressLine2\": \"SAMPLE VILLAGE\",\n" +
            "            \"location\": \"Erode\",\n" +
            "            \"city\": \"Erode\",\n" +
            "            \"state\": \"Tamil Nadu\",\n" +
            "            \"country\": \"India\",\n" +
            "            \"pinCode\": \"638459\"\n" +
            "          },\n" +
            "          \"sameNomineeAndGuardianAddress\": true\n" +
            "        },\n" +
            "        \"percentage\": 25.0,\n" +
            "        \"address\": {\n" +
            "          \"investorId\": \"298425\",\n" +
            "          \"addressId\": 114371,\n" +
            "          \"addressType\": \"communication\",\n" +
            "          \"addressLine1\": \"12-B, Sample Nagar\",\n" +
            "          \"addressLine2\": \"SAMPLE VILLAGE\",\n" +
            "          \"location\": \"Erode\",\n" +
            "          \"city\": \"Erode\",\n" +
            "          \"state\": \"Tamil Nadu\",\n" +
            "          \"country\": \"India\",\n" +
            "          \"pinCode\": \"638459\"\n" +
            "        }\n" +
            "      },\n" +
            "      {\n" +
            "        \"nomineeId\": 96420,\n" +
            "        \"investorId\": \"298425\",\n" +
            "        \"name\": \"Vijay\",\n" +
            "        \"dateOfBirth\": \"1996-11-08T00:00:00Z\",\n" +
            "        \"relationship\": \"Brother\",\n" +
            "        \"email\": \"vijay@example.com\",\n" +
            "        \"mobile\": \"9876543212\",\n" +
            "        \"identityType\": \"pan\",\n" +
            "        \"identityNumber\": \"ABCDE1234F\",\n" +
            "        \"guardian\": {\n" +
            "          \"firstName\": \"Suresh\",\n" +
            "          \"middleName\": \"M\",\n" +
            "          \"lastName\": \"Kumar\",\n" +
            "          \"dateOfBirth\": \"1975-10-10\",\n" +
            "          \"relationship\": \"Father\",\n" +
            "          \"gender\": \"Male\",\n" +
            "          \"email\": \"suresh@example.com\",\n" +
            "          \"mobile\": \"9876543213\",\n" +
            "          \"salutation\": \"Mr.\",\n" +
            "          \"sameNomineeAndGuardianAddress\": false\n" +
            "        },\n" +
            "        \"percentage\": 50.0\n" +
            "      },\n" +
            "      {\n" +
            "        \"nomineeId\": 96421,\n" +
            "        \"investorId\": \"298425\",\n" +
            "        \"name\": \"Teskd\",\n" +
            "        \"dateOfBirth\": \"2017-05-08T00:00:00Z\",\n" +
            "        \"relationship\": \"Brother\",\n" +
            "        \"guardian\": {\n" +
            "          \"firstName\": \"Gaurdi\",\n" +
            "          \"middleName\": null,\n" +
            "          \"lastName\": \"Kumar\",\n" +
            "          \"dateOfBirth\": \"1982-06-20\",\n" +
            "          \"relationship\": \"Father\",\n" +
            "          \"gender\": \"Male\",\n" +
            "          \"email\": null,\n" +
            "          \"mobile\": null,\n" +
            "          \"salutation\": null,\n" +
            "          \"sameNomineeAndGuardianAddress\": false\n" +
            "        },\n" +
            "        \"percentage\": 25.0\n" +
            "      }\n" +
            "    ],\n" +
            "    \"nomineeOptedOut\": false,\n" +
            "    \"bank\": {\n" +
            "      \"userBankId\": \"1\",\n" +
            "      \"accountType\": \"Individual\",\n" +
            "      \"bankAccountType\": \"Savings\",\n" +
            "      \"accountNo\": \"50100246862190\",\n" +
            "      \"ifsc\": \"HDFC0000323\",\n" +
            "      \"cheque\": \"298425_1746698202_ChequeUpload.jpg\",\n" +
            "      \"bankName\": \"HDFC Bank Ltd\",\n" +
            "      \"verified\": false\n" +
            "    }\n" +
            "  }\n" +
            "}"

/**
 * A ProfileStatusBo with eleven blocks, sequenceId 0 to 10. Blocks 0 to 7 are completed and 8 to
 * 10 (review, set-credential, registration-completion) incomplete, so the first incomplete step is
 * 8. The two bank blocks carry a data object with selected "upi", which other blocks lack. Here
 * investorId, name, registrationType and residentType are all filled, and
 * isPanRetrievableViaMobileNo is false.
 */
private val profileStatusRes =
    "{\"code\":200,\"desc\":\"Success\",\"errors\":[],\"success\":true,\"type\":\"object\",\"name\":\"ProfileStatusBo\",\"data\":{\"uuid\":\"dc9447ee-265d-5c81-93d7-aa74d0c39893\",\"activated\":false,\"investorId\":\"298425\",\"investorName\":\"Ramesh Selvam\",\"registrationType\":\"OE\",\"primaryInvestor\":false,\"rekyc\":false,\"residentType\":\"ind\",\"status\":[{\"sequenceId\":0,\"status\":\"completed\",\"blockName\":\"email-verification\",\"product\":\"MF\",\"lastUpdatedOn\":\"2025-05-08T15:21:34.072Z\"},{\"sequenceId\":1,\"status\":\"completed\",\"blockName\":\"mobile-verification\",\"product\":\"MF\",\"lastUpdatedOn\":\"2025-05-08T15:23:46.000Z\"},{\"sequenceId\":2,\"status\":\"completed\",\"blockName\":\"pan-search\",\"product\":\"MF\",\"lastUpdatedOn\":\"2025-05-08T15:24:04.027Z\"},{\"sequenceId\":3,\"status\":\"completed\",\"blockName\":\"nominee\",\"product\":\"MF\",\"lastUpdatedOn\":\"2025-05-08T15:34:59.013Z\"},{\"sequenceId\":4,\"status\":\"completed\",\"blockName\":\"kyc\",\"product\":\"MF\",\"lastUpdatedOn\":\"2025-05-08T15:25:39.038Z\"},{\"sequenceId\":5,\"status\":\"completed\",\"blockName\":\"fatca\",\"product\":\"MF\",\"lastUpdatedOn\":\"2025-05-08T15:25:42.017Z\"},{\"sequenceId\":6,\"status\":\"completed\",\"blockName\":\"bank\",\"product\":\"MF\",\"lastUpdatedOn\":\"2025-05-08T15:26:26.074Z\",\"data\":{\"selected\":\"upi\"}},{\"sequenceId\":7,\"status\":\"completed\",\"blockName\":\"bank-confirmation\",\"product\":\"MF\",\"lastUpdatedOn\":\"2025-05-08T15:26:44.096Z\",\"data\":{\"selected\":\"upi\"}},{\"sequenceId\":8,\"status\":\"incomplete\",\"blockName\":\"review\",\"product\":\"MF\"},{\"sequenceId\":9,\"status\":\"incomplete\",\"blockName\":\"set-credential\",\"product\":\"MF\"},{\"sequenceId\":10,\"status\":\"incomplete\",\"blockName\":\"registration-completion\",\"product\":\"MF\"}],\"isPanRetrievableViaMobileNo\":false}}"

/**
 * Returns the single Json instance built above, so every caller shares the same flags.
 */
fun getJson() = json
