/*
 * Serializable, fully mutable settings object that callers fill field by field. Unset fields stay
 * null, the map starts empty, and each enum field has a fixed default.
 */
package `in`.torvenor.sdk.gateway.model

import androidx.annotation.Keep
import `in`.torvenor.sdk.gateway.enums.TorvenorEnvironment
import `in`.torvenor.sdk.gateway.enums.TorvenorService
import `in`.torvenor.sdk.gateway.enums.TorvenorServiceMode
import java.io.Serializable

@Keep
class TorvenorConfig : Serializable {
	var logo: String? = null
	var clientId: String? = null
	var clientSecret: String? = null
	var gToken: String? = null
	/**
	 * Stays PRODUCTION unless a caller sets it.
	 */
	var environment: TorvenorEnvironment = TorvenorEnvironment.PRODUCTION
	var requestId: String? = null
	var userIdentifier: String? = null
	/**
	 * A HashMap, which is Serializable, so the whole config can still be serialized.
	 */
	var additionalData: HashMap<String, String> = HashMap()
	var aarVersion: String? = null
    /**
     * Defaults to OTP, while upiServiceMode below has no default and stays null.
     */
    var serviceMode: TorvenorServiceMode = TorvenorServiceMode.OTP
    var upiServiceMode: TorvenorService? = null
	var theme: TorvenorTheme? = null
	var closeButton: Int? = null
	var faqButton: Int? = null
	var otherParams: OtherParams? = null
}
