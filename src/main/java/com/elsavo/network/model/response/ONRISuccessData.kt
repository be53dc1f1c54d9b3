/*
 * Builds a fixed list of five document requirements, each with a title and instructions. The
 * JvmName annotation lets Java callers reach getONRISuccessData as a static method of
 * ONRISuccessExpandDataKt rather than of the name Kotlin would derive from this file.
 */
@file:JvmName("ONRISuccessExpandDataKt")

package com.elsavo.network.model.response

/**
 * Creates a new list on every call. In each entry, id and serialNumber hold the same value, 1
 * through 5, following list order. The escapes in the text are typographic quotes, an apostrophe
 * and a multiplication sign.
 */
fun getONRISuccessData(): List<ONRISuccessExpandData> =
    listOf(
        ONRISuccessExpandData(
            1,
            1,
            "ElsaVo Account Opening & KYC Form",
            "Your filled Elsavo application form with your signatures (in black or blue only) in the required boxes. If you make corrections to the form, please counter-sign near the correction using black ink. Please cross-sign the photograph.Your filled KYC form. If you make corrections to the form, please counter-sign near the correction using black ink. Please cross-sign over the photograph."
        ), ONRISuccessExpandData(2, 2, "PAN Card", "Self attested clear copy of your PAN card."),
        ONRISuccessExpandData(
            3,
            3,
            "Address Proof",
            "Self-attested copies of a valid address proof. Following proofs are accepted: Passport, Driving License, Voter ID."
        ),
        ONRISuccessExpandData(
            4,
            4,
            "Signature",
            "On a plain white paper, please sign using black or blue ink with the signed declaration stating \u201cThe signature should be used only for Elsavo\u2019s Account Opening & KYC Process\u201d"
        ),
        ONRISuccessExpandData(
            5,
            5,
            "Passport size photo",
            "Please send us your digital copy of your passport size photo with the usual dimensions 3.5 \u00d7 4.5 cms"
        )
    )
