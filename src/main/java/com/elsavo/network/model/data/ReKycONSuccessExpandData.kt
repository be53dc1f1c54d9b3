/*
 * Builds the fixed four-item checklist of Re-KYC forms, PAN card, address proof and photo, each
 * with its instructions.
 */
@file:JvmName("NRIONSuccessExpandDataKt")

package com.elsavo.network.model.data

fun getReKycONSuccessExpandData(): List<EqReKycONSuccessExpandData>{
    // A new list is built on every call, and id and serialNumber both run from 1 to 4 in display
    // order.
    return listOf(
        EqReKycONSuccessExpandData(1, 1 ,"Re-KYC forms" , "The form has been sent to your email. Please take a print out and sign in the indicated places."),
        EqReKycONSuccessExpandData(2, 2 , "PAN Card","A self-attested copy of your PAN Card is required."),
        EqReKycONSuccessExpandData(3, 3 ,"Address Proof" , "Front and back self-attested copies of a valid address proof that matches your provided address. If your permanent address and communication address are different, please provide separate address proofs for both. Accepted documents: E-Aadhaar, Passport, Voter ID, and Driver’s license."),
        EqReKycONSuccessExpandData(4, 4 , "Passport size photo","Two photos are required and should be the standard size of 3.5 cm × 4.5 cm.")
    )
}
