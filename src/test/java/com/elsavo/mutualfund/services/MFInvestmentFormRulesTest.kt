/*
 * Decodes server-shaped JSON into MFSTPInvestmentForm and checks the total it computes and
 * encodes, then checks which strings the MFSIPType serializer accepts and the message it fails
 * with.
 */
package com.elsavo.mutualfund.services

import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.network.request.MFSTPInvestmentForm
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test

/** Rules of the MF cart forms as the server's JSON reaches them through the app's serializers. */
class MFInvestmentFormRulesTest {
    /**
     * encodeDefaults makes properties still at their default values appear in the encoded JSON, so
     * totalAmount can be read back from it.
     */
    private val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    /**
     * Only id and the power STP object change per scheme; powerStp is pasted in as raw JSON, so
     * the text null yields a JSON null.
     */
    private fun stpScheme(id: String, powerStp: String?) = """
        {"id":"$id","payment":true,"folio":null,"goalId":null,"goalName":null,
         "fromSchemeCode":"LIQ1","toSchemeCode":"EQ1","fromSchemeName":null,"toSchemeName":null,
         "monthlyAmount":1000.0,"monthlyAmountFormatted":null,"fromDividendOption":null,"fromOption":null,
         "toDividendOption":null,"toOption":null,"stpDate":5,"stpType":"powerstp","bankId":null,
         "regular":null,"powerstp":$powerStp}
    """

    @Test
    fun powerStpSetsTheCartTotal() {
        // the last power STP scheme wins; a zero additional amount falls back to the target, truncated
        val form = json.decodeFromString(
            MFSTPInvestmentForm.serializer(),
            """{"schemes":[${stpScheme("a", """{"targetAmount":9000.0,"additionalInvestmentAmount":2500.0,"frequency":"monthly"}""")},
                ${stpScheme("b", """{"targetAmount":1500.9,"additionalInvestmentAmount":0.0,"frequency":"yearly"}""")}],
                "totalAmount":7}"""
        )
        // Scheme a alone would give 2500, but scheme b comes last and has 0.0 additional, so it
        // uses its target 1500.9, giving 1500, which also replaces the decoded 7.
        assertEquals(1500, form.getTotalAmount())
        // and that total is what the cart sends
        val sent = json.parseToJsonElement(json.encodeToString(MFSTPInvestmentForm.serializer(), form))
        assertEquals(1500, sent.jsonObject["totalAmount"]!!.jsonPrimitive.int)

        val plain = json.decodeFromString(
            MFSTPInvestmentForm.serializer(), """{"schemes":[${stpScheme("c", "null")}],"totalAmount":7}"""
        )
        // With no power STP object, the decoded totalAmount of 7 is kept.
        assertEquals(7, plain.getTotalAmount())
    }

    @Test
    fun sipTypeAcceptsOnlyKnownValues() {
        assertSame(MFSIPType.Regular, json.decodeFromString(MFSIPType.serializer(), "\"regular\""))
        assertEquals("\"stepup\"", json.encodeToString(MFSIPType.serializer(), MFSIPType.Stepup))
        assertSame(MFSIPType.PowerSIP, json.decodeFromString(MFSIPType.serializer(), "\"powersip\""))
        // A wrong-cased name and an empty string are both expected to fail with the serializer's
        // own message.
        for (bad in listOf("\"Regular\"", "\"\"")) {
            try {
                json.decodeFromString(MFSIPType.serializer(), bad)
                // fail throws an AssertionError, which is not an Exception, so the catch below
                // does not swallow a value that was wrongly accepted.
                fail("$bad was accepted")
            } catch (e: Exception) {
                assertEquals("not a valid sip Type", e.message)
            }
        }
    }
}
