/*
 * Serializable response whose fields are all nullable. The Uri field is @Transient, so the custom
 * writeObject and readObject write it after the default fields as a string and parse it back.
 */
package `in`.torvenor.sdk.gateway.model

import android.net.Uri
import androidx.annotation.Keep
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

@Keep
data class TorvenorSdkResponse(
    var customerIdentifier: String? = null,
    var requestId: String? = null,
    var screen: String? = null,
    var message: String? = null,
    var code: Int? = null,
    val upiResponseCode: String? = null,
    var errorCode: Int? = null,
    var txnId: String? = null,
    var npciTxnId: String? = null,
    var state: LastState? = null,
    var shareCode: String? = null,
    //For Aadhaar; Uri is not Serializable, so it is written as its string
    @Transient var aadhaarXML: Uri? = null,
    var step: String? = null,
    var permissions: Array<String>? = null,
    var failingUrl: String? = null,
    var stackTrace: String? = null,
    val errorException: TorvenorException? = null
) : Serializable {
    /**
     * Java serialization calls this private method. The write order must match readObject: default
     * fields first, then the Uri string, which may be null.
     */
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(aadhaarXML?.toString())
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        aadhaarXML = (input.readObject() as String?)?.let { Uri.parse(it) }
    }
}
