/*
 * Defines a record with the same four fields as MFOEEQONSuccessExpandData, and a function that
 * returns a fixed six-entry checklist built anew on each call. Its first three entries and its
 * fifth match that list word for word. Its address-proof entry lists Indian and overseas proofs
 * separately, and it adds a sixth entry for a passport copy.
 */
package com.elsavo.network.model.response

/**
 * Is a distinct type from MFOEEQONSuccessExpandData despite the identical fields, so a list of one
 * cannot stand in for a list of the other without mapping.
 */
data class NRIONSuccessExpandData(
    val id: Int,
    val serialNumber: Int,
    val title: String,
    val description: String
)

/**
 * The address-proof description holds an embedded newline, so it shows as two lines wherever the
 * text is displayed as-is; every other entry is a single line.
 */
fun getNRIONSuccessExpandData(): List<NRIONSuccessExpandData> {
    return listOf(
        NRIONSuccessExpandData(
            id = 1,
            serialNumber = 1,
            title = "Northwind Account Opening & KYC Form",
            description = "This is already pre-filled and attached with this email. Please review and sign in the indicated places."
        ),
        NRIONSuccessExpandData(
            id = 2,
            serialNumber = 2,
            title = "DDPI Form",
            description = "Pre-filled DDPI form. Please sign in the indicated places."
        ),
        NRIONSuccessExpandData(
            id = 3,
            serialNumber = 3,
            title = "PAN Card",
            description = "A self-attested copy of your PAN Card is required."
        ),
        NRIONSuccessExpandData(
            id = 4,
            serialNumber = 4,
            title = "Address Proof",
            description = "Indian Address Proof: E-Aadhaar, Passport, Voter ID, Driver\u2019s license, Bank statement (only last 3 months accepted) with bank logo or bank seal.\nOverseas Address Proof: Driving License, Utility Bill, Attestation of Notary/Indian Embassy or your overseas banker along with self attestation."
        ),
        NRIONSuccessExpandData(
            id = 5,
            serialNumber = 5,
            title = "Passport size photo",
            description = "2 photos are required and they should be in the standard size of 3.5cms \u00d7 4.5cms."
        ),
        NRIONSuccessExpandData(
            id = 6,
            serialNumber = 6,
            title = "Passport Copy",
            description = "A self-attested copy of your Indian passport."
        )
    )
}
