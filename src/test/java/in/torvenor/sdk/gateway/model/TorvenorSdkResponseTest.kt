/*
 * Round-trips a TorvenorSdkResponse through Java object serialization into a byte array and back,
 * then checks that the Aadhaar document URI, code and share code all come back equal.
 */
package `in`.torvenor.sdk.gateway.model

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** The gateway's response, serialized as an Intent or Bundle carries it. */
@RunWith(RobolectricTestRunner::class)
class TorvenorSdkResponseTest {

    @Test
    fun aResponseWithTheAadhaarDocumentSerializesWithIt() {
        val response = TorvenorSdkResponse(code = 1001, shareCode = "1234",
            aadhaarXML = Uri.parse("content://com.fiadvisor.provider/cache/offline_kyc.zip"))
        // The use block closes the ObjectOutputStream, which flushes its buffered data into the
        // byte array before toByteArray reads it.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(response) } }.toByteArray()
        val read = ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() } as TorvenorSdkResponse

        assertEquals(response.aadhaarXML, read.aadhaarXML)
        assertEquals(listOf(1001, "1234"), listOf(read.code, read.shareCode))
    }
}
