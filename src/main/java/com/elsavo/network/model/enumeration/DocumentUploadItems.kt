/*
 * Gives each of the six upload documents an itemIndex equal to its declaration order, 0 to 5.
 */
package com.elsavo.network.model.enumeration

enum class DocumentUploadItems(val itemIndex: Int) {
    FIAccountDocument(0),
    KycFormDocument(1),
    PanCardDocument(2),
    AddressProofDocument(3),
    PassportUploadDocument(4),
    PassportSizePhotoDocument(5)
}
