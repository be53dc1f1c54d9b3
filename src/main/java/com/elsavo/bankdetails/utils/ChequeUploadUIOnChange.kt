package com.elsavo.bankdetails.utils

// Change handler for the cheque upload UI that ignores its input.
val ChequeUploadUIOnChange: (String) -> Unit = {

}
