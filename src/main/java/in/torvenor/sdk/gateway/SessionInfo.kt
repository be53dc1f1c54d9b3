package `in`.torvenor.sdk.gateway

import `in`.torvenor.sdk.gateway.model.TorvenorConfig

/**
 * Holds an empty default config until TorvenorActivity.onCreate assigns the active one.
 */
object SessionInfo {
    public var torvenorConfig: TorvenorConfig = TorvenorConfig()
}
