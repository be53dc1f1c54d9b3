// Server stand-in: an investor's documents (core/investor/documents): a document uploaded (OBDocumentsUpload
// from the registration's document step, FIDocumentUploadRequest with its bank from Add bank's cheque
// step) is kept with its name, type, size and bytes once it decodes as the image or PDF it claims to be;
// documents/uploaded lists them against the workflow's required ones (OBDocumentsUploadedCheckResponse:
// pending, uploaded); DELETE drops one; documents/download serves a kept one back as its bytes, or the
// application the journey wrote (the KYC form once the review is confirmed, the account opening form
// once the e-sign stand-in signed it), a PDF made from what the investor sent.
package stubserver

import java.util.Base64

object DocumentRoutes {
    /** The documents each workflow asks for (the document step's submit and the documents' redirect send NRI_DOCUMENTS). */
    private val REQUIRED = mapOf("NRI_DOCUMENTS" to listOf("mf_account_opening_form_customer_signed", "mf_kyc_form_customer_signed",
        "pan_card", "mf_address_proof", "passport", "passport_size_photo"))

    /** The workflow's required documents the investor has not uploaded. */
    fun pending(state: StubState, investor: String, workflow: String?): List<String> =
        REQUIRED[workflow].orEmpty().filter { t -> state.documents.none { it.investorId == investor && it.type == t } }

    fun register(s: StubServer) {
        s.route("POST", "core/investor/documents/upload") { c ->
            val u = c.requireUser()
            val investor = c.str("referenceId")
            if (investor != u.investorId.toString()) throw ApiError(404, "1163", "No investor $investor")
            val type = c.str("type")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "2096", "Name the document's type")
            val bytes = c.str("content")?.let { runCatching { Base64.getMimeDecoder().decode(it) }.getOrNull() }
            val mime = bytes?.let { mimeOf(it) } ?: throw ApiError(400, "2097", "Upload the document as an image or a PDF")
            val bank = c.obj("data")?.get("userBankId")?.takeIf { it.isJsonPrimitive }?.asString
            if (bank != null && u.banks.none { it.get("userBankId")?.asString == bank }) throw ApiError(404, "1160", "No bank account $bank")
            // a cancelled cheque for a bank the check couldn't name: the bank waits for the cheque's check
            u.banks.find { bank != null && it.get("userBankId")?.asString == bank && it.get("status")?.asString == "pending" }?.let { b ->
                b.addProperty("status", "under verification")
                b.add("cheque", com.google.gson.JsonObject().apply { addProperty("name", c.str("fileName")); addProperty("size", bytes.size) })
            }
            c.state.documents.removeIf { it.investorId == investor && it.type == type && it.userBankId == bank }
            c.state.documents += StubState.Document(investor, type, c.str("fileName").orEmpty().ifBlank { "$type.${mime.substringAfter('/')}" }, mime, bytes, bank)
            mapOf("code" to 200, "result" to true, "description" to "${c.str("fileName")} uploaded")
        }
        s.route("POST", "core/investor/documents/uploaded") { c ->
            val u = c.requireUser()
            val investor = c.str("referenceId")
            if (investor != u.investorId.toString()) throw ApiError(404, "1163", "No investor $investor")
            val kept = c.state.documents.filter { it.investorId == investor }
            mapOf("pending" to pending(c.state, investor, c.str("workflow")),
                "uploaded" to kept.map { mapOf("type" to it.type, "fileName" to it.fileName, "idType" to "investorId",
                    "referenceId" to it.investorId, "data" to it.userBankId?.let { b -> mapOf("userBankId" to b) }) })
        }
        s.route("DELETE", "core/investor/documents") { c ->
            val u = c.requireUser()
            val investor = c.query["investorId"]
            if (investor != u.investorId.toString()) throw ApiError(404, "1163", "No investor $investor")
            val type = c.query["documentType"] ?: c.query["type"]
            if (!c.state.documents.removeIf { it.investorId == investor && it.type == type }) throw ApiError(404, "2098", "No $type uploaded")
            mapOf("code" to 200, "result" to true, "description" to "Document deleted")
        }
        s.route("GET", "core/investor/documents/download") { c ->
            val u = c.requireUser()
            val investor = c.query["investorId"]
            if (investor != u.investorId.toString()) throw ApiError(404, "1163", "No investor $investor")
            val type = c.query["documentType"].orEmpty()
            val bank = c.query["userBankId"]?.takeIf { it.isNotEmpty() }
            c.state.documents.lastOrNull { it.investorId == investor && it.type == type && (bank == null || it.userBankId == bank) }?.let {
                return@route StubServer.Bytes(it.bytes, it.mimeType, mapOf("Content-Disposition" to "attachment; filename=\"${it.fileName}\""))
            }
            val reg = c.state.registrationOf(u)
            val signed = when (type) {
                "mf_kyc_form", "mf-account-opening-form" -> false
                "mf_account_opening_form", "mf_esigned_kyc_form" -> true
                else -> throw ApiError(404, "2098", "No $type for investor $investor")
            }
            if ("review" !in u.completedBlocks) throw ApiError(400, "2099", "Confirm the application's review first")
            if (signed && !reg.esigned) throw ApiError(400, "2099", "The application is not e-signed yet")
            val lines = listOf(if (signed) "Account opening form (e-signed)" else "KYC form", "Name: ${u.name}", "PAN: ${u.pan.orEmpty()}",
                "Date of birth: ${u.dateOfBirth.orEmpty()}", "E-mail: ${u.email.orEmpty()}", "Mobile: ${u.mobile.orEmpty()}",
                "Investor id: $investor", if (signed) "Signed with Aadhaar e-sign" else "To be signed with Aadhaar e-sign")
            StubServer.Bytes(pdf(lines), "application/pdf", mapOf("Content-Disposition" to "attachment; filename=\"${type}_$investor.pdf\""))
        }
    }

    /** The type the bytes are: a JPEG, PNG or PDF, else null. */
    private fun mimeOf(b: ByteArray): String? = when {
        b.size <= 4 -> null
        b[0] == 0xFF.toByte() && b[1] == 0xD8.toByte() -> "image/jpeg"
        String(b, 0, 4, Charsets.ISO_8859_1) == "\u0089PNG" -> "image/png"
        String(b, 0, 4, Charsets.ISO_8859_1) == "%PDF" -> "application/pdf"
        else -> null
    }

    /** A one-page PDF showing the lines. */
    private fun pdf(lines: List<String>): ByteArray {
        val text = lines.mapIndexed { i, l -> "BT /F1 12 Tf 50 ${780 - 20 * i} Td (${l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET" }.joinToString("\n")
        val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }
}
