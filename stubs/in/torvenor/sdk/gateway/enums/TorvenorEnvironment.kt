// Stand-in for a class of the KYC/e-sign gateway SDK (in.torvenor.sdk.gateway) that its partial copy
// in the tree lacks: the gateway environments WebViewModel maps to base URLs.
package `in`.torvenor.sdk.gateway.enums

import androidx.annotation.Keep

@Keep
enum class TorvenorEnvironment { DEVELOPMENT, PRODUCTION, SANDBOX }
