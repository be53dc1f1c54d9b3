/*
 * Decodes one joint NRI holding profile with four banks across two investors and checks which
 * banks each bank filter returns. It then writes the profile to a Parcel and reads it back for
 * each value of individual.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A joint NRI holding profile as the server sends it: which banks the invest flows offer, and the
 *  profile surviving the Parcel it travels in between screens. */
@RunWith(RobolectricTestRunner::class)
class MFHoldingProfileTest {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Banks 1, 2 and 4 belong to investor i1 (1 is NRE primary, 2 is NRE secondary, 4 is NRO and
     * not activated); bank 3 is i2's NRO account.
     */
    private fun bank(id: String, investor: String, accountType: String, type: String, active: Boolean) =
        """{"investorId":"$investor","accountHolderName":"H $investor","bankId":"$id","bankName":"Bank $id",
            "type":"$type","ifsc":"IFSC0$id","accountNo":"00$id","bankAccountType":"$accountType",
            "activated":$active,"mandateType":[]}"""

    /**
     * The investors list puts the secondary i2 first, so the expected results only hold if i1 is
     * found as primary by its type, not by its place.
     */
    private fun profile(individual: String) = json.decodeFromString(
        MFHoldingProfile.serializer(),
        """{"holdingProfileId":"hp1","holdingProfileName":"A and B","holdingProfilePan":"ABCDE1234F","kyc":1,
            "activated":true,"joint":true,"nri":true,"minor":false,"country":"IN","transactionLimit":0,
            "fatca":true,"type":"ON","individual":$individual,
            "banks":[${bank("1", "i1", "NRE", "primary", true)},${bank("2", "i1", "NRE", "secondary", true)},
                     ${bank("3", "i2", "NRO", "secondary", true)},${bank("4", "i1", "NRO", "secondary", false)}],
            "investors":[{"investorId":"i2","holdingProfileId":"hp1","investorName":"B","type":"secondary"},
                         {"investorId":"i1","holdingProfileId":"hp1","investorName":"A","type":"primary"}]}"""
    )

    @Test
    fun jointProfileOffersOnlyThePrimaryInvestorsBanks() {
        val hp = profile("null")
        assertEquals(listOf("1", "2"), hp.riBanks().map { it.bankId })
        // Bank 1 stands for NRE and bank 4 for NRO; bank 3 is left out as i2's, although it is
        // activated and bank 4 is not.
        assertEquals(listOf("1", "4"), hp.nriBanks().map { it.bankId }) // one bank per NRE/NRO
        assertEquals(listOf("1", "2"), hp.nreBanks().map { it.bankId })
        assertEquals(listOf("4"), hp.nroBanks().map { it.bankId })
    }

    @Test
    fun parcelRoundTripKeepsBanksInvestorsAndIndividualFlag() {
        // The three values check that a null individual comes back null rather than false.
        for (individual in listOf("null", "false", "true")) {
            val hp = profile(individual)
            val parcel = Parcel.obtain()
            hp.writeToParcel(parcel, 0)
            // Rewinding to the start is needed before reading, as writing leaves the position at
            // the end.
            parcel.setDataPosition(0)
            val back = MFHoldingProfile.CREATOR.createFromParcel(parcel)
            parcel.recycle()
            assertEquals(hp.banks, back.banks)
            assertEquals(hp.investors, back.investors)
            assertEquals(hp.type, back.type)
            assertEquals(hp.individual, back.individual)
            assertEquals(listOf("1", "4"), back.nriBanks().map { it.bankId })
        }
        assertNull(profile("null").individual)
    }
}
