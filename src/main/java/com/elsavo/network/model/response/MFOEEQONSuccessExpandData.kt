/*
 * Defines a record with an id, serial number, title and description, and a function that returns a
 * fixed, ordered checklist of five forms and documents. The list is hard-coded text, takes no
 * input and is built anew on every call.
 */
package com.elsavo.network.model.response

/**
 * Holds one checklist entry; every entry built here gives id and serialNumber the same value, so
 * either works as a list key or a shown number.
 */
data class MFOEEQONSuccessExpandData(
    val id: Int,
    val serialNumber: Int,
    val title: String,
    val description: String
)

/**
 * Returns a read-only list in declaration order, from entry 1 to entry 5, so callers cannot add to
 * or reorder it in place.
 */
fun getMFOEEQONSuccessExpandData(): List<MFOEEQONSuccessExpandData> {
    return listOf(
        MFOEEQONSuccessExpandData(
            id = 1,
            serialNumber = 1,
            title = "Northwind Account Opening & KYC Form",
            description = "This is already pre-filled and attached with this email. Please review and sign in the indicated places."
        ),
        MFOEEQONSuccessExpandData(
            id = 2,
            serialNumber = 2,
            title = "DDPI Form",
            description = "Pre-filled DDPI form. Please sign in the indicated places."
        ),
        MFOEEQONSuccessExpandData(
            id = 3,
            serialNumber = 3,
            title = "PAN Card",
            description = "A self-attested copy of your PAN Card is required."
        ),
        MFOEEQONSuccessExpandData(
            id = 4,
            serialNumber = 4,
            title = "Address Proof",
            description = "Front and back self-attested copies of a valid address proof that matches with your registered address. If your permanent address and communication address is different, please provide separate address proofs for both these addresses. Accepted documents: E-Aadhaar, Passport, Voter ID, and Driver\u2019s license."
        ),
        MFOEEQONSuccessExpandData(
            id = 5,
            serialNumber = 5,
            title = "Passport size photo",
            description = "2 photos are required and they should be in the standard size of 3.5cms \u00d7 4.5cms."
        )
    )
}
