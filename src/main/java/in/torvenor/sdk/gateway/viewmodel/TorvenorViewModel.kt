/*
 * Keeps a flow's configuration, identifiers and optional extra data in a ViewModel, so they
 * survive configuration changes; bound views can watch currentState, an ObservableField that holds
 * a value of any type.
 */
package `in`.torvenor.sdk.gateway.viewmodel

import androidx.annotation.Keep
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import `in`.torvenor.sdk.gateway.model.TorvenorConfig
import java.util.HashMap

@Keep
open class TorvenorViewModel: ViewModel() {
    /**
     * config, documentId and identifier must be assigned before they are first read, or the read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var config: TorvenorConfig
    lateinit var documentId: String
    lateinit var identifier: String
    var tokenId : String? = null
    var txnId : String? = null
    var company : String? = null
    var mode : String? = null
    var additionalData : HashMap<String, String>? = null
    var aarVersion: String = "5.0.1"

    val currentState = ObservableField<Any>()
}
